package JalmeTix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import cdata.jdbc.oracleeloquareporting.OracleEloquaReportingConnection;

public final class DriverUtils {
	private DriverUtils() {
	}

	/**
	 * The URL after the driver's prefix, without surrounding blanks.
	 */
	public static String normalize(String url) {
		// A null url throws.
		return url.trim();
	}

	/**
	 * The connection's own context.
	 */
	public static ProviderContext wrap(OracleEloquaReportingConnection connection) {
		return connection.getContext();
	}

	/**
	 * An SQLException as it is; a ProviderException's code becomes the error code.
	 */
	public static SQLException wrapException(Exception e) {
		if (e instanceof SQLException) {
			return (SQLException) e;
		}
		if (e instanceof ProviderException) {
			// The SQLState is null, and the message is kept as it is.
			return new SQLException(e.getMessage(), null, ((ProviderException) e).getCode(), e);
		}
		// A blank message is replaced by the exception's class name.
		return new SQLException(ConfigUtils.getMessage(e), e);
	}

	/**
	 * A JDBC object of the given type made from target: a method target declares with the same
	 * signature runs there; any other throws SQLFeatureNotSupportedException.
	 */
	public static <T> T partial(Class<T> type, Object target) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			java.lang.reflect.Method own;
			try {
				// Only public methods of target's class, inherited ones included, are found,
				// matched by name and exact parameter types.
				own = target.getClass().getMethod(method.getName(), method.getParameterTypes());
			} catch (NoSuchMethodException e) {
				throw new SQLFeatureNotSupportedException(type.getSimpleName() + "." + method.getName() + " is not supported.");
			}
			try {
				return own.invoke(target, args);
			} catch (InvocationTargetException e) {
				// Rethrows the target method's own exception, not the reflection wrapper.
				throw e.getCause();
			}
		}));
	}

	/**
	 * A result set holding the rows, its columns named and typed as given.
	 */
	public static CachedRowSet rowSet(String[] names, int[] types, List<Object[]> rows) throws SQLException {
		RowSetMetaDataImpl metaData = new RowSetMetaDataImpl();
		// types must have at least as many entries as names.
		metaData.setColumnCount(names.length);
		for (int i = 0; i < names.length; i++) {
			// JDBC columns count from 1.
			metaData.setColumnName(i + 1, names[i]);
			metaData.setColumnLabel(i + 1, names[i]);
			metaData.setColumnType(i + 1, types[i]);
		}
		CachedRowSet result = RowSetProvider.newFactory().createCachedRowSet();
		result.setMetaData(metaData);
		for (Object[] row : rows) {
			result.moveToInsertRow();
			for (int i = 0; i < row.length; i++) {
				if (row[i] == null) {
					result.updateNull(i + 1);
				} else {
					result.updateObject(i + 1, row[i]);
				}
			}
			result.insertRow();
		}
		// Leaves the insert row, then rewinds, so the first next() gives the first row.
		result.moveToCurrentRow();
		result.beforeFirst();
		return result;
	}
}
