/**
 * A sequence with gaps, built from its last letter back to its first: insLetter() puts the new
 * letter at position 1.
 */
class GappedSequence extends Sequence
{
  public GappedSequence(int capacity)
  {
    // The id stays "", so its error messages name no sequence.
    letters = new char[capacity];
  }

  public void insLetter(char c) throws ErrorInSequenceException
  {
    if (length == letters.length)
      throw new ErrorInSequenceException("ErrorInSequenceException: insLetter() says: "+id+" is full.");
    // Shifts the present letters one place on so the new one becomes position 1.
    System.arraycopy(letters, 0, letters, 1, length);
    letters[0] = c;
    length++;
  }

  /**
   * takes the letter at position 1 off and returns it, or '!' when the sequence is empty.
   */
  public char delLetter()
  {
    if (length == 0)
      return '!';
    char c = letters[0];
    length--;
    // Shifting after the decrement copies exactly the letters that remain.
    System.arraycopy(letters, 1, letters, 0, length);
    return c;
  }
}
