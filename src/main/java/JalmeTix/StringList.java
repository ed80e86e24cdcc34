/*
 * Wraps an ArrayList of strings and passes each call straight to it, so index errors and the
 * equals-based indexOf behave as ArrayList's do.
 */
package JalmeTix;

import java.util.ArrayList;

/**
 * A list of strings.
 */
class StringList {
	private final ArrayList<String> items = new ArrayList<>();

	public int size() {
		return items.size();
	}

	public String get(int i) {
		return items.get(i);
	}

	public void add(String s) {
		items.add(s);
	}

	public void clear() {
		items.clear();
	}

	public int indexOf(String s) {
		return items.indexOf(s);
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
