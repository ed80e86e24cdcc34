package JalmeTix;

/**
 * The events TunnelEngine raises to its handler: the same that the wrapper forwards to its TunnelListener.
 */
interface TunnelEventHandler extends TunnelListener {
}
