package JalmeTix;

/**
 * A string builder; equals() compares its text with a String.
 */
class nla {
	private final StringBuilder text = new StringBuilder();

	public String a() {
		return text.toString();
	}

	public void b(String s) {
		text.setLength(0);
		text.append(s);
	}

	public void a(String s) {
		text.append(s);
	}

	public void c() {
		text.setLength(0);
	}

	/** Keeps the text from index i on. */
	public void c(int i) {
		text.delete(0, i);
	}

	public int g(String s) {
		return text.indexOf(s);
	}

	@Override
	public boolean equals(Object o) {
		return a().equals(o);
	}

	@Override
	public String toString() {
		return a();
	}
}
