package security.antivirus.power.boost.master.clean;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;

import server.ReplacementServer;

/** Starts the replacement server on the port that the test run's app.server setting names. */
public final class LocalServer {
    private LocalServer() {
    }

    public static String ensureStarted() throws IOException {
        String base = System.getProperty("app.server", "http://127.0.0.1:18088");
        try {
            ReplacementServer.start(URI.create(base).getPort());
        } catch (BindException alreadyRunning) {
            // started by an earlier test class in this JVM
        }
        return base;
    }
}
