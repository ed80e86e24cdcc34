package JalmeTix;

import java.sql.Driver;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The context of one connection: its settings ("connection"), the parameters of the requests
 * made for it, the properties of the operation in progress (TableName, SchemaName), and what
 * the driver hands it when the connection opens (init, setUrl).
 */
public class ProviderContext {
	/**
	 * Hashtable takes no null keys or values, hence setProperty's removal on null.
	 */
	private final Hashtable<String, Object> objects = new Hashtable<>();
	private final Hashtable<String, String> properties = new Hashtable<>();
	private final ParameterMap parameters = new ParameterMap();
	private Driver driver;
	private Properties info;
	private String url;

	public ProviderContext(ConnectionProperties connection) {
		// A null connection throws here, because Hashtable takes no null value.
		this.objects.put("connection", connection);
	}

	public Object getObject(String name) {
		return this.objects.get(name);
	}

	public ParameterMap getParameters() {
		return this.parameters;
	}

	public ConnectionProperties getSettings() {
		// Only the constructor puts "connection", and nothing else writes objects, so the cast
		// holds.
		return (ConnectionProperties) getObject("connection");
	}

	public String getProperty(String name) {
		return this.properties.get(name);
	}

	/**
	 * A null value removes the property.
	 */
	public void setProperty(String name, String value) {
		if (value == null) {
			this.properties.remove(name);
		} else {
			this.properties.put(name, value);
		}
	}

	/**
	 * Stored as given. getDriver and getInfo return null until init runs.
	 */
	public void init(Driver driver, Properties info) {
		this.driver = driver;
		this.info = info;
	}

	public Driver getDriver() {
		return this.driver;
	}

	public Properties getInfo() {
		return this.info;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}
}
