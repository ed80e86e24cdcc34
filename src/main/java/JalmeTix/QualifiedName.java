package JalmeTix;

import java.sql.SQLException;

/**
 * A name, possibly qualified by a schema or table (qualifier.name), read from the parser.
 */
final class QualifiedName {
	private final SqlParser parser;
	private String name;
	private String qualifier;

	QualifiedName(SqlParser parser) {
		this.parser = parser;
	}

	void parse() throws SQLException {
		name = part();
		// At most one dot is read: a.b gives qualifier a and name b, and a.b.c stops after b.
		if (parser.peek().is(".")) {
			parser.next();
			qualifier = name;
			name = part();
		}
	}

	private String part() throws SQLException {
		if (parser.peek().cannotStartName()) {
			throw parser.unexpected();
		}
		return parser.next().text;
	}

	String getName() {
		return name;
	}

	String getQualifier() {
		return qualifier;
	}
}
