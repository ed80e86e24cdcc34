package JalmeTix;

/**
 * Stand-in for the real engine behind TunnelClientAdapter. It keeps its handler, its user object
 * and its settings; each setter sets the setting it names (RemoteHost, UserName, ...) that config
 * reads. A sent command comes straight back to the handler's onText as text.
 */
class TunnelEngine extends StandInEngine {
	private final TunnelEventHandler handler;

	TunnelEngine(TunnelEventHandler handler, Object userData) throws EngineException {
		super(userData);
		this.handler = handler;
	}

	void setActive(boolean value) { settings.put("Active", value); }
	void setConnectMode(int value) { settings.put("ConnectMode", value); }
	void setRemoteHost(String value) { settings.put("RemoteHost", value); }
	void setUserName(String value) { settings.put("UserName", value); }
	void setUserPassword(String value) { settings.put("UserPassword", value); }
	void setEncryptionAlgorithm(String value) { settings.put("EncryptionAlgorithm", value); }
	void setEncryptionKey(String value) { settings.put("EncryptionKey", value); }
	void setSslMode(int value) { settings.put("SslMode", value); }
	void setSslRequired(boolean value) { settings.put("SslRequired", value); }
	void setUseProxy(boolean value) { settings.put("UseProxy", value); }
	void setProxyHost(String value) { settings.put("ProxyHost", value); }
	void setProxyUser(String value) { settings.put("ProxyUser", value); }
	void setProxyPassword(String value) { settings.put("ProxyPassword", value); }
	void setCompressionEnabled(boolean value) { settings.put("CompressionEnabled", value); }
	void setRemotePort(int value) { settings.put("RemotePort", value); }
	void setProxyDomain(String value) { settings.put("ProxyDomain", value); }
	void setProxyAuthScheme(String value) { settings.put("ProxyAuthScheme", value); }
	void setLocalHost(String value) { settings.put("LocalHost", value); }
	void setProxyPort(int value) { settings.put("ProxyPort", value); }
	void setSignatureAlgorithm(String value) { settings.put("SignatureAlgorithm", value); }
	void setCertStoreType(int value) { settings.put("CertStoreType", value); }
	void setProtocolVersion(int value) { settings.put("ProtocolVersion", value); }
	void setCertSubject(String value) { settings.put("CertSubject", value); }
	void setKeepAliveInterval(int value) { settings.put("KeepAliveInterval", value); }

	/**
	 * A record is sent as its four values joined by commas.
	 */
	void send(TunnelCommand command) throws EngineException {
		handler.onText(command.text != null ? command.text
				: command.type + "," + command.id + "," + command.tag + "," + command.data);
	}
}
