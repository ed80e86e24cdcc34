package JalmeTix;

import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * A scalar SQL function: its name, the java.sql.Types code of its result and its argument count.
 */
public abstract class SqlFunction {
	private final String name;
	private final int resultType;
	private final int minArgs;
	private final int maxArgs;

	protected SqlFunction(String name, int resultType, int minArgs, int maxArgs) {
		this.name = name;
		this.resultType = resultType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	/** The function of that name (any case), or null. */
	public static SqlFunction find(String name) {
		// New instances are built on every lookup; a name not in this list gives null, which
		// callers have to check.
		for (SqlFunction function : new SqlFunction[] { new MinuteFunction(), new SinFunction(), new SoundexFunction() }) {
			// equalsIgnoreCase(null) is false, so a null name finds nothing.
			if (function.name.equalsIgnoreCase(name)) {
				return function;
			}
		}
		return null;
	}

	public int getResultType() {
		return resultType;
	}

	public abstract Object evaluate(EvalContext context, Object[] args) throws Exception;

	protected void checkArguments(Object[] args) throws SQLException {
		// Both bounds are inclusive: with min 1 and max 2, one or two arguments pass and three
		// fail.
		if (args.length < minArgs || args.length > maxArgs) {
			throw new SQLException(MessageFormat.format("Wrong number of arguments for {0}: {1}.", new Object[] { name, Integer.valueOf(args.length) }));
		}
	}

	/** Whether the argument is SQL NULL. */
	protected boolean isNull(Object value) {
		return value == null;
	}
}
