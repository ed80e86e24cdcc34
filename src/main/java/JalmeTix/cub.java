package JalmeTix;

/**
 * Token kinds. NAME covers keywords too; QUOTED is a "quoted" or [bracketed] name.
 */
enum cub {
	NUMBER, STRING, NAME, QUOTED, SYMBOL, END
}
