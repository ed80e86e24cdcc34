package JalmeTix;

import java.sql.SQLException;

/**
 * Pushes NOT inward in place: NOT over AND/OR by De Morgan, over a comparison by negating its
 * operator, over NOT by dropping both.
 */
final class NotSimplifier {
	void simplify(Criteria criteria) throws SQLException {
		// Only a NOT's first child counts. It is negated and takes the NOT's place, and it isn't
		// walked again, since negate leaves no NOT in it.
		if (criteria.kind == Criteria.Kind.NOT) {
			Criteria inner = criteria.children.get(0);
			negate(inner);
			criteria.set(inner);
			return;
		}
		for (Criteria child : criteria.children) {
			simplify(child);
		}
	}

	/** Turns the criteria into its negation, with no NOT left in it. */
	private void negate(Criteria criteria) throws SQLException {
		switch (criteria.kind) {
		case NOT:
			// NOT NOT x is x. x may still hold a NOT deeper down, so it is simplified rather than
			// negated.
			criteria.set(criteria.children.get(0));
			simplify(criteria);
			break;
		case COMPARISON:
			criteria.operator = negated(criteria.operator);
			break;
		default:
			// De Morgan: NOT (a AND b) becomes NOT a OR NOT b. Any kind but AND here turns into
			// AND.
			criteria.kind = criteria.kind == Criteria.Kind.AND ? Criteria.Kind.OR : Criteria.Kind.AND;
			for (Criteria child : criteria.children) {
				negate(child);
			}
		}
	}

	private static String negated(String operator) throws SQLException {
		switch (operator) {
		case "=":
			return "<>";
		case "<>":
		case "!=":
			return "=";
		case "<":
			return ">=";
		case "<=":
			return ">";
		case ">":
			return "<=";
		case ">=":
			return "<";
		default:
			// Operators such as LIKE or IN have no negation here and fail the whole simplify.
			throw new SQLException("Cannot negate the operator " + operator);
		}
	}
}
