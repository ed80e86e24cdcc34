package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * The schemas, tables and views of the service, read from /JalmeTix/catalog.tsv: one row a
 * table, "schema, name, TABLE or VIEW", tab-separated.
 */
public final class TableCatalog {
	/**
	 * Built once, when the class initializes; the resource is read only then.
	 */
	private static final TableCatalog instance = new TableCatalog();

	private final List<TableInfo> tables = new ArrayList<>();

	private TableCatalog() {
		PropertyDefinitionReader reader = new PropertyDefinitionReader(TableCatalog.class.getResourceAsStream("/JalmeTix/catalog.tsv"));
		while (reader.advance()) {
			// Fields are taken in file order (schema, name, type), and every table gets the
			// catalog's name.
			this.tables.add(new TableInfo(getName(), reader.getField(0), reader.getField(1), reader.getField(2)));
		}
	}

	public static TableCatalog getInstance() {
		return instance;
	}

	/** The catalog's name. */
	public String getName() {
		return "OracleEloquaReporting";
	}

	public List<TableInfo> tables() {
		// The list itself is returned, not a copy, so callers must not change it.
		return this.tables;
	}
}
