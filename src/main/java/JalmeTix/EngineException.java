package JalmeTix;

/**
 * A checked failure of an engine, carrying the engine's error code.
 */
public class EngineException extends Exception {
	private final int code;

	public EngineException(int code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * cause must not be null. The code is 0, and the message is the cause's.
	 */
	public EngineException(Throwable cause) {
		super(cause.getMessage(), cause);
		this.code = 0;
	}

	public int getCode() {
		return this.code;
	}
}
