package JalmeTix;

/**
 * Puts a small API around a CryptoSessionEngine. The constructor creates the engine with this
 * object as its event handler and applies a fixed set of default settings. process passes a string
 * to the engine's config call. Engine callbacks arrive through the CryptoSessionEventHandler
 * methods, which forward them to an optional listener, and engine errors are rethrown unchecked.
 */
public class CryptoSessionWrapper implements CryptoSessionEventHandler {
	private CryptoSessionEngine engine;

	private CryptoSessionListener listener = null;

	public CryptoSessionWrapper() {
		this(null);
	}

	public CryptoSessionWrapper(CryptoSessionListener listener) {
		this(listener, null);
	}

	/**
	 * When userData is null, the wrapper itself is passed to the engine as its user data.
	 */
	public CryptoSessionWrapper(CryptoSessionListener listener, Object userData) {
		this.engine = null;
		this.listener = listener;
		this.engine = null;
		try {
			this.engine = new CryptoSessionEngine(this,
					userData == null ? this : userData);
			// configuring brackets the default settings, such as 3DES and SHA256.
			this.engine.configuring = true;
			this.engine.e(false);
			this.engine.a(true);
			this.engine.setEncryptionAlgorithm("3DES");
			this.engine.c(true);
			this.engine.f(false);
			this.engine.g(false);
			this.engine.h("");
			this.engine.b(new byte[0]);
			this.engine.b("");
			this.engine.i("");
			this.engine.h(true);
			this.engine.setSignatureAlgorithm("SHA256");
			this.engine.l(false);
			this.engine.k(false);
		} catch (EngineException e) {
			// If a setter throws, construction fails with an unchecked exception, and the lowering
			// of configuring below is never reached.
			throw new EngineRuntimeException(e);
		}
		this.engine.configuring = false;
	}

	/**
	 * Engine errors are rethrown as unchecked EngineRuntimeException.
	 */
	public String process(String data) {
		try {
			return this.engine.config(data);
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
	}

	/**
	 * With no listener, each callback is dropped silently; otherwise it goes to the listener
	 * method with the same name and the same arguments.
	 */
	@Override
	public void a(int pxrecord, String trackingNumber) {
		if (this.listener != null)
			this.listener.a(pxrecord, trackingNumber);
	}

	@Override
	public void a(String summary, String pxrecord, String trackingNumber,
			String outResponse) {
		if (this.listener != null)
			this.listener.a(summary, pxrecord, trackingNumber, outResponse);
	}

	@Override
	public void a(String data, String pxrecord, String trackingNumber, byte[] buffer) {
		if (this.listener != null)
			this.listener.a(data, pxrecord, trackingNumber, buffer);
	}
}
