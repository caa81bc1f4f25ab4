/**
 * A protein sequence of at most capacity one-letter amino acid codes.
 */
class ProteinSequence extends Sequence
{
  /** the letters that all three score matrices score */
  private static final String AMINOACIDS = "ARNDCQEGHILKMFPSTWYVBZX";
  private boolean read = false;

  public ProteinSequence(String id, int capacity)
  {
    this.id = id;
    letters = new char[capacity];
  }

  /**
   * reads text as the letters of this sequence; on an error the sequence stays as it was.
   */
  public void parseString(String text) throws ErrorInSequenceException
  {
    // All checks run before any letter is copied, so a refused text leaves letters, length and
    // read unchanged.
    if (text == null || text.length() == 0)
      throw new ErrorInSequenceException("ErrorInSequenceException: parseString() says: "+id+" is empty.");
    if (text.length() > letters.length)
      throw new ErrorInSequenceException("ErrorInSequenceException: parseString() says: "+id+
                                         " is longer than "+letters.length+" letters.");
    // Case matters: lowercase letters are refused.
    for (int i = 0; i < text.length(); i++)
      if (AMINOACIDS.indexOf(text.charAt(i)) < 0)
        throw new ErrorInSequenceException("ErrorInSequenceException: parseString() says: "+id+" holds '"+
                                           text.charAt(i)+"', which is no amino acid ("+AMINOACIDS+").");
    // Letters past the new length keep old content but lie outside 1..length.
    text.getChars(0, text.length(), letters, 0);
    length = text.length();
    read = true;
  }

  /** true once a parse has succeeded */
  public boolean flag()
  {
    return read;
  }

  public void reset()
  {
    // Letters are not cleared; length 0 hides them.
    length = 0;
    read = false;
  }

  public String seqToString()
  {
    return new String(letters, 0, length);
  }
}
