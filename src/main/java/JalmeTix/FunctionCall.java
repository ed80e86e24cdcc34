/*
 * Works out a call by evaluating every argument against the row, then handing the values to the
 * SqlFunction looked up by name.
 */
package JalmeTix;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A call NAME(arg, ...) of a SqlFunction, or COUNT(*), which only the executor works out.
 */
final class FunctionCall extends Expression {
	private final String name;
	final List<Expression> args;

	FunctionCall(String name, List<Expression> args) {
		this.name = name;
		this.args = args;
	}

	public String getFunctionName() {
		return name;
	}

	@Override
	public Object evaluate(Map<String, Object> row) throws Exception {
		// Arguments are evaluated left to right before the function is found, so a failing
		// argument throws first.
		Object[] values = new Object[args.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = args.get(i).evaluate(row);
		}
		// The function is looked up again on every evaluation, not once at construction.
		return SqlFunction.find(name).evaluate(new EvalContext(row), values);
	}

	@Override
	public String toString() {
		// Prints as, for example, UPPER(a, 'x'); with no arguments it prints NAME().
		return args.stream().map(Object::toString).collect(Collectors.joining(", ", name + "(", ")"));
	}
}
