/**
 * The dynamic programming matrix: node (x, y) has x along seq1 and y along seq2, holds its score
 * and knows of which neighbours (right, bottom, right-bottom) it is the predecessor.
 */
class EditMatrix
{
  private int[][] value;
  private boolean[][] predOfRightField, predOfBottomField, predOfRightBottomField;

  /**
   * fills row 0 and column 0 with multiples of the gap penalty, each border node the predecessor
   * of its neighbour away from (0,0).
   */
  public EditMatrix(int dim1, int dim2, int gapPenalty)
  {
    // All four arrays share dim1 x dim2; node (0,0) keeps value 0 and marks nothing.
    value = new int[dim1][dim2];
    predOfRightField = new boolean[dim1][dim2];
    predOfBottomField = new boolean[dim1][dim2];
    predOfRightBottomField = new boolean[dim1][dim2];
    for (int x = 1; x < dim1; x++)
    {
      // Gap -6 gives value[3][0] = -18.
      value[x][0] = x*gapPenalty;
      // (x-1,0) is the predecessor of (x,0), so the top row chains back to (0,0).
      predOfRightField[x-1][0] = true;
    }
    for (int y = 1; y < dim2; y++)
    {
      value[0][y] = y*gapPenalty;
      // Likewise (0,y-1) is the predecessor of (0,y) down the left column.
      predOfBottomField[0][y-1] = true;
    }
  }

  public int get(int x, int y)
  {
    return value[x][y];
  }

  public void set(int x, int y, int v)
  {
    value[x][y] = v;
  }

  /**
   * marks (x,y) as predecessor of its "right", "down" or "rightBottom" neighbour.
   */
  public void setPredecessor(int x, int y, String neighbour) throws ErrorInNodeException
  {
    // Only these three strings are accepted; "left" or any other throws, and null throws
    // NullPointerException.
    if (neighbour.equals("right"))
      predOfRightField[x][y] = true;
    else if (neighbour.equals("down"))
      predOfBottomField[x][y] = true;
    else if (neighbour.equals("rightBottom"))
      predOfRightBottomField[x][y] = true;
    else
      throw new ErrorInNodeException("ErrorInNodeException: setPredecessor() says: "+neighbour+
                                     " is no neighbour of ("+x+","+y+").");
  }

  public boolean isPredOfRightField(int x, int y)
  {
    return predOfRightField[x][y];
  }

  public boolean isPredOfBottomField(int x, int y)
  {
    return predOfBottomField[x][y];
  }

  public boolean isPredOfRightBottomField(int x, int y)
  {
    return predOfRightBottomField[x][y];
  }

  public int GlobalAliScore()
  {
    // The bottom-right node; needs dim1 and dim2 of at least 1.
    return value[value.length-1][value[0].length-1];
  }
}
