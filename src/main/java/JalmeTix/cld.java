package JalmeTix;

import java.sql.SQLException;
import java.util.List;

/**
 * Resolves the column references of a select (items and WHERE) to the schema's column names.
 */
final class cld extends old {
	private final unb schema;
	private final zkd context;

	cld(old parent, List<Exception> errors, unb schema, zkd context) {
		super(parent, errors);
		this.schema = schema;
		this.context = context;
	}

	void e(QueryNode node) {
		a(node, schema, context);
	}

	@Override
	public void a(QueryNode node, unb schema, zkd context) {
		SelectStatement select = (SelectStatement) node;
		for (SelectItem item : select.getColumns()) {
			resolve(item, schema, context);
		}
		if (select.getWhere() != null) {
			resolve(select.getWhere(), schema, context);
		}
	}

	private void resolve(Criteria criteria, unb schema, zkd context) {
		if (criteria.column != null) {
			resolve(criteria.column, schema, context);
		}
		for (Criteria child : criteria.children) {
			resolve(child, schema, context);
		}
	}

	private void resolve(SelectItem item, unb schema, zkd context) {
		if (item instanceof FunctionCall) {
			for (Expression arg : ((FunctionCall) item).args) {
				resolve(arg, schema, context);
			}
		} else if (item instanceof ColumnReference) {
			ColumnReference ref = (ColumnReference) item;
			String name = schema.a(ref.column);
			if (ref.getTable() != null && !ref.getTable().equalsIgnoreCase(context.a)) {
				b.add(new SQLException("Unknown table qualifier: " + ref.getTable()));
			} else if (name == null) {
				b.add(new SQLException("Unknown column: " + ref.column));
			} else {
				ref.column = name;
			}
		}
	}
}
