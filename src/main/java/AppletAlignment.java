/*
 * Runs a step-by-step, on-screen global alignment of two sequences using the Needleman-Wunsch
 * method. fillEditMatrix computes every score and predecessor link of the edit matrix L in one
 * pass. initEditMatrix then draws the border fields. Each nextStep call reveals one more inner
 * field in row-major order, with arcs from its maximal predecessors; once the bottom-right corner
 * is shown, it walks the traceback one pair at a time into the alignment window. previousStep
 * undoes one step of either phase. The cursor X,Y, the phase flags, the static matrixField grid of
 * EditMatrixFrame and the applet's buttons are shared state, and fillEditMatrix must run before
 * any drawing, since every rebuilt field reads its value from L.
 */
import java.awt.Color;
import java.awt.Insets;

class AppletAlignment
   extends Alignment
   implements AlignmentAppletConstants
/* Global alignment.
   This program uses the Needleman-Wunsch algorithm.
*/  
{
   /**
    * Added once for every gap step, horizontal or vertical; the default used by the shorter
    * constructors is -6.
    */
   private int gapPenalty;
   /**
    * Last column index, equal to the length of seq1; the matrix has maxX+1 columns because column
    * 0 stands for the empty prefix.
    */
   private int maxX;
   /**
    * Last row index, equal to the length of seq2.
    */
   private int maxY;
   /**
    * initialized is set by initEditMatrix; editMatrixFilled switches nextStep and previousStep
    * from filling to traceback; finished becomes true when the traceback reaches (0,0).
    */
   protected boolean initialized = false, editMatrixFilled = false, 
                     finished = false;
   /**
    * Cursor, with X as the column (seq1 position) and Y as the row (seq2 position), while
    * matrixField is indexed [Y][X]. During filling it marks the last field revealed, starting just
    * before (1,1) so the first advance lands there. During traceback it marks the field the path
    * stands on.
    */
   protected int X = 0, Y = 1;

   public AppletAlignment(Sequence seq1, Sequence seq2, String matrixName, 
                          int gappenalty) 
          throws ErrorInScoreMatrixException, ErrorInSequenceException
   {
      super(seq1, seq2, matrixName);
      this.gapPenalty = gappenalty;
      // The lengths come from the sequences as held by the superclass after its constructor ran.
      maxX = this.seq1.getLength();
      maxY = this.seq2.getLength();
   }

   public AppletAlignment(Sequence seq1, Sequence seq2, String matrixName)
          throws ErrorInScoreMatrixException, ErrorInSequenceException
   {
      // The shorter constructors fill in the matrix name "pam250" and/or a gap penalty of -6.
      this(seq1, seq2, matrixName, -6);
   }

   public AppletAlignment(Sequence seq1, Sequence seq2, int gappenalty)
          throws ErrorInScoreMatrixException, ErrorInSequenceException
   {
      this(seq1, seq2, "pam250", gappenalty);
   }

   public AppletAlignment(Sequence seq1, Sequence seq2)
          throws ErrorInScoreMatrixException, ErrorInSequenceException
   {
      this(seq1, seq2, "pam250", -6);
   }

   /**
    * Sets nothing here, so gapPenalty, maxX and maxY stay zero.
    */
   public AppletAlignment()
          throws ErrorInScoreMatrixException, ErrorInSequenceException
   {
   }

   /**
    * Fills inner cell L(n,m) for n in 1..maxX and m in 1..maxY, row by row, so the three
    * neighbours it reads already hold their final values. Each cell takes the largest of: the cell
    * above plus the gap penalty, the cell to the left plus the gap penalty, and the upper-left
    * cell plus the similarity of seq1 letter n and seq2 letter m. Example with gap -6: above 2,
    * left -4, diagonal 0, similarity 3 gives -4, -10 and 3, so the cell gets 3 and only a diagonal
    * link.
    */
   public void fillEditMatrix()
          throws ErrorInScoreMatrixException,
                 ErrorInSequenceException,
                 ErrorInNodeException
   {
      // fill the edit matrix
      int dim1 = maxX+1;
      int dim2 = maxY+1; 

      // A new matrix is built on every call, so calling again recomputes everything.
      L = new EditMatrix(dim1, dim2, gapPenalty);

      for (int m=1; m<dim2; m++)
         for (int n=1; n<dim1; n++) {
            int scoreForBottomField = L.get(n,m-1) + gapPenalty;
            int scoreForRightField = L.get(n-1,m) + gapPenalty;
            int scoreForRightBottomField =              
                                 L.get(n-1,m-1) +
                                 scoreMatrix.sim(seq1.getLetter(n), 
                                                 seq2.getLetter(m)); 

            // set the predecessor entries of the current node

            // NOTE : If more than one of the scores is maximal, 
            //        then more than one predecessor is set.
            
            if (scoreForRightField >= scoreForBottomField && 
                scoreForRightField >= scoreForRightBottomField)
            {
               // A link is stored on the predecessor cell, naming the direction of the move into
               // (n,m). On a tie every maximal branch runs; each writes the same maximal value, so
               // the score is unchanged and several links are kept.
               L.set(n, m, scoreForRightField);
               L.setPredecessor(n-1, m, "right");
            }
                  
            if (scoreForRightBottomField >= scoreForBottomField &&
                scoreForRightBottomField >= scoreForRightField)
            {
               L.set(n, m, scoreForRightBottomField);
               L.setPredecessor(n-1, m-1, "rightBottom");
            }

            if (scoreForBottomField >= scoreForRightBottomField &&
                scoreForBottomField >= scoreForRightField)
            {
               L.set(n, m, scoreForBottomField);
                  L.setPredecessor(n, m-1, "down");
            }

         }

   }

   /**
    * Writes to standard output; when a matrix is loaded it reads the score from L, so
    * fillEditMatrix must have run.
    */
   public void printParameters()
   {
      if (scoreMatrix.loaded()) {
         System.out.println("score-matrix = " + scoreMatrix.name());
         System.out.println("gap penalty = " + gapPenalty);
         System.out.println("Global alignment score = " 
                            + L.GlobalAliScore());
      } else
           System.out.println("no score matrix loaded yet.");
   }

   /**
    * Draws the zero row and column with fixed arcs. Indices 0 to 5 are right, down, right-down,
    * right arrow, down arrow and right-down arrow. (0,0) gets right and down lines, row cells get
    * a right line plus an arrow coming in, and column cells get a down line plus an arrow coming
    * in.
    */
   public void initEditMatrix()
   {
      // arcs: right, down, rightDown, rightArrow, downArrow, rightDownArrow
      boolean[] arcs = new boolean[6];

      arcs[0] = true; 
      arcs[1] = true;
      reflushMatrixField(0,0,arcs);
      // The same arcs array is reused, so a flag switched off here stays off for all later fields.
      arcs[1] = false;

      // horizontally 
      arcs[3] = true;
      for (int n=1; n<maxX; n++) reflushMatrixField(n,0,arcs);
      arcs[0] = false;
      // The last field of row 0 has no right neighbour, so it keeps only the arrow coming in from
      // the left; (0,maxY) below is handled the same way.
      reflushMatrixField(maxX,0,arcs);

      // vertically 
      arcs[3] = false;
      arcs[1] = true;
      arcs[4] = true;
      for (int m=1; m<maxY; m++) reflushMatrixField(0,m,arcs);
      arcs[1] = false;
      reflushMatrixField(0,maxY,arcs);

      // Inner fields are enabled only now, after the border is drawn.
      for (int m=1; m<=maxY; m++) 
         for (int n=1; n<=maxX; n++)
            EditMatrixFrame.matrixField[m][n].setEnabled(true);

      initialized = true;

      // (1,1) is marked white as the first candidate; the button change stops initialization from
      // running twice.
      highlightQuartet(1,1,Color.white);
	  
	  AlignmentApplet.initButton.setEnabled(false);
	  AlignmentApplet.nextStepButton.setEnabled(true);
   }

   /**
    * In the filling phase, advances the cursor one field and draws arcs from each predecessor that
    * L links to it. In the traceback phase, moves one step along the links and appends one aligned
    * pair.
    */
   public void nextStep()
          throws ErrorInScoreMatrixException,
                 ErrorInSequenceException
   {
      if (!editMatrixFilled)
      {
         boolean[] arcs = new boolean[6];

         // Row-major advance: after column maxX it wraps to column 1 of the next row. On the last
         // row there is no wrap, but the corner check below changes phase before that matters.
         if (X <= maxX) { // set X to next position
            X++;
            if (X == maxX+1 && Y < maxY) {
               X = 1;
               Y++;
            }
         }

         // set arcs left field 
         if (L.isPredOfRightField(X-1,Y)) {
            // The left field gets its right arc and keeps its other five flags, then the current
            // field gets a right arrow. Without a link, the left field is only redrawn in the
            // shadowed style.
            arcs[0] = true;
            arcs[1] = EditMatrixFrame.matrixField[Y][X-1].drawDown;
            arcs[2] = EditMatrixFrame.matrixField[Y][X-1].drawRightDown;
            arcs[3] = EditMatrixFrame.matrixField[Y][X-1].drawRightArrow;
            arcs[4] = EditMatrixFrame.matrixField[Y][X-1].drawDownArrow;
            arcs[5] = EditMatrixFrame.matrixField[Y][X-1].drawRightDownArrow; 
            reflushMatrixField(X-1,Y,true,arcs);
            // adapt current field
            arcs[0] = EditMatrixFrame.matrixField[Y][X].drawRight;
            arcs[1] = EditMatrixFrame.matrixField[Y][X].drawDown;
            arcs[2] = EditMatrixFrame.matrixField[Y][X].drawRightDown;
            arcs[3] = true;
            arcs[4] = EditMatrixFrame.matrixField[Y][X].drawDownArrow;
            arcs[5] = EditMatrixFrame.matrixField[Y][X].drawRightDownArrow;
            reflushMatrixField(X,Y,true,arcs);
         } else reflushMatrixField(X-1,Y,true);

         // set arcs upper field
         if (L.isPredOfBottomField(X,Y-1)) {
            // Same for the field above: a down arc there and a down arrow here. The current
            // field's other flags are read back from the field as just rebuilt, so an arrow added
            // by the left branch carries over.
            arcs[0] = EditMatrixFrame.matrixField[Y-1][X].drawRight;
            arcs[1] = true;
            arcs[2] = EditMatrixFrame.matrixField[Y-1][X].drawRightDown;
            arcs[3] = EditMatrixFrame.matrixField[Y-1][X].drawRightArrow;
            arcs[4] = EditMatrixFrame.matrixField[Y-1][X].drawDownArrow;
            arcs[5] = EditMatrixFrame.matrixField[Y-1][X].drawRightDownArrow;
            reflushMatrixField(X,Y-1,true,arcs);
            // adapt current field
            arcs[0] = EditMatrixFrame.matrixField[Y][X].drawRight;
            arcs[1] = EditMatrixFrame.matrixField[Y][X].drawDown;
            arcs[2] = EditMatrixFrame.matrixField[Y][X].drawRightDown;
            arcs[3] = EditMatrixFrame.matrixField[Y][X].drawRightArrow;
            arcs[4] = true;
            arcs[5] = EditMatrixFrame.matrixField[Y][X].drawRightDownArrow;
            reflushMatrixField(X,Y,true,arcs);
         } else reflushMatrixField(X,Y-1,true);

         // set arcs diagonal (upper left) field
         if (L.isPredOfRightBottomField(X-1,Y-1)) {
            // Same for the upper-left field, using the right-down arc and arrow.
            arcs[0] = EditMatrixFrame.matrixField[Y-1][X-1].drawRight;
            arcs[1] = EditMatrixFrame.matrixField[Y-1][X-1].drawDown;
            arcs[2] = true;
            arcs[3] = EditMatrixFrame.matrixField[Y-1][X-1].drawRightArrow;
            arcs[4] = EditMatrixFrame.matrixField[Y-1][X-1].drawDownArrow;
            arcs[5] = EditMatrixFrame.matrixField[Y-1][X-1].drawRightDownArrow;
            reflushMatrixField(X-1,Y-1,true,arcs);
            // adapt current field
            arcs[0] = EditMatrixFrame.matrixField[Y][X].drawRight;
            arcs[1] = EditMatrixFrame.matrixField[Y][X].drawDown;
            arcs[2] = EditMatrixFrame.matrixField[Y][X].drawRightDown;
            arcs[3] = EditMatrixFrame.matrixField[Y][X].drawRightArrow;
            arcs[4] = EditMatrixFrame.matrixField[Y][X].drawDownArrow;
            arcs[5] = true;
            reflushMatrixField(X,Y,true,arcs);
         } else reflushMatrixField(X-1,Y-1,true);

         // Revealing the corner (maxX,maxY) ends filling, and the traceback starts there in light
         // blue. Otherwise the next field is found as in the advance above, without moving the
         // cursor, and marked white as the candidate.
         if (X == maxX && Y == maxY) {
            editMatrixFilled = true;
            highlightQuartet(X,Y);
         } else {
            int x = X, y = Y; 
            if (x <= maxX) { // set X to next position
               x++;
               if (x == maxX+1 && y < maxY) {
                  x = 1;
                  y++;
               }
            }
            highlightQuartet(x,y,Color.white);
         }
         // After the first reveal at (1,1) there is something to undo.
         if (X == 1 && Y == 1)
		   AlignmentApplet.previousStepButton.setEnabled(true);
      } 
      else 
      { // editMatrix is filled, generate a single alignment
         // Nothing happens once finished is set; previousStep clears it again.
         if (!finished)
		 {
            int m, n;
            // A vertical link is tried first, then a horizontal one, then the diagonal, so among
            // tied paths the one walked prefers a gap in seq1, then a gap in seq2, then a letter
            // pair. The conditions always assign m, and assign n whenever the first test fails, so
            // both are set before the diagonal branch. On row 0, m is -1, so only the horizontal
            // test can succeed.
            if ((m = Y-1) >= 0 && L.isPredOfBottomField(X,m)) 
            {
               reflushQuartet(X,Y);
               reflushMatrixField(X,Y,LIGHTBLUE);
               align('-',seq2.getLetter(Y));
               Y = m;
            } 
            else if((n = X-1) >= 0 && L.isPredOfRightField(n,Y)) 
            {
               // Each move redraws the old quartet shadowed, paints the left field light blue as
               // part of the path, and hands the pair to align.
               reflushQuartet(X,Y);
               reflushMatrixField(X,Y,LIGHTBLUE);
               align(seq1.getLetter(X),'-');
               X = n;
            } 
            else 
            {
               reflushQuartet(X,Y);
               reflushMatrixField(X,Y,LIGHTBLUE);
               align(seq1.getLetter(X),seq2.getLetter(Y));
               X = n; Y = m;
            }
            highlightQuartet(X,Y);

            // The window is created when it is not open. It receives the sum of both lengths,
            // which is the most columns a global alignment can have. Its width is
            // AlignmentFrame.dimensions letter fields plus insets, and its height is 120 plus
            // insets.
            if (!AlignmentFrame.open)
			{
			   AlignmentApplet.alignmentFrame = new AlignmentFrame(seq1.getLength() +
			                                       seq2.getLength());
  			   Insets insets = AlignmentApplet.alignmentFrame.getInsets();
			   insets.top += insTOP; insets.left += insLEFT;
			   AlignmentApplet.alignmentFrame.setSize(AlignmentFrame.dimensions*LETTERFIELDSIZE +
				                      insets.left + insets.right, 
									  120+insets.top + insets.bottom);
			}

			AlignmentApplet.alignmentFrame.fill(this);

            // Reaching (0,0) ends the traceback; Next stays disabled until previousStep runs.
            if (X == 0 && Y == 0) 
            {
			   finished = true;
			   AlignmentApplet.nextStepButton.setEnabled(false);
			}
         } 
      }
   }

   /**
    * Undoes the last nextStep. In the filling phase it blanks the last revealed field and removes
    * the arcs drawn into it. In the traceback phase it pops one entry and moves the cursor back.
    */
   public void previousStep()
   {
      boolean[] arcs = new boolean[6];

      if (!editMatrixFilled) 
      {
		 // x,y becomes the white candidate, one position after the cursor, computed the same way
		 // as in nextStep.
		 int x = X, y = Y; 
		 // set x,y to actual position
         if (x <= maxX) { 
		    x++;
            if (x == maxX+1 && y < maxY) {
               x = 1;
               y++;
            }
         }
		 // The candidate is blanked, and the fields above and upper-left of it are redrawn
		 // shadowed.
		 previousMatrixField(x,y);
		 reflushMatrixField(x,y-1,true);
		 reflushMatrixField(x-1,y-1,true);
		 // Mid-row: the last revealed field is (x-1,y). It is blanked, and its incoming arcs on
		 // the fields above, upper-left and left are cleared. Example: cursor (3,2), candidate
		 // (4,2): (3,2) is blanked, the cursor becomes (2,2), and (3,2) is the new candidate.
		 if (x-1 != 0) 
         {
            previousMatrixField(x-1,y);
	        EditMatrixFrame.matrixField[y-1][x-1].drawDown = false;
	        reflushMatrixField(x-1,y-1);
	        EditMatrixFrame.matrixField[y-1][x-2].drawRightDown = false;
	        reflushMatrixField(x-2,y-1);
	        EditMatrixFrame.matrixField[y][x-2].drawRight = false;
	        reflushMatrixField(x-2,y);
			// set X,Y to previous position
			X--;
		 }
		 else 
		 {
            // The candidate is in column 1, so the last revealed field ends the previous row,
            // (maxX, y-1). It is undone the same way, and the cursor becomes (maxX-1, y-1).
            reflushMatrixField(x-1,y,true);
			Y = y-1;
			X = maxX-1;
		    previousMatrixField(maxX,Y);
	        EditMatrixFrame.matrixField[Y-1][maxX].drawDown = false;
	        reflushMatrixField(maxX,Y-1);
	        EditMatrixFrame.matrixField[Y-1][maxX-1].drawRightDown = false;
	        reflushMatrixField(maxX-1,Y-1);
	        EditMatrixFrame.matrixField[Y][maxX-1].drawRight = false;
	        reflushMatrixField(maxX-1,Y);
		 }
		 // X 0 with Y 1 is the cursor state right after initEditMatrix, so there is nothing left
		 // to undo.
		 highlightQuartet(X+1,Y,Color.white);
		 if (X == 0 && Y == 1)
		    AlignmentApplet.previousStepButton.setEnabled(false);
      } 
      else 
      {
	     // editMatrix is filled: pop the traceback stack and step back
		 // according to the popped entry.

		 int trackEntry = pop();
		 // An entry of 0 undoes the whole traceback and returns to filling. The corner is blanked,
		 // its incoming arcs are cleared, and the cursor is placed one field before it, so the
		 // corner is the candidate again.
		 if (trackEntry == 0) 
		 { // back to edit matrix
		    X = maxX-1; Y = maxY;
		    previousMatrixField(maxX,maxY);
	        EditMatrixFrame.matrixField[maxY-1][maxX].drawDown = false;
	        reflushMatrixField(maxX,maxY-1);
	        EditMatrixFrame.matrixField[maxY-1][maxX-1].drawRightDown = false;
	        reflushMatrixField(maxX-1,maxY-1);
	        EditMatrixFrame.matrixField[maxY][maxX-1].drawRight = false;
	        reflushMatrixField(maxX-1,maxY);
		    highlightQuartet(maxX,maxY,Color.white);
			editMatrixFilled = false;
		 } 
		 else 
		 {
            reflushQuartet(X,Y);
		    // Otherwise the entry says which coordinates go back up by one: 1 for X only, 2 for Y
		    // only, any other value for both.
		    if (trackEntry == 1) 
			{
		       X++;
		    }
			else if (trackEntry == 2)
			{
			   Y++;
			}
			else {
		       X++; Y++;
		    }
			
		    highlightQuartet(X,Y);

            // If the gapped first sequence is empty after stepping back, the window is closed.
            // Otherwise it is opened if needed and told to step back, and Next is enabled again
            // because the traceback can continue.
            if (AlignmentFrame.open && gappedSeq1.length == 0)
			{
               AlignmentApplet.alignmentFrame.dispose();
			   AlignmentApplet.alignmentFrame = null;
			   AlignmentFrame.open = false;
            }
            else 
			{
			   if (!AlignmentFrame.open)
			   {
			      AlignmentApplet.alignmentFrame = new AlignmentFrame(seq1.getLength() +
			                                          seq2.getLength());
  			      Insets insets = AlignmentApplet.alignmentFrame.getInsets();
			      insets.top += insTOP; insets.left += insLEFT;
			      AlignmentApplet.alignmentFrame.setSize(AlignmentFrame.dimensions*LETTERFIELDSIZE +
				                         insets.left + insets.right, 
									     120+insets.top + insets.bottom);
			   }
			   AlignmentApplet.alignmentFrame.back(this);

               AlignmentApplet.nextStepButton.setEnabled(true);
			   finished = false;
            }
         }
      }
   }
   /**
    * Replaces the field at (x,y) with a fresh MatrixField without score or arcs. The old component
    * is hidden and removed, and the new one is added in the content pane.
    */
   public void previousMatrixField(int x, int y)
   {
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, true);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Each reflush overload changes a field by replacing its component with a new MatrixField,
    * removing the old one first so the pane holds one component per cell. This form copies the six
    * arc flags of the old field so its arcs survive, and shows L(x,y).
    */
   public void reflushMatrixField(int x, int y) 
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, 
                                          L.get(x,y), arcs);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Keeps the old arcs and the score; nextStep, previousStep and reflushQuartet use it to draw
    * fields in the shadowed style.
    */
   public void reflushMatrixField(int x, int y, boolean shadowed) 
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, 
                                          L.get(x,y), arcs, true);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Takes the arcs from the caller instead of the old field; initEditMatrix uses it for the
    * border.
    */
   public void reflushMatrixField(int x, int y, boolean[] arcs)
   {
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, 
                                          L.get(x,y), arcs);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Caller-supplied arcs, drawn in the shadowed style; nextStep uses it when adding an arc or
    * arrow.
    */
   public void reflushMatrixField(int x, int y, boolean shadowed,
                                  boolean[] arcs)
   {
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, 
                                          L.get(x,y), arcs, true);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Keeps arcs and score and sets the background; the traceback path uses LIGHTBLUE.
    */
   public void reflushMatrixField(int x, int y, Color background)
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, L.get(x,y),
                                          arcs, background, true);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Like the form above, but the shadowed argument is passed through to the constructor.
    */
   public void reflushMatrixField(int x, int y, Color background, 
                                  boolean shadowed)
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, shadowed, L.get(x,y),
                                          arcs, background, true);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * No score is passed, so the field is drawn without a value; highlightQuartet with a colour
    * uses this form for a candidate not yet revealed.
    */
   public void reflushMatrixField(int x, int y, Color background, 
                                  boolean shadowed, boolean raised)
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, shadowed, 
                                          arcs, background, raised);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Keeps arcs and score while setting separate colours for arcs, cell, background and arrows.
    */
   public void reflushMatrixField(int x, int y, Color arcColor, 
                                  Color cellColor, Color mfBackground,
								  Color arrowColor)
   {
      boolean[] arcs = { EditMatrixFrame.matrixField[y][x].drawRight, 
                         EditMatrixFrame.matrixField[y][x].drawDown, 
                         EditMatrixFrame.matrixField[y][x].drawRightDown,
                         EditMatrixFrame.matrixField[y][x].drawRightArrow,
                         EditMatrixFrame.matrixField[y][x].drawDownArrow,
                         EditMatrixFrame.matrixField[y][x].drawRightDownArrow };
      EditMatrixFrame.matrixField[y][x].setVisible(false);
      AlignmentApplet.editMatrixFrame.contentPane.remove(EditMatrixFrame.matrixField[y][x]);
      EditMatrixFrame.matrixField[y][x] = new MatrixField(x, y, this, false, L.get(x,y),
                                          arcs, arcColor, cellColor, 
                                          mfBackground, arrowColor);
      AlignmentApplet.editMatrixFrame.contentPane.add(EditMatrixFrame.matrixField[y][x]);
   }

   /**
    * Marks the traceback position light blue and its three predecessor fields white and shadowed;
    * the bounds checks allow row 0 and column 0.
    */
   public void highlightQuartet(int x, int y)
   {
      reflushMatrixField(x,y,LIGHTBLUE,false);
      if (y > 0) reflushMatrixField(x,y-1,Color.white,true);
      if (x > 0) reflushMatrixField(x-1,y,Color.white,true);
      if (x > 0 && y > 0) reflushMatrixField(x-1,y-1,Color.white,true);
   }

   /**
    * Returns the three predecessor fields to the plain shadowed look before the path moves on; the
    * guards skip neighbours outside the matrix.
    */
   public void reflushQuartet(int x, int y)
   {
      if (x > 0) {
         reflushMatrixField(x-1,y,true);
         if (y > 0) reflushMatrixField(x-1,y-1,true);
      }
      if (y > 0) reflushMatrixField(x,y-1,true);
   }

   /**
    * Marks the candidate (x,y) without a score in the given colour and its three predecessors
    * white. Nothing is bounds-checked, so x and y must both be at least 1.
    */
   public void highlightQuartet(int x, int y, Color candidateColor)
   {
      reflushMatrixField(x,y,candidateColor,true,false);
      reflushMatrixField(x,y-1,Color.white);
      reflushMatrixField(x-1,y,Color.white);
      reflushMatrixField(x-1,y-1,Color.white);
   }
}
