package JalmeTix;

/**
 * An item of the select list.
 */
abstract class SelectItem {
	/** The alias given with the item, or null. */
	String alias;

	/** The alias, else the item's own text: the column name, or a call such as SOUNDEX(Name). */
	public String getName() {
		// Without an alias the name is the item's text, so two unaliased items with the same text
		// give the same column label.
		return alias != null ? alias : toString();
	}
}
