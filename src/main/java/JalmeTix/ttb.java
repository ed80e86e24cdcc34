package JalmeTix;

/**
 * A token: its kind and its text (a string or quoted name without its quotes).
 */
final class ttb {
	final cub kind;
	public final String b;

	ttb(cub kind, String text) {
		this.kind = kind;
		this.b = text;
	}

	/** Whether this is the keyword or symbol kw, ignoring case. */
	boolean b(String kw) {
		return (kind == cub.NAME || kind == cub.SYMBOL) && b.equalsIgnoreCase(kw);
	}

	/** True when the token cannot start a name. */
	boolean a() {
		return kind != cub.NAME && kind != cub.QUOTED;
	}
}
