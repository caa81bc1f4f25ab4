/*
 * Exercises the sequence, score matrix and edit matrix classes directly, with no applet or
 * display, checking that a failing call throws and leaves the object as it was.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * the rules and error paths under the applet's jobs
 */
public class AlignmentRulesTest
{
  @Test
  public void aProteinSequenceRefusesOtherLetters() throws Exception
  {
    ProteinSequence seq = new ProteinSequence("seq1", 8);
    seq.parseString("RBISLV");
    try
    {
      // 'J' is not an accepted letter; the check throws before any letter is copied, so RBISLV
      // remains.
      seq.parseString("RBJ");
      fail();
    }
    catch(ErrorInSequenceException e)
    {
      assertTrue(e.getMessage().contains("seq1 holds 'J'"));
    }
    assertEquals("RBISLV", seq.seqToString());
    try
    {
      // Length is 6, so 7 lies outside 1..6.
      seq.getLetter(7);
      fail();
    }
    catch(ErrorInSequenceException e) {}
  }

  @Test
  public void aGappedSequenceGrowsAtItsFront() throws Exception
  {
    // With capacity 2, inserting P then '-' gives "-P"; a third insert finds it full, and after
    // two deletions delLetter() returns '!'.
    GappedSequence seq = new GappedSequence(2);
    seq.insLetter('P');
    seq.insLetter('-');
    assertEquals('-', seq.getLetter(1));
    try
    {
      seq.insLetter('M');
      fail();
    }
    catch(ErrorInSequenceException e) {}
    assertEquals('-', seq.delLetter());
    assertEquals('P', seq.delLetter());
    assertEquals('!', seq.delLetter());
  }

  @Test
  public void aScoreMatrixKeepsWhatItHadOnAnError() throws Exception
  {
    ScoreMatrix matrix = new ScoreMatrix();
    try
    {
      matrix.load("pam120");
      fail();
    }
    catch(ErrorInScoreMatrixException e) {}
    // No load has succeeded yet, so scores is still null.
    assertFalse(matrix.loaded());
    matrix.load("blosum62");
    try
    {
      matrix.load("pam120");
      fail();
    }
    catch(ErrorInScoreMatrixException e) {}
    assertEquals("blosum62", matrix.name());
    try
    {
      matrix.sim('W', 'J');
      fail();
    }
    catch(ErrorInScoreMatrixException e) {}
    try
    {
      // Refused because the name differs from the loaded blosum62.
      matrix.matrixToString("pam250");
      fail();
    }
    catch(ErrorInScoreMatrixException e) {}
  }

  @Test
  public void anEditMatrixKnowsThreeNeighbours() throws Exception
  {
    EditMatrix matrix = new EditMatrix(2, 2, -6);
    try
    {
      matrix.setPredecessor(0, 0, "left");
      fail();
    }
    catch(ErrorInNodeException e) {}
    // Only the named flag is set; the other two at (0,1) stay false.
    matrix.setPredecessor(0, 1, "rightBottom");
    assertTrue(matrix.isPredOfRightBottomField(0, 1));
    assertFalse(matrix.isPredOfRightField(0, 1));
  }
}
