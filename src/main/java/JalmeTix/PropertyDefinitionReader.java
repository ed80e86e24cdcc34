package JalmeTix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads property definitions, one tab-separated row a property: 0 name, 1 type, 2 category,
 * 3 default, 4 choices (comma-separated), 5 description, 6 required, 7 enabled. Lines starting
 * with '#' are comments.
 */
public class PropertyDefinitionReader {
	private final BufferedReader reader;
	private String[] fields;

	public PropertyDefinitionReader(InputStream in) {
		this.reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/**
	 * Moves to the next definition; false, and the stream closed, after the last.
	 */
	public boolean advance() {
		try {
			String line;
			while ((line = this.reader.readLine()) != null) {
				// Blank lines are skipped as well. A line of only spaces is not blank and is read
				// as a row.
				if (!line.isEmpty() && !line.startsWith("#")) {
					// Limit -1 keeps trailing empty fields: a\tb\t\t gives four fields, not two.
					this.fields = line.split("\t", -1);
					return true;
				}
			}
			this.reader.close();
			return false;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A field the row doesn't hold reads as "".
	 */
	public String getField(int index) {
		// Throws if called before a successful advance, since fields is still null.
		return index < this.fields.length ? this.fields[index] : "";
	}

	public boolean isEnabled() {
		// Any case of true enables the row. A missing column 7 reads as "" and disables it.
		return getField(7).equalsIgnoreCase("true");
	}
}
