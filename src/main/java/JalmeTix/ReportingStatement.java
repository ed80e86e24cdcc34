/*
 * Runs a parsed SELECT against one table of the reporting service. It resolves the FROM name in
 * the catalog, reads the table's columns through ReportingMetaData.readTable, and runs the rewrite
 * and NOT rules over the statement. It then asks EloquaConnectionHelper for a cursor, passing the
 * columns used and the equalities it can push down. Every row the cursor returns is filtered again
 * with the full WHERE, and result builds the ResultSet, typing each item from the column's Edm
 * type, the function or the literal.
 */
package JalmeTix;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import cdata.jdbc.oracleeloquareporting.OracleEloquaReportingConnection;

/**
 * Runs a SELECT over one table: the table resolves in the catalog, its columns come from the
 * service's $metadata, the rows from its collection. Equalities on columns the service can
 * filter on go to the service as $filter; the whole WHERE is then evaluated here.
 */
public class ReportingStatement {
	private final OracleEloquaReportingConnection connection;

	public ReportingStatement(OracleEloquaReportingConnection connection) {
		this.connection = connection;
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		QueryNode node = SqlParser.parse(sql);
		// SqlParser.parse returns only a SelectStatement or a CreateUserStatement, so any other
		// node reaching here is a CREATE USER.
		if (!(node instanceof SelectStatement)) {
			throw new SQLFeatureNotSupportedException("CREATE USER is not supported: the reporting service is read-only.");
		}
		SelectStatement select = (SelectStatement) node;
		try {
			ProviderContext context = this.connection.getContext();
			TableCatalog catalog = TableCatalog.getInstance();
			TableInfo table = ConnectionStringParser.findTable(catalog, catalog.getName(), select.getFrom().getQualifier(), select.getFrom().getName(), true, false);
			TableMetadata metadata = ReportingMetaData.readTable(context, table);
			if (metadata.collection == null) {
				throw new SQLException("The service serves no collection for the table " + table.getName() + ".");
			}
			// The collection is stored on the table before the cursor is created, because the
			// cursor is built from this table.
			table.setCollection(metadata.collection);
			// Case-insensitive keys let a column written in any case find its metadata: "name"
			// finds "Name". If two columns differ only in case, the later one replaces the
			// earlier.
			Map<String, ColumnInfo> columns = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			for (ColumnInfo column : metadata.columns) {
				columns.put(column.name, column);
			}

			List<Exception> errors = new ArrayList<>();
			// Both rules report failures into errors instead of throwing. Only the first recorded
			// error is thrown, after both rules have run.
			new WhereClauseRewriter(null, errors).apply(select, new ColumnSet(new ArrayList<>(columns.keySet())), new TableContext(table.getName()));
			new NotCriteriaVisitor(select, errors).run();
			if (!errors.isEmpty()) {
				throw errors.get(0);
			}

			// The items, with * standing for every column.
			List<SelectItem> items = new ArrayList<>();
			for (SelectItem item : select.getColumns()) {
				if (item instanceof WildcardExpression) {
					// Each * expands to all columns in $metadata order and may stand beside other
					// items, so "SELECT Id, *" lists Id twice.
					for (ColumnInfo column : metadata.columns) {
						items.add(new ColumnReference(null, column.name));
					}
				} else {
					items.add(item);
				}
			}
			// A LinkedHashSet keeps first-use order and drops repeats, so each column is requested
			// once.
			Set<String> used = new LinkedHashSet<>();
			for (SelectItem item : items) {
				collect((Expression) item, used);
			}
			Hashtable<String, Object> conditions = new Hashtable<>();
			Criteria where = select.getWhere();
			if (where != null) {
				collect(where, used);
				// pushDown only adds conditions for the service. The WHERE is still evaluated on
				// every returned row, so a pushed equality narrows the fetch but does not change
				// the result.
				pushDown(where, columns, conditions);
			}

			// The used columns are joined with semicolons, for example "Id;Name". When metadata
			// marks the table as not selectable, an empty string is sent instead.
			QueryCursor cursor = EloquaConnectionHelper.createQueryCursor(context, table, metadata.selectable ? String.join(";", used) : "", conditions);
			List<Map<String, Object>> rows = new ArrayList<>();
			while (cursor.next()) {
				Map<String, Object> row = cursor.getRow();
				if (where == null || where.evaluate(row)) {
					rows.add(row);
				}
			}
			if (select.hasAggregates()) {
				// With COUNT in the list the result has one row. Other items read the first
				// matching row, or an empty map when nothing matched, and every COUNT item gets
				// the number of matching rows: three matches give 3L.
				return result(items, columns, Collections.singletonList(rows.isEmpty() ? Collections.emptyMap() : rows.get(0)), (long) rows.size());
			}
			return result(items, columns, rows, null);
		} catch (Exception e) {
			throw DriverUtils.wrapException(e);
		}
	}

	public void close() {
	}

	/**
	 * The result set of the items over the rows; a COUNT item gives count.
	 */
	private static ResultSet result(List<SelectItem> items, Map<String, ColumnInfo> columns, List<Map<String, Object>> rows, Object count) throws Exception {
		// One value array is made per row up front, and then each item is evaluated against all
		// rows before the next item, filling the arrays column by column.
		String[] names = new String[items.size()];
		int[] types = new int[items.size()];
		List<Object[]> values = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			values.add(new Object[items.size()]);
		}
		for (int i = 0; i < names.length; i++) {
			SelectItem item = items.get(i);
			names[i] = item.getName();
			boolean counted = item instanceof FunctionCall && ConfigUtils.equalsIgnoreCase(((FunctionCall) item).getFunctionName(), "COUNT");
			for (int r = 0; r < rows.size(); r++) {
				values.get(r)[i] = counted ? count : ((Expression) item).evaluate(rows.get(r));
			}
			if (counted) {
				types[i] = Types.BIGINT;
			} else if (item instanceof ColumnReference) {
				types[i] = ReportingMetaData.sqlType(columns.get(((ColumnReference) item).column).type);
			} else if (item instanceof FunctionCall) {
				types[i] = SqlFunction.find(((FunctionCall) item).getFunctionName()).getResultType();
			} else {
				Object value = ((Literal) item).value;
				// A literal's column type follows its Java class. Any value that is not Long,
				// Double or Boolean, NULL included, is typed VARCHAR.
				types[i] = value instanceof Long ? Types.BIGINT : value instanceof Double ? Types.DOUBLE : value instanceof Boolean ? Types.BOOLEAN : Types.VARCHAR;
			}
			for (Object[] row : values) {
				// TIMESTAMP comes from Edm.DateTimeOffset. Its values that arrive as strings are
				// converted here so they match the declared column type; other values are left as
				// they are.
				if (types[i] == Types.TIMESTAMP && row[i] instanceof String) {
					row[i] = Conversions.toTimestamp((String) row[i]);
				}
			}
		}
		return DriverUtils.rowSet(names, types, values);
	}

	/**
	 * The columns an expression reads.
	 */
	private static void collect(Expression expression, Set<String> used) {
		// Literals and wildcards name no column. Function arguments are walked recursively, so
		// SOUNDEX(Name) adds Name.
		if (expression instanceof ColumnReference) {
			used.add(((ColumnReference) expression).column);
		} else if (expression instanceof FunctionCall) {
			for (Expression arg : ((FunctionCall) expression).args) {
				collect(arg, used);
			}
		}
	}

	private static void collect(Criteria criteria, Set<String> used) {
		// Only a comparison names a column; AND, OR and NOT nodes just pass on to their children.
		if (criteria.kind == Criteria.Kind.COMPARISON) {
			used.add(criteria.column.column);
		}
		for (Criteria child : criteria.children) {
			collect(child, used);
		}
	}

	/**
	 * The equalities of the top-level AND chain on columns the service can filter on.
	 */
	private static void pushDown(Criteria criteria, Map<String, ColumnInfo> columns, Hashtable<String, Object> conditions) {
		// The descent follows only AND nodes, because an equality under an OR or a NOT does not
		// hold for every result row. A NULL literal is never pushed, which also keeps
		// Hashtable.put from throwing on a null value. A later equality on the same column
		// replaces an earlier one.
		if (criteria.kind == Criteria.Kind.AND) {
			for (Criteria child : criteria.children) {
				pushDown(child, columns, conditions);
			}
		} else if (criteria.kind == Criteria.Kind.COMPARISON && criteria.operator.equals("=") && criteria.value != null
				&& "true".equals(columns.get(criteria.column.column).annotations.get("other:supportsfilter"))) {
			conditions.put(criteria.column.column, criteria.value);
		}
	}
}
