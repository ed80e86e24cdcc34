/*
 * Rewrites each column reference among a select's items, inside function-call arguments and
 * throughout its WHERE tree to the schema's own spelling. Unknown columns and wrong table
 * qualifiers go into the shared errors list rather than being thrown, so one pass reports them
 * all. resolve(node) passes the schema and context given at construction to apply, which does the
 * items first, then the criteria recursively.
 */
package JalmeTix;

import java.sql.SQLException;
import java.util.List;

/**
 * Resolves the column references of a select (items and WHERE) to the schema's column names.
 */
final class ColumnResolver extends StatementRule {
	private final ColumnSet schema;
	private final TableContext context;

	ColumnResolver(StatementRule parent, List<Exception> errors, ColumnSet schema, TableContext context) {
		super(parent, errors);
		this.schema = schema;
		this.context = context;
	}

	void resolve(QueryNode node) {
		apply(node, schema, context);
	}

	@Override
	public void apply(QueryNode node, ColumnSet schema, TableContext context) {
		SelectStatement select = (SelectStatement) node;
		for (SelectItem item : select.getColumns()) {
			resolve(item, schema, context);
		}
		if (select.getWhere() != null) {
			resolve(select.getWhere(), schema, context);
		}
	}

	private void resolve(Criteria criteria, ColumnSet schema, TableContext context) {
		if (criteria.column != null) {
			resolve(criteria.column, schema, context);
		}
		for (Criteria child : criteria.children) {
			resolve(child, schema, context);
		}
	}

	private void resolve(SelectItem item, ColumnSet schema, TableContext context) {
		if (item instanceof FunctionCall) {
			for (Expression arg : ((FunctionCall) item).args) {
				resolve(arg, schema, context);
			}
		} else if (item instanceof ColumnReference) {
			ColumnReference ref = (ColumnReference) item;
			String name = schema.find(ref.column);
			// A qualifier must equal the context's table name ignoring case: t.id resolves in
			// table T, but x.id is reported even when id exists.
			if (ref.getTable() != null && !ref.getTable().equalsIgnoreCase(context.tableName)) {
				errors.add(new SQLException("Unknown table qualifier: " + ref.getTable()));
			} else if (name == null) {
				errors.add(new SQLException("Unknown column: " + ref.column));
			} else {
				// From here on, ColumnReference.evaluate looks up rows by the schema's spelling.
				ref.column = name;
			}
		}
	}
}
