import java.awt.Color;
import java.awt.Polygon;

/** global constants for the AlignmentApplet */
interface AlignmentAppletConstants {

  /**
   * the maximum length of sequences to be aligned
   */
  public final static int MAXSEQLENGTH = 20;

  /** default sequences */
  public final static String[] SAMPLESEQUENCES_1 = {"MGKP", "RBISLV",
      "ELNLTK", "DTTQS", "LPLGFTFS", "LIEIALIN"};
  /**
   * Each array pairs index for index with the one in SAMPLESEQUENCES_1, giving one sample pair of
   * sequences per index.
   */
  public final static String[] SAMPLESEQUENCES_2 = {"MGPKKP", "RNILV",
      "EKGLTKKG", "GNHTFDTT", "LPLGFSYP", "LIEIVALN"};

  /** names of the possible scoring matrices */
  public final static String[] SCOREMATRICES = {"pam250", "blosum62",
      "vtml160"};

  /** size of a field for characters */
  public final static int FIELDSIZE = 60;

  /**
   * size of a field for letters (in the sequence fields of the
   * AlignmentApplet)
   */
  public final static int LETTERFIELDSIZE = 40;

  /**
   * the insets from the edge of the panel to the edges of the drawing
   * space, all zero
   */
  public final static int insTOP = 0, insBOTTOM = 0, insRIGHT = 0,
      insLEFT = 0;

  /** Background */
  public final static Color LIGHTBLUE = new Color(0, 156, 255);

  /** dark background colour */
  public final static Color DARKBLUE = new Color(0, 0, 192);

  /** arrow and beam shapes */
  final static int[] upXPoints = {45, 51, 51, 60, 48, 36, 45};
  /**
   * This array holds 8 values, but ARROWUP is built with 7 points, so only the first 7 are used.
   */
  final static int[] upYPoints = {24, 24, 12, 12, 0, 12, 12, 30};
  public final static Polygon ARROWUP = new Polygon(upXPoints, upYPoints, 7);

  /**
   * Apart from the start point, these are the up arrow's points with x and y swapped, so the arrow
   * points left.
   */
  final static int[] leftXPoints = {24, 12, 12, 0, 12, 12, 24};
  final static int[] leftYPoints = {51, 51, 60, 48, 36, 45, 45};
  public final static Polygon ARROWLEFT = new Polygon(leftXPoints,
      leftYPoints, 7);

  /**
   * The head is at the origin and the shaft runs out towards (27, 27), pointing up and to the
   * left.
   */
  final static int[] upleftXPoints = {24, 30, 12, 18, 0, 0, 6};
  final static int[] upleftYPoints = {30, 24, 6, 0, 0, 18, 12};
  public final static Polygon ARROWUPLEFT = new Polygon(upleftXPoints,
      upleftYPoints, 7);

  final static int[] rightXPoints = {40, 60, 60, 40};
  final static int[] rightYPoints = {28, 28, 32, 32};
  public final static Polygon BEAMRIGHT = new Polygon(rightXPoints,
      rightYPoints, 4);
  /**
   * Swapping the x and y arrays of BEAMRIGHT mirrors it across the diagonal, giving a vertical
   * beam at x 28 to 32 spanning y 40 to 60.
   */
  public final static Polygon BEAMDOWN = new Polygon(rightYPoints,
      rightXPoints, 4);

  /**
   * This is a diagonal band from about (40, 40) to (60, 60) in the lower right of a field.
   */
  final static int[] bottomRightXPoints = {40, 57, 60, 60, 43};
  final static int[] bottomRightYPoints = {43, 60, 60, 57, 40};
  public final static Polygon BEAMRIGHTDOWN = new Polygon(
      bottomRightXPoints, bottomRightYPoints, 5);

  final static int[] rightArrowXPoints = {0, 8, 8, 20, 8, 8, 0};
  final static int[] rightArrowYPoints = {28, 28, 24, 30, 36, 32, 32};
  public final static Polygon RIGHTARROW = new Polygon(rightArrowXPoints,
      rightArrowYPoints, 7);
  /**
   * The same x and y swap as BEAMDOWN turns RIGHTARROW into an arrow pointing down.
   */
  public final static Polygon DOWNARROW = new Polygon(rightArrowYPoints,
      rightArrowXPoints, 7);

  /**
   * Of these 8 points, the first and last are both (3, 0) and (0, 0) closes the outline at the
   * corner.
   */
  final static int[] bottomRightArrowXPoints = {3, 7, 10, 15, 1, 4, 0, 0};
  final static int[] bottomRightArrowYPoints = {0, 4, 1, 15, 10, 7, 3, 0};
  public final static Polygon DOWNRIGHTARROW = new Polygon(
      bottomRightArrowXPoints, bottomRightArrowYPoints, 8);

} /* interface AlignmentAppletConstants */
