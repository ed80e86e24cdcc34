/*
 * Tests the parser and the expression and criteria logic directly, with no connection: statements
 * come from SqlParser.parse and rows are plain maps. It covers precedence and three-valued logic
 * in WHERE, scalar functions and their null results, COUNT with aliases and qualified tables,
 * WhereClauseRewriter's column resolution and error list, pushing NOT inward on a copy with
 * NotSimplifier, and CREATE USER parsing and parse errors with their positions.
 */
package JalmeTix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class SqlTest {
	private static SelectStatement select(String sql) throws SQLException {
		// Only for SELECT text; any other statement would fail the cast.
		return (SelectStatement) SqlParser.parse(sql);
	}

	private static Map<String, Object> row(Object... pairs) {
		// Keys are case-insensitive, so a criteria naming a column in any case finds its value;
		// arguments alternate name and value.
		Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	@Test
	void whereHasPrecedenceAndThreeValuedLogic() throws Exception {
		// AND binds tighter than OR and NOT covers c > -2.5 alone: a = 1 OR (b = 'it''s' AND NOT
		// (c > -2.5)).
		Criteria where = select("SELECT * FROM t WHERE a = 1 OR b = 'it''s' AND NOT c > -2.5").getWhere();
		// The string "1" compares equal to the number 1, so the first branch alone passes the row.
		assertTrue(where.evaluate(row("a", "1", "b", "no", "c", 9)));
		// a = 2 fails, b matches, and -3 is not above -2.5, so NOT gives true and the AND branch
		// passes.
		assertTrue(where.evaluate(row("a", 2, "b", "it's", "c", -3L)));
		// With c = 0, c > -2.5 holds, NOT makes it false, and both branches fail.
		assertFalse(where.evaluate(row("a", 2, "b", "it's", "c", 0)));
		// Unknown OR (TRUE AND unknown) is unknown: the row does not pass, nor with NOT around it.
		assertFalse(where.evaluate(row("a", null, "b", "it's", "c", null)));
		// a = 2 is false and c > 0 with a null c is unknown, so the OR is unknown and NOT keeps it
		// unknown: the row is rejected.
		assertFalse(select("SELECT * FROM t WHERE NOT (a = 1 OR c > 0)").getWhere().evaluate(row("a", 2, "c", null)));
		// Lower-case keywords and a trailing semicolon are accepted; the parentheses make the OR
		// group before the AND.
		Criteria grouped = select("select * from t where (a = 1 or a = 2) and b <> 'x';").getWhere();
		assertTrue(grouped.evaluate(row("a", 2, "b", "y")));
		assertFalse(grouped.evaluate(row("a", 1, "b", "x")));
	}

	@Test
	void functionsEvaluateAndNullGivesNull() throws Exception {
		SelectStatement s = select("SELECT MINUTE(Created), SIN(n) AS s, soundex(Name) FROM t");
		// Unaliased columns are named by their text as written, keeping the case of soundex; the
		// alias names the second.
		assertEquals(Arrays.asList("MINUTE(Created)", "s", "soundex(Name)"), Arrays.asList(s.getColumns().get(0).getName(), s.getColumns().get(1).getName(), s.getColumns().get(2).getName()));
		Map<String, Object> values = row("Created", "2026-03-01T09:15:00Z", "n", 0, "Name", "Robert");
		Map<String, Object> nulls = row("Created", null, "n", null, "Name", null);
		// 09:15 gives minute 15, SIN(0) the double 0.0 and the name R163; with nulls the first two
		// give null while SOUNDEX still returns 0000.
		Object[] expected = { 15, 0.0, "R163" };
		Object[] forNull = { null, null, "0000" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], ((Expression) s.getColumns().get(i)).evaluate(values));
			assertEquals(forNull[i], ((Expression) s.getColumns().get(i)).evaluate(nulls));
		}
		// A wrong argument count or an unknown function fails at parse time, the message naming
		// the function.
		assertTrue(assertThrows(SQLException.class, () -> select("SELECT SIN(a, 1) FROM t")).getMessage().contains("SIN"));
		assertTrue(assertThrows(SQLException.class, () -> select("SELECT COS(a) FROM t")).getMessage().contains("COS"));
	}

	@Test
	void countIsAnAggregateWithAlias() throws Exception {
		// The alias may follow without AS, and the table's qualifier is kept apart from its name.
		SelectStatement s = select("SELECT COUNT(*) n FROM crm.Contact");
		assertTrue(s.hasAggregates());
		assertEquals("n", s.getColumns().get(0).getName());
		assertEquals("Contact", s.getFrom().getName());
		assertEquals("crm", s.getFrom().getQualifier());
		// Upper-cased before the check because the name keeps whatever case the query used.
		assertEquals("COUNT(*)", select("SELECT count(*) FROM t").getColumns().get(0).getName().toUpperCase());
		assertFalse(select("SELECT a FROM t").hasAggregates());
	}

	@Test
	void rewriterResolvesColumnsAndReportsUnknownOnes() throws Exception {
		SelectStatement s = select("SELECT name, Contact.EMAIL AS e FROM Contact WHERE EMAIL = 'x' AND bogus = 1 OR other.Name = 'y'");
		List<Exception> errors = new ArrayList<>();
		// Errors are collected in the list instead of thrown, in the order they occur in the
		// query: bogus first, then the other qualifier.
		new WhereClauseRewriter(null, errors).apply(s, new ColumnSet(Arrays.asList("Name", "Email")), new TableContext("Contact"));
		assertEquals(Arrays.asList("Unknown column: bogus", "Unknown table qualifier: other"), Arrays.asList(errors.get(0).getMessage(), errors.get(1).getMessage()));
		assertEquals(2, errors.size());
		// Resolved names read a row keyed by the schema's spelling.
		Map<String, Object> plain = new HashMap<>();
		plain.put("Name", "Ann");
		plain.put("Email", "x");
		assertEquals("Ann", ((Expression) s.getColumns().get(0)).evaluate(plain));
		assertEquals("x", ((Expression) s.getColumns().get(1)).evaluate(plain));
		// The top of the WHERE is the OR, its first child the AND, and that AND's first child is
		// EMAIL = 'x', now resolved to Email.
		assertTrue(s.getWhere().children.get(0).children.get(0).evaluate(plain));
	}

	@Test
	void notIsPushedInwardOnACopyOnly() throws Exception {
		SelectStatement s = select("SELECT * FROM t WHERE NOT (a = 1 AND NOT b < 2)");
		List<Exception> errors = new ArrayList<>();
		// The visitor reports no errors and leaves the tree as parsed: NOT stays on top over AND.
		new NotCriteriaVisitor(s, errors).run();
		assertTrue(errors.isEmpty());
		Criteria where = s.getWhere();
		assertEquals(Criteria.Kind.NOT, where.kind);
		assertEquals(Criteria.Kind.AND, where.children.get(0).kind);

		Criteria copy = new CriteriaCopy(where);
		// De Morgan on the copy: NOT (a = 1 AND NOT b < 2) becomes a <> 1 OR b < 2.
		new NotSimplifier().simplify(copy);
		assertEquals(Criteria.Kind.OR, copy.kind);
		assertEquals(Arrays.asList("<>", "<"), Arrays.asList(copy.children.get(0).operator, copy.children.get(1).operator));
		// The original keeps its shape, so simplifying must be done on a copy.
		assertEquals(Criteria.Kind.NOT, where.kind);
		assertEquals("=", where.children.get(0).children.get(0).operator);
		// Both trees agree on every row here, including the one with a null a, where a <> 1 is
		// unknown.
		for (Map<String, Object> r : Arrays.asList(row("a", 1, "b", 1), row("a", 1, "b", 3), row("a", 2, "b", 3), row("a", null, "b", 3))) {
			assertEquals(where.evaluate(r), copy.evaluate(r));
		}
	}

	@Test
	void createUserAndUnsupportedStatements() throws Exception {
		CreateUserStatement user = (CreateUserStatement) SqlParser.parse("CREATE USER IF NOT EXISTS bob IDENTIFIED BY 'pw'");
		assertEquals("bob", user.getUserName());
		assertTrue(user.isIfNotExists());
		// A qualifier before the name is dropped, double quotes are stripped, and an unquoted
		// password is accepted.
		user = (CreateUserStatement) SqlParser.parse("create user crm.\"ann\" identified by pw;");
		assertEquals("ann", user.getUserName());
		assertFalse(user.isIfNotExists());
		// Positions count from 0: CREATE, a space, USER and a space take indexes 0 to 11, so the 1
		// is at 12.
		assertEquals("Unknown token 1 encountered during parsing at position 12",
			assertThrows(SQLException.class, () -> SqlParser.parse("CREATE USER 1 IDENTIFIED BY x")).getMessage());

		// CREATE forms other than USER are refused as unsupported rather than as syntax errors.
		assertEquals("CREATE DATABASE is not supported.", assertThrows(SQLFeatureNotSupportedException.class, () -> SqlParser.parse("CREATE DATABASE x")).getMessage());
		// The text is 25 characters long, so the end token met after = has position 25, one past
		// the last index.
		assertEquals("Unknown token <end> encountered during parsing at position 25", assertThrows(SQLException.class, () -> SqlParser.parse("SELECT a FROM t WHERE a =")).getMessage());
	}
}
