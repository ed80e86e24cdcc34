package JalmeTix;

import java.util.ArrayDeque;

/**
 * Reads BER tag-length-value elements from a byte array; sequences may nest.
 */
class TlvReader {
	final byte[] data;
	int pos;
	private final ArrayDeque<Integer> ends = new ArrayDeque<>();

	TlvReader(byte[] data) {
		this.data = data;
	}

	/** Skips the tag and returns the length, short or long form. */
	int header() {
		// Tags must be one byte. The tag's value is skipped without being checked.
		pos++;
		int len = data[pos++] & 0xFF;
		// If the top bit is set, the low seven bits count the length bytes that follow. For
		// example, 0x82 0x01 0x00 gives 256.
		if (len > 0x7F) {
			int n = len & 0x7F;
			for (len = 0; n > 0; n--)
				len = (len << 8) | (data[pos++] & 0xFF);
		}
		return len;
	}

	public void beginSequence() {
		int len = header();
		// Keeps the absolute end, so each nesting level has its own bound for hasMore and
		// endSequence.
		ends.push(pos + len);
	}

	public boolean hasMore() {
		return pos < ends.peek();
	}

	public int peekTag() {
		return data[pos] & 0xFF;
	}

	/** A big-endian two's complement integer. */
	public int readInt() {
		int len = header();
		// The first byte keeps its sign, so a lone 0xFF reads as -1.
		int value = data[pos++];
		while (--len > 0)
			value = (value << 8) | (data[pos++] & 0xFF);
		return value;
	}

	/** Skips what is left of the sequence. */
	public void endSequence() {
		pos = ends.pop();
	}
}
