package JalmeTix;

/**
 * Writes a statement node back as SQL for a dialect.
 */
abstract class SqlStatementWriter {
	/**
	 * Both fields are set directly, since there is no constructor.
	 */
	QueryNode node;
	String dialect;

	public abstract String toSql();
}
