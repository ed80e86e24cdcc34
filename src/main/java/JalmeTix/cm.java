package JalmeTix;

import java.util.Vector;

/**
 * An element of a sequence: its tag and contents.
 */
class cm {
	int tag;
	byte[] value;

	/** Reads the elements of the next sequence into list. */
	public static void a(to decoder, Vector<cm> list) {
		decoder.beginSequence();
		while (decoder.hasMore()) {
			cm item = new cm();
			item.tag = decoder.f();
			item.value = decoder.read(item.tag);
			list.add(item);
		}
		decoder.endSequence();
	}
}
