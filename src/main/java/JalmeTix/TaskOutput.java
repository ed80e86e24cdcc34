/*
 * Passes every write straight to the stream given at construction and hands out that same stream;
 * nothing here flushes or closes it.
 */
package JalmeTix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A task output over a stream.
 */
class TaskOutput {
	private final OutputStream out;

	TaskOutput(OutputStream out) {
		this.out = out;
	}

	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	public OutputStream getStream() {
		return out;
	}
}
