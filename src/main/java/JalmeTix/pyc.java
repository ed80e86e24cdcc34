package JalmeTix;

import java.text.MessageFormat;

/**
 * Message formatting.
 */
final class pyc {
	private pyc() {
	}

	static String a(String pattern, Object[] args) {
		return MessageFormat.format(pattern, args);
	}
}
