package JalmeTix;

/**
 * The events wea raises to its handler: the same that the wrapper forwards to its zne.
 */
interface pua extends zne {
}
