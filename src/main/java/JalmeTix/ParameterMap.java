package JalmeTix;

/**
 * The parameters of one request to the service: authentication, URL and schema values.
 */
public class ParameterMap extends PropertyMap {
}
