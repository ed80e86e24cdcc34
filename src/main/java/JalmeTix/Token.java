package JalmeTix;

/**
 * A token: its kind and its text (a string or quoted name without its quotes).
 */
final class Token {
	final TokenKind kind;
	public final String text;

	Token(TokenKind kind, String text) {
		this.kind = kind;
		this.text = text;
	}

	/** Whether this is the keyword or symbol kw, ignoring case. */
	boolean is(String kw) {
		// QUOTED tokens never match, so a quoted keyword stays a plain name.
		return (kind == TokenKind.NAME || kind == TokenKind.SYMBOL) && text.equalsIgnoreCase(kw);
	}

	/** True when the token cannot start a name. */
	boolean cannotStartName() {
		return kind != TokenKind.NAME && kind != TokenKind.QUOTED;
	}
}
