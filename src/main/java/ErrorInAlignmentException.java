/**
 * thrown with a message such as "ErrorInAlignmentException: method() says: ..."
 */
class ErrorInAlignmentException extends Exception
{
  /**
   * Callers build the whole message, prefix included; it passes unchanged.
   */
  public ErrorInAlignmentException(String message)
  {
    super(message);
  }
}
