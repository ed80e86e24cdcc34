package JalmeTix;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A task over numbered input and output streams; run() runs it.
 */
abstract class StreamTask {
	/** The task's kind code, as the subclass gives it. */
	final long kind;
	private final Map<Integer, TaskInput> inputs = new HashMap<>();
	private final Map<Integer, TaskOutput> outputs = new HashMap<>();

	StreamTask(long kind) {
		this.kind = kind;
	}

	/**
	 * Setting the same index again replaces the stream set before.
	 */
	public void setInput(int index, InputStream in) {
		inputs.put(index, new TaskInput(in));
	}

	public void setOutput(int index, OutputStream out) {
		outputs.put(index, new TaskOutput(out));
	}

	/**
	 * An index never set gives null.
	 */
	public TaskInput getInput(int index) {
		return inputs.get(index);
	}

	public TaskOutput getOutput(int index) {
		return outputs.get(index);
	}

	public abstract void run() throws EngineException;
}
