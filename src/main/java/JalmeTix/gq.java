package JalmeTix;

import java.nio.ByteBuffer;

/**
 * Reads big-endian ints and raw bytes from a byte array.
 */
class gq {
	private final ByteBuffer in;

	gq(byte[] data) {
		this.in = ByteBuffer.wrap(data);
	}

	public int m() {
		return in.getInt();
	}

	public byte[] o(int n) {
		byte[] b = new byte[n];
		in.get(b);
		return b;
	}
}
