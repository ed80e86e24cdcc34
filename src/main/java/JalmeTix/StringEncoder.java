package JalmeTix;

import java.io.ByteArrayOutputStream;

/**
 * Encodes strings in the named charset and hands the pending bytes to its sink on flush().
 */
class StringEncoder {
	private final String charset;
	private final ByteSink sink;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	StringEncoder(String charset, ByteSink sink) {
		this.charset = charset;
		this.sink = sink;
	}

	public void write(String s) throws Exception {
		// Bytes build up until flush; an unknown charset name fails here, in write.
		pending.writeBytes(s.getBytes(charset));
	}

	public void flush() throws Exception {
		// The buffer is emptied only after the sink returns; if the sink throws, the bytes stay
		// pending.
		sink.write(pending.toByteArray(), 0, pending.size());
		pending.reset();
	}
}
