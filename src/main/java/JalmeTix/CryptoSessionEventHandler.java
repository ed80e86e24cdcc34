package JalmeTix;

/**
 * The events CryptoSessionEngine raises to its handler: the same that the wrapper forwards to its CryptoSessionListener.
 */
interface CryptoSessionEventHandler extends CryptoSessionListener {
}
