package JalmeTix;

import java.util.Arrays;

/**
 * A BER decoder over a byte array.
 */
class BerDecoder extends TlvReader {
	BerDecoder(byte[] data) {
		super(data);
	}

	/** Reads the next element, which must carry the given tag, and returns its contents. */
	public byte[] read(int tag) {
		if (peekTag() != tag)
			throw new IllegalStateException("Expected tag " + tag + " but found " + peekTag());
		// After header(), pos is at the contents. It then moves past them, onto the next element.
		int len = header();
		pos += len;
		return Arrays.copyOfRange(data, pos - len, pos);
	}
}
