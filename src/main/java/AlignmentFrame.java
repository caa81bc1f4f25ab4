import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * dialog displaying the alignment, one position at a time
 */
public class AlignmentFrame extends JDialog implements SwingConstants, AlignmentAppletConstants{

  /** 
   * number of positions of the alignment, set in the constructor and used in fill()
   */
  int length;
  
  /** dimensions of the window */
  static int dimensions;

  /** set when the frame is opened */
  static boolean open = false;

  /** each field contains one of the letters in the (gapped) sequences */
  static LetterField[] seq1Field;
  
  /** each field contains the symbol displaying the similarity between elements of the sequences */
  static LetterField[] colonField;

  /** each field contains one of the letters in the (gapped) sequences */
  static LetterField[] seq2Field;
  
  /**
   * This field is static, like the field arrays, so a newer AlignmentFrame replaces the panel that
   * earlier instances refer to.
   */
  static JPanel aliOut;

  /**
   * the panel is one rectangle, we have three different parts in it
   */
  Container contentPane = getContentPane();

  /**
   * constructor 
   */
  public AlignmentFrame( int dimensions){
    setTitle("Alignment");
    // The static dimensions field is shared, so constructing a second frame overwrites the value
    // for all instances.
    this.dimensions = dimensions;
    length = dimensions;
    aliOut = new JPanel();
    aliOut.setLayout(null);
    // There are three rows of letter fields: sequence 1, then the similarity symbols, then
    // sequence 2.
    aliOut.setSize( dimensions * LETTERFIELDSIZE, 3 * LETTERFIELDSIZE);
    aliOut.setVisible(true);
    aliOut.setSize(dimensions * LETTERFIELDSIZE, 3 * LETTERFIELDSIZE);
    contentPane.add( aliOut);

    // Set the frame size
    Insets insets = contentPane.getInsets();
    insets.left += insLEFT;
    insets.top += insTOP;
    // The size covers dimensions columns and three rows, so dimensions 6 gives a 240 by 120
    // drawing area plus insets.
    setSize( insets.left + insets.right + dimensions * LETTERFIELDSIZE,
        insets.top + (3 * LETTERFIELDSIZE) + insets.bottom);
    
    setVisible(true);
    open = true;
    
    // Each array needs one slot per column, and fill() writes to slot index - 1 for an index from
    // 1 up to dimensions.
    seq1Field = new LetterField[dimensions];
    seq2Field = new LetterField[dimensions];
    colonField= new LetterField[dimensions];
    addWindowListener( new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        AlignmentApplet.closeFrames();
      }
    });
  } /* constructor */

  /** 
   * add one Aminoacid to the sequence displayed
   * @param al the Alignment with the values of the last step of the calculation
   */
  public void fill( Alignment al) {

    try {
      int index=al.gappedSeq1.getLength();
      // Columns fill from right to left, so with length 6 and index 2 the new letter sits at x =
      // 160.
      int addX=((length-index)*LETTERFIELDSIZE);
      
      Insets insets = contentPane.getInsets();
      String letter;

      letter = new String();
      letter+=al.gappedSeq1.getLetter(1);
      // The similarity row (colonTop) sits between sequence 1 at the top and sequence 2 (seq2Top)
      // at the bottom.
      int seq2Top = 2 * LETTERFIELDSIZE, colonTop = LETTERFIELDSIZE;
      seq1Field[index - 1] = new LetterField( letter);
      seq1Field[index - 1].setBounds( insets.left + addX, insets.top, LETTERFIELDSIZE, LETTERFIELDSIZE);
      seq1Field[index - 1].setBackground( Color.red);
      seq1Field[index - 1].setVisible(true);
      seq1Field[index -1].setOpaque(true);
      aliOut.add( seq1Field[index-1]);

      letter = new String( "");
      letter+=al.gappedSeq2.getLetter(1);
      seq2Field[index - 1] = new LetterField( letter);
      seq2Field[index - 1].setBounds( insets.left + addX, seq2Top + insets.top, LETTERFIELDSIZE, LETTERFIELDSIZE);
      seq2Field[index - 1].setBackground( Color.red);
      seq2Field[index - 1].setVisible(true);
      seq2Field[index-1].setOpaque(true);
      aliOut.add( seq2Field[index-1]);

      letter = new String( "");

      letter += al.colons.charAt(0);
      colonField[index-1]= new LetterField(letter);
      colonField[index-1].setBounds( insets.left + addX, colonTop + insets.top, LETTERFIELDSIZE, LETTERFIELDSIZE);
      colonField[index-1].setBackground( Color.lightGray);
      colonField[index-1].setVisible(true);
      colonField[index-1].setOpaque(false);
      aliOut.add( colonField[index-1]);
      // Only the newest column stays red, and every earlier column is reset to white.
      for( int i=0; i < (index-1); ++i){
  seq1Field[i].setBackground( Color.white);
  seq2Field[i].setBackground( Color.white);
      } 
      // Hiding the panel and showing it again makes it repaint with the newly added fields.
      aliOut.setVisible( false);
      aliOut.setOpaque( true);
      aliOut.setVisible(true);
    }catch( ErrorInSequenceException eise){};
    
    contentPane.add( aliOut);
    contentPane.setVisible(true);
  }  // end fill()

  /**
   * hides the last letter of the gapped sequences and the colons
   * displayed in the AlignmentFrame.
   */
  public void back( Alignment al){
    int index = al.gappedSeq1.getLength();

    // index is the current length, so this hides the column that fill() stored at slot index when
    // the length was one greater.
    seq1Field[index].setVisible( false);
    seq2Field[index].setVisible( false);
    colonField[index].setVisible( false);
  } /* back */

} /* class AlignmentFrame */
