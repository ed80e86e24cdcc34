package JalmeTix;

import java.util.ArrayList;

/**
 * A list of strings.
 */
class rna {
	private final ArrayList<String> items = new ArrayList<>();

	public int a() {
		return items.size();
	}

	public String a(int i) {
		return items.get(i);
	}

	public void a(String s) {
		items.add(s);
	}

	public void b() {
		items.clear();
	}

	public int b(String s) {
		return items.indexOf(s);
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
