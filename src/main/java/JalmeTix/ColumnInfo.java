package JalmeTix;

import java.util.Hashtable;

/**
 * A column read from the service's metadata.
 */
public class ColumnInfo {
	/** The name. */
	public String name;
	/** Where the field comes from, e.g. SYSTEM, from the property's Source annotation. */
	public String source;
	/** The Edm type, e.g. Edm.String. */
	public String type;
	/** The description. */
	public String description;
	/** The annotations, e.g. other:supportsfilter. */
	public Hashtable<String, String> annotations;
	/** A navigation property. */
	public boolean navigation;
	/** A key of its entity type. */
	public boolean key;
	/** Read-only. */
	public boolean readOnly;
	/**
	 * Whether the column accepts null, as the service's metadata declares it.
	 */
	public boolean nullable;
}
