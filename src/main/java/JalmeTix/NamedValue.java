/*
 * Pairs a parameter name with its value; neither can be reassigned.
 */
package JalmeTix;

/**
 * A name = value parameter.
 */
final class NamedValue {
	public final String name;
	public final Object value;

	NamedValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}
}
