package JalmeTix;

import java.util.List;

/**
 * Walks the WHERE tree of a select and visits each node that matches.
 */
abstract class CriteriaVisitor {
	private final RuleKind kind;
	private final QueryNode root;
	protected final List<Exception> errors;

	CriteriaVisitor(RuleKind kind, QueryNode root, List<Exception> errors) {
		this.kind = kind;
		this.root = root;
		this.errors = errors;
	}

	public void run() {
		// root must be a SelectStatement, or the cast throws ClassCastException.
		Criteria where = ((SelectStatement) root).getWhere();
		if (where != null) {
			walk(where, null);
		}
	}

	private void walk(Criteria criteria, Criteria parent) {
		// The root's parent is null. Children are walked after the visit, so a visit that changes
		// children changes what is walked.
		if (matches(criteria)) {
			visit(criteria, new VisitAction(parent));
		}
		for (Criteria child : criteria.children) {
			walk(child, criteria);
		}
	}

	public abstract void visit(Criteria criteria, VisitAction action);

	protected abstract boolean matches(Criteria criteria);

	/** Whether the node is of this visitor's kind. */
	protected boolean appliesTo(Criteria criteria) {
		// Only the CriteriaWithNot kind matches, and only on NOT nodes.
		return kind == RuleKind.CriteriaWithNot && criteria.kind == Criteria.Kind.NOT;
	}
}
