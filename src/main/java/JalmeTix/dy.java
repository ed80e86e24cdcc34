package JalmeTix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Writes big-endian ints and raw bytes, as gq reads them.
 */
class dy {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void j(int value) {
		out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
	}

	public void b(byte[] bytes) {
		out.writeBytes(bytes);
	}

	public byte[] g() {
		return out.toByteArray();
	}
}
