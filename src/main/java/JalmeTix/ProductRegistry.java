package JalmeTix;

import java.io.InputStream;

/**
 * The products the driver answers for. aliases[0] is the generic "jdbc" entry; each alias after
 * it may prefix a URL ("alias:jdbc:..."). Each has its property definitions in
 * /JalmeTix/properties/<alias>.tsv.
 */
public final class ProductRegistry {
	public static final String[] aliases = { "jdbc", "spark" };

	private ProductRegistry() {
	}

	/**
	 * The reader of the alias's definitions, or null when it has none.
	 */
	public static PropertyDefinitionReader getAliasedReader(String alias) {
		// Lower-cased, so SPARK and spark both find spark.tsv. A null alias throws.
		InputStream in = ProductRegistry.class.getResourceAsStream("/JalmeTix/properties/" + alias.toLowerCase() + ".tsv");
		return in == null ? null : new PropertyDefinitionReader(in);
	}
}
