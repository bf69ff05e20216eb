/*
 * Downloads files over FTPS through one SslSessionFtpClient that connect builds lazily and keeps
 * in a volatile field. connect must run first: it picks implicit TLS for port 990, connects,
 * protects the data channel, logs in and sets passive binary transfers from the shared FtpConfig.
 * openStream turns a URL into a server path and returns the data stream, retrying once through a
 * fresh client when the server had answered 421. The caller closes the stream, then calls
 * completePendingCommand to end the transfer.
 */
package com.talberel.ftputil;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.SocketException;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

import com.velvara.logmodule.LogUtil;
import com.talberel.ftputil.config.FtpConfig;
import com.talberel.ftputil.config.FtpConfigHolder;
import com.talberel.ftputil.config.MediaUtils;

public class FtpsConnection implements FtpConnection {

    private volatile SslSessionFtpClient client;
    private static final String LOG_TAG = "e";


    /**
     * Acts only when the last reply was 421, the FTP code for a server closing the control
     * connection; for any other reply, or if the retry throws, it returns null.
     */
    private InputStream retrieveAfterReset(String imageUrl) {
        InputStream is = null;
        try {

            if (client.getReplyCode() == 421) {
                try {
                    client.disconnect();
                } catch (Exception e1) {
                    LogUtil.debug(LOG_TAG, "disconnect : " + e1.getMessage());
                    e1.printStackTrace();
                } finally {
                    // Nulling the field makes connect build a new client instead of reusing the
                    // disconnected one; a failed reconnect surfaces as an exception from the
                    // retry, caught below.
                    client = null;
                    connect();
                }
                is = client.retrieveFileStream(imageUrl);


            }

        } catch (Exception e2) {
            LogUtil.debug(LOG_TAG, "error1 : " + e2.getMessage());
            e2.printStackTrace();
        }
        return is;
    }

    @Override
    public InputStream openStream(String imageUrl) {
        Objects.requireNonNull(client, "You should connect FTPS before download");
        InputStream is = null;
        int index = MediaUtils.indexOfNthMatch(imageUrl, 3, "/");
        imageUrl = imageUrl.substring(index);
        try {
            LogUtil.debug(LOG_TAG, "ftp download connect " + isConnected());

            is = client.retrieveFileStream(imageUrl);
        } catch (Exception e) {
            LogUtil.debug(LOG_TAG, "error : " + e.getMessage());
            e.printStackTrace();
            is = retrieveAfterReset(imageUrl);
        }
        return is;
    }

    @Override
    public boolean completePendingCommand() throws IOException {
        if (client != null) {
            return client.completePendingCommand();
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        return (client != null && client.isConnected());
    }

    @Override
    public synchronized boolean connect() {
        FtpConfig config = FtpConfigHolder.getInstance().getConfig();
        boolean isSuccess = false;
        try {
            if (client == null) {
                if (config.getPort() == 990) {//是否为隐式ftps
                    client = new SslSessionFtpClient(true);
                } else {
                    client = new SslSessionFtpClient();
                }
                client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            }

            LogUtil.info(LOG_TAG, "ftp connect : " + client.isConnected());
            if (client.isConnected())
                return true;
            client.addProtocolCommandListener(new PrintCommandListener(
                    new PrintWriter(System.out), true));

            client.setTrustManager(null);
            client.setControlEncoding("UTF-8");
            client.setConnectTimeout(10000);
            client.setDataTimeout(15000);
            client.setRemoteVerificationEnabled(false);
            client.connect(config.getHost(), config.getPort());

            // PBSZ 0 then PROT P ask the server to encrypt the data channel as well; the reply
            // checked next is the one to PROT.
            client.execPBSZ(0);
            client.execPROT("P");
            int replyCode = client.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                LogUtil.info(LOG_TAG, "ftp connect fail");
                isSuccess = false;
            } else {
                client.login(config.getUser(), config.getPassword());
                replyCode = client.getReplyCode();
                if (!FTPReply.isPositiveCompletion(replyCode)) {
                    LogUtil.info(LOG_TAG, "ftp login fail");
                    isSuccess = false;
                } else {
                    isSuccess = true;
                    LogUtil.info(LOG_TAG, "ftp login success");
                    // The first word of the SYST reply, such as UNIX from "UNIX Type: L8", becomes
                    // the FTPClientConfig server type.
                    FTPClientConfig conf = new FTPClientConfig(client.getSystemType().split(" ")[0]);
                    conf.setServerLanguageCode("en");
                    client.configure(conf);
                    client.enterLocalPassiveMode();
                    client.setFileType(FTP.BINARY_FILE_TYPE);
                    client.setBufferSize(config.getBufferSize());
                }
            }
            if (!isSuccess)
                client.disconnect();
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
