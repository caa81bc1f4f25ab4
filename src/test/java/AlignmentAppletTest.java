/*
 * Runs the applet end to end: each test starts a fresh applet, sets inputs and presses buttons
 * through the static components of AlignmentApplet, then checks message text, button states and
 * the static state of the frames. Every Swing call goes through onEdt(), which runs it on the
 * event dispatch thread and waits, so each assertion follows a finished action. Most tests share
 * construct(): seq1 MGKP, seq2 MGPKKP and pam250.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet as its host does (init(), start()) and then through its own buttons; needs a
 * display (xvfb-run).
 */
public class AlignmentAppletTest
{
  AlignmentApplet applet;

  /**
   * Unlike Runnable, lets a lambda throw checked exceptions.
   */
  interface Job
  {
    void run() throws Exception;
  }

  static void onEdt(final Job job) throws Exception
  {
    // An array because the anonymous Runnable can capture only a final reference; an exception
    // from the event thread is stored here and rethrown on the test thread so the test fails.
    final Exception[] thrown = new Exception[1];
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        try
        {
          job.run();
        }
        catch(Exception e)
        {
          thrown[0] = e;
        }
      }
    });
    if (thrown[0] != null)
      throw thrown[0];
  }

  static void click(final JButton button) throws Exception
  {
    // With zero hold time the press fires the button's action listeners within this same
    // event-thread job.
    onEdt(() -> button.doClick(0));
  }

  static String messages()
  {
    return AlignmentApplet.messages.getText();
  }

  @Before
  public void startApplet() throws Exception
  {
    // The order a host uses: construct, init(), then start().
    onEdt(() -> { applet = new AlignmentApplet(); applet.init(); applet.start(); });
  }

  @After
  public void destroyApplet() throws Exception
  {
    onEdt(() -> applet.destroy());
  }

  void read(final String seq1, final String seq2) throws Exception
  {
    onEdt(() -> { AlignmentApplet.editSeq1.setSelectedItem(seq1); AlignmentApplet.editSeq2.setSelectedItem(seq2); });
    click(AlignmentApplet.readSeqButton);
  }

  void load(final String matrix) throws Exception
  {
    onEdt(() -> AlignmentApplet.comboScoreMatrix.setSelectedItem(matrix));
    click(AlignmentApplet.readScoreMatrixButton);
  }

  void construct(String gapPenalty) throws Exception
  {
    read("MGKP", "MGPKKP");
    load("pam250");
    onEdt(() -> AlignmentApplet.editGapPenalty.setText(gapPenalty));
    click(AlignmentApplet.editMatrixButton);
  }

  static void clickField(final int x, final int y) throws Exception
  {
    onEdt(() -> {
      MatrixField field = EditMatrixFrame.matrixField[y][x];
      // The event goes straight to the field's own mouse listener, at (30,30) inside the field
      // with click count 1; the array is indexed [y][x], hence the swapped arguments.
      field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 30, 30, 1, false));
    });
  }

  static void stepToEnd() throws Exception
  {
    // The cap of 100 ends the loop even if the step button never disables.
    for (int i = 0; i < 100 && AlignmentApplet.nextStepButton.isEnabled(); i++)
      click(AlignmentApplet.nextStepButton);
  }

  @Test
  public void usage() throws Exception
  {
    click(AlignmentApplet.usageButton);
    assertTrue(messages().contains("Usage:\nFirst, read input parameters"));
  }

  @Test
  public void readAndDisplayTheSequences() throws Exception
  {
    read("MGKP", "RBISLV");
    click(AlignmentApplet.displaySeqButton);
    assertTrue(messages().contains("seq1: MGKP\nseq2: RBISLV\n"));
  }

  /** the bad sequence, and destroy(), meet an alignment that has no matrix name yet */
  @Test
  public void aBadSequenceResetsBoth() throws Exception
  {
    read("MGKP", "MGPKKP");
    load("pam250");
    // '1' is no amino acid, so parsing seq1 fails.
    read("MG1P", "MGPKKP");
    assertTrue(messages().contains("seq1 holds '1'"));
    assertTrue(messages().contains("resetting the sequences...\n"));
    assertFalse(AlignmentApplet.displaySeqButton.isEnabled());
    assertFalse(AlignmentApplet.editMatrixButton.isEnabled());
    assertTrue(AlignmentApplet.readSeqButton.isEnabled());
    assertTrue(AlignmentApplet.displayScoreMatrixButton.isEnabled());
    read("", "MGPKKP");
    assertTrue(messages().contains("seq1 is empty"));
    // Nine letters, one more than the expected capacity of 8.
    read("MGKP", "MGPKKPMGP");
    assertTrue(messages().contains("seq2 is longer than 8 letters"));
    // destroy() runs here and again in destroyApplet().
    onEdt(() -> applet.destroy());
  }

  @Test
  public void loadAndDisplayEachScoreMatrix() throws Exception
  {
    String[] names = {"pam250", "blosum62", "vtml160"};
    // Expected score of W against W, in the order of names.
    int[] ww = {17, 11, 16};
    for (int i = 0; i < 3; i++)
    {
      load(names[i]);
      assertEquals(names[i], AlignmentApplet.ali.scoreMatrix.name());
      assertEquals(ww[i], AlignmentApplet.ali.scoreMatrix.sim('W', 'W'));
    }
    click(AlignmentApplet.displayScoreMatrixButton);
    assertTrue(messages().contains("displaying the score matrix vtml160...\n"));
    assertTrue(messages().contains("\nW  -5  -4  -6  -7"));
    onEdt(() -> AlignmentApplet.comboScoreMatrix.addItem("pam120"));
    // pam120 is listed but has no resource, so the load fails and vtml160 stays loaded, as the
    // last assertion checks.
    load("pam120");
    assertTrue(messages().contains("there is no scorematrix pam120"));
    read("MGKP", "MGPKKP");
    click(AlignmentApplet.editMatrixButton);
    assertTrue(EditMatrixFrame.open);
    assertEquals("vtml160", AlignmentApplet.ali.scoreMatrix.name());
  }

  @Test
  public void constructTheMatrix() throws Exception
  {
    construct("-6");
    assertTrue(EditMatrixFrame.open);
    // Rows are seq2's 6 letters plus row 0, giving 7; columns are seq1's 4 letters plus column 0,
    // giving 5.
    assertEquals(7, EditMatrixFrame.matrixField.length);
    assertEquals(5, EditMatrixFrame.matrixField[0].length);
    assertFalse(EditMatrixFrame.matrixField[1][1].isEnabled());
    assertTrue(AlignmentApplet.initButton.isEnabled());
    assertFalse(AlignmentApplet.readSeqButton.isEnabled());
  }

  @Test
  public void aBadGapPenaltyBuildsNoMatrix() throws Exception
  {
    construct("six");
    assertTrue(messages().contains("The gap-penalty must be an integer."));
    // An integer, but outside the accepted range, so again no frame opens.
    construct("100");
    assertTrue(messages().contains("The Gap-Penalty is out of bounds."));
    assertFalse(EditMatrixFrame.open);
  }

  @Test
  public void initializeByButtonOrBorderClick() throws Exception
  {
    construct("-6");
    click(AlignmentApplet.initButton);
    assertTrue(AlignmentApplet.ali.initialized);
    // The bottom-right inner field, disabled when the frame was built.
    assertTrue(EditMatrixFrame.matrixField[6][4].isEnabled());
    assertTrue(AlignmentApplet.nextStepButton.isEnabled());
    click(AlignmentApplet.deleteButton);
    construct("-6");
    // A click on a border field initializes because the matrix is not yet initialized.
    clickField(0, 3);
    assertTrue(AlignmentApplet.ali.initialized);
    assertFalse(AlignmentApplet.initButton.isEnabled());
  }

  @Test
  public void stepThroughFillAndTraceback() throws Exception
  {
    construct("-6");
    click(AlignmentApplet.initButton);
    // A click on an enabled inner field performs one step, like the step button.
    clickField(2, 2);
    assertEquals(1, AlignmentApplet.ali.X);
    stepToEnd();
    assertEquals(10, AlignmentApplet.ali.L.GlobalAliScore());
    // In the expected text ':' stands under the four columns whose letters match.
    assertTrue(AlignmentApplet.ali.print().contains("MG-K-P   seq1\n:: : :\nMGPKKP   seq2"));
    assertTrue(AlignmentFrame.open);
  }

  @Test
  public void backThroughTracebackAndFill() throws Exception
  {
    construct("-6");
    click(AlignmentApplet.initButton);
    stepToEnd();
    for (int i = 0; i < 100 && AlignmentApplet.previousStepButton.isEnabled(); i++)
      click(AlignmentApplet.previousStepButton);
    assertFalse(AlignmentFrame.open);
    assertFalse(AlignmentApplet.ali.editMatrixFilled);
    assertEquals(0, AlignmentApplet.ali.X);
    assertEquals(1, AlignmentApplet.ali.Y);
    stepToEnd();
    assertTrue(AlignmentApplet.ali.print().contains("MG-K-P   seq1\n:: : :\nMGPKKP   seq2"));
  }

  @Test
  public void deleteOrCloseTheMatrix() throws Exception
  {
    construct("-6");
    click(AlignmentApplet.initButton);
    stepToEnd();
    click(AlignmentApplet.deleteButton);
    assertFalse(EditMatrixFrame.open);
    assertFalse(AlignmentFrame.open);
    assertTrue(AlignmentApplet.editMatrixButton.isEnabled());
    assertFalse(AlignmentApplet.nextStepButton.isEnabled());
    click(AlignmentApplet.editMatrixButton);
    // The closing event reaches the frame's WindowAdapter, which calls
    // AlignmentApplet.closeFrames().
    onEdt(() -> AlignmentApplet.editMatrixFrame.dispatchEvent(
        new WindowEvent(AlignmentApplet.editMatrixFrame, WindowEvent.WINDOW_CLOSING)));
    assertFalse(EditMatrixFrame.open);
    assertTrue(AlignmentApplet.readSeqButton.isEnabled());
  }
}
