package JalmeTix;

/**
 * The events SimpleEngine raises to its handler: the same that the wrapper forwards to its SimpleListener.
 */
interface SimpleEventHandler extends SimpleListener {
}
