package JalmeTix;

import java.util.Vector;

/**
 * An element of a sequence: its tag and contents.
 */
class SequenceElement {
	int tag;
	byte[] value;

	/** Reads the elements of the next sequence into list. */
	public static void readAll(BerDecoder decoder, Vector<SequenceElement> list) {
		// Each tag is peeked first so that read takes that element whole; endSequence runs only
		// after the last element.
		decoder.beginSequence();
		while (decoder.hasMore()) {
			SequenceElement item = new SequenceElement();
			item.tag = decoder.peekTag();
			item.value = decoder.read(item.tag);
			list.add(item);
		}
		decoder.endSequence();
	}
}
