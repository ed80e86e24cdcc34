package JalmeTix;

/**
 * What went wrong: its category, the error code (0 when none applies) and the message.
 */
public class ErrorInfo {
	public final ErrorCategory category;
	public final int code;
	public final String message;

	/**
	 * For failures with no code of their own, such as an IOException in HttpRequest.
	 */
	public ErrorInfo(ErrorCategory category, String message) {
		this(category, 0, message);
	}

	public ErrorInfo(ErrorCategory category, int code, String message) {
		this.category = category;
		this.code = code;
		this.message = message;
	}
}
