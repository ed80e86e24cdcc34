package JalmeTix;

/**
 * The table a statement reads, by name.
 */
final class zkd {
	final String a;

	zkd(String tableName) {
		this.a = tableName;
	}
}
