/*
 * SQL SIN over exactly one argument: null input gives null, otherwise the argument is converted to
 * double and Math.sin treats it as radians.
 */
package JalmeTix;

import java.sql.Types;

public class SinFunction extends SqlFunction {

	public SinFunction() {
		super("SIN", Types.DOUBLE, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext context, Object[] values) throws Exception {
		checkArguments(values);
		if (isNull(values[0])) {
			return null;
		} else {
			return Math.sin(Conversions.toDouble(values[0], 0.0));
		}

	}
}
