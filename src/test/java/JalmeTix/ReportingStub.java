package JalmeTix;

import reportingstub.ReportingService;

/**
 * The stand-in reporting service, started once for the tests, with the login endpoint setting
 * pointed at it before the driver reads it.
 */
final class ReportingStub {
	static final ReportingService SERVICE;

	static {
		try {
			SERVICE = ReportingService.start(0);
		} catch (java.io.IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		// Set after start, because the port is only known then. It must happen before the driver
		// reads the setting.
		System.setProperty("eloqua.loginUrl", "http://localhost:" + SERVICE.getPort() + "/id");
	}

	static String lastRequest() {
		return SERVICE.requests().get(SERVICE.requests().size() - 1);
	}
}
