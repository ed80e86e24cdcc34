package JalmeTix;

import java.util.List;

/**
 * A rule of one kind over a statement node and the table's columns; failures go to errors.
 */
abstract class NodeRule {
	private final RuleKind kind;
	protected final ColumnSet schema;
	protected final List<Exception> errors;

	NodeRule(RuleKind kind, ColumnSet schema, List<Exception> errors) {
		this.kind = kind;
		this.schema = schema;
		this.errors = errors;
	}

	public abstract void apply(QueryNode node, TableContext context);

	/** Whether the rule applies to the node. */
	protected abstract boolean appliesTo(QueryNode node);

	/** A NestedJoin rule covers a join with a join on one of its sides. */
	protected boolean isNestedJoin(QueryNode node) {
		// Only one level down is checked. A join whose sides are both plain selects never matches,
		// nor does a rule of any other kind.
		return kind == RuleKind.NestedJoin && node instanceof JoinNode
			&& (((JoinNode) node).left instanceof JoinNode || ((JoinNode) node).right instanceof JoinNode);
	}
}
