package JalmeTix;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * Decompresses what zka wrote, read from the given stream.
 */
class owa extends InflaterInputStream {
	owa(InputStream in) {
		super(in);
	}
}
