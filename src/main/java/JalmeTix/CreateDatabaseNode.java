/*
 * Holds a parsed CREATE DATABASE statement: its name, the IF NOT EXISTS flag and the name = value
 * parameters, read by index.
 */
package JalmeTix;

import java.util.List;

/**
 * CREATE DATABASE [IF NOT EXISTS] name with name = value parameters.
 */
final class CreateDatabaseNode extends QueryNode {
	private final String name;
	private final boolean ifNotExists;
	private final List<NamedValue> parameters;

	CreateDatabaseNode(String name, boolean ifNotExists, List<NamedValue> parameters) {
		super(null);
		this.name = name;
		this.ifNotExists = ifNotExists;
		this.parameters = parameters;
	}

	String getName() {
		return name;
	}

	boolean isIfNotExists() {
		return ifNotExists;
	}

	int getParameterCount() {
		return parameters.size();
	}

	/**
	 * i runs from 0 to getParameterCount() - 1; the list throws outside that range.
	 */
	NamedValue getParameter(int i) {
		return parameters.get(i);
	}
}
