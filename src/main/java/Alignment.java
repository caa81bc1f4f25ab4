/**
 * Holds two sequences and builds their alignment one column at a time into two gapped sequences
 * and a string of match marks. align adds a column and puts its mark in front of the marks string.
 * pop removes the newest column and reports its kind. print lays the columns out in rows.
 */
class Alignment 
{
  private static int CHARACTERS_PER_ROW = 30;
  protected Sequence seq1;
  protected Sequence seq2;
  protected GappedSequence gappedSeq1;
  protected GappedSequence gappedSeq2;
  protected ScoreMatrix scoreMatrix = new ScoreMatrix();
  public String colons = "";  // : = identical characters, . = similar characters (according to matr.), blank = not identical nor similar
  protected String scorematrix;
  protected EditMatrix L;
  public boolean trackedBack = false;

  public Alignment(Sequence s1, Sequence s2, String scorematrix) throws ErrorInScoreMatrixException, ErrorInSequenceException
  {
    seq1 = s1;
    seq2 = s2;
    // Each column uses a letter from at least one sequence, so an alignment has at most len1 +
    // len2 columns; lengths 3 and 4 give room for 7.
    gappedSeq1 = new GappedSequence(seq1.getLength() + seq2.getLength());
    gappedSeq2 = new GappedSequence(seq1.getLength() + seq2.getLength());
    gappedSeq1.id = seq1.id.toString();
    gappedSeq2.id = seq2.id.toString();
    colons = new String();
    if(!scoreMatrix.loaded())
      scoreMatrix.load(scorematrix);
    this.scorematrix = scorematrix;
  }

  public Alignment(Sequence s1, Sequence s2) throws ErrorInScoreMatrixException, ErrorInSequenceException
  {
    seq1 = s1;
    seq2 = s2;
    gappedSeq1 = new GappedSequence(seq1.getLength() + seq2.getLength());
    gappedSeq2 = new GappedSequence(seq1.getLength() + seq2.getLength());
    gappedSeq1.id = seq1.id.toString();
    gappedSeq2.id = seq2.id.toString();
  }

  public Alignment() throws ErrorInScoreMatrixException, ErrorInSequenceException
  {
    this(new Sequence(), new Sequence());
  }

  public void align(char c1, char c2) throws ErrorInScoreMatrixException, ErrorInSequenceException
  {
    // m stays -1 when either letter is a gap, so a gap column never gets the '.' mark. Example:
    // 'A' against '-' gives m = -1 and two different letters, so the mark is a blank.
    short m = -1;
    if (c1 != '-' && c2 != '-')
      m = scoreMatrix.sim(c1, c2);

    gappedSeq1.insLetter(c1);
    gappedSeq2.insLetter(c2);

    if (c1 == c2)
      colons = ':' + colons;
    else if (m >= 0)
      colons = '.' + colons;
    else
      colons = ' ' + colons;
  }

  public int pop() 
  {
    char c1, c2;
    // '!' from delLetter means nothing was left to remove. Evaluation short-circuits, so
    // gappedSeq2 is not touched when gappedSeq1 returns '!', and the marks stay as they are.
    if ((c1 = gappedSeq1.delLetter()) == '!' || (c2 = gappedSeq2.delLetter()) == '!') 
      return 0;
    colons = colons.substring(1);
    // gap in seq1 is recoded as 2, gap in seq2 as 1, seq1-AA and seq2-AA as 3
    if (c1 == '-')
      return 2;
    if (c2 == '-')
      return 1;
    return 3;
  }

  public int getLength()
  {
    // Gives the length of the first input sequence, not the number of aligned columns.
    return seq1.getLength();
  }

  public String print() throws ErrorInAlignmentException, ErrorInSequenceException
  {
    int i, j, l = gappedSeq1.getLength();
    String s1, s2, s3, seqa, seqb, alignmentText = new String();
    final String blanks = "   "; // blanks inserted between the seqs and their ids

    if(colons.equals(""))
      throw new ErrorInAlignmentException("ErrorInAlignmentException: print() says: nothing yet to print.");

    // Splits the columns into rows of CHARACTERS_PER_ROW, so 70 columns give rows 0-29, 30-59 and
    // 60-69. Letters are fetched at 1-based positions, while marks use 0-based indices.
    for (i = 0; i < l; i+= CHARACTERS_PER_ROW) 
      {
        s1 = ""; s2 = ""; s3 = "";
	for (j = i; j < l && (j - i) < CHARACTERS_PER_ROW; j++)
	{
	  s1 = s1 + gappedSeq1.getLetter(j+1);
	  s2 = s2 + colons.charAt(j);
	  s3 = s3 + gappedSeq2.getLetter(j+1);
        }

	s1 = s1 + blanks; s3 = s3 + blanks;
	seqa = s1 + gappedSeq1.id;
	seqb = s3 + gappedSeq2.id;

	System.out.print("\n"+seqa+"\n"+s2+"\n"+seqb+"\n");
	alignmentText = alignmentText + "\n"+seqa+"\n"+s2+"\n"+seqb+"\n";
      }
    return alignmentText;
  }

  protected int max(int a, int b, int c)
  {
    if (c > b && c > a)
      return c;
    return (b > a ? b : a);
  }

  protected int max(int a, int b)
  {
    return (b > a ? b : a);
  }
}
