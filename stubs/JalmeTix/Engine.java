package JalmeTix;

/**
 * Stand-in for the real engine behind EngineWrapper. It keeps its handler, its user object, the
 * values its setters are given and the settings config sets; a sent command comes straight back to
 * the handler's b_ as text.
 */
class Engine extends StandInEngine {
	private final EngineEventHandler handler;
	private boolean e, c;
	private int g_, t, m, n, o, q, G, cNumber, i;
	private String d, eText, f;

	Engine(EngineEventHandler handler, Object userData) throws EngineException {
		super(userData);
		this.handler = handler;
	}

	void e(boolean value) { e = value; }
	void g_(int value) { g_ = value; }
	void d(String value) { d = value; }
	void t(int value) { t = value; }
	void m(int value) { m = value; }
	void c(boolean value) { c = value; }
	void n(int value) { n = value; }
	void o(int value) { o = value; }
	void q(int value) { q = value; }
	void e(String value) { eText = value; }
	void f(String value) { f = value; }
	void G(int value) { G = value; }
	void c(int value) { cNumber = value; }
	void i(int value) { i = value; }

	/**
	 * A record is sent as its four values joined by commas.
	 */
	void a(EngineCommand command) throws EngineException {
		handler.b_(command.text != null ? command.text
				: command.reqId + "," + command.tranType + "," + command.lobValue + "," + command.description);
	}
}
