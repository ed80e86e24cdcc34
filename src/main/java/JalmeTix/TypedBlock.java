package JalmeTix;

/**
 * Serialized form is the type, then the data length, then the data bytes.
 */
class TypedBlock
{
  public int type = 0;
  public byte[] data = oja.w;

  /**
   * Reads the type first, then a length that sizes the data read.
   */
  TypedBlock(gq reader) {
    this.type = reader.m();
    this.data = reader.o(reader.m());
  }

  public TypedBlock() {
    this.type = 0;
  }

  public TypedBlock(int type, byte[] block) {
    this.type = type;
    this.data = block;
  }

  public byte[] toBytes() {
    dy writer = new dy();
    writer.j(this.type);
    // A null data array is written as length zero with no bytes.
    int len = this.data == null ? 0 : this.data.length;
    writer.j(len);
    if (len > 0) {
      writer.b(this.data);
    }
    return writer.g();
  }
}
