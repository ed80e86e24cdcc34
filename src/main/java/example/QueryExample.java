package example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * The host's part: opens a connection through DriverManager, runs the SQL given on the command
 * line and prints the rows, tab-separated under a header line.
 * Usage: QueryExample <jdbc url> <sql>
 */
public class QueryExample {
	public static void main(String[] args) throws Exception {
		// With fewer than two arguments this fails with ArrayIndexOutOfBoundsException. Resources
		// close in reverse order: rows, statement, connection.
		try (Connection connection = DriverManager.getConnection(args[0]);
				Statement statement = connection.createStatement();
				ResultSet rows = statement.executeQuery(args[1])) {
			ResultSetMetaData columns = rows.getMetaData();
			StringBuilder line = new StringBuilder();
			for (int i = 1; i <= columns.getColumnCount(); i++) {
				// JDBC columns are numbered from 1.
				line.append(i > 1 ? "\t" : "").append(columns.getColumnLabel(i));
			}
			System.out.println(line);
			while (rows.next()) {
				line.setLength(0);
				for (int i = 1; i <= columns.getColumnCount(); i++) {
					// SQL NULL comes back as null and is printed as the text null.
					line.append(i > 1 ? "\t" : "").append(rows.getString(i));
				}
				System.out.println(line);
			}
		}
	}
}
