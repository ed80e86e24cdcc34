/*
 * Reads one sequence holding up to three optional integer fields, tagged 2, 128 and 129 in that
 * order. A field that is absent, or seen at the wrong position, leaves its value unchanged,
 * starting from 0.
 */
package JalmeTix;

class TagFieldReader {

	public int tag2Value = 0;
	public int tag128Value = 0;
	public int tag129Value = 0;

	public void readFrom(TlvReader input) {
		input.beginSequence();
		if (input.hasMore()) {
			if (input.peekTag() == 2)
				tag2Value = input.readInt();
		}

		if (input.hasMore()) {
			if (input.peekTag() == 128)
				tag128Value = input.readInt();
		}

		if (input.hasMore()) {
			if (input.peekTag() == 129)
				tag129Value = input.readInt();
		}
		input.endSequence();
	}
}
