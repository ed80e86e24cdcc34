package JalmeTix;

/**
 * A command TunnelClientAdapter sends to TunnelEngine: a line of text, or a record of four values.
 */
class TunnelCommand {
	String text;
	int type;
	String id, tag, data;

	/**
	 * A text command leaves type at 0 and id, tag and data null.
	 */
	TunnelCommand(String text) {
		this.text = text;
	}

	TunnelCommand(int type, String id, String tag, String data) {
		this.type = type;
		this.id = id;
		this.tag = tag;
		this.data = data;
	}
}
