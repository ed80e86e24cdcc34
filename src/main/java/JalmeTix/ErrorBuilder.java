/*
 * Builds a ProviderException from a code, a category and a message, with no cause.
 */
package JalmeTix;

public final class ErrorBuilder {
	private ErrorBuilder() {
	}

	public static ProviderException error(int code, ErrorCategory category, String message) {
		return new ProviderException(new ErrorInfo(category, code, message), null);
	}
}
