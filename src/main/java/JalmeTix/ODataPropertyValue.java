package JalmeTix;

/**
 * A property value of a record: the property's name and its value; a collection of paths is
 * given comma-separated.
 */
class ODataPropertyValue {
	String property;
	/**
	 * Never null: with no value attribute or collection, it reads as "".
	 */
	String value;
}
