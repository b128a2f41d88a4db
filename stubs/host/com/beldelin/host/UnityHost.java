// Stand-in for the Unity host: the program start. It starts the stand-in platform server on the manifest's port,
// runs HostSession (MainActivity under Robolectric, driven from standard input), then stops the server.
package com.beldelin.host;

import com.beldelin.stubserver.PlatformServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class UnityHost {

	/** The port of the manifest's Beldelin.location "localhost:18088". */
	static final int PORT = 18088;

	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		PlatformServer server = new PlatformServer();
		System.out.println("server localhost:" + server.start(PORT));
		Result result;
		try {
			result = JUnitCore.runClasses(HostSession.class);
		} finally {
			server.stop();
		}
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
