package JalmeTix;

/**
 * Builds a column reference named after a select item, in a given table.
 */
final class ColumnRefBuilder {
	private String column;
	private String table;

	ColumnRefBuilder column(SelectItem item) {
		this.column = item.getName();
		return this;
	}

	ColumnRefBuilder table(String table) {
		this.table = table;
		return this;
	}

	ColumnReference build() {
		// When table() was never called, the table is null and the reference is unqualified.
		return new ColumnReference(table, column);
	}
}
