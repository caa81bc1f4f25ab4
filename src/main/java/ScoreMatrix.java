/*
 * Loads a square table of short scores from a classpath text resource and looks up the score of a
 * pair of letters. load() parses into local variables and assigns letters, scores and name only
 * once the whole table has parsed, so lookups see either the old matrix or the new one, never a
 * mix.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A score matrix read from the jar's resource matrices/name: a header row of letters, then one row
 * per letter, in the header's order, with that letter and its scores.
 */
class ScoreMatrix
{
  private String name;
  private String letters;
  private short[][] scores;

  /**
   * On an error the matrix loaded before stays loaded.
   */
  public void load(String name) throws ErrorInScoreMatrixException
  {
    // The leading slash resolves from the classpath root; a missing resource yields null, not an
    // exception.
    InputStream in = ScoreMatrix.class.getResourceAsStream("/matrices/"+name);
    if (in == null)
      throw new ErrorInScoreMatrixException("ErrorInScoreMatrixException: load() says: there is no scorematrix "+name+".");
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "US-ASCII")))
    {
      String header = reader.readLine().replaceAll("\\s", "");
      short[][] table = new short[header.length()][header.length()];
      for (int i = 0; i < header.length(); i++)
      {
        // Token 0 is the row's own letter and is skipped unchecked; a short row, a missing line or
        // a non-number throws a RuntimeException, which the catch below turns into this class's
        // exception.
        String[] row = reader.readLine().trim().split("\\s+");
        for (int j = 0; j < header.length(); j++)
          table[i][j] = Short.parseShort(row[j+1]);
      }
      letters = header;
      scores = table;
      this.name = name;
    }
    catch (IOException | RuntimeException e)
    {
      throw new ErrorInScoreMatrixException("ErrorInScoreMatrixException: load() says: scorematrix "+name+
                                            " is unreadable: "+e);
    }
  }

  public boolean loaded()
  {
    return scores != null;
  }

  public String name()
  {
    return name;
  }

  public short sim(char a, char b) throws ErrorInScoreMatrixException
  {
    // Checking loaded() first keeps the null letters from being read; a letter absent from the
    // header also gives -1.
    int i = loaded() ? letters.indexOf(a) : -1, j = loaded() ? letters.indexOf(b) : -1;
    if (i < 0 || j < 0)
      throw new ErrorInScoreMatrixException("ErrorInScoreMatrixException: sim() says: scorematrix "+name+
                                            " has no score for "+a+" and "+b+".");
    return scores[i][j];
  }

  /**
   * the loaded matrix as a text table, letters heading its rows and columns
   */
  public String matrixToString(String name) throws ErrorInScoreMatrixException
  {
    if (!loaded() || !this.name.equals(name))
      throw new ErrorInScoreMatrixException("ErrorInScoreMatrixException: matrixToString() says: scorematrix "+name+
                                            " is not loaded.");
    // The leading space fills the row-letter column, so each %4c heading sits over its %4d score
    // column.
    StringBuilder table = new StringBuilder(" ");
    for (int j = 0; j < letters.length(); j++)
      table.append(String.format("%4c", letters.charAt(j)));
    for (int i = 0; i < letters.length(); i++)
    {
      table.append("\n").append(letters.charAt(i));
      for (int j = 0; j < letters.length(); j++)
        table.append(String.format("%4d", scores[i][j]));
    }
    return table.toString();
  }
}
