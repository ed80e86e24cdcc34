/*
 * Puts a small API around a ProtocolEngine. The constructor creates the engine with this object as
 * its event handler and applies two default settings while configuring is raised. process returns
 * the engine's config result for a string. Handler callbacks go to the optional listener, and
 * EngineExceptions become EngineRuntimeException.
 */
package JalmeTix;

public class ProtocolWrapper implements ProtocolEventHandler {
	private ProtocolEngine engine;

	private ProtocolListener listener = null;

	public ProtocolWrapper() {
		this(null);
	}

	public ProtocolWrapper(ProtocolListener listener) {
		this(listener, null);
	}

	/**
	 * A null userData is replaced by this wrapper before the engine is created.
	 */
	public ProtocolWrapper(ProtocolListener listener, Object userData) {
		this.engine = null;
		this.listener = listener;
		this.engine = null;
		try {
			this.engine = new ProtocolEngine(this,
					userData == null ? this : userData);
			this.engine.configuring = true;
			this.engine.e(false);
			this.engine.i(false);
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
		// Reached only when both setters succeed; otherwise the constructor has already thrown.
		this.engine.configuring = false;
	}

	public String process(String data) {
		try {
			return this.engine.config(data);
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
	}

	@Override
	public void a(int pxrecord, String trackingNumber) {
		if (this.listener != null)
			this.listener.a(pxrecord, trackingNumber);
	}

	@Override
	public void a(long frameType, int c, int rd, boolean[] cancel) {
		if (this.listener != null)
			this.listener.a(frameType, c, rd, cancel);
	}

	@Override
	public void a(String data) {
		if (this.listener != null)
			this.listener.a(data);
	}
}
