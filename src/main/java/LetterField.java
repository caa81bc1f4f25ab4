import javax.swing.JLabel;

/**
 * a label showing one letter, centred
 */
class LetterField extends JLabel
{
  public LetterField(String letter)
  {
    // CENTER is JLabel's horizontal alignment from SwingConstants.
    super(letter, CENTER);
  }
}
