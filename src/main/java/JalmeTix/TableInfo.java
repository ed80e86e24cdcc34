package JalmeTix;

/**
 * A table or view of the catalog. The collection is the name the service serves it under,
 * the table's own name unless the service's metadata says otherwise.
 */
public class TableInfo {
	private final String catalog;
	private final String schema;
	private final String name;
	private final String type;
	/**
	 * Not final: it starts as the name, and setCollection replaces it when the metadata names
	 * another collection.
	 */
	private String collection;

	public TableInfo(String catalog, String schema, String name, String type) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
		this.type = type;
		this.collection = name;
	}

	public String getCatalog() {
		return this.catalog;
	}

	/** The schema. */
	public String getSchema() {
		return this.schema;
	}

	/** The name. */
	public String getName() {
		return this.name;
	}

	/** TABLE or VIEW. */
	public String getType() {
		return this.type;
	}

	public String getCollection() {
		return this.collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}
}
