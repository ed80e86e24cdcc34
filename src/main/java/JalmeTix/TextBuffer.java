package JalmeTix;

/**
 * A string builder; equals() compares its text with a String.
 */
class TextBuffer {
	private final StringBuilder text = new StringBuilder();

	public String getText() {
		return text.toString();
	}

	public void set(String s) {
		text.setLength(0);
		text.append(s);
	}

	public void append(String s) {
		text.append(s);
	}

	public void clear() {
		text.setLength(0);
	}

	/** Keeps the text from index i on. */
	public void keepFrom(int i) {
		text.delete(0, i);
	}

	public int indexOf(String s) {
		return text.indexOf(s);
	}

	@Override
	public boolean equals(Object o) {
		// Delegates to String.equals, so this is true only for a String with the same text, never
		// for another TextBuffer.
		return getText().equals(o);
	}

	@Override
	public String toString() {
		return getText();
	}
}
