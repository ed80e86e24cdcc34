package JalmeTix;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Set;

/**
 * The base of the driver: its registration with DriverManager and the check of connection
 * property names.
 */
public abstract class BaseDriver {
	private static boolean registered;

	/**
	 * The first instance, the one ServiceLoader makes for DriverManager, registers itself.
	 */
	protected BaseDriver() throws SQLException {
		// Checking and setting under the class lock means that, among concurrent constructions,
		// only one instance registers.
		synchronized (BaseDriver.class) {
			if (!registered) {
				registered = true;
				DriverManager.registerDriver((Driver) this);
			}
		}
	}

	/**
	 * Fails on a name outside the known set, so a mistyped property is reported, not ignored.
	 */
	protected void addKnownName(Set<String> knownNames, String name) throws SQLException {
		// A name missing from knownNames throws at once; callers never get to see a partial check.
		if (!knownNames.contains(name)) {
			throw new SQLException("Unknown connection property: " + name);
		}
	}
}
