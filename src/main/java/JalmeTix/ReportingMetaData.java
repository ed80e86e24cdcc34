/*
 * Answers JDBC metadata calls for a connection from two sources: the static table catalog,
 * filtered by catalog name and by JDBC-style schema and table patterns, and the service's OData
 * $metadata, read per table through readTable. getTables and getColumns build their rows as Object
 * arrays and hand them to DriverUtils.rowSet with column labels and java.sql.Types codes. Driver
 * facts come from the context's Driver. ReportingStatement also uses readTable and sqlType, so
 * query results and column metadata share the same Edm-to-JDBC type mapping.
 */
package JalmeTix;

import java.sql.Driver;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cdata.jdbc.oracleeloquareporting.OracleEloquaReportingConnection;

/**
 * The DatabaseMetaData of a connection: the catalog's tables and views, their columns as the
 * service's $metadata gives them, and the plain facts of the driver and the connection.
 */
public class ReportingMetaData {
	private final ProviderContext context;

	public ReportingMetaData(OracleEloquaReportingConnection connection) {
		// The context is taken once and shared with the connection, so the TableName and
		// SchemaName that readTable writes into it are visible to the connection too.
		this.context = connection.getContext();
	}

	/**
	 * Reads the table's columns and collection with the OData metadata processor.
	 */
	static TableMetadata readTable(ProviderContext context, TableInfo table) throws ProviderException {
		// Both properties must be set before read, because the processor reaches the context
		// through the supplier and reads the table from it. Each later readTable on the same
		// context overwrites them.
		context.setProperty("TableName", table.getName());
		context.setProperty("SchemaName", table.getSchema());
		ODataTableMetadataProcessor processor = new ODataTableMetadataProcessor();
		processor.read(context.getSettings(), new MetadataRestrictions(), () -> context);
		return processor.getResult();
	}

	/**
	 * The java.sql.Types code of an Edm type.
	 */
	static int sqlType(String edmType) {
		// String.valueOf turns a null type into the text "null", so the switch does not throw and
		// the type falls to the default. For example, both null and "Edm.Guid" give VARCHAR.
		switch (String.valueOf(edmType)) {
		case "Edm.Int32":
			return Types.INTEGER;
		case "Edm.Int64":
			return Types.BIGINT;
		case "Edm.Double":
			return Types.DOUBLE;
		case "Edm.Decimal":
			return Types.DECIMAL;
		case "Edm.Boolean":
			return Types.BOOLEAN;
		case "Edm.DateTimeOffset":
			return Types.TIMESTAMP;
		default:
			return Types.VARCHAR;
		}
	}

	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		for (TableInfo table : tables(catalog, schemaPattern, tableNamePattern)) {
			// A null types array keeps every table. Otherwise the table type must equal one entry
			// exactly: {"VIEW"} drops every TABLE row.
			if (types == null || Arrays.asList(types).contains(table.getType())) {
				rows.add(new Object[] { table.getCatalog(), table.getSchema(), table.getName(), table.getType(), null });
			}
		}
		return DriverUtils.rowSet(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS" },
				new int[] { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR }, rows);
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		List<Object[]> rows = new ArrayList<>();
		try {
			for (TableInfo table : tables(catalog, schemaPattern, tableNamePattern)) {
				// position counts every column of the table, matched or not, so ORDINAL_POSITION
				// keeps the column's place in $metadata when the pattern filters columns out. If
				// only the third column matches, it is reported as 3.
				int position = 0;
				// Each table that passes the table filters costs one $metadata read, even if none
				// of its columns match.
				for (ColumnInfo column : readTable(this.context, table).columns) {
					position++;
					if (like(column.name, columnNamePattern)) {
						int type = sqlType(column.type);
						// NULLABLE gets 1 or 0, the values of DatabaseMetaData.columnNullable and
						// columnNoNulls, and IS_NULLABLE carries the same fact as YES or NO.
						rows.add(new Object[] { table.getCatalog(), table.getSchema(), table.getName(), column.name, type, JDBCType.valueOf(type).getName(),
								column.nullable ? 1 : 0, column.description, position, column.nullable ? "YES" : "NO" });
					}
				}
			}
		} catch (ProviderException e) {
			// A ProviderException from a metadata read ends the whole call, and no partial row set
			// is returned.
			throw DriverUtils.wrapException(e);
		}
		return DriverUtils.rowSet(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "NULLABLE", "REMARKS", "ORDINAL_POSITION", "IS_NULLABLE" },
				new int[] { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.VARCHAR }, rows);
	}

	public String getDatabaseProductName() {
		return "Oracle Eloqua Reporting";
	}

	public String getDriverName() {
		return driver().getClass().getName();
	}

	public String getDriverVersion() {
		return driver().getMajorVersion() + "." + driver().getMinorVersion();
	}

	public int getDriverMajorVersion() {
		return driver().getMajorVersion();
	}

	public int getDriverMinorVersion() {
		return driver().getMinorVersion();
	}

	public String getURL() {
		return this.context.getUrl();
	}

	public String getIdentifierQuoteString() {
		return "\"";
	}

	private Driver driver() {
		return this.context.getDriver();
	}

	private List<TableInfo> tables(String catalog, String schemaPattern, String tableNamePattern) {
		List<TableInfo> result = new ArrayList<>();
		for (TableInfo table : TableCatalog.getInstance().tables()) {
			// A null catalog matches any catalog; otherwise the match is exact and case-sensitive.
			// A null schema or table pattern matches everything through like.
			if ((catalog == null || catalog.equals(table.getCatalog())) && like(table.getSchema(), schemaPattern) && like(table.getName(), tableNamePattern)) {
				result.add(table);
			}
		}
		return result;
	}

	/**
	 * A JDBC pattern match: % any text, _ any one character, a null pattern anything.
	 */
	private static boolean like(String value, String pattern) {
		if (pattern == null) {
			return true;
		}
		// Each pattern character other than % and _ is quoted on its own, so regex metacharacters
		// such as . match only themselves. String.matches needs the whole value to match, and case
		// counts: "Acc%" matches "Account" but not "MyAccount" or "account".
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			regex.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return value.matches(regex.toString());
	}
}
