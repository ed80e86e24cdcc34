package JalmeTix;

import java.sql.SQLException;

/**
 * A name, possibly qualified by a schema or table (qualifier.name), read from the parser.
 */
final class gnc {
	private final utb parser;
	private String name;
	private String qualifier;

	gnc(utb parser) {
		this.parser = parser;
	}

	void c() throws SQLException {
		name = part();
		if (parser.b().b(".")) {
			parser.c();
			qualifier = name;
			name = part();
		}
	}

	private String part() throws SQLException {
		if (parser.b().a()) {
			throw parser.unexpected();
		}
		return parser.c().b;
	}

	String a() {
		return name;
	}

	String b() {
		return qualifier;
	}
}
