/*
 * Lets a user pick two sequences, a score matrix and a gap penalty, then open a dynamic
 * programming matrix window and step through the alignment. The shared state lives in static
 * fields: the sequences, the current AppletAlignment, the frames, the buttons and the message
 * area. This lets the static helpers closeFrames and enableButtons reach it. Sequences must be
 * read and a matrix loaded, in either order, before construction is enabled. Constructing locks
 * the input buttons, and deleting rebuilds the alignment and unlocks them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AlignmentApplet extends JApplet implements AlignmentAppletConstants
{
  StringBuffer buffer;
  private String scorematrix;
  /**
   * These fields are static, so every applet instance loaded by the same class loader shares these
   * two sequences and the alignment built from them.
   */
  private static ProteinSequence seq1 = new ProteinSequence("seq1",8);
  private static ProteinSequence seq2 = new ProteinSequence("seq2",8);
  /**
   * Replaced whenever a matrix is constructed or closeFrames rebuilds it; its scoreMatrix holds
   * the loaded matrix, so the button checks go through it.
   */
  protected static AppletAlignment ali;
  /**
   * Lets start run init when init has not run yet, and keeps init from running twice.
   */
  private static boolean initialized = false;

  JPanel contentPane = new JPanel();
  JPanel seqPane = new JPanel();
  JPanel labelPane = new JPanel();
  JPanel textPane = new JPanel();
  JPanel inputDataButtonPane =  new JPanel();
  JPanel editMatrixButtonPane = new JPanel();
  JPanel algorithmButtonPane = new JPanel();

  JScrollPane scrollMessages;
  
  static EditMatrixFrame editMatrixFrame;
  static AlignmentFrame alignmentFrame;

  // buttons and text-field and combobox definition
  static JComboBox editSeq1, editSeq2, comboScoreMatrix;
  static JTextField editGapPenalty;
  static JButton readSeqButton, displaySeqButton, readScoreMatrixButton,
    displayScoreMatrixButton, editMatrixButton, deleteButton,
    initButton, detailsButton,
    nextStepButton, previousStepButton, playButton, playBackButton, stopButton, usageButton;
  static JTextArea messages;

  // labels for the text panel
  JLabel seq1Label      = new JLabel("Insert 1st sequence:");
  JLabel seq2Label      = new JLabel("Insert 2nd sequence:");
  JLabel matrixLabel    = new JLabel("choose scorematrix:");  
  JLabel gapPenaltyLabel= new JLabel("Gap-Penalty:");

  ButtonListener buttonListener = new ButtonListener();


  public void init()
  {

    initialized = true;

    // Builds an alignment with no matrix name, so while it is current, closeFrames keeps it
    // instead of rebuilding it. Constructor errors are ignored here.
    try
    {
      ali = new AppletAlignment();
    }
    catch(ErrorInScoreMatrixException e) {}
    catch(ErrorInSequenceException se) {}

    // the objects belonging to the buttons
    //   -sequences
    editSeq1 = new JComboBox(SAMPLESEQUENCES_1);
    editSeq2 = new JComboBox(SAMPLESEQUENCES_2);
    comboScoreMatrix = new JComboBox(SCOREMATRICES);
    // The default gap penalty is -6; the construct branch accepts only integers from -99 to 99.
    editGapPenalty = new JTextField("-6",4);
    //   -computation
    messages = new JTextArea("Messages are displayed here\n",10,40);
    messages.setFont(new Font("Dialog",Font.PLAIN,12));
    readSeqButton = new JButton("read the sequences");
    readSeqButton.addActionListener(buttonListener);
    displaySeqButton = new JButton("display the sequences");
    displaySeqButton.addActionListener(buttonListener);
    // Each button that needs read input or a built matrix starts disabled; the listener and
    // enableButtons turn them on as their prerequisites are met.
    displaySeqButton.setEnabled(false);
    readScoreMatrixButton = new JButton("load the scorematrix");
    readScoreMatrixButton.addActionListener(buttonListener);
    displayScoreMatrixButton = new JButton("display the scorematrix");
    displayScoreMatrixButton.addActionListener(buttonListener);
    displayScoreMatrixButton.setEnabled(false);
    editMatrixButton = new JButton("construct dynamic programming matrix");
    editMatrixButton.addActionListener(buttonListener);
    editMatrixButton.setEnabled(false);
    deleteButton = new JButton("delete dynamic programming matrix");
    deleteButton.addActionListener(buttonListener);
    deleteButton.setEnabled(false);
    initButton = new JButton("initialize dynamic programming matrix");
    initButton.addActionListener(buttonListener);
    initButton.setEnabled(false);
    detailsButton = new JButton("details");
    detailsButton.addActionListener(buttonListener);
    detailsButton.setEnabled(false);
    nextStepButton = new JButton("step");
    nextStepButton.addActionListener(buttonListener);
    nextStepButton.setEnabled(false);
    previousStepButton = new JButton("back");
    previousStepButton.addActionListener(buttonListener);
    previousStepButton.setEnabled(false);
    playButton = new JButton("  >  ");
    playButton.addActionListener(buttonListener);
    playButton.setEnabled(false);
    playBackButton = new JButton("  <  ");
    playBackButton.addActionListener(buttonListener);
    playBackButton.setEnabled(false);
    stopButton = new JButton("stop");
    stopButton.addActionListener(buttonListener);
    stopButton.setEnabled(false);
    usageButton = new JButton("usage");
    usageButton.addActionListener(buttonListener);
    usageButton.setEnabled(true);

    seq1Label.setLabelFor(editSeq1);
    seq2Label.setLabelFor(editSeq2);
    matrixLabel.setLabelFor(comboScoreMatrix);
    gapPenaltyLabel.setLabelFor(editGapPenalty);
    editSeq1.setEditable(true);
    editSeq2.setEditable(true);
    messages.setEditable(false);
    // text pane
    labelPane.setLayout(new GridLayout(0,1));
    labelPane.add(seq1Label);
    labelPane.add(seq2Label);
    labelPane.add(matrixLabel);
    labelPane.add(gapPenaltyLabel);    
    textPane.setLayout(new GridLayout(0,1));
    textPane.add(editSeq1);
    textPane.add(editSeq2);
    textPane.add(comboScoreMatrix);
    textPane.add(editGapPenalty);
    seqPane.setLayout(new BorderLayout());
    seqPane.add(labelPane, BorderLayout.CENTER);	
    seqPane.add(textPane,BorderLayout.EAST);    
    // pane inputDataButtonPane
    inputDataButtonPane.setLayout(new GridLayout(2,2));
    inputDataButtonPane.add(readSeqButton);
    inputDataButtonPane.add(displaySeqButton);
    inputDataButtonPane.add(readScoreMatrixButton);
    inputDataButtonPane.add(displayScoreMatrixButton);
    inputDataButtonPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3,3,3,3,Color.blue),
								   "input data", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.ITALIC,14), Color.blue));
    // pane editMatrixButtonPane
    editMatrixButtonPane.setLayout(new GridLayout(2,2));
    editMatrixButtonPane.add(editMatrixButton);
    editMatrixButtonPane.add(deleteButton);
    editMatrixButtonPane.add(initButton);
    editMatrixButtonPane.add(detailsButton);
    editMatrixButtonPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3,3,3,3,Color.blue),
								    "dynamic programming matrix", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.ITALIC,14), Color.blue));
    // pane algorithmButtonPane
    algorithmButtonPane.setLayout(new GridLayout(1,2));
    algorithmButtonPane.add(previousStepButton);
    algorithmButtonPane.add(nextStepButton);
    algorithmButtonPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3,3,3,3,Color.blue),
                                                                    "algorithm", TitledBorder.CENTER, TitledBorder.TOP, new Font("SansSerif", Font.ITALIC,14), Color.blue));
    // Scrollbars are always shown, so the message area keeps its size as text grows.
    scrollMessages = new JScrollPane(messages,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    contentPane.add(seqPane);
    contentPane.add(inputDataButtonPane);
    contentPane.add(editMatrixButtonPane);
    contentPane.add(algorithmButtonPane);
    contentPane.add(scrollMessages);
    contentPane.add(usageButton);
    getContentPane().add(contentPane);

  }

  public void start()
  {
    if(!initialized)
      init();
    messages.append("AlignmentApplet started... \n");
  }

  public void destroy()
  {
    // Closing the frames here keeps the matrix and alignment windows from outliving the applet.
    closeFrames();
  }


  /**
   * Dispatches on the action command, which for a JButton defaults to its label. Changing a
   * button's text without changing the matching string here stops that button from working.
   */
  public class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      String eventname = new String(e.getActionCommand());

      if (eventname.equals("usage"))
	{
	  messages.append("\nUsage:\n");
	  messages.append("First, read input parameters: Read sequences\n");
	  messages.append("and load the scorematrix by clicking on the\n");
	  messages.append("corresponding buttons.\n");
	  messages.append("Second, construct the dynamic programming matrix.\n");
	  messages.append("When you do so, a window containing the matrix\n");
	  messages.append("pops up.\n");
	  messages.append("Red numbers in the upper left corner of matrix cells\n");
	  messages.append("are amino acid similarity values taken from\n");
	  messages.append("the loaded scorematrix\n");
	  messages.append("Clicking in the first row or column\n");
	  messages.append("or clicking the 'initialize' button initializes\n");
	  messages.append("the matrix.\n");
	  messages.append("Blue numbers in the middle of the matrix cells\n");
	  messages.append("are the entries of the dynamic programming matrix.\n"); 
	  messages.append("After matrix initialization you may step through\n");
	  messages.append("the algorithm by clicking the 'step' and 'back'\n");
	  messages.append("buttons or by clicking in the matrix\n");  
	  messages.append("\n");
	  messages.append("NOTE: You are able to operate on ONE dynamic\n");
	  messages.append("programming matrix at a time. Suppose you want\n");
	  messages.append("to substitute amino acid residues in a sequence. If you\n");
	  messages.append("do so, you have to delete the dynamic\n");
	  messages.append("programming matrix and construct a new one.\n");
	  messages.append("\n");
	  messages.append("\n");
	  messages.append("This Alignment Applet was conceived by Alex Sample\n");
	  messages.append("and written by Jordan Example\n");
	  messages.append("Contact: jordan@lab.example\n");
	}

      else if (eventname.equals("read the sequences"))
      {
	messages.append("reading the sequences...\n");
	try
	{
	  // If the second sequence fails to parse, the first has already been parsed; the catch below
	  // then resets both.
	  seq1.parseString((String)editSeq1.getSelectedItem());
	  seq2.parseString((String)editSeq2.getSelectedItem());
	}
	catch(ErrorInSequenceException see)
	{
	  messages.append(see.getMessage()+"\n");
	  messages.append("resetting the sequences...\n");
	  seq1.reset();
	  seq2.reset();
	  displaySeqButton.setEnabled(false);
	  editMatrixButton.setEnabled(false);
	  // closeFrames also rebuilds the alignment from the reset sequences and closes any open
	  // matrix window.
	  closeFrames();
	}
        // state-changes of editMatrixButton and displaySeqButton
	if(seq1.flag() && seq2.flag())
	{
	  displaySeqButton.setEnabled(true);
	  // Construction is enabled only when both sequences are read and a matrix is loaded. The load
	  // branch makes the same check, so either step may come first.
	  if(ali.scoreMatrix.loaded())
	    editMatrixButton.setEnabled(true);
	}
	else
	  editMatrixButton.setEnabled(false);
      }

      else if (eventname.equals("display the sequences"))
      {
	if(seq1.flag())
	  messages.append(seq1.id+": "+seq1.seqToString()+"\n");
	else
	  messages.append(seq1.id+" is not yet read."+"\n");
	if(seq2.flag())
	  messages.append(seq2.id+": "+seq2.seqToString()+"\n");
	else
	  messages.append(seq2.id+" is not yet read."+"\n");
      }

      else if (eventname.equals("load the scorematrix"))
      {
	// Kept in a field so the construct branch builds its alignment with this matrix name.
	scorematrix = new String((String)comboScoreMatrix.getSelectedItem());
	messages.append("loading the scorematrix "+scorematrix+"...\n");
	try
	{
	  ali.scoreMatrix.load(scorematrix);
	}
	catch(ErrorInScoreMatrixException eme)
	{
	  messages.append(eme.getMessage()+"\n");
	  // the matrix loaded before stays, and building the alignment takes its name
	  scorematrix = ali.scoreMatrix.name();
	}
	// After a failed load, this still enables display if an earlier matrix is loaded.
	if(ali.scoreMatrix.loaded())
	{
	  displayScoreMatrixButton.setEnabled(true);
	  if(seq1.flag() && seq2.flag())
	    editMatrixButton.setEnabled(true);
	}
      }

      else if (eventname.equals("display the scorematrix"))
      {
	try
	{
	  // This local shadows the scorematrix field, which stays unchanged.
	  String scorematrix = new String(ali.scoreMatrix.matrixToString(ali.scoreMatrix.name()));
	  messages.append("\ndisplaying the score matrix "+ali.scoreMatrix.name()+"...\n"+scorematrix+"\n");
	}
	catch(ErrorInScoreMatrixException eme)
	{
	  messages.append(eme.getMessage()+"\n");
	}
      }

      else if (eventname.equals("construct dynamic programming matrix"))
      {
	// generates matrix
	try
	{
	  // some sanity checks
	  int gp = 0;
	  // parseInt throws NumberFormatException for text such as "abc". That catch must stay before
	  // the IllegalArgumentException catch, because it is a subclass. Example: "-100" parses but
	  // fails the range check, which disables the construct button.
	  gp = Integer.parseInt(editGapPenalty.getText());
	  if(!(gp<=99 && gp>=-99))
	  {
	    messages.append("The Gap-Penalty is out of bounds.\n"+
			    "99 >= gapPenalty >= -99.\nfilling in the dynamic programming matrix failed.\n");
	    editMatrixButton.setEnabled(false);
	    return;
	  }
	  // Only one matrix window may exist at a time, so a second click while it is open changes
	  // nothing.
	  if(EditMatrixFrame.open)
	  {
	    messages.append("Dynamic Programming Matrix Window already open.\n");
	    return; // and return
	  }
	  // Replaces the shared alignment with one that carries the gap penalty, then fills its matrix
	  // before any window shows it.
	  ali = new AppletAlignment(seq1,seq2,scorematrix,gp);
	  ali.fillEditMatrix();
	  // Each count is one more than the sequence length, for the row and column of the empty
	  // prefix. The frame then adds one header cell: lengths 5 and 3 give a frame 7 cells wide and
	  // 5 high, plus insets.
	  int row = seq1.getLength()+1;
	  int col = seq2.getLength()+1;
	  editMatrixFrame = new EditMatrixFrame(seq1,seq2,ali);
	  editMatrixFrame.inAnApplet = true;
	  // Dirty hack 
	  Insets insets = editMatrixFrame.getInsets();
         
	  // insTOP and insLEFT come from AlignmentAppletConstants and add room to the frame's own top
	  // and left insets.
	  insets.top += insTOP;
	  insets.left += insLEFT;
	  // 60 pixels per matrix cell plus one extra cell for the headers
	  editMatrixFrame.setSize((row+1)*FIELDSIZE+insets.left+insets.right,
	  			 (col+1)*FIELDSIZE+insets.top+insets.bottom);
	  // Set only after the window exists, since closeFrames disposes the frame whenever this flag
	  // is true.
	  EditMatrixFrame.open = true;
	  // Locks the input buttons and turns on initialize and delete for the new matrix.
	  enableButtons(false);
	}
	catch(NumberFormatException nfe) // handle integer format exception
	{
	  messages.append("The gap-penalty must be an integer.\nShowing the dynamic programming matrix failed.\n");
	  editMatrixButton.setEnabled(false);
	}
	catch(IllegalArgumentException iae)
	{
	  // This catch is reached only by IllegalArgumentException types other than
	  // NumberFormatException, which the catch above takes first.
	  messages.append("Bad specification of the gap-penalty.\nShowing the dynamic programming matrix failed.\n");
	}
	catch(ErrorInSequenceException see)
	{
	  messages.append("Error while filling in the dynamic programming matrix: ErrorInSequenceException\n"+
			  see.getMessage()+"\n");
	}
	catch(ErrorInScoreMatrixException eme)
	{
	  messages.append("Error while filling in the dynamic programming matrix: ErrorInScoreMatrixException\n"+
			  eme.getMessage()+"\n");
	}
	catch(ErrorInNodeException ne)
	{
	  messages.append("Error while filling in the dynamic programming matrix: ErrorInNodeException\n"+
			  ne.getMessage()+"\n");
	}

      }

      else if (eventname.equals("delete dynamic programming matrix"))
      {
	// Deleting goes through closeFrames, which rebuilds the alignment, closes the windows and
	// unlocks the input.
	closeFrames();
      }
      else if (eventname.equals("initialize dynamic programming matrix"))
      {
	ali.initEditMatrix();
      }
      else if (eventname.equals("step"))
      {
	try
	{
	  // A failing step is ignored without any message.
	  ali.nextStep();
	}
	catch(ErrorInSequenceException see)
	{
	}
	catch(ErrorInScoreMatrixException eme)
	{
	}
      }	
      else if (eventname.equals("back"))
	ali.previousStep();
    }
  }
  
  /**
   * closes the windows and resets the alignment
   * */

  protected static void closeFrames()
  {
    // Copies the name of the loaded matrix so the rebuilt alignment keeps the same score matrix.
    // The alignment init() made has no name yet and is kept as it is.
    String scorematrix = ali.scorematrix;
    try
    {
      if (scorematrix != null)
        ali = new AppletAlignment(seq1,seq2,scorematrix);
    }
    catch(ErrorInScoreMatrixException e) {}
    catch(ErrorInSequenceException se) {}

    // Cleared even when the current alignment is kept rather than rebuilt.
    ali.editMatrixFilled = false;
    // enableButtons(true) unlocks input and turns off initialize and delete. disableButtons then
    // turns off step and back, which enableButtons does not touch.
    enableButtons(true);
    disableButtons();
    // The open flags guard dispose, so calling this with no window open, as destroy may, leaves
    // the frames alone.
    if (EditMatrixFrame.open)
    {
      editMatrixFrame.dispose();
      editMatrixFrame = null;
      EditMatrixFrame.open = false;
      messages.append("Edit-Matrix-Window closed and\nParameter-Panel enabled again.\n");
    }
    if (AlignmentFrame.open)
    {
      alignmentFrame.dispose();
      alignmentFrame = null;
      AlignmentFrame.open = false;
    }
  }

  /**
   * A true flag is the input phase: read, load and construct follow flag, while initialize and
   * delete get its opposite. The two display buttons follow the state of the data instead, so they
   * stay usable in both phases.
   */
  protected static void enableButtons(boolean flag)
  {
    readSeqButton.setEnabled(flag);
    editMatrixButton.setEnabled(flag);
    if(seq1.flag() && seq2.flag())
      displaySeqButton.setEnabled(true);
    else
      displaySeqButton.setEnabled(false);
    readScoreMatrixButton.setEnabled(flag);
    if(ali.scoreMatrix.loaded())
      displayScoreMatrixButton.setEnabled(true);
    else
      displayScoreMatrixButton.setEnabled(false);
    initButton.setEnabled(!flag);
    deleteButton.setEnabled(!flag);
  }

  protected static void disableButtons()
  {
    // Turns off only the stepping buttons and leaves the rest as enableButtons set them.
    nextStepButton.setEnabled(false);
    previousStepButton.setEnabled(false);
  }

}
