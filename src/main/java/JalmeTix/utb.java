package JalmeTix;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The token stream of one statement and the parser of its grammar.
 */
final class utb {
	private static final String UNKNOWN = "Unknown token {0} encountered during parsing at position {1}";
	private static final List<String> OPERATORS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=");

	private final List<ttb> tokens = new ArrayList<>();
	private final List<Integer> starts = new ArrayList<>();
	private int next;

	utb(String sql) throws SQLException {
		int n = sql.length();
		for (int p = 0;; ) {
			while (p < n && Character.isWhitespace(sql.charAt(p))) {
				p++;
			}
			starts.add(p);
			if (p == n) {
				tokens.add(new ttb(cub.END, "<end>"));
				return;
			}
			char ch = sql.charAt(p);
			int q = p + 1;
			if (Character.isLetter(ch) || ch == '_') {
				while (q < n && (Character.isLetterOrDigit(sql.charAt(q)) || sql.charAt(q) == '_')) {
					q++;
				}
				tokens.add(new ttb(cub.NAME, sql.substring(p, q)));
			} else if (Character.isDigit(ch)) {
				q = digits(sql, q);
				if (q + 1 < n && sql.charAt(q) == '.' && Character.isDigit(sql.charAt(q + 1))) {
					q = digits(sql, q + 1);
				}
				tokens.add(new ttb(cub.NUMBER, sql.substring(p, q)));
			} else if (ch == '\'' || ch == '"' || ch == '[') {
				// A doubled quote inside quotes stands for one; a [name] ends at the first ].
				char close = ch == '[' ? ']' : ch;
				StringBuilder text = new StringBuilder();
				for (;; q++) {
					if (q == n) {
						throw unknown(String.valueOf(ch), p);
					}
					if (sql.charAt(q) == close && (close == ']' || ++q == n || sql.charAt(q) != close)) {
						break;
					}
					text.append(sql.charAt(q));
				}
				q += close == ']' ? 1 : 0;
				tokens.add(new ttb(ch == '\'' ? cub.STRING : cub.QUOTED, text.toString()));
			} else {
				if (q < n && OPERATORS.contains(sql.substring(p, q + 1))) {
					q++;
				} else if ("=<>(),.*;-".indexOf(ch) < 0) {
					throw unknown(String.valueOf(ch), p);
				}
				tokens.add(new ttb(cub.SYMBOL, sql.substring(p, q)));
			}
			p = q;
		}
	}

	private static int digits(String sql, int q) {
		while (q < sql.length() && Character.isDigit(sql.charAt(q))) {
			q++;
		}
		return q;
	}

	/**
	 * Parses one statement: SELECT or CREATE USER, optionally ended by a semicolon.
	 */
	static QueryNode parse(String sql) throws SQLException {
		utb parser = new utb(sql);
		ttb first = parser.b();
		if (first.kind != cub.NAME) {
			throw parser.unexpected();
		}
		parser.c();
		QueryNode node;
		if (first.b("SELECT")) {
			node = new SelectStatement(parser);
		} else if (first.b("CREATE") && parser.b().b("USER")) {
			node = new CreateUserStatement(parser);
		} else if (!first.b("CREATE")) {
			throw new SQLFeatureNotSupportedException(first.b.toUpperCase() + " statements are not supported.");
		} else if (parser.b().a()) {
			throw parser.unexpected();
		} else {
			throw new SQLFeatureNotSupportedException("CREATE " + parser.b().b.toUpperCase() + " is not supported.");
		}
		if (parser.b().b(";")) {
			parser.c();
		}
		if (parser.b().kind != cub.END) {
			throw parser.unexpected();
		}
		return node;
	}

	/** The next token, not taken. */
	ttb b() {
		return tokens.get(next);
	}

	/** Takes the next token; at the end the end token stays. */
	ttb c() {
		ttb token = b();
		if (token.kind != cub.END) {
			next++;
		}
		return token;
	}

	/** Takes the keyword or symbol kw, which must come next. */
	ttb c(String kw) throws SQLException {
		if (!b().b(kw)) {
			throw unexpected();
		}
		return c();
	}

	/** The position of the next token in the statement. */
	int e() {
		return starts.get(next);
	}

	SQLException a(String message) {
		return new SQLException(message);
	}

	SQLException unexpected() {
		return unknown(b().b, e());
	}

	private SQLException unknown(String text, int position) {
		return a(pyc.a(UNKNOWN, new Object[] { text, Integer.valueOf(position) }));
	}

	/**
	 * A select item or function argument: *, a column, a function call or a literal.
	 */
	Expression expression() throws SQLException {
		ttb token = b();
		if (token.b("*")) {
			c();
			return new WildcardExpression();
		}
		if (token.a() || token.b("TRUE") || token.b("FALSE") || token.b("NULL")) {
			return literal();
		}
		gnc name = new gnc(this);
		name.c();
		if (name.b() != null || !b().b("(")) {
			return new ColumnReference(name.b(), name.a());
		}
		c();
		List<Expression> args = new ArrayList<>();
		if (!b().b(")")) {
			args.add(expression());
			while (b().b(",")) {
				c();
				args.add(expression());
			}
		}
		c(")");
		if (ConfigUtils.equalsIgnoreCase("COUNT", name.a())) {
			// Only COUNT(*) is known.
			if (args.size() != 1 || !(args.get(0) instanceof WildcardExpression)) {
				throw a("COUNT takes only *.");
			}
		} else {
			SqlFunction function = SqlFunction.find(name.a());
			if (function == null) {
				throw a("Unknown function: " + name.a());
			}
			function.checkArguments(args.toArray());
		}
		return new FunctionCall(name.a(), args);
	}

	/** A string, a number (optionally negative), TRUE, FALSE or NULL. */
	bub literal() throws SQLException {
		boolean minus = b().b("-");
		if (minus) {
			c();
		}
		ttb token = b();
		if (token.kind != cub.NUMBER && (minus || token.kind != cub.STRING && !token.b("TRUE") && !token.b("FALSE") && !token.b("NULL"))) {
			throw unexpected();
		}
		c();
		return new bub(minus ? new ttb(cub.NUMBER, "-" + token.b) : token);
	}

	/** Criteria joined by OR, binding less than AND, which binds less than NOT. */
	Criteria criteria() throws SQLException {
		Criteria result = and();
		while (b().b("OR")) {
			c();
			result = new Criteria(Criteria.Kind.OR, Arrays.asList(result, and()), null, null, null);
		}
		return result;
	}

	private Criteria and() throws SQLException {
		Criteria result = not();
		while (b().b("AND")) {
			c();
			result = new Criteria(Criteria.Kind.AND, Arrays.asList(result, not()), null, null, null);
		}
		return result;
	}

	private Criteria not() throws SQLException {
		if (b().b("NOT")) {
			c();
			return new Criteria(Criteria.Kind.NOT, Arrays.asList(not()), null, null, null);
		}
		if (b().b("(")) {
			c();
			Criteria result = criteria();
			c(")");
			return result;
		}
		gnc name = new gnc(this);
		name.c();
		if (b().kind != cub.SYMBOL || !OPERATORS.contains(b().b)) {
			throw unexpected();
		}
		String operator = c().b;
		return new Criteria(Criteria.Kind.COMPARISON, new ArrayList<>(), new ColumnReference(name.b(), name.a()), operator, literal().value);
	}
}
