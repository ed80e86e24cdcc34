package JalmeTix;

import java.util.Hashtable;

/**
 * A property of an entity type, with its annotations (term to value) in l.
 */
class ODataProperty {
	String name;
	String type;
	boolean nullable;
	boolean key;
	boolean navigation;
	/**
	 * Empty unless getannotations is true. A repeated term keeps its last value.
	 */
	final Hashtable<String, String> annotations = new Hashtable<>();
}
