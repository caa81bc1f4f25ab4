/**
 * thrown with a message such as "ErrorInScoreMatrixException: method() says: ..."
 */
class ErrorInScoreMatrixException extends Exception
{
  /**
   * Callers build the whole message, prefix included; it passes unchanged.
   */
  public ErrorInScoreMatrixException(String message)
  {
    super(message);
  }
}
