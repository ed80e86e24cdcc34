/*
 * Puts a small API around an Engine. The constructor creates the engine with this object as its
 * event handler and applies a fixed list of default settings while the engine's configuring flag
 * is raised. send and sendRecord wrap their arguments in an EngineCommand and submit it, and
 * transform returns the engine's config result for a string. Engine callbacks arrive through the
 * EngineEventHandler methods, which forward them to the listener only when one was given. Checked
 * EngineExceptions from these calls are rethrown as EngineRuntimeException.
 */
package JalmeTix;

public class EngineWrapper implements EngineEventHandler {

	private Engine engine;

	private EngineListener _listener = null;

	public EngineWrapper()
	{
		this(null);
	}

	public EngineWrapper(EngineListener listener)
	{
		this(listener, null);
	}

	/**
	 * The shorter constructors pass null for listener and userData; a null userData is replaced by
	 * this wrapper.
	 */
	public EngineWrapper(EngineListener listener, Object userData)
	{
		_listener = listener;
		this.engine = null;
		try
		{
			this.engine = new Engine(this, userData == null ? this : userData);
			// configuring is raised while the defaults below are applied and lowered after them; an
			// EngineException thrown partway surfaces unchecked.
			this.engine.configuring = true;
			this.engine.e(false);
			this.engine.g_(0);
			this.engine.d("");
			this.engine.t(0);
			this.engine.m(0);
			this.engine.c(true);
			this.engine.n(2);
			this.engine.o(0);
			this.engine.q(0);
			this.engine.e("");
			this.engine.f("");
			this.engine.G(0);
			this.engine.c(3);
			this.engine.i(60);
		}
		catch ( EngineException e )
		{
			// A failing setter aborts construction here, before configuring is lowered, so no
			// half-configured wrapper is returned.
			throw new EngineRuntimeException(e);
		}
		this.engine.configuring = false;
	}

	
	/**
	 * Engine failures surface as unchecked EngineRuntimeException wrapping the original EngineException.
	 */
	public void send(String value)
	{
		try
		{
			// The whole string becomes a single EngineCommand that is handed to the engine.
			this.engine.a(new EngineCommand(value));
		}
		catch ( EngineException e )
		{
			throw new EngineRuntimeException(e);
		}
	}
	
	public void sendRecord(int reqId, String tranType, String lobValue, String description)
	{
		try
		{
			// The four values become one EngineCommand, built with the constructor that takes a
			// request id, a transaction type, a lob value and a description.
			this.engine.a(new EngineCommand(reqId, tranType, lobValue, description));
		}
		catch ( EngineException e )
		{
			throw new EngineRuntimeException(e);
		}
	}
	public String transform(String value)
	{
		try
		{
			return this.engine.config(value);
		}
		catch ( EngineException e )
		{
			throw new EngineRuntimeException(e);
		}
	}

	@Override
	public void a(String summary, String processedMessage, String rawMessage, int errorCode,
			String description)
	{
		// Each callback below checks for a null listener, so without one, events are ignored and
		// nothing is thrown.
		if ( _listener != null )
			_listener.a(summary, processedMessage, rawMessage, errorCode, description);
	}

	@Override
	public void a(int pxrecord, String trackingNumber)
	{
		if ( _listener != null )
			_listener.a(pxrecord, trackingNumber);
	}

	@Override
	public void a(String summary, int errorCode, String description)
	{
		if ( _listener != null )
			_listener.a(summary, errorCode, description);
	}

	@Override
	public void b(int pxrecord, String trackingNumber)
	{
		if ( _listener != null )
			_listener.b(pxrecord, trackingNumber);
	}

	@Override
	public void c(int pxrecord, String trackingNumber)
	{
		if ( _listener != null )
			_listener.c(pxrecord, trackingNumber);
	}

	@Override
	public void a(int pxrecord, String trackingNumber, int messageCode, String messageDescription, String intermediateResult, byte[] buffer)
	{
		if ( _listener != null )
			_listener.a(pxrecord, trackingNumber, messageCode, messageDescription, intermediateResult, buffer);
	}

	@Override
	public void a(String summary, String pxrecord, String trackingNumber)
	{
		if ( _listener != null )
			_listener.a(summary, pxrecord, trackingNumber);
	}

	@Override
	public void a(int pxrecord, String trackingNumber, String outResponse)
	{
		if ( _listener != null )
			_listener.a(pxrecord, trackingNumber, outResponse);
	}

	@Override
	public void a(int sequenceNumber, String trackingNumber, int rulesCount, String processType)
	{
		if ( _listener != null )
			_listener.a(sequenceNumber, trackingNumber, rulesCount, processType);
	}

	@Override
	public void b(int sequenceNumber, String trackingNumber, int rulesCount, String processType)
	{
		if ( _listener != null )
			_listener.b(sequenceNumber, trackingNumber, rulesCount, processType);
	}

	@Override
	public void a(int pxrecord, String trackingNumber, int errorResponse, String errorDescription, boolean[] cancel)
	{
		// cancel is passed on as the same array object, so an element the listener sets is visible
		// to the caller that supplied the array.
		if ( _listener != null )
			_listener.a(pxrecord, trackingNumber, errorResponse, errorDescription, cancel);
	}

	@Override
	public void d(int sequenceNumber, String trackingNumber)
	{
		if ( _listener != null )
			_listener.d(sequenceNumber, trackingNumber);
	}

	@Override
	public void e(int sequenceNumber, String request)
	{
		if ( _listener != null )
			_listener.e(sequenceNumber, request);
	}

	@Override
	public void a(byte[] logData, String fileNames, String errorCode, String errorDescription, boolean[] busy)
	{
		// The same holds for busy: the listener receives the caller's array, not a copy.
		if ( _listener != null )
			_listener.a(logData, fileNames, errorCode, errorDescription, busy);
	}

	@Override
	public void b_(String responseData)
	{
		// The handler method is named b_, but it forwards to the listener method a with the single
		// response string.
		if ( _listener != null )
			_listener.a(responseData);
	}

	@Override
	public void a(String logLines, String line, String operation, String orgCrmId, String accessToken)
	{
		if ( _listener != null )
			_listener.a(logLines, line, operation, orgCrmId, accessToken);
	}
}
