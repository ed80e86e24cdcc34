package JalmeTix;

/**
 * Stand-in for the real engine behind ProtocolWrapper. It keeps its handler, its user object, the
 * values its setters are given and the settings config sets.
 */
class ProtocolEngine extends StandInEngine {
	private final ProtocolEventHandler handler;
	private boolean e, i;

	ProtocolEngine(ProtocolEventHandler handler, Object userData) throws EngineException {
		super(userData);
		this.handler = handler;
	}

	void e(boolean value) { e = value; }
	void i(boolean value) { i = value; }
}
