/*
 * Stores every name lowercased, so get, set and containsKey match a name in any case. names()
 * returns the lowercased forms, copied into a new list.
 */
package JalmeTix;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Named string values looked up without regard to case.
 */
public class PropertyMap {
	private final Hashtable<String, String> values = new Hashtable<>();

	public PropertyMap() {
	}

	public PropertyMap(Map<String, ?> source) {
		for (Map.Entry<String, ?> e : source.entrySet()) {
			// Entries with null values are skipped; the others are stored through toString.
			if (e.getValue() != null) {
				set(e.getKey(), e.getValue().toString());
			}
		}
	}

	public String get(String name) {
		// An unknown name gives null; a null name throws NullPointerException.
		return this.values.get(name.toLowerCase());
	}

	/**
	 * A null value removes the name.
	 */
	public void set(String name, String value) {
		if (value == null) {
			this.values.remove(name.toLowerCase());
		} else {
			this.values.put(name.toLowerCase(), value);
		}
	}

	public boolean containsKey(String name) {
		return this.values.containsKey(name.toLowerCase());
	}

	public List<String> names() {
		// The order follows the Hashtable and is unspecified.
		return new ArrayList<>(this.values.keySet());
	}
}
