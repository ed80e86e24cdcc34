package JalmeTix;

import java.util.Hashtable;

/**
 * The settings of the connections opened in this JVM, keyed by the URL after the driver's
 * prefix; connections opened with the same URL share them.
 */
public final class ConnectionRegistry {
	private static final ConnectionRegistry instance = new ConnectionRegistry();

	private final Hashtable<String, ConnectionProperties> entries = new Hashtable<>();

	public static ConnectionRegistry getInstance() {
		return instance;
	}

	public ConnectionProperties find(String key) {
		// Null when no connection has registered under key.
		return this.entries.get(key);
	}

	/**
	 * The entry registered under key, or a new one made from settings. cleansedSettings holds
	 * only what the caller gave, which the entry doesn't need.
	 */
	public synchronized ConnectionProperties create(String kind, String key, Hashtable<String, Object> settings, Hashtable<String, Object> cleansedSettings) {
		// The first caller's settings make the entry. Later callers with the same key get that
		// entry, and their settings are not used.
		return this.entries.computeIfAbsent(key, k -> new ConnectionProperties(settings));
	}
}
