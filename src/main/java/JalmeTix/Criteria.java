package JalmeTix;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A node of a WHERE tree: AND, OR or NOT over children, or a comparison of a column with a
 * literal value (String, Long, Double, Boolean or null).
 */
class Criteria {
	public enum Kind {
		AND, OR, NOT, COMPARISON
	}

	public Kind kind;
	public List<Criteria> children;
	public ColumnReference column;
	/** One of = <> != < <= > >=. */
	public String operator;
	public Object value;

	Criteria(Kind kind, List<Criteria> children, ColumnReference column, String operator, Object value) {
		this.kind = kind;
		this.children = children;
		this.column = column;
		this.operator = operator;
		this.value = value;
	}

	/** Makes this node the same as other. */
	void set(Criteria other) {
		kind = other.kind;
		// children and column are shared with other, not copied.
		children = other.children;
		column = other.column;
		operator = other.operator;
		value = other.value;
	}

	/** Whether the row passes: only when the criteria is TRUE, not FALSE or unknown. */
	public boolean evaluate(Map<String, Object> row) {
		return Boolean.TRUE.equals(test(row));
	}

	/** TRUE, FALSE or null for unknown. */
	private Boolean test(Map<String, Object> row) {
		// The starting value is TRUE for AND and FALSE for OR. NOT and COMPARISON return before
		// using it.
		Boolean result = kind == Kind.AND;
		switch (kind) {
		case NOT:
			result = children.get(0).test(row);
			return result == null ? null : !result;
		case COMPARISON:
			Object actual = row.get(column.column);
			// A null on either side is unknown, even for = and <>, so such rows never pass.
			if (actual == null || value == null) {
				return null;
			}
			int c = compare(actual, value);
			switch (operator) {
			case "=":
				return c == 0;
			case "<>":
			case "!=":
				return c != 0;
			case "<":
				return c < 0;
			case "<=":
				return c <= 0;
			case ">":
				return c > 0;
			// Any other operator is taken as >=.
			default:
				return c >= 0;
			}
		default:
			// AND is FALSE with any FALSE child, OR TRUE with any TRUE; else unknown wins.
			for (Criteria child : children) {
				Boolean r = child.test(row);
				if (r == null) {
					result = null;
				} else if (r != (kind == Kind.AND)) {
					return r;
				}
			}
			return result;
		}
	}

	/**
	 * Numbers compare numerically, a numeric string against a number too; date-times against a
	 * date-time string as time; the rest as strings.
	 */
	private static int compare(Object actual, Object literal) {
		if (literal instanceof String) {
			try {
				// Both sides must parse as date-times. Otherwise the comparison falls through to
				// strings.
				return Conversions.toTimestamp(actual.toString()).compareTo(Conversions.toTimestamp((String) literal));
			} catch (IllegalArgumentException e) {
				// not date-times: compared as strings
			}
		} else if (literal instanceof Number) {
			try {
				// BigDecimal compares by value, so 2.0 equals 2.
				return new BigDecimal(actual.toString()).compareTo(new BigDecimal(literal.toString()));
			} catch (NumberFormatException e) {
				// not a number: compared as strings
			}
		}
		// As strings, "10" sorts before "9".
		return actual.toString().compareTo(literal.toString());
	}
}
