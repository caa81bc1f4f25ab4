/**
 * thrown with a message such as "ErrorInNodeException: method() says: ..."
 */
class ErrorInNodeException extends Exception
{
  /**
   * Callers build the whole message, prefix included; it passes unchanged.
   */
  public ErrorInNodeException(String message)
  {
    super(message);
  }
}
