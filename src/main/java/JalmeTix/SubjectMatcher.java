package JalmeTix;

import java.util.regex.Matcher;

/**
 * A subject string and the Matcher over it.
 */
class SubjectMatcher {
	/**
	 * Both fields are final, but the matcher's state still changes as it is used.
	 */
	final String subject;
	final Matcher matcher;

	SubjectMatcher(String subject, Matcher matcher) {
		this.subject = subject;
		this.matcher = matcher;
	}
}
