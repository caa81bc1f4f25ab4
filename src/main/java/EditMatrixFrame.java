import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * dialog displaying the dynamic programming matrix: seq1's letters across the top, seq2's down
 * the left, and one MatrixField for every node
 */
class EditMatrixFrame extends JDialog implements AlignmentAppletConstants
{
  /** set by the applet while the frame is shown */
  static boolean open = false;

  /** the fields of the nodes, indexed [y][x] */
  static MatrixField[][] matrixField;

  boolean inAnApplet = false;

  /** null layout: every field places itself */
  Container contentPane = getContentPane();

  /**
   * the inner fields stay disabled until initEditMatrix() enables them
   */
  public EditMatrixFrame(Sequence seq1, Sequence seq2, AppletAlignment ali) throws ErrorInSequenceException
  {
    setTitle("Dynamic Programming Matrix");
    contentPane.setLayout(null);
    // Letters count from 1, and letter x sits at column x+1, above field x, whose column 0 is the
    // border node.
    for (int x = 1; x <= seq1.getLength(); x++)
    {
      LetterField letter = new LetterField(String.valueOf(seq1.getLetter(x)));
      letter.setBounds((x+1)*FIELDSIZE, 0, FIELDSIZE, FIELDSIZE);
      contentPane.add(letter);
    }
    for (int y = 1; y <= seq2.getLength(); y++)
    {
      LetterField letter = new LetterField(String.valueOf(seq2.getLetter(y)));
      letter.setBounds(0, (y+1)*FIELDSIZE, FIELDSIZE, FIELDSIZE);
      contentPane.add(letter);
    }
    // Indexed [y][x]: MGKP and MGPKKP give 7 rows of 5 fields.
    matrixField = new MatrixField[seq2.getLength()+1][seq1.getLength()+1];
    for (int y = 0; y <= seq2.getLength(); y++)
      for (int x = 0; x <= seq1.getLength(); x++)
      {
        matrixField[y][x] = new MatrixField(x, y, ali, true);
        // Only row 0 and column 0 start clickable, so the first click can only initialize.
        matrixField[y][x].setEnabled(x == 0 || y == 0);
        contentPane.add(matrixField[y][x]);
      }
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Closing is handed to the applet rather than only disposing this dialog.
        AlignmentApplet.closeFrames();
      }
    });
    // Shown last, once every label and field has been added.
    setVisible(true);
  }
}
