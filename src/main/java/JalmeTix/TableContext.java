package JalmeTix;

/**
 * The table a statement reads, by name.
 */
final class TableContext {
	/**
	 * The only table qualifier a column may carry; other qualifiers are reported as unknown.
	 */
	final String tableName;

	TableContext(String tableName) {
		this.tableName = tableName;
	}
}
