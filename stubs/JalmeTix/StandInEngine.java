package JalmeTix;

/**
 * The part the stand-in engines share: the user object they are given and the settings that
 * config sets and reads. Not a real engine.
 */
abstract class StandInEngine {
	public boolean configuring;
	protected final Object userData;
	protected final java.util.Map<String, Object> settings = new java.util.HashMap<>();

	protected StandInEngine(Object userData) {
		this.userData = userData;
	}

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
