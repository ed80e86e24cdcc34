package JalmeTix;

import java.util.List;

/**
 * Resolves the columns of every select under a join, sides that are joins included.
 */
final class vkd extends old {
	vkd(old parent, List<Exception> errors) {
		super(parent, errors);
	}

	void b(ftb join, unb schema, zkd context) {
		a(join.left, schema, context);
		a(join.right, schema, context);
	}

	@Override
	public void a(QueryNode node, unb schema, zkd context) {
		if (node instanceof ftb) {
			b((ftb) node, schema, context);
		} else {
			new cld(this, b, schema, context).e(node);
		}
	}
}
