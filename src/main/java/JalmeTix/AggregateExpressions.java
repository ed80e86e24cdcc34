package JalmeTix;

/**
 * Rewrites references to the function items of a select.
 */
final class AggregateExpressions {
	private AggregateExpressions() {
	}

	/** A reference to a function item of the select stands for the call itself. */
	static Expression rewrite(ColumnReference column, Expression parent, AggregateResolver resolver) {
		// Null when no function item of the select has the column's name.
		return resolver.find(column.getName());
	}
}
