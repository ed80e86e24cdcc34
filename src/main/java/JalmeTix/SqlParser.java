/*
 * Splits a statement into tokens up front, recording where each starts for error messages, then
 * parses them by recursive descent through peek, next and expect over one shared index. parse
 * dispatches on the first word to SelectStatement or CreateUserStatement, which read their own
 * tokens through this parser and call expression, literal and criteria. The token list always ends
 * with a single END token that next never moves past, so lookahead beyond the last token keeps
 * returning END.
 */
package JalmeTix;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The token stream of one statement and the parser of its grammar.
 */
final class SqlParser {
	private static final String UNKNOWN = "Unknown token {0} encountered during parsing at position {1}";
	/**
	 * The two-character operators are listed so the lexer can try a two-character match before
	 * falling back to a single character.
	 */
	private static final List<String> OPERATORS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=");

	private final List<Token> tokens = new ArrayList<>();
	/**
	 * There is one start per token, END included, kept parallel to tokens so that position() can
	 * use the same index.
	 */
	private final List<Integer> starts = new ArrayList<>();
	private int index;

	SqlParser(String sql) throws SQLException {
		int n = sql.length();
		// Each pass skips whitespace, records the start offset and reads one token. Reaching the
		// end of the text adds END and returns.
		for (int p = 0;; ) {
			while (p < n && Character.isWhitespace(sql.charAt(p))) {
				p++;
			}
			starts.add(p);
			if (p == n) {
				tokens.add(new Token(TokenKind.END, "<end>"));
				return;
			}
			char ch = sql.charAt(p);
			int q = p + 1;
			// Keywords lex as ordinary names and are recognised later through Token.is.
			if (Character.isLetter(ch) || ch == '_') {
				while (q < n && (Character.isLetterOrDigit(sql.charAt(q)) || sql.charAt(q) == '_')) {
					q++;
				}
				tokens.add(new Token(TokenKind.NAME, sql.substring(p, q)));
			} else if (Character.isDigit(ch)) {
				q = digits(sql, q);
				// A fraction is taken only when a digit follows the dot: "1.5" is one number,
				// while "1." gives the number "1" and then the symbol ".".
				if (q + 1 < n && sql.charAt(q) == '.' && Character.isDigit(sql.charAt(q + 1))) {
					q = digits(sql, q + 1);
				}
				tokens.add(new Token(TokenKind.NUMBER, sql.substring(p, q)));
			} else if (ch == '\'' || ch == '"' || ch == '[') {
				// A doubled quote inside quotes stands for one; a [name] ends at the first ].
				char close = ch == '[' ? ']' : ch;
				StringBuilder text = new StringBuilder();
				for (;; q++) {
					if (q == n) {
						// An unclosed quote or bracket is reported as its opening character at its
						// own offset.
						throw unknown(String.valueOf(ch), p);
					}
					// At a closing quote, q is advanced to look one character further. If that
					// character is the same quote, the pair stands for one quote, which is
					// appended, so 'it''s' gives it's. Otherwise q already points past the close.
					// A ] breaks with q still on it, hence the extra step afterwards.
					if (sql.charAt(q) == close && (close == ']' || ++q == n || sql.charAt(q) != close)) {
						break;
					}
					text.append(sql.charAt(q));
				}
				q += close == ']' ? 1 : 0;
				tokens.add(new Token(ch == '\'' ? TokenKind.STRING : TokenKind.QUOTED, text.toString()));
			} else {
				// "<=" and "!=" are taken whole. A lone "!" is in neither list, so it is reported
				// as unknown.
				if (q < n && OPERATORS.contains(sql.substring(p, q + 1))) {
					q++;
				} else if ("=<>(),.*;-".indexOf(ch) < 0) {
					throw unknown(String.valueOf(ch), p);
				}
				tokens.add(new Token(TokenKind.SYMBOL, sql.substring(p, q)));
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
		SqlParser parser = new SqlParser(sql);
		Token first = parser.peek();
		// A statement must start with a word, so an empty statement fails here on the END token.
		if (first.kind != TokenKind.NAME) {
			throw parser.unexpected();
		}
		parser.next();
		QueryNode node;
		if (first.is("SELECT")) {
			node = new SelectStatement(parser);
		} else if (first.is("CREATE") && parser.peek().is("USER")) {
			node = new CreateUserStatement(parser);
		} else if (!first.is("CREATE")) {
			throw new SQLFeatureNotSupportedException(first.text.toUpperCase() + " statements are not supported.");
		} else if (parser.peek().cannotStartName()) {
			throw parser.unexpected();
		} else {
			throw new SQLFeatureNotSupportedException("CREATE " + parser.peek().text.toUpperCase() + " is not supported.");
		}
		// At most one semicolon may end the statement, and anything after it must be END.
		if (parser.peek().is(";")) {
			parser.next();
		}
		if (parser.peek().kind != TokenKind.END) {
			throw parser.unexpected();
		}
		return node;
	}

	/** The next token, not taken. */
	Token peek() {
		return tokens.get(index);
	}

	/** Takes the next token; at the end the end token stays. */
	Token next() {
		Token token = peek();
		if (token.kind != TokenKind.END) {
			index++;
		}
		return token;
	}

	/** Takes the keyword or symbol kw, which must come next. */
	Token expect(String kw) throws SQLException {
		if (!peek().is(kw)) {
			throw unexpected();
		}
		return next();
	}

	/** The position of the next token in the statement. */
	int position() {
		// This is the offset of the token that peek would return.
		return starts.get(index);
	}

	SQLException error(String message) {
		return new SQLException(message);
	}

	SQLException unexpected() {
		return unknown(peek().text, position());
	}

	private SQLException unknown(String text, int position) {
		return error(MessageFormat.format(UNKNOWN, new Object[] { text, Integer.valueOf(position) }));
	}

	/**
	 * A select item or function argument: *, a column, a function call or a literal.
	 */
	Expression expression() throws SQLException {
		Token token = peek();
		if (token.is("*")) {
			next();
			return new WildcardExpression();
		}
		// TRUE, FALSE and NULL lex as names, so they are checked explicitly here to route them to
		// literal rather than parse them as columns.
		if (token.cannotStartName() || token.is("TRUE") || token.is("FALSE") || token.is("NULL")) {
			return literal();
		}
		QualifiedName name = new QualifiedName(this);
		name.parse();
		// Only an unqualified name directly followed by "(" is a call; any other name is a column
		// reference.
		if (name.getQualifier() != null || !peek().is("(")) {
			return new ColumnReference(name.getQualifier(), name.getName());
		}
		next();
		List<Expression> args = new ArrayList<>();
		if (!peek().is(")")) {
			args.add(expression());
			while (peek().is(",")) {
				next();
				args.add(expression());
			}
		}
		expect(")");
		// COUNT is checked here because SqlFunction.find does not know it. The arguments have
		// already been parsed, so an error inside them is reported before an unknown function
		// name.
		if (ConfigUtils.equalsIgnoreCase("COUNT", name.getName())) {
			// Only COUNT(*) is known.
			if (args.size() != 1 || !(args.get(0) instanceof WildcardExpression)) {
				throw error("COUNT takes only *.");
			}
		} else {
			SqlFunction function = SqlFunction.find(name.getName());
			if (function == null) {
				throw error("Unknown function: " + name.getName());
			}
			function.checkArguments(args.toArray());
		}
		return new FunctionCall(name.getName(), args);
	}

	/** A string, a number (optionally negative), TRUE, FALSE or NULL. */
	Literal literal() throws SQLException {
		boolean minus = peek().is("-");
		if (minus) {
			next();
		}
		Token token = peek();
		// After a minus sign only a number is allowed, so -'x' fails. Without a minus sign a
		// number, a string, TRUE, FALSE or NULL is accepted.
		if (token.kind != TokenKind.NUMBER && (minus || token.kind != TokenKind.STRING && !token.is("TRUE") && !token.is("FALSE") && !token.is("NULL"))) {
			throw unexpected();
		}
		next();
		// The sign is folded into the number's text, so "- 5" becomes "-5".
		return new Literal(minus ? new Token(TokenKind.NUMBER, "-" + token.text) : token);
	}

	/** Criteria joined by OR, binding less than AND, which binds less than NOT. */
	Criteria criteria() throws SQLException {
		Criteria result = and();
		while (peek().is("OR")) {
			next();
			// The chain nests to the left: a OR b OR c becomes OR(OR(a, b), c).
			result = new Criteria(Criteria.Kind.OR, Arrays.asList(result, and()), null, null, null);
		}
		return result;
	}

	private Criteria and() throws SQLException {
		Criteria result = not();
		while (peek().is("AND")) {
			next();
			result = new Criteria(Criteria.Kind.AND, Arrays.asList(result, not()), null, null, null);
		}
		return result;
	}

	private Criteria not() throws SQLException {
		if (peek().is("NOT")) {
			next();
			// NOT applies to one comparison or parenthesised group: NOT a = 1 AND b = 2 is (NOT a
			// = 1) AND b = 2. NOT NOT nests.
			return new Criteria(Criteria.Kind.NOT, Arrays.asList(not()), null, null, null);
		}
		if (peek().is("(")) {
			next();
			Criteria result = criteria();
			expect(")");
			return result;
		}
		// The left side of a comparison must be a column and the right side a literal, so a
		// column-to-column comparison fails in literal.
		QualifiedName name = new QualifiedName(this);
		name.parse();
		if (peek().kind != TokenKind.SYMBOL || !OPERATORS.contains(peek().text)) {
			throw unexpected();
		}
		String operator = next().text;
		return new Criteria(Criteria.Kind.COMPARISON, new ArrayList<>(), new ColumnReference(name.getQualifier(), name.getName()), operator, literal().value);
	}
}
