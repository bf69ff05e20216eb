/*
 * Wraps one commons-net FTPClient for a configuration. Call login first, then retrieve, which
 * returns a stream the caller reads and closes, then completeTransfer, and finally logout. All
 * calls share the one client and its control connection.
 */
package com.example.dhcommonlib.ftp;

import com.example.dhcommonlib.ftp.model.FtpConfig;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;
import java.io.InputStream;

/**
 * One FTP session (commons-net FTPClient) for a configuration. A host name written "host:port"
 * (the authority of an "ftp://host:port/" url) connects to that port instead of the configured one.
 */
public class FtpClientProxy {
    private final FtpConfig config;
    private final FTPClient client = new FTPClient();

    public FtpClientProxy(FtpConfig config) {
        this.config = config;
    }

    /** Connects and logs in, binary passive transfers; false when the server refuses either. */
    public boolean login() {
        String host = config.getHostName();
        int port = config.getPort();
        // For example, "server:2121" connects to "server" on port 2121. A suffix that is not all
        // digits, or a colon at index 0, leaves both host and port as configured.
        int colon = host == null ? -1 : host.lastIndexOf(':');
        if (colon > 0 && host.substring(colon + 1).matches("\\d+")) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        try {
            // The encoding is set before connecting, so the control channel carries non-ASCII file
            // names as UTF-8.
            client.setControlEncoding("UTF-8");
            client.setConnectTimeout(10000);
            client.connect(host, port);
            // A negative greeting and a refused login both end the session at once, so no
            // half-open connection remains.
            if (!FTPReply.isPositiveCompletion(client.getReplyCode())
                    || !client.login(config.getUserName(), config.getPassword())) {
                logout();
                return false;
            }
            // In passive mode the client opens the data connections, which works behind NAT.
            client.enterLocalPassiveMode();
            // Binary mode keeps picture bytes from being altered by ASCII line-ending translation.
            client.setFileType(FTP.BINARY_FILE_TYPE);
            return true;
        } catch (IOException e) {
            logout();
            return false;
        }
    }

    /**
     * The data stream of a file, named by its path or its full url ("ftp://host:port/dir/name"), or null.
     * The caller closes it and then calls completeTransfer.
     */
    public InputStream retrieve(String url) throws IOException {
        String path = url;
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash < 0 ? "/" : url.substring(slash);
        }
        // Returns null when the server refuses the transfer.
        return client.retrieveFileStream(path);
    }

    public boolean completeTransfer() throws IOException {
        // Reads the server's final reply for the transfer. It must follow the stream's close
        // before the client issues another command.
        return client.completePendingCommand();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void logout() {
        // Logout does nothing when there is no connection, so it can be called repeatedly.
        if (!client.isConnected()) {
            return;
        }
        try {
            client.logout();
        } catch (IOException ignored) {
        }
        // A failed logout is ignored, so the socket is still closed afterwards.
        try {
            client.disconnect();
        } catch (IOException ignored) {
        }
    }
}
