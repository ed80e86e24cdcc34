package JalmeTix;

import java.util.Vector;

class TaggedValue
{
  /**
   * After decode exactly one of sequence or single is non-null.
   */
  public Vector<SequenceElement> sequence = null;
  public SingleValue single = null;

  // Tag 160 holds a single value; anything else is read as a sequence.
  public void decode(BerDecoder decoder) {
    if (decoder.peekTag() == 160) {
      this.single = new SingleValue();
      this.single.read(decoder, 160);
    } else {
      this.sequence = new Vector<>();
      SequenceElement.readAll(decoder, this.sequence);
    }
  }
}
