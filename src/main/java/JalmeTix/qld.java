package JalmeTix;

import java.util.List;

/**
 * A rule of one kind over a statement node and the table's columns b; failures go to c.
 */
abstract class qld {
	private final RuleKind kind;
	protected final unb b;
	protected final List<Exception> c;

	qld(RuleKind kind, unb schema, List<Exception> errors) {
		this.kind = kind;
		this.b = schema;
		this.c = errors;
	}

	public abstract void a(QueryNode node, zkd context);

	/** Whether the rule applies to the node. */
	protected abstract boolean a(QueryNode node);

	/** A NestedJoin rule covers a join with a join on one of its sides. */
	protected boolean c(QueryNode node) {
		return kind == RuleKind.NestedJoin && node instanceof ftb
			&& (((ftb) node).left instanceof ftb || ((ftb) node).right instanceof ftb);
	}
}
