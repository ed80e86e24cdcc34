package JalmeTix;

import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * Compresses what is written to it (zlib-wrapped DEFLATE) into the given stream.
 */
class zka extends DeflaterOutputStream {
	zka(OutputStream out) {
		super(out);
	}
}
