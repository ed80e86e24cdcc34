package JalmeTix;

import java.util.Arrays;

/**
 * Little-endian bit writer as DEFLATE uses it: bits fill each byte from its low end; whole bytes
 * wait to be read.
 */
class BitBuffer {
	/** Bits written but not yet making a whole byte. */
	public int bitCount;
	private long bits;
	private byte[] bytes = new byte[16];
	private int start;
	private int end;

	public void writeBits(int value, int count) {
		// Only the low count bits of value are kept. They go above the pending bits; e.g. with 3
		// pending, writeBits(5, 3) adds 5 << 3.
		bits |= (value & ((1L << count) - 1)) << bitCount;
		bitCount += count;
		while (bitCount >= 8) {
			put();
			bitCount -= 8;
		}
	}

	public void alignToByte() {
		// The partial byte goes out with its unused high bits zero.
		if (bitCount > 0)
			put();
		bitCount = 0;
	}

	private void put() {
		if (end == bytes.length)
			bytes = Arrays.copyOf(bytes, end * 2);
		bytes[end++] = (byte) bits;
		bits >>>= 8;
	}

	public int read(byte[] b, int off, int len) {
		int n = Math.min(len, end - start);
		System.arraycopy(bytes, start, b, off, n);
		start += n;
		// Once drained, the buffer restarts at index 0, so the array only grows when unread bytes
		// fill it.
		if (start == end)
			start = end = 0;
		return n;
	}

	public boolean isEmpty() {
		return start == end && bitCount == 0;
	}

	public void reset() {
		bits = bitCount = start = end = 0;
	}
}
