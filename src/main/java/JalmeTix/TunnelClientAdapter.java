/*
 * Wraps a TunnelEngine and forwards its events to an optional TunnelListener. The constructor
 * creates the engine with this adapter as handler and applies defaults while the configuring flag
 * is set. Those defaults include empty host and credential strings, ports 0, 3DES encryption, SSL
 * required, compression enabled, SHA256 signatures, protocol version 3 and a keep-alive of 60.
 * sendLine and sendRecord wrap their arguments in a TunnelCommand, and process passes
 * configuration text through. Checked EngineException is rethrown unchecked as
 * EngineRuntimeException.
 */
package JalmeTix;

public class TunnelClientAdapter implements TunnelEventHandler {

	private TunnelEngine engine = null;
	private TunnelListener listener = null;

	public TunnelClientAdapter() {
		this(null);
	}

	public TunnelClientAdapter(TunnelListener listener) {
		this(listener, null);
	}

	public TunnelClientAdapter(TunnelListener listener, Object context) {
		this.listener = listener;

		try {
			// A null context makes the adapter itself the engine's context object.
			engine = new TunnelEngine(this, (context == null) ? this : context);

			engine.configuring = true;

			engine.setActive(false);

			// default property values
			engine.setConnectMode(0);

			engine.setRemoteHost("");
			engine.setUserName("");
			engine.setUserPassword("");

			engine.setEncryptionAlgorithm("3DES");
			engine.setEncryptionKey("");

            engine.setSslMode(0);
			// SSL is required by default even though the SSL mode is left at 0.
			engine.setSslRequired(true);

            engine.setUseProxy(false);
			engine.setProxyHost("");
			engine.setProxyUser("");
			engine.setProxyPassword("");

            engine.setCompressionEnabled(true);

			engine.setRemotePort(0);

            engine.setProxyDomain("");
            engine.setProxyAuthScheme("");
            engine.setLocalHost("");
            engine.setProxyPort(0);

            engine.setSignatureAlgorithm("SHA256");
			engine.setCertStoreType(0);
			engine.setProtocolVersion(3);
			engine.setCertSubject("");

            engine.setKeepAliveInterval(60);

		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}

		// Reached only when every default was applied, since any EngineException leaves the
		// constructor by throwing.
		engine.configuring = false;
	}

	/**
	 * Sends a single text line as one TunnelCommand.
	 */
	public void sendLine(String str) {
		try {
			engine.send(new TunnelCommand(str));
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
	}

	/**
	 * Sends a typed record built from an id, tag and data string as one TunnelCommand.
	 */
	public void sendRecord(int type, String id, String tag, String data) {
		try {
			engine.send(new TunnelCommand(type, id, tag, data));
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
	}

	/**
	 * Returns whatever text the engine's config produces for the input.
	 */
	public String process(String in)
	{
		try
		{
			return engine.config(in);
		}
		catch (EngineException e)
		{
			throw new EngineRuntimeException(e);
		}
	}

	@Override
	public void onMessage(String color, int style, String message) {
		// Every callback below forwards its arguments unchanged, and each is dropped when no
		// listener was given.
		if (listener != null)
			listener.onMessage(color, style, message);
	}
	@Override
	public void onStatus(int code) {
		if (listener != null)
			listener.onStatus(code);
	}
	@Override
	public void onError(int code, String message) {
		if (listener != null)
			listener.onError(code, message);
	}

	@Override
	public void onWarning(int code, String message) {
		if (listener != null)
			listener.onWarning(code, message);
	}
	@Override
	public void onData(byte[] agid, String firstValue,String secondValue, String thirdValue,boolean[] flags) {
		if (listener != null)
			listener.onData(agid, firstValue, secondValue, thirdValue, flags);
	}
	@Override
	public void onText(String text) {
		if (listener != null)
			listener.onText(text);
	}
	@Override
	public void onCode(int code) {
		if (listener != null)
			listener.onCode(code);
	}

	@Override
	public void onBlock(int blockType, long position, int blockLength, byte[] data) {
		if (listener != null)
			listener.onBlock(blockType, position, blockLength, data);
	}

}
