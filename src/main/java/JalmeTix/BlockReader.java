package JalmeTix;

import java.nio.ByteBuffer;

/**
 * Reads big-endian ints and raw bytes from a byte array.
 */
class BlockReader {
	private final ByteBuffer in;

	BlockReader(byte[] data) {
		this.in = ByteBuffer.wrap(data);
	}

	public int readInt() {
		// Big-endian, ByteBuffer's default. Throws BufferUnderflowException when fewer than 4
		// bytes remain.
		return in.getInt();
	}

	public byte[] readBytes(int n) {
		byte[] b = new byte[n];
		in.get(b);
		return b;
	}
}
