/*
 * Implements the SQL MINUTE function: it takes exactly one argument, returns null for a null
 * input, and otherwise converts the argument to a date-time and returns that value's minute as an
 * integer.
 */
package JalmeTix;

import java.sql.Types;

public class MinuteFunction extends SqlFunction
{
  public MinuteFunction()
  {
    super("MINUTE", Types.INTEGER, 1, 1);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception {
    checkArguments(args);
    if (isNull(args[0])) {
      return null;
    }
    return Conversions.toDateTime(args[0], new DateTimeValue()).getMinute();
  }
}
