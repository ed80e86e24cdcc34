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
	private final QualifiedName from;
	private Criteria where;
	private boolean exists;

	/** Parses what follows SELECT. */
	SelectStatement(SqlParser parser) throws SQLException {
		// A select is a top-level statement, so it has no parent.
		super(null);
		// At least one item is required; further items follow after commas.
		columns.add(item(parser));
		while (parser.peek().is(",")) {
			parser.next();
			columns.add(item(parser));
		}
		parser.expect("FROM");
		from = new QualifiedName(parser);
		from.parse();
		if (parser.peek().is("WHERE")) {
			parser.next();
			where = parser.criteria();
		}
	}

	/** An item and its alias: AS alias, or a bare name before the next comma or FROM. */
	private static SelectItem item(SqlParser parser) throws SQLException {
		SelectItem item = parser.expression();
		boolean as = parser.peek().is("AS");
		if (as) {
			parser.next();
		}
		// An alias follows AS, or is a bare name token other than FROM: "Name n" names the item n,
		// while "Name FROM" has no alias. After AS, a token that cannot start a name is an error.
		if (as || !parser.peek().cannotStartName() && !parser.peek().is("FROM")) {
			if (parser.peek().cannotStartName()) {
				throw parser.unexpected();
			}
			item.alias = parser.next().text;
		}
		return item;
	}

	List<SelectItem> getColumns() {
		return columns;
	}

	/** The FROM table. */
	QualifiedName getFrom() {
		return from;
	}

	Criteria getWhere() {
		return where;
	}

	/**
	 * Only a top-level COUNT makes the select an aggregate; a COUNT inside a function argument
	 * does not.
	 */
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
	boolean isExists() {
		return exists;
	}

	void setExists(boolean exists) {
		this.exists = exists;
	}

	/** Makes item the only select item. */
	void setOnlyColumn(SelectItem item) {
		// Replaces every item, aliases included.
		columns.clear();
		columns.add(item);
	}
}
