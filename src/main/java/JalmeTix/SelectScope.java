package JalmeTix;

/**
 * A select seen from outside under an alias, which may be qualified (schema.table).
 */
final class SelectScope {
	private final SelectStatement select;
	private final String alias;

	SelectScope(SelectStatement select, String alias) {
		this.select = select;
		this.alias = alias;
	}

	/** A scope for the alias alone. */
	static SelectScope parse(String alias) {
		// No select is attached; getSelect returns null for this scope.
		return new SelectScope(null, alias);
	}

	SelectStatement getSelect() {
		return select;
	}

	String getAlias() {
		return alias;
	}

	/** The alias without its qualifier. */
	String getTable() {
		// Keeps what follows the last dot: "sch.tbl" gives "tbl", and "tbl" stays whole since
		// lastIndexOf gives -1.
		return alias == null ? null : alias.substring(alias.lastIndexOf('.') + 1);
	}
}
