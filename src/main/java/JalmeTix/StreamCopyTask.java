/*
 * A stream task that copies its first input to its first output. It compresses the data with
 * Deflater when compress is true and decompresses it with Inflater when compress is false. Data
 * moves in 4096-byte chunks, and any IOException is rethrown as EngineException.
 */
package JalmeTix;

import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

class StreamCopyTask extends StreamTask
{
  private boolean compress = true;

  public StreamCopyTask(boolean compress) {
    super(262408L);
    this.compress = compress;
  }

  @Override
  public void run()
    throws EngineException
  {
    TaskInput input = getInput(0);
    TaskOutput output = getOutput(0);
    try
    {
      // The compress flag picks direction; IO errors become EngineException.
      if (this.compress)
        compressInto(input, output);
      else
        decompressInto(input, output);
    }
    catch (IOException e) {
      throw new EngineException(e);
    }
  }

  private void compressInto(TaskInput input, TaskOutput output) throws IOException
  {
    // Closing the DeflaterOutputStream in finally writes out the remaining compressed data and
    // also closes the output's stream.
    DeflaterOutputStream compressingStream = new DeflaterOutputStream(output.getStream());
    int count;
    try
    {
      byte[] buffer = new byte[4096];
      // The loop ends as soon as read returns 0 or less, so a read of 0 bytes is treated as end of
      // input.
      while ((count = input.read(buffer, 0, buffer.length)) > 0)
        compressingStream.write(buffer, 0, count);
    }
    finally
    {
      compressingStream.close();
    }
  }

  private void decompressInto(TaskInput input, TaskOutput output) throws IOException
  {
    // Closing the InflaterInputStream in finally also closes the input's underlying stream.
    InflaterInputStream decompressingStream = new InflaterInputStream(input.getStream());
    int count;
    try
    {
      byte[] buffer = new byte[4096];
      while ((count = decompressingStream.read(buffer, 0, buffer.length)) > 0)
        output.write(buffer, 0, count);
    }
    finally
    {
      decompressingStream.close();
    }
  }
}
