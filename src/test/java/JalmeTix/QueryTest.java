/*
 * Runs SQL end to end through one connection opened before all tests and closed after them,
 * against the local service ReportingStub starts. Results are compared as rows of '|'-joined
 * strings, and lastRequest shows which parts of a query reached the service as $select or $filter
 * and which were evaluated on the returned rows. Further tests cover functions, COUNT, date-time
 * comparison, tables served under another collection name, rejected statements and the
 * DatabaseMetaData listings.
 */
package JalmeTix;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QueryTest {
	/**
	 * Touching this field starts the service and sets the login URL before connect runs.
	 */
	static final Object STUB = ReportingStub.SERVICE;
	static Connection connection;

	@BeforeAll
	static void connect() throws SQLException {
		// Shared by every test, so none may close it; close() below runs once at the end.
		connection = DriverManager.getConnection("jdbc:oracleeloquareporting:Company=Globex;User=hank;Password=scorpio");
	}

	@AfterAll
	static void close() throws SQLException {
		connection.close();
	}

	/** The rows, each its columns' strings joined by '|'. */
	private static List<String> query(String sql) throws SQLException {
		List<String> rows = new ArrayList<>();
		try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// getString of a SQL NULL is appended as the text null, which expected rows
					// such as null|null|0000|1 rely on.
					row.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}

	@Test
	void selectsRowsOfATable() throws SQLException {
		// The alias becomes the column label and CampaignId keeps its integer type; exactly two
		// campaigns pass Budget > 5000.
		try (ResultSet rs = connection.createStatement().executeQuery("SELECT CampaignId AS id, Name FROM Campaign WHERE Budget > 5000")) {
			assertEquals("id", rs.getMetaData().getColumnLabel(1));
			assertEquals(Types.INTEGER, rs.getMetaData().getColumnType(1));
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertEquals("Spring Launch", rs.getString("Name"));
			assertTrue(rs.next());
			assertFalse(rs.next());
		}
	}

	@Test
	void pushesFilterableEqualitiesDownAndEvaluatesTheRest() throws SQLException {
		assertEquals(List.of("3|Robert's Referral Drive"), query("SELECT CampaignId, Name FROM Campaign WHERE status = 'Completed' AND Budget < 9000"));
		// Only the Status equality reaches $filter, with the column spelled as the schema has it;
		// Budget < 9000 is applied to the returned rows, and $select lists the columns of both the
		// SELECT and the WHERE.
		assertTrue(ReportingStub.lastRequest().endsWith("$select=CampaignId,Name,Status,Budget&$filter=Status eq 'Completed'"), ReportingStub.lastRequest());

		// An OR keeps the whole clause local; the doubled quote in the literal stands for one
		// quote.
		assertEquals(List.of("1005"), query("SELECT EmailSendId FROM EmailSend WHERE Subject = 'Join Robert''s webinar' OR EmailSendId = 1"));
		assertFalse(ReportingStub.lastRequest().contains("$filter"));
		// Here neither equality reaches the service, although they are joined by AND.
		assertEquals(List.of("1004"), query("SELECT EmailSendId FROM EmailSend WHERE Subject = 'Meet Rupert, our new assistant' AND SentAt = '2026-03-24T16:58:00Z'"));
		assertFalse(ReportingStub.lastRequest().contains("$filter"));

		assertEquals(List.of("102|Globex Analytics Upgrade"), query("SELECT OpportunityId, Name FROM Opportunity WHERE CampaignId = 2"));
		// This request carries the filter but no $select.
		assertTrue(ReportingStub.lastRequest().endsWith("Opportunity?$filter=CampaignId eq 2"), ReportingStub.lastRequest());
	}

	@Test
	void evaluatesNotAndNull() throws SQLException {
		// Only rows whose status is known and not Active pass.
		assertEquals(List.of("3", "4"), query("SELECT CampaignId FROM Campaign WHERE NOT (Status = 'Active')"));
		assertEquals(List.of("1", "2", "3", "5"), query("SELECT CampaignId FROM Campaign WHERE NOT (Budget > 1000000 OR (Status = 'x'))"));
		// A comparison with NULL is never true, so no row comes back.
		assertEquals(List.of(), query("SELECT CampaignId FROM Campaign WHERE Budget = NULL"));
	}

	@Test
	void computesFunctionsAndCount() throws SQLException {
		// For the single Draft row, MINUTE and SIN give null from null input while SOUNDEX gives
		// 0000, and COUNT(*) turns the result into one row counting 1.
		assertEquals(List.of("null|null|0000|1"), query("SELECT MINUTE(NULL), SIN(Budget), SOUNDEX(NULL), COUNT(*) FROM Campaign WHERE Status = 'Draft'"));
		// 58 is the minute of that send's timestamp, and SIN(0) is the double 0.0.
		assertEquals(List.of("58|M361|0.0"), query("SELECT MINUTE(SentAt), SOUNDEX(Subject) s, SIN(0) FROM EmailSend WHERE EmailSendId = 1004"));
		try (ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) AS n, SOUNDEX(Name) FROM Campaign")) {
			// COUNT is typed BIGINT and SOUNDEX VARCHAR; all five campaigns are counted.
			assertEquals(Types.BIGINT, rs.getMetaData().getColumnType(1));
			assertEquals(Types.VARCHAR, rs.getMetaData().getColumnType(2));
			assertTrue(rs.next());
			assertEquals(5, rs.getLong("n"));
		}
	}

	@Test
	void comparesDateTimesAsTime() throws SQLException {
		// Timestamp.toString prints in the JVM's default zone without an offset, so this literal
		// names the same instant as 08:00Z only when the driver reads zone-less text in that same
		// zone.
		String start = Timestamp.from(Instant.parse("2026-03-01T08:00:00Z")).toString();
		assertEquals(List.of("1"), query("SELECT CampaignId FROM Campaign WHERE StartDate = '" + start + "'"));
		assertEquals(List.of("1", "3", "5"), query("SELECT CampaignId FROM Campaign WHERE StartDate <= '" + start + "'"));
		// 09:00+01:00 is 08:00Z, so campaign 1, starting exactly then, passes >= alongside 2 and
		// 4.
		assertEquals(List.of("1", "2", "4"), query("SELECT CampaignId FROM Campaign WHERE StartDate >= '2026-03-01T09:00:00+01:00'"));
		// MINUTE also takes a date-time string literal: 10:17 gives 17.
		assertEquals(List.of("17"), query("SELECT MINUTE('2026-01-01 10:17:00') FROM Campaign WHERE CampaignId = 1"));
	}

	@Test
	void readsTablesServedUnderAnotherName() throws SQLException {
		assertEquals(List.of("3|Events"), query("SELECT EmailGroupId, Name FROM EmailAnalysis.EmailGroup WHERE EmailGroupId = 3"));
		// The table is named by schema and name but fetched from the EmailGrp collection under
		// that schema's path.
		assertTrue(ReportingStub.lastRequest().startsWith("/API/OData/EmailAnalysis/1/EmailGrp?"), ReportingStub.lastRequest());
	}

	@Test
	void rejectsWhatItCannotRun() {
		// UPDATE is refused with a feature-not-supported error carrying this message.
		assertEquals("UPDATE statements are not supported.",
				assertThrows(SQLFeatureNotSupportedException.class, () -> query("UPDATE Campaign SET Name = 'x'")).getMessage());
		// CREATE USER parses, as SqlTest shows, yet cannot run here.
		assertThrows(SQLFeatureNotSupportedException.class, () -> query("CREATE USER IF NOT EXISTS bob IDENTIFIED BY pw"));
		// An unknown column fails the query before any row is read.
		assertEquals("Unknown column: Nope", assertThrows(SQLException.class, () -> query("SELECT Nope FROM Campaign")).getMessage());
		assertTrue(assertThrows(SQLException.class, () -> query("SELECT * FROM Nowhere")).getMessage().contains("Table not found"));
	}

	@Test
	void describesTablesAndColumns() throws SQLException {
		DatabaseMetaData meta = connection.getMetaData();
		List<String> tables = new ArrayList<>();
		// The schema pattern Email% selects three entries, listed by name, one of them a view.
		try (ResultSet rs = meta.getTables(null, "Email%", null, null)) {
			while (rs.next()) {
				tables.add(rs.getString("TABLE_NAME") + "|" + rs.getString("TABLE_TYPE"));
			}
		}
		assertEquals(List.of("EmailGroup|TABLE", "EmailSend|TABLE", "EmailSummary|VIEW"), tables);

		List<String> columns = new ArrayList<>();
		// In these patterns _ matches one character: Email, then S for _, then um, then mary for
		// %, so EmailSummary matches.
		try (ResultSet rs = meta.getColumns(null, null, "Email_um%", null)) {
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME") + "|" + rs.getInt("DATA_TYPE") + "|" + rs.getString("REMARKS"));
			}
		}
		// DATA_TYPE 4 and 12 are the java.sql.Types values INTEGER and VARCHAR.
		assertEquals(List.of("EmailGroupId|4|This is EmailGroupId field.", "GroupName|12|This is GroupName field.",
				"TotalSends|4|This is TotalSends field.", "TotalOpens|4|This is TotalOpens field."), columns);

		ODataEntitySet set = new ODataEntitySet();
		set.entityType = new ODataEntityType();
		ODataProperty subject = new ODataProperty();
		set.entityType.properties.put("Subject", subject);
		// Names arrive as a comma-separated list; Gone has no matching property and is passed over
		// without error, while Subject gets the annotation set to false.
		ODataTableMetadataProcessor.markUnsupported("Subject, Gone", set, "other:supportsfilter");
		assertEquals("false", subject.annotations.get("other:supportsfilter"));

		assertEquals("JalmeTix.OracleEloquaReportingDriver", meta.getDriverName());
		assertEquals("\"", meta.getIdentifierQuoteString());
		assertEquals("Oracle Eloqua Reporting", meta.getDatabaseProductName());
		// Asking for the user name is not supported.
		assertThrows(SQLFeatureNotSupportedException.class, meta::getUserName);
	}
}
