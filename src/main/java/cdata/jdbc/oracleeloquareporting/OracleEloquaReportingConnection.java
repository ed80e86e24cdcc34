/*
 * Holds one ProviderContext built from the settings; statements and metadata objects receive this
 * connection and reach that context through getContext. The constructor configures authentication
 * from the context's parameters before applying the connection parameters, and a ProviderException
 * from either call leaves the constructor, so no connection object exists after a failure. Besides
 * the context, the only state is a closed flag: closing sets it, and only createStatement and
 * getMetaData check it. Every other Connection method throws without looking at the flag.
 */
package cdata.jdbc.oracleeloquareporting;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import JalmeTix.ConnectionProperties;
import JalmeTix.DriverUtils;
import JalmeTix.EloquaConnectionHelper;
import JalmeTix.ProviderContext;
import JalmeTix.ProviderException;
import JalmeTix.ReportingMetaData;
import JalmeTix.ReportingStatement;

/**
 * A connection to the reporting service. Opening it sets up the authentication and asks the
 * login endpoint for the base URL, so wrong credentials fail here. It serves statements and
 * metadata; the rest of JDBC throws SQLFeatureNotSupportedException.
 */
public class OracleEloquaReportingConnection implements Connection {
	/**
	 * One context per connection, created in the constructor and never replaced, so every
	 * statement and metadata object made here shares its settings and authentication.
	 */
	private final ProviderContext context;
	private boolean closed;

	/**
	 * Authentication is configured before the connection parameters are applied with the flag
	 * true; a ProviderException from either call propagates, so callers never receive a
	 * half-configured connection.
	 */
	public OracleEloquaReportingConnection(ConnectionProperties settings) throws ProviderException {
		this.context = new ProviderContext(settings);
		EloquaConnectionHelper.setupAuthentication(this.context, this.context.getParameters());
		EloquaConnectionHelper.applyConnectionParams(this.context, true);
	}

	/**
	 * ReportingStatement and ReportingMetaData are handed this connection, and this is how they
	 * reach the shared settings and authentication.
	 */
	public ProviderContext getContext() {
		return this.context;
	}

	/**
	 * Checked first, so a closed connection throws SQLException instead of returning a statement;
	 * each call builds a fresh ReportingStatement and passes it to DriverUtils.partial with the
	 * Statement interface it is returned as.
	 */
	public Statement createStatement() throws SQLException {
		checkOpen();
		return DriverUtils.partial(Statement.class, new ReportingStatement(this));
	}

	/**
	 * Same guard as createStatement; each call makes a new ReportingMetaData rather than reusing
	 * one.
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		checkOpen();
		return DriverUtils.partial(DatabaseMetaData.class, new ReportingMetaData(this));
	}

	/**
	 * Only sets the flag, so a second call does nothing more and the context is left as it was.
	 */
	public void close() {
		this.closed = true;
	}

	public boolean isClosed() {
		return this.closed;
	}

	/**
	 * The single guard behind createStatement and getMetaData; the refusing methods below throw
	 * whether or not the connection is open.
	 */
	private void checkOpen() throws SQLException {
		if (this.closed) {
			throw new SQLException("The connection is closed.");
		}
	}

	/**
	 * Returns the exception instead of throwing it so each method can write throw unsupported(),
	 * which lets the compiler see that methods with a return type end there.
	 */
	private static SQLException unsupported() {
		return new SQLFeatureNotSupportedException("Not supported by this driver.");
	}

	/**
	 * Every method from here on refuses the call, including ones generic JDBC code often expects
	 * to succeed quietly, such as getAutoCommit, getWarnings, isValid and isWrapperFor, so such
	 * callers must handle SQLFeatureNotSupportedException.
	 */
	public void abort(Executor p0) throws SQLException { throw unsupported(); }
	public void clearWarnings() throws SQLException { throw unsupported(); }
	public void commit() throws SQLException { throw unsupported(); }
	public Array createArrayOf(String p0, Object[] p1) throws SQLException { throw unsupported(); }
	public Blob createBlob() throws SQLException { throw unsupported(); }
	public Clob createClob() throws SQLException { throw unsupported(); }
	public NClob createNClob() throws SQLException { throw unsupported(); }
	public SQLXML createSQLXML() throws SQLException { throw unsupported(); }
	/**
	 * Only the no-argument createStatement works; asking for a result set type, concurrency or
	 * holdability fails even when the values given are the defaults.
	 */
	public Statement createStatement(int p0, int p1) throws SQLException { throw unsupported(); }
	public Statement createStatement(int p0, int p1, int p2) throws SQLException { throw unsupported(); }
	public Struct createStruct(String p0, Object[] p1) throws SQLException { throw unsupported(); }
	public boolean getAutoCommit() throws SQLException { throw unsupported(); }
	public String getCatalog() throws SQLException { throw unsupported(); }
	public Properties getClientInfo() throws SQLException { throw unsupported(); }
	public String getClientInfo(String p0) throws SQLException { throw unsupported(); }
	public int getHoldability() throws SQLException { throw unsupported(); }
	public int getNetworkTimeout() throws SQLException { throw unsupported(); }
	public String getSchema() throws SQLException { throw unsupported(); }
	public int getTransactionIsolation() throws SQLException { throw unsupported(); }
	public Map<String, Class<?>> getTypeMap() throws SQLException { throw unsupported(); }
	public SQLWarning getWarnings() throws SQLException { throw unsupported(); }
	public boolean isReadOnly() throws SQLException { throw unsupported(); }
	public boolean isValid(int p0) throws SQLException { throw unsupported(); }
	public boolean isWrapperFor(Class<?> p0) throws SQLException { throw unsupported(); }
	public String nativeSQL(String p0) throws SQLException { throw unsupported(); }
	public CallableStatement prepareCall(String p0) throws SQLException { throw unsupported(); }
	public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException { throw unsupported(); }
	public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException { throw unsupported(); }
	/**
	 * Every prepareStatement and prepareCall form fails, so all SQL must go through
	 * createStatement with values written inline.
	 */
	public PreparedStatement prepareStatement(String p0) throws SQLException { throw unsupported(); }
	public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException { throw unsupported(); }
	public PreparedStatement prepareStatement(String p0, int p1) throws SQLException { throw unsupported(); }
	public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException { throw unsupported(); }
	public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException { throw unsupported(); }
	public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException { throw unsupported(); }
	public void releaseSavepoint(Savepoint p0) throws SQLException { throw unsupported(); }
	public void rollback() throws SQLException { throw unsupported(); }
	public void rollback(Savepoint p0) throws SQLException { throw unsupported(); }
	public void setAutoCommit(boolean p0) throws SQLException { throw unsupported(); }
	public void setCatalog(String p0) throws SQLException { throw unsupported(); }
	/**
	 * The Connection interface lets setClientInfo throw only SQLClientInfoException, so these two
	 * use it in place of the shared unsupported() exception; the null stands for the map of
	 * properties that failed.
	 */
	public void setClientInfo(Properties p0) throws SQLClientInfoException { throw new SQLClientInfoException("Not supported by this driver.", null); }
	public void setClientInfo(String p0, String p1) throws SQLClientInfoException { throw new SQLClientInfoException("Not supported by this driver.", null); }
	public void setHoldability(int p0) throws SQLException { throw unsupported(); }
	public void setNetworkTimeout(Executor p0, int p1) throws SQLException { throw unsupported(); }
	public void setReadOnly(boolean p0) throws SQLException { throw unsupported(); }
	public Savepoint setSavepoint() throws SQLException { throw unsupported(); }
	public Savepoint setSavepoint(String p0) throws SQLException { throw unsupported(); }
	public void setSchema(String p0) throws SQLException { throw unsupported(); }
	public void setTransactionIsolation(int p0) throws SQLException { throw unsupported(); }
	public void setTypeMap(Map<String, Class<?>> p0) throws SQLException { throw unsupported(); }
	public <T> T unwrap(Class<T> p0) throws SQLException { throw unsupported(); }
}
