package JalmeTix;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A task over numbered input and output streams; a() runs it.
 */
abstract class aja {
	/** The task's kind code, as the subclass gives it. */
	final long kind;
	private final Map<Integer, asa> inputs = new HashMap<>();
	private final Map<Integer, bsa> outputs = new HashMap<>();

	aja(long kind) {
		this.kind = kind;
	}

	public void setInput(int index, InputStream in) {
		inputs.put(index, new asa(in));
	}

	public void setOutput(int index, OutputStream out) {
		outputs.put(index, new bsa(out));
	}

	public asa b(int index) {
		return inputs.get(index);
	}

	public bsa a(int index) {
		return outputs.get(index);
	}

	public abstract void a() throws EngineException;
}
