import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * the square of FIELDSIZE pixels for node (x, y) of the dynamic programming matrix: its value in
 * blue in the middle, the score of seq1's letter x and seq2's letter y in red in the upper left
 * corner, and its arcs. shadowed and raised change only its border.
 */
class MatrixField extends JPanel implements AlignmentAppletConstants
{
  /** beams to the right, bottom and right-bottom field; arrows from the left, upper and upper-left one */
  boolean drawRight, drawDown, drawRightDown, drawRightArrow, drawDownArrow, drawRightDownArrow;

  private String value = "", score = "";
  private Color arcColor = Color.black, cellColor, arrowColor = Color.black;

  public MatrixField(int x, int y, AppletAlignment ali, boolean shadowed)
  {
    // Six false flags: no beams or arrows, grey cell and no value.
    this(x, y, ali, shadowed, new boolean[6], Color.lightGray, false);
  }

  public MatrixField(int x, int y, AppletAlignment ali, boolean shadowed, int value, boolean[] arcs)
  {
    this(x, y, ali, shadowed, value, arcs, false);
  }

  public MatrixField(int x, int y, AppletAlignment ali, boolean shadowed, int value, boolean[] arcs,
                     boolean raised)
  {
    this(x, y, ali, shadowed, value, arcs, Color.lightGray, raised);
  }

  public MatrixField(int x, int y, AppletAlignment ali, boolean shadowed, int value, boolean[] arcs,
                     Color background, boolean raised)
  {
    this(x, y, ali, shadowed, arcs, background, raised);
    // Set after delegating, since that constructor leaves value "".
    this.value = String.valueOf(value);
  }

  public MatrixField(int x, int y, AppletAlignment ali, boolean shadowed, int value, boolean[] arcs,
                     Color arcColor, Color cellColor, Color mfBackground, Color arrowColor)
  {
    this(x, y, ali, shadowed, value, arcs, mfBackground, false);
    this.arcColor = arcColor;
    this.cellColor = cellColor;
    this.arrowColor = arrowColor;
  }

  /**
   * a field without value: the one to be computed next. A click in row 0 or column 0 initializes
   * the matrix, a click on an enabled inner field steps as the step button does.
   */
  public MatrixField(int x, int y, final AppletAlignment ali, boolean shadowed, boolean[] arcs,
                     Color background, boolean raised)
  {
    // Shifted one field right and down because row 0 and column 0 of the frame hold the letters.
    setBounds((x+1)*FIELDSIZE, (y+1)*FIELDSIZE, FIELDSIZE, FIELDSIZE);
    setBackground(background);
    cellColor = background;
    // arcs needs at least six entries or this throws ArrayIndexOutOfBoundsException.
    drawRight = arcs[0];
    drawDown = arcs[1];
    drawRightDown = arcs[2];
    drawRightArrow = arcs[3];
    drawDownArrow = arcs[4];
    drawRightDownArrow = arcs[5];
    // raised wins over shadowed; neither gives a plain grey line.
    if (raised)
      setBorder(BorderFactory.createRaisedBevelBorder());
    else if (shadowed)
      setBorder(BorderFactory.createLoweredBevelBorder());
    else
      setBorder(BorderFactory.createLineBorder(Color.gray));
    // final so the listener below can read it.
    final boolean border = (x == 0 || y == 0);
    if (!border)
    {
      try
      {
        // Inner nodes count from 1 like the letters; a failed lookup leaves the score blank.
        score = String.valueOf(ali.scoreMatrix.sim(ali.seq1.getLetter(x), ali.seq2.getLetter(y)));
      }
      catch(ErrorInScoreMatrixException e) {}
      catch(ErrorInSequenceException e) {}
    }
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Border clicks act only before initialization; inner clicks need the field enabled.
        if (border && !ali.initialized)
          ali.initEditMatrix();
        else if (!border && isEnabled())
        {
          try
          {
            // Errors from a step are dropped without any message.
            ali.nextStep();
          }
          catch(ErrorInSequenceException see) {}
          catch(ErrorInScoreMatrixException eme) {}
        }
      }
    });
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    g.setColor(cellColor);
    // The cell colour fills only the inner 30-pixel square at offset 15.
    g.fillRect(15, 15, 30, 30);
    g.setColor(arcColor);
    if (drawRight) g.fillPolygon(BEAMRIGHT);
    if (drawDown) g.fillPolygon(BEAMDOWN);
    if (drawRightDown) g.fillPolygon(BEAMRIGHTDOWN);
    g.setColor(arrowColor);
    if (drawRightArrow) g.fillPolygon(RIGHTARROW);
    if (drawDownArrow) g.fillPolygon(DOWNARROW);
    if (drawRightDownArrow) g.fillPolygon(DOWNRIGHTARROW);
    Font font = g.getFont();
    // The score uses a 10-point copy of the font; the original is restored before the value is
    // centred with its metrics.
    g.setFont(font.deriveFont(10f));
    g.setColor(Color.red);
    g.drawString(score, 2, 22);
    g.setFont(font);
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(Color.blue);
    g.drawString(value, (FIELDSIZE - metrics.stringWidth(value))/2, (FIELDSIZE + metrics.getAscent())/2 - 1);
  }
}
