package JalmeTix;

/**
 * The events nha raises to its handler: the same that the wrapper forwards to its zoe.
 */
interface uxa extends zoe {
}
