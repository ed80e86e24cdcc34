package JalmeTix;

import java.util.Map;

/**
 * A column, optionally qualified by its table.
 */
final class ColumnReference extends Expression {
	private final String table;
	/** The column name; set to the schema's spelling once resolved. */
	String column;

	ColumnReference(String table, String column) {
		this.table = table;
		this.column = column;
	}

	public String getTable() {
		return table;
	}

	@Override
	public Object evaluate(Map<String, Object> row) {
		// Looks the row up by the current spelling, so it must match the row's keys. An absent key
		// gives null.
		return row.get(column);
	}

	@Override
	public String toString() {
		return column;
	}
}
