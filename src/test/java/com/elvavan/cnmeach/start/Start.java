package com.elvavan.cnmeach.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: runs {@link AppRun} (the backend stand-in on loopback, then the app under
 * Robolectric from its manifest's launcher) and prints each screen that opens.
 */
public final class Start {

	private Start() {
	}

	public static void main(String[] args) {
		if (System.getProperty("server.host") == null) {
			System.setProperty("server.host", "127.0.0.1");
		}
		Result result = new JUnitCore().run(AppRun.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
