/*
 * Downloads files over plain FTP with one commons-net FTPClient built on the first connect.
 * connect reads host, port, credentials and buffer size from the shared FtpConfig, logs in and
 * switches to passive binary transfers; openStream then cuts the URL to a server path and returns
 * the file's data stream, or null on failure. The caller closes that stream and then calls
 * completePendingCommand to finish the transfer.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Objects;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

import com.velvara.logmodule.LogUtil;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigHolder;
import com.talberel.ftputil.config.MediaUtils;

public class PlainFtpConnection implements FtpConnection {
    private static final String LOG_TAG = FtpsConnection.class.getSimpleName();

    private FTPClient client;

    @Override
    public InputStream openStream(String imageUrl) {
        Objects.requireNonNull(client, "You should connect FTPS before download");
        InputStream is = null;
        int index = MediaUtils.indexOfNthMatch(imageUrl, 3, "/");
        imageUrl = imageUrl.substring(index);
        try {
            // Passive mode is set again before each transfer, so the client opens the data
            // connection to the server even after a reconnect has reset the mode.
            client.enterLocalPassiveMode();
            is = client.retrieveFileStream(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is;
    }

    @Override
    public boolean completePendingCommand() throws IOException {
        return client != null && client.completePendingCommand();
    }

    @Override
    public boolean isConnected() {
        // isAvailable also requires the socket to be still open, not only connected once.
        return client != null && client.isAvailable();
    }

    @Override
    public boolean connect() {
        if (client == null) {
            client = new FTPClient();
        }
        FtpConfig config = FtpConfigHolder.getInstance().getConfig();
        boolean isSuccess = false;
        try {
            client.setControlEncoding("UTF-8");
            client.setConnectTimeout(10000);
            client.connect(config.getHost(), config.getPort());
            int replyCode = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                LogUtil.info(LOG_TAG, "ftp connect fail");
                isSuccess = false;
            } else {
                client.login(config.getUser(), config.getPassword());
                replyCode = client.getReplyCode();
                if (!FTPReply.isPositiveCompletion(replyCode)) {
                    LogUtil.info(LOG_TAG, "ftp login fail");
                    client.disconnect();
                    isSuccess = false;
                } else {
                    isSuccess = true;
                    LogUtil.info(LOG_TAG, "ftp login success");
                    // The first word of the SYST reply, such as UNIX, selects the FTPClientConfig
                    // server type; the language code is zh here and en in FtpsConnection.
                    FTPClientConfig conf = new FTPClientConfig(client.getSystemType().split(" ")[0]);
                    conf.setServerLanguageCode("zh");
                    client.configure(conf);
                    client.enterLocalPassiveMode();
                    client.setFileType(FTP.BINARY_FILE_TYPE);
                    client.setBufferSize(config.getBufferSize());
                }
            }

            return isSuccess;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return isSuccess;
    }
}
