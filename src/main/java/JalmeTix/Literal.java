/*
 * Works out a literal token's value once, at construction; evaluate then returns that same value
 * for any row.
 */
package JalmeTix;

import java.util.Map;

/**
 * A literal: a string, a number (Long, else Double), TRUE, FALSE or NULL.
 */
final class Literal extends Expression {
	private final Token token;
	final Object value;

	Literal(Token token) {
		this.token = token;
		if (token.kind == TokenKind.STRING) {
			value = token.text;
		} else if (token.kind == TokenKind.NUMBER) {
			// A whole number that fits in a long becomes Long; 1.5 or 99999999999999999999 becomes
			// Double.
			value = number(token.text);
		} else {
			// Boolean.valueOf gives true only for "true" in any case.
			value = token.is("NULL") ? null : Boolean.valueOf(token.text);
		}
	}

	private static Object number(String text) {
		try {
			return Long.valueOf(text);
		} catch (NumberFormatException e) {
			return Double.valueOf(text);
		}
	}

	@Override
	public Object evaluate(Map<String, Object> row) {
		return value;
	}

	@Override
	public String toString() {
		// Strings are requoted with inner quotes doubled, so it's prints as 'it''s'.
		return token.kind == TokenKind.STRING ? "'" + token.text.replace("'", "''") + "'" : token.text;
	}
}
