package JalmeTix;

/**
 * The unchecked form of an EngineException, thrown where a wrapper's method declares none.
 */
public class EngineRuntimeException extends RuntimeException {
	public EngineRuntimeException(EngineException cause) {
		super(cause.getMessage(), cause);
	}

	/**
	 * The only constructor sets an EngineException as the cause, so this cast holds.
	 */
	public int getCode() {
		return ((EngineException) getCause()).getCode();
	}
}
