package JalmeTix;

/**
 * Stand-in for the real engine behind CryptoSessionWrapper. It keeps its handler, its user object,
 * the values its setters are given and the settings config sets.
 */
class CryptoSessionEngine extends StandInEngine {
	private final CryptoSessionEventHandler handler;
	private boolean e, a, c, f, g, h, l, k;
	private byte[] b;
	private String encryptionAlgorithm, hText, bText, i, signatureAlgorithm;

	CryptoSessionEngine(CryptoSessionEventHandler handler, Object userData) throws EngineException {
		super(userData);
		this.handler = handler;
	}

	void e(boolean value) { e = value; }
	void a(boolean value) { a = value; }
	void setEncryptionAlgorithm(String value) { encryptionAlgorithm = value; }
	void c(boolean value) { c = value; }
	void f(boolean value) { f = value; }
	void g(boolean value) { g = value; }
	void h(String value) { hText = value; }
	void b(byte[] value) { b = value; }
	void b(String value) { bText = value; }
	void i(String value) { i = value; }
	void h(boolean value) { h = value; }
	void setSignatureAlgorithm(String value) { signatureAlgorithm = value; }
	void l(boolean value) { l = value; }
	void k(boolean value) { k = value; }
}
