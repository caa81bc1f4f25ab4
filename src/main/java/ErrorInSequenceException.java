/**
 * thrown with a message such as "ErrorInSequenceException: method() says: ..."
 */
class ErrorInSequenceException extends Exception
{
  /**
   * Callers build the whole message, prefix included; it passes unchanged.
   */
  public ErrorInSequenceException(String message)
  {
    super(message);
  }
}
