// Part of the platform server stand-ins (platformserver): where a platform server of this process serves.
package platformserver;

import java.io.IOException;
import java.net.BindException;

/**
 * A platform server starts once per process, on the port of the platform data, or on a free port when another
 * process (a second test run on this machine) holds that one. The port really served is kept in a system property,
 * which every class loader of this process reads, and the platform hands it out.
 */
final class ServedPort {
    interface Server {
        /** Starts the server on port (0: a free one); returns the port it serves on. */
        int startOn(int port) throws IOException;
    }

    private ServedPort() {
    }

    /** The port the server named by property serves on: started now on port unless this process has started it. */
    static int start(String property, int port, Server server) throws IOException {
        String served = System.getProperty(property);
        if (served == null) {
            int p;
            try {
                p = server.startOn(port);
            } catch (BindException e) {
                p = server.startOn(0);
            }
            served = String.valueOf(p);
            System.setProperty(property, served);
        }
        return Integer.parseInt(served);
    }
}
