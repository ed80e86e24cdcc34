package JalmeTix;

import java.util.Hashtable;

/**
 * A column read from the service's metadata.
 */
public class hhf {
	/** The name. */
	public String a;
	/** Where the field comes from, e.g. SYSTEM, from the property's Source annotation. */
	public String f;
	/** The Edm type, e.g. Edm.String. */
	public String g;
	/** The description. */
	public String h;
	/** The annotations, e.g. other:supportsfilter. */
	public Hashtable<String, String> O;
	/** A navigation property. */
	public boolean E;
	/** A key of its entity type. */
	public boolean A;
	/** Read-only. */
	public boolean z;
	public boolean nullable;
}
