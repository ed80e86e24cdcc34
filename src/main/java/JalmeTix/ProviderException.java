package JalmeTix;

/**
 * A failure of the provider; its code becomes the SQLException's error code.
 */
public class ProviderException extends Exception {
	private final ErrorInfo info;

	public ProviderException(ErrorInfo info, Throwable cause) {
		// The message is taken from info, so info must not be null.
		super(info.message, cause);
		this.info = info;
	}

	public int getCode() {
		return this.info.code;
	}
}
