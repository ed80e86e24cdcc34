/*
 * Base state for a subclass's decode method. It keeps an input window, set by setInput and
 * consumed by readUnsignedByte, and a BitBuffer that holds bits between input and output. An
 * integer state is set to 0 by reset, 1 by markWaiting and 3 by markClosed. isInitial and isDone
 * test states 0 and 2, and only when the bit buffer is empty. readCounted copies bits out and adds
 * to bytesRead, while drain pads pending bits first.
 */
package JalmeTix;

abstract class BufferedDecoder {

	BitBuffer decoder;

	int state;
	long bytesRead;

	byte buffer[];
	int bufferStart;
	int bufferEnd;

	byte inputBuffer[];
	int inputPos;
	int inputEnd;

	public abstract int decode(byte b[], int off, int len) throws EngineException;

	public void reset() {
		state = 0;
		bytesRead = 0;
		decoder.reset();

		bufferStart = bufferEnd = 1;
	}

	public void setInput(byte b[], int off, int len) {
		inputBuffer = b;
		inputPos = off;
		inputEnd = off + len;
	}

	public boolean isInputExhausted() {
		// Exhaustion needs both the window consumed and no bits left in the buffer, so buffered
		// output still counts as unfinished input.
		return ((inputPos == inputEnd) && decoder.isEmpty());
	}

	public boolean isDone() {
		return state == 2 && decoder.isEmpty();
	}

	public boolean isInitial() {
		return state == 0 && decoder.isEmpty();
	}

	public void markWaiting() {
		state = 1;
	}

	public void markClosed() {
		state = 3;
	}

	/**
	 * Returns -1 once input is used up.
	 */
	int readUnsignedByte() {
		// Masking with 0xFF maps byte -1 to 255, so a real byte never looks like the -1 end
		// marker.
		return inputPos == inputEnd ? -1 : (inputBuffer[inputPos++] & 0xFF);
	}

	public int readCounted(byte b[], int off, int len) {
		int n = decoder.read(b, off, len);
		// Only reads made here add to bytesRead; bytes taken through drain are not counted.
		bytesRead += n;
		return n;
	}

	public int drain(byte b[], int off, int len) {
		// pending bits: emit an empty stored block so the output ends on a byte boundary
		if (decoder.bitCount > 0) {
			decoder.writeBits(0x0, 3);
			decoder.alignToByte();

			// LEN of 0 followed by its ones' complement NLEN 0xFFFF, the pair a stored block
			// header carries.
			decoder.writeBits(0, 16);
			decoder.writeBits(0xFFFF, 16);
		}
		return decoder.read(b, off, len);
	}

}
