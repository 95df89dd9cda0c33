package com.oblatec.app.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app's launcher activity outside "mvn test": a plain main() that lets JUnit run
 * {@link LauncherRun} under Robolectric (there is no other public way into a Robolectric sandbox).
 * The app talks to the stub server started beforehand (mvn -q compile exec:java@server) at the
 * address of the setting "oblatec.server" (a system property; default http://127.0.0.1:8080/).
 * Arguments: [screenshot.png [server address]].
 */
public final class LaunchApp {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("launch.screenshot", args[0]);
        }
        if (args.length > 1) {
            System.setProperty("oblatec.server", args[1]);
        }
        Result result = new JUnitCore().run(Request.method(LauncherRun.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
