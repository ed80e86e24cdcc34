package JalmeTix;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SELECT item[, item...] FROM [schema.]table [WHERE criteria]; each item may have an alias.
 */
final class SelectStatement extends QueryNode {
	private final List<SelectItem> columns = new ArrayList<>();
	private final gnc from;
	private Criteria where;
	private boolean exists;

	/** Parses what follows SELECT. */
	SelectStatement(utb parser) throws SQLException {
		super(null);
		columns.add(item(parser));
		while (parser.b().b(",")) {
			parser.c();
			columns.add(item(parser));
		}
		parser.c("FROM");
		from = new gnc(parser);
		from.c();
		if (parser.b().b("WHERE")) {
			parser.c();
			where = parser.criteria();
		}
	}

	/** An item and its alias: AS alias, or a bare name before the next comma or FROM. */
	private static SelectItem item(utb parser) throws SQLException {
		SelectItem item = parser.expression();
		boolean as = parser.b().b("AS");
		if (as) {
			parser.c();
		}
		if (as || !parser.b().a() && !parser.b().b("FROM")) {
			if (parser.b().a()) {
				throw parser.unexpected();
			}
			item.alias = parser.c().b;
		}
		return item;
	}

	List<SelectItem> getColumns() {
		return columns;
	}

	/** The FROM table. */
	gnc s() {
		return from;
	}

	Criteria getWhere() {
		return where;
	}

	boolean hasAggregates() {
		for (SelectItem item : columns) {
			if (item instanceof FunctionCall && ConfigUtils.equalsIgnoreCase("COUNT", ((FunctionCall) item).getFunctionName())) {
				return true;
			}
		}
		return false;
	}

	/** The grammar has no GROUP BY. */
	List<Expression> getGroupBy() {
		return Collections.emptyList();
	}

	/** Whether this is an EXISTS-style select, whose * may be replaced. */
	boolean h() {
		return exists;
	}

	void b(boolean exists) {
		this.exists = exists;
	}

	/** Makes item the only select item. */
	void b(SelectItem item) {
		columns.clear();
		columns.add(item);
	}
}
