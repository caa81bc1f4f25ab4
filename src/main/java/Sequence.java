/**
 * A sequence of letters, counted from 1 to length; the no-arg form is empty, with id "".
 */
class Sequence
{
  public String id = "";
  public int length = 0;
  protected char[] letters = new char[0];

  public int getLength()
  {
    return length;
  }

  public char getLetter(int i) throws ErrorInSequenceException
  {
    // Positions run 1..length; the empty sequence rejects every position.
    if (i < 1 || i > length)
      throw new ErrorInSequenceException("ErrorInSequenceException: getLetter() says: position "+i+
                                         " lies outside 1.."+length+" of "+id+".");
    // Position i is stored at index i-1.
    return letters[i-1];
  }
}
