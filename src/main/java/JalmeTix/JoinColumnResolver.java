package JalmeTix;

import java.util.List;

/**
 * Resolves the columns of every select under a join, sides that are joins included.
 */
final class JoinColumnResolver extends StatementRule {
	JoinColumnResolver(StatementRule parent, List<Exception> errors) {
		super(parent, errors);
	}

	void resolveJoin(JoinNode join, ColumnSet schema, TableContext context) {
		// Both sides go back through apply, so a join on either side is split again. Left is
		// resolved before right, with the same schema and context.
		apply(join.left, schema, context);
		apply(join.right, schema, context);
	}

	@Override
	public void apply(QueryNode node, ColumnSet schema, TableContext context) {
		if (node instanceof JoinNode) {
			resolveJoin((JoinNode) node, schema, context);
		} else {
			new ColumnResolver(this, errors, schema, context).resolve(node);
		}
	}
}
