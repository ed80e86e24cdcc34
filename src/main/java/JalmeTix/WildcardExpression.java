package JalmeTix;

import java.util.Map;

/**
 * The * item, standing for the whole row; also the argument of COUNT(*).
 */
final class WildcardExpression extends Expression {
	@Override
	public Object evaluate(Map<String, Object> row) {
		// Returns the row map itself, not a copy.
		return row;
	}

	@Override
	public String toString() {
		return "*";
	}
}
