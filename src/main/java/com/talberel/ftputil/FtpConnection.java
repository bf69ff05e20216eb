/*
 * Contract for an FTP link: connect, check it, open a file stream, finish the transfer.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;

public interface FtpConnection {

    InputStream openStream(String imageUrl);

    boolean completePendingCommand() throws IOException;

    boolean isConnected();

    boolean connect();
}
