package JalmeTix;

/**
 * A command EngineWrapper sends to bw: a line of text, or a record of four values.
 */
class ir {
	String text;
	int reqId;
	String tranType, lobValue, description;

	ir(String text) {
		this.text = text;
	}

	ir(int reqId, String tranType, String lobValue, String description) {
		this.reqId = reqId;
		this.tranType = tranType;
		this.lobValue = lobValue;
		this.description = description;
	}
}
