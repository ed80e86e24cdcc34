package JalmeTix;

/**
 * Token kinds. NAME covers keywords too; QUOTED is a "quoted" or [bracketed] name.
 */
enum TokenKind {
	/**
	 * END comes after the last real token of the input.
	 */
	NUMBER, STRING, NAME, QUOTED, SYMBOL, END
}
