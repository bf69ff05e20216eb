/*
 * Extends commons-net FTPSClient so a TLS data connection reuses the control connection's TLS
 * session, which some servers demand before allowing transfers. Through reflection it reaches into
 * the Android platform's conscrypt session cache and stores the control session under the data
 * socket's address and port, so the data socket's handshake, which starts after this hook, finds
 * and resumes it. Each reflection failure is only printed, leaving the data socket to handshake
 * without reuse.
 */
package com.talberel.ftputil;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;

import org.apache.commons.net.ftp.FTPSClient;

import com.velvara.logmodule.LogUtil;

public class SslSessionFtpClient extends FTPSClient {
    /**
     * Creates an FTPSClient instance using "TLS" as the security mode.
     */
    public SslSessionFtpClient() {
        // Explicit mode: the plain connection is upgraded with AUTH TLS after connecting.
        super("TLS", false);
    }

    public SslSessionFtpClient(boolean isImplicit) {
        // With true, TLS starts as soon as the socket connects, as FtpsConnection chooses for port
        // 990.
        super(isImplicit);
    }


    // Registers the control connection's TLS session under the data socket's host and port
    // so that the data connection can reuse it.
    @Override
    protected void _prepareDataSocket_(final Socket socket)
    {
        LogUtil.debug("Ftp_socket", socket.toString() + "  " + socket.getClass().getName());
        if (socket instanceof SSLSocket)
        {
            // _socket_ is the control connection, whose session is the one to copy.
            final SSLSession session = ((SSLSocket) _socket_).getSession();
            Object preSession = session;
            if (session.isValid())
            {
                final SSLSessionContext context = session.getSessionContext();
                LogUtil.debug("Ftp_socket", context.toString() + "  " + context.getClass().getName());
                Object cachedSession;
                try
                {
                    // Looks up the cache's own entry for the control peer's host and port; if the
                    // method is missing or fails, the live session is used instead.
                    final Method sessionHost = context.getClass()
                            .getDeclaredMethod("getSession", String.class, int.class);
                    sessionHost.setAccessible(true);
                    cachedSession = sessionHost.invoke(context, session.getPeerHost(), session.getPeerPort());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    cachedSession = session;
                }
                if (cachedSession != null) {
                    preSession = cachedSession;
                }
                try
                {
                    // Conscrypt's client cache is keyed by HostAndPort objects, built here from
                    // the data socket's IP and port, whose port differs from the control
                    // connection's.
                    Class<?> scHostAndPort = Class.forName("com.android.org.conscrypt.ClientSessionContext$HostAndPort");
                    LogUtil.debug("Ftp_socket", socket.getInetAddress().getHostAddress() + ":" + socket.getPort());
                    final Constructor<?> hostAndPortConstructor = scHostAndPort.getDeclaredConstructor(String.class, int.class);
                    hostAndPortConstructor.setAccessible(true);
                    final Object hostAndPortKey = hostAndPortConstructor.newInstance(socket.getInetAddress().getHostAddress(), socket.getPort());
                    // Below API 29 the cache's map field is written directly; from 29 on,
                    // putSession is looked up with the session's superclass as parameter type.
                    if (Build.VERSION.SDK_INT < 29) {
                        Field sessionsByHostAndPort = context.getClass().getDeclaredField("sessionsByHostAndPort");
                        sessionsByHostAndPort.setAccessible(true);
                        Object sessionMapObj = sessionsByHostAndPort.get(context);
                        final Method sessionPut = sessionMapObj.getClass().getDeclaredMethod("put", Object.class, Object.class);
                        sessionPut.setAccessible(true);
                        sessionPut.invoke(sessionMapObj, hostAndPortKey, preSession);
                    } else {
                        Method sessionPut = context.getClass().getDeclaredMethod("putSession", scHostAndPort, preSession.getClass().getSuperclass());
                        sessionPut.setAccessible(true);
                        sessionPut.invoke(context, hostAndPortKey, preSession);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
