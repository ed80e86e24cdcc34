/*
 * Implements SQL SOUNDEX: the upper-cased first character is kept, digit codes for later
 * consonants are appended until the result has four characters, and the result is then padded with
 * '0'. Null or empty input returns "0000".
 */
package JalmeTix;

import java.sql.Types;

public class SoundexFunction extends SqlFunction
{
  public SoundexFunction()
  {
    super("SOUNDEX", Types.VARCHAR, 1, 1);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception {
    checkArguments(args);
    if (args[0] == null)
      return "0000";
    if (((args[0] instanceof String)) && (((String)args[0]).length() == 0)) {
      return "0000";
    }
    String sWord = Conversions.asString(args[0], null).toUpperCase();

    // The first character is upper-cased but otherwise kept as is, even if it is a digit or a
    // symbol.
    String sSoundex = "" + sWord.charAt(0);

    for (int i = 1; (i < sWord.length()) && (sSoundex.length() < 4); i++) {
      // Characters with no case here, such as vowels, H, W and Y, add nothing. Each coded
      // consonant appends its digit, even when the previous character had the same code. Example:
      // "ROBERT" gives R, then B→1, R→6, T→3, so "R163".
      switch (sWord.charAt(i)) {
      case 'B':
      case 'F':
      case 'P':
      case 'V':
        sSoundex = sSoundex + '1';
        break;
      case 'C':
      case 'G':
      case 'J':
      case 'K':
      case 'Q':
      case 'S':
      case 'X':
      case 'Z':
        sSoundex = sSoundex + '2';
        break;
      case 'D':
      case 'T':
        sSoundex = sSoundex + '3';
        break;
      case 'L':
        sSoundex = sSoundex + '4';
        break;
      case 'M':
      case 'N':
        sSoundex = sSoundex + '5';
        break;
      case 'R':
        sSoundex = sSoundex + '6';
      }
    }
    // Example: "LEE" has no coded letters after L, so "L" is padded to "L000".
    while (sSoundex.length() < 4)
      sSoundex = sSoundex + '0';
    return sSoundex;
  }
}
