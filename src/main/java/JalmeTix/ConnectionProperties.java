package JalmeTix;

import java.util.Map;

/**
 * The settings of one connection, as the driver merged them from the URL, the Properties and
 * the definitions' defaults; the connection helper adds _baseUrl once it is resolved.
 */
public class ConnectionProperties extends PropertyMap {
	public ConnectionProperties(Map<String, ?> settings) {
		// The merged settings become this connection's property map.
		super(settings);
	}
}
