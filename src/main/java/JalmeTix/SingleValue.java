package JalmeTix;

/**
 * A single value: the contents of the element read under a given tag.
 */
class SingleValue {
	byte[] value;

	public void read(BerDecoder decoder, int tag) {
		// Each call replaces the value read before.
		this.value = decoder.read(tag);
	}
}
