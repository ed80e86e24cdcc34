/*
 * Passes every read straight to the stream given at construction and hands out that same stream;
 * nothing here closes it.
 */
package JalmeTix;

import java.io.IOException;
import java.io.InputStream;

/**
 * A task input over a stream.
 */
class TaskInput {
	private final InputStream in;

	TaskInput(InputStream in) {
		this.in = in;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	public InputStream getStream() {
		return in;
	}
}
