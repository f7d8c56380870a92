package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the replacement API server (stubs/server) before the test run, in the JVM's own class
 * loader; tests reach it through the hosts that the pom's argLine points at 127.0.0.1.
 */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        ApiServer.start();
    }
}
