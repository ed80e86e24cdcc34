package JalmeTix;

import java.util.Map;

/**
 * A literal: a string, a number (Long, else Double), TRUE, FALSE or NULL.
 */
final class bub extends Expression {
	private final ttb token;
	final Object value;

	bub(ttb token) {
		this.token = token;
		if (token.kind == cub.STRING) {
			value = token.b;
		} else if (token.kind == cub.NUMBER) {
			value = number(token.b);
		} else {
			value = token.b("NULL") ? null : Boolean.valueOf(token.b);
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
		return token.kind == cub.STRING ? "'" + token.b.replace("'", "''") + "'" : token.b;
	}
}
