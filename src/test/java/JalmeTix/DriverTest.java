/*
 * Checks the driver through DriverManager alone: which URL prefixes it claims, how it describes
 * its properties, that connections open with basic credentials or with an access token, and how
 * failures surface as SQLException messages and error codes. Every connection goes to the local
 * service that ReportingStub starts.
 */
package JalmeTix;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DriverTest {
	/**
	 * Reading this field runs ReportingStub's static block, which starts the service and sets the
	 * login URL property before any test connects.
	 */
	static final Object STUB = ReportingStub.SERVICE;
	static final String BASIC = "jdbc:oracleeloquareporting:Company=Acme;User=jdoe;Password=secret";

	@Test
	void acceptsTheDriverUrls() throws SQLException {
		Driver driver = DriverManager.getDriver(BASIC);
		assertTrue(driver instanceof OracleEloquaReportingDriver);
		// Prefix matching ignores case, as the upper-case form shows, and accepts the config and
		// novalidation variants and a spark: prefix.
		for (String url : new String[] { "JDBC:CData:OracleEloquaReporting:x=1", "jdbc:cdata:oracleeloquareporting:config:x=1",
				"jdbc:oracleeloquareporting:novalidation:x=1", "spark:jdbc:oracleeloquareporting:", "spark:jdbc:cdata:oracleeloquareporting:" }) {
			assertTrue(driver.acceptsURL(url), url);
		}
		assertFalse(driver.acceptsURL("jdbc:other:x"));
		assertFalse(driver.acceptsURL("jdbc:jdbc:oracleeloquareporting:"));
		// With this system property set the plain prefix is refused and only the longer one is
		// claimed; the finally block clears it so later tests see the default.
		System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
		try {
			assertFalse(driver.acceptsURL("jdbc:oracleeloquareporting:x=1"));
			assertTrue(driver.acceptsURL("jdbc:cdata:oracleeloquareporting:x=1"));
		} finally {
			System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
		}
	}

	@Test
	void describesThePropertiesOfAPlainAndAnAliasUrl() throws SQLException {
		DriverPropertyInfo[] plain = DriverManager.getDriver(BASIC).getPropertyInfo("jdbc:oracleeloquareporting:AuthScheme=OAuth", null);
		assertEquals("AuthScheme", plain[0].name);
		assertEquals("OAuth", plain[0].value);
		// AuthScheme comes first, reporting the value from the URL along with its three choices.
		assertArrayEquals(new String[] { "Basic", "OAuth", "OAuthPassword" }, plain[0].choices);
		// The expected name carries a trailing space as written, and the property is marked
		// required.
		assertEquals("User ", plain[2].name);
		assertTrue(plain[2].required);

		// Under the spark: alias the list has six entries and the URL's OAuth value is not
		// reflected: the scheme reads Basic and Timeout reads 60.
		DriverPropertyInfo[] alias = DriverManager.getDriver(BASIC).getPropertyInfo("spark:jdbc:oracleeloquareporting:AuthScheme=OAuth", null);
		assertEquals(6, alias.length);
		assertEquals("Basic", alias[0].value);
		assertEquals("Timeout", alias[5].name);
		assertEquals("60", alias[5].value);
		assertTrue(alias[1].required);
	}

	@Test
	void connectsWithBasicAndWithAnOAuthToken() throws SQLException {
		try (Connection basic = DriverManager.getConnection(BASIC)) {
			assertEquals(BASIC, basic.getMetaData().getURL());
			assertEquals("26.0", basic.getMetaData().getDriverVersion());
		}
		Properties info = new Properties();
		// Properties passed beside the URL count as connection properties too; this key contains a
		// space.
		info.put("OAuth_Access Token", "tok-globex-456");
		try (Connection oauth = DriverManager.getConnection("jdbc:oracleeloquareporting:AuthScheme=OAuth", info)) {
			assertFalse(oauth.isClosed());
		}
		// The novalidation prefix lets through an unknown property that the plain prefix would
		// reject.
		try (Connection unchecked = DriverManager.getConnection(
				"jdbc:oracleeloquareporting:novalidation:Company=Acme;User=jdoe;Password=secret;Whatever=1")) {
			assertFalse(unchecked.isClosed());
		}
	}

	@Test
	void failsToConnectWithSQLExceptions() {
		Properties info = new Properties();
		info.put("Bogus", "1");
		// The property name in the message is lower-cased, and the failure is the same whether the
		// unknown property comes from Properties or from the URL.
		assertEquals("Unknown connection property: bogus", fail("jdbc:oracleeloquareporting:Timeout=10", info).getMessage());
		assertEquals("Unknown connection property: bogus", fail("jdbc:oracleeloquareporting:Bogus=1", new Properties()).getMessage());
		assertEquals(327683, fail("jdbc:oracleeloquareporting:AuthScheme=Digest", new Properties()).getErrorCode());
		assertEquals(196612, fail("jdbc:oracleeloquareporting:AuthScheme=OAuth;Timeout=5", new Properties()).getErrorCode());
		// Rejected credentials and a rejected token both surface as error code 401.
		assertEquals(401, fail("jdbc:oracleeloquareporting:Company=Acme;User=jdoe;Password=wrong", new Properties()).getErrorCode());
		assertEquals(401, fail("jdbc:oracleeloquareporting:AuthScheme=OAuth;OAuthAccessToken=nope", new Properties()).getErrorCode());
		assertTrue(fail("jdbc:oracleeloquareporting:Company=Acme;User=jdoe", new Properties()).getMessage().contains("password"));
	}

	/**
	 * Asserts the failure and returns the SQLException so callers can check its message or code.
	 */
	private static SQLException fail(String url, Properties info) {
		return assertThrows(SQLException.class, () -> DriverManager.getConnection(url, info));
	}
}
