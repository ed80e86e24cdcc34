package JalmeTix;

/**
 * A command EngineWrapper sends to Engine: a line of text, or a record of four values.
 */
class EngineCommand {
	String text;
	int reqId;
	String tranType, lobValue, description;

	/**
	 * A text command leaves reqId at 0 and the three strings null.
	 */
	EngineCommand(String text) {
		this.text = text;
	}

	EngineCommand(int reqId, String tranType, String lobValue, String description) {
		this.reqId = reqId;
		this.tranType = tranType;
		this.lobValue = lobValue;
		this.description = description;
	}
}
