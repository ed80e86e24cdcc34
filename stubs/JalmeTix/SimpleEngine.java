package JalmeTix;

/**
 * Stand-in for the real engine behind SimpleClientAdapter. It keeps its handler, its user object
 * and its settings; the setters set the named settings (Active, Mode, Target) that config reads.
 */
class SimpleEngine extends StandInEngine {
	private final SimpleEventHandler handler;

	SimpleEngine(SimpleEventHandler handler, Object userData) throws EngineException {
		super(userData);
		this.handler = handler;
	}

	void setActive(boolean value) { settings.put("Active", value); }
	void setMode(int value) { settings.put("Mode", value); }
	void setTarget(String value) { settings.put("Target", value); }
}
