package JalmeTix;

/**
 * Stand-in for the real engine behind ProtocolWrapper. It keeps its handler, its user object, the
 * values its setters are given and the settings config sets.
 */
class nha {
	public boolean configuring;
	private final uxa handler;
	private final Object userData;
	private final java.util.Map<String, Object> settings = new java.util.HashMap<>();
	private boolean e, i;

	nha(uxa handler, Object userData) throws EngineException {
		this.handler = handler;
		this.userData = userData;
	}

	void e(boolean value) { e = value; }
	void i(boolean value) { i = value; }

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
