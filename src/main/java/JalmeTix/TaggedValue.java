package JalmeTix;

import java.util.Vector;

class TaggedValue
{
  /**
   * After decode exactly one of sequence or single is non-null.
   */
  public Vector<cm> sequence = null;
  public co single = null;

  // Tag 160 holds a single value; anything else is read as a sequence.
  public void decode(to decoder) {
    if (decoder.f() == 160) {
      this.single = new co();
      this.single.a(decoder, 160);
    } else {
      this.sequence = new Vector<>();
      cm.a(decoder, this.sequence);
    }
  }
}
