package JalmeTix;

/**
 * The events ProtocolEngine raises to its handler: the same that the wrapper forwards to its ProtocolListener.
 */
interface ProtocolEventHandler extends ProtocolListener {
}
