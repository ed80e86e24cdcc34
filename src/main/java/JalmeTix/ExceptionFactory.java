package JalmeTix;

public final class ExceptionFactory {
	private ExceptionFactory() {
	}

	public static ProviderException create(ErrorInfo info, Throwable cause) {
		return new ProviderException(info, cause);
	}

	/**
	 * A ProviderException passes through as it is; anything else is wrapped with the given info.
	 */
	public static ProviderException wrap(Exception e, ErrorInfo info) {
		// Rewrapping along a call chain therefore keeps the innermost code and message instead of
		// nesting them.
		return e instanceof ProviderException ? (ProviderException) e : create(info, e);
	}

	public static String getMessage(Exception e) {
		return ConfigUtils.getMessage(e);
	}
}
