package JalmeTix;

class qla {
	/** True when s is null or empty. */
	static boolean r(String s) {
		return s == null || s.isEmpty();
	}
}
