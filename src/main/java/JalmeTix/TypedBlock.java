/*
 * Holds an int type and a byte payload. toBytes writes the type, then the payload length, then the
 * payload bytes, and the BlockReader constructor reads back the same layout in the same order.
 */
package JalmeTix;

class TypedBlock
{
  public int type = 0;
  public byte[] data = ByteArrays.EMPTY;

  TypedBlock(BlockReader reader) {
    this.type = reader.readInt();
    // The length is read first, and exactly that many bytes are then read as the payload.
    this.data = reader.readBytes(reader.readInt());
  }

  public TypedBlock() {
    this.type = 0;
  }

  public TypedBlock(int type, byte[] block) {
    this.type = type;
    this.data = block;
  }

  public byte[] toBytes() {
    BlockWriter writer = new BlockWriter();
    writer.writeInt(this.type);
    // Null data is written as length 0 with no bytes, so it reads back as whatever readBytes
    // returns for a length of 0.
    int len = this.data == null ? 0 : this.data.length;
    writer.writeInt(len);
    if (len > 0) {
      writer.writeBytes(this.data);
    }
    return writer.toByteArray();
  }
}
