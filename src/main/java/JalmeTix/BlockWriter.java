package JalmeTix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Writes big-endian ints and raw bytes, as BlockReader reads them.
 */
class BlockWriter {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeInt(int value) {
		// Four bytes, most significant first, as BlockReader.readInt expects.
		out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
	}

	public void writeBytes(byte[] bytes) {
		out.writeBytes(bytes);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
