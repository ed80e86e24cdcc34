package JalmeTix;

/**
 * A single value: the contents of the element read under a given tag.
 */
class co {
	byte[] value;

	public void a(to decoder, int tag) {
		this.value = decoder.read(tag);
	}
}
