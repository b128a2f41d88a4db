// Stand-in for the Unity host: the program start. It starts the stand-in platform server on the manifest's port,
// runs HostSession (MainActivity under Robolectric, driven from standard input), then stops the server.
package com.beldelin.host;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class UnityHost {

	/** The port of the manifest's Beldelin.location "localhost:18088". */
	static final int PORT = 18088;
	static final String SERVER_CLASS = "com.beldelin.stubserver.PlatformServer";

	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Class<?> serverClass = Class.forName(SERVER_CLASS);
		Method start = serverClass.getMethod("start", int.class);
		Object server = Modifier.isStatic(start.getModifiers()) ? null : serverClass.getConstructor().newInstance();
		System.out.println("server " + start.invoke(server, PORT));
		Result result;
		try {
			result = JUnitCore.runClasses(HostSession.class);
		} finally {
			serverClass.getMethod("stop").invoke(server);
		}
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
