package JalmeTix;

import java.util.List;

/**
 * A rule run over a statement; failures go to the error list instead of being thrown.
 */
abstract class StatementRule {
	/** The rule that started this one, or null. */
	protected final StatementRule parent;
	protected final List<Exception> errors;

	/**
	 * errors is kept as given, so the caller sees what apply adds to it.
	 */
	StatementRule(StatementRule parent, List<Exception> errors) {
		this.parent = parent;
		this.errors = errors;
	}

	public abstract void apply(QueryNode node, ColumnSet schema, TableContext context) throws Exception;
}
