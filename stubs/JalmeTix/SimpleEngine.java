package JalmeTix;

/**
 * Stand-in for the real engine behind SimpleClientAdapter. It keeps its handler, its user object
 * and its settings; the setters set the named settings (Active, Mode, Target) that config reads.
 */
class SimpleEngine {
	public boolean configuring;
	private final SimpleEventHandler handler;
	private final Object userData;
	private final java.util.Map<String, Object> settings = new java.util.HashMap<>();

	SimpleEngine(SimpleEventHandler handler, Object userData) throws EngineException {
		this.handler = handler;
		this.userData = userData;
	}

	void setActive(boolean value) { settings.put("Active", value); }
	void setMode(int value) { settings.put("Mode", value); }
	void setTarget(String value) { settings.put("Target", value); }

	/**
	 * "Name=Value" sets a setting and answers ""; "Name" answers its value, "" when unset.
	 */
	String config(String s) throws EngineException {
		int eq = s.indexOf('=');
		String name = eq < 0 ? s : s.substring(0, eq);
		if (name.isEmpty())
			throw new EngineException(1, "No setting name in \"" + s + "\"");
		if (eq < 0)
			return String.valueOf(settings.getOrDefault(name, ""));
		settings.put(name, s.substring(eq + 1));
		return "";
	}
}
