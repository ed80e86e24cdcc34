/*
 * Wraps a SimpleEngine and forwards its events to an optional SimpleListener. The constructor
 * builds the engine with this adapter as handler and sets default properties while the engine's
 * configuring flag is set. process forwards configuration text to the engine. Checked
 * EngineException becomes EngineRuntimeException, and callbacks are dropped when no listener is
 * set.
 */
package JalmeTix;

public class SimpleClientAdapter implements SimpleEventHandler {

	private SimpleEngine engine = null;
	private SimpleListener listener = null;

	public SimpleClientAdapter() {
		this(null);
	}

	public SimpleClientAdapter(SimpleListener listener) {
		this(listener, null);
	}

	public SimpleClientAdapter(SimpleListener listener, Object context) {
		this.listener = listener;

		try {
			// A null context makes the adapter itself the engine's context object.
			engine = new SimpleEngine(this, (context == null) ? this : context);

			engine.configuring = true;

			engine.setActive(false);

			// default property values
            engine.setMode(0);

			engine.setTarget("");

		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}

		// The flag is cleared only after every default is applied; if one fails, the constructor
		// throws instead.
		engine.configuring = false;
	}

	public String process(String in) {
		try {
			return engine.config(in);
		} catch (EngineException e) {
			throw new EngineRuntimeException(e);
		}
	}

	@Override
	public void onError(int code, String message) {
		// Without a listener, engine events are silently discarded.
		if (listener != null)
			listener.onError(code, message);
	}

	@Override
	public void onData(byte[] data) {
		if (listener != null)
			listener.onData(data);
	}

	@Override
	public void onRecord(int recordType, String firstText, int number, String secondText, String thirdText, String fourthText,
			int flags) {
		if (listener != null)
			listener.onRecord(recordType, firstText, number, secondText, thirdText, fourthText, flags);
	}
}
