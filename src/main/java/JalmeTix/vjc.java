package JalmeTix;

import java.util.regex.Matcher;

/**
 * A subject string and the Matcher over it.
 */
class vjc {
	final String subject;
	final Matcher matcher;

	vjc(String subject, Matcher matcher) {
		this.subject = subject;
		this.matcher = matcher;
	}
}
