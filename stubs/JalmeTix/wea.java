package JalmeTix;

/**
 * Stand-in for the real engine behind CryptoSessionWrapper. It keeps its handler, its user object,
 * the values its setters are given and the settings config sets.
 */
class wea {
	public boolean configuring;
	private final pua handler;
	private final Object userData;
	private final java.util.Map<String, Object> settings = new java.util.HashMap<>();
	private boolean e, a, c, f, g, h, l, k;
	private byte[] b;
	private String aText, hText, bText, i, d;

	wea(pua handler, Object userData) throws EngineException {
		this.handler = handler;
		this.userData = userData;
	}

	void e(boolean value) { e = value; }
	void a(boolean value) { a = value; }
	void a(String value) { aText = value; }
	void c(boolean value) { c = value; }
	void f(boolean value) { f = value; }
	void g(boolean value) { g = value; }
	void h(String value) { hText = value; }
	void b(byte[] value) { b = value; }
	void b(String value) { bText = value; }
	void i(String value) { i = value; }
	void h(boolean value) { h = value; }
	void d(String value) { d = value; }
	void l(boolean value) { l = value; }
	void k(boolean value) { k = value; }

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
