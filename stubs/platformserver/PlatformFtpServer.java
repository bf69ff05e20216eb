// Stand-in for the platform's FTP server (alarm pictures): a small FTP server on this machine that serves
// the pictures of the local platform data (class-path folder com/android/business/dpsdk/data/ftp/) to the
// user and password the platform hands out ("ftp" of the platform data: url "ftp://host:port/", userName, password;
// the app fetches an alarm's picture at <url>alarm/<picUrl of the alarm>).
// Commands: USER, PASS, SYST, TYPE, PWD, CWD, FEAT, OPTS, NOOP, PASV, EPSV, SIZE, RETR, QUIT.
package platformserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class PlatformFtpServer {
    public static final String ROOT = "com/android/business/dpsdk/data/ftp";

    private static PlatformFtpServer running;

    private final ServerSocket server;
    private final String user;
    private final String password;

    private PlatformFtpServer(int port, String user, String password) throws IOException {
        // Listens on the loopback address only, so only clients on this machine can connect.
        this.server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        this.user = user;
        this.password = password;
        Thread t = new Thread(this::acceptLoop, "platform-ftp");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server once, on the port and account of the platform's FTP settings (see ServedPort). */
    public static synchronized PlatformFtpServer start(String url, String user, String password) throws IOException {
        // url "ftp://host:port/"
        String host = url.replaceAll("^\\w+://", "").replaceAll("/.*$", "");
        int served = ServedPort.start("dpsdk.platform.ftpPort",
                host.contains(":") ? Integer.parseInt(host.substring(host.indexOf(':') + 1)) : 21,
                port -> (running = new PlatformFtpServer(port, user, password)).getPort());
        // The platform hands out the port really served (by this or another class loader of this process).
        String name = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        com.android.business.dpsdk.platform.LocalPlatform.get().object("ftp").addProperty("url", "ftp://" + name + ":" + served + "/");
        return running;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> session(s), "platform-ftp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static InputStream open(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        if (p.contains("..")) {
            return null;
        }
        return PlatformFtpServer.class.getClassLoader().getResourceAsStream(ROOT + p);
    }

    private void session(Socket s) {
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
            reply(out, "220 Platform FTP ready");
            String name = null;
            boolean logged = false;
            ServerSocket passive = null;
            String line;
            while ((line = in.readLine()) != null) {
                int sp = line.indexOf(' ');
                String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase();
                String arg = sp < 0 ? "" : line.substring(sp + 1).trim();
                if (cmd.equals("USER")) {
                    name = arg;
                    reply(out, "331 Password required");
                } else if (cmd.equals("PASS")) {
                    logged = user.equals(name) && password.equals(arg);
                    reply(out, logged ? "230 Logged in" : "530 Login incorrect");
                } else if (cmd.equals("QUIT")) {
                    reply(out, "221 Bye");
                    break;
                } else if (!logged) {
                    reply(out, "530 Please login with USER and PASS");
                } else if (cmd.equals("SYST")) {
                    reply(out, "215 UNIX Type: L8");
                } else if (cmd.equals("TYPE") || cmd.equals("OPTS") || cmd.equals("NOOP") || cmd.equals("CWD")) {
                    reply(out, "200 OK");
                } else if (cmd.equals("PWD")) {
                    reply(out, "257 \"/\"");
                } else if (cmd.equals("FEAT")) {
                    reply(out, "211 No features");
                } else if (cmd.equals("PASV") || cmd.equals("EPSV")) {
                    if (passive != null) {
                        passive.close();
                    }
                    // Each PASV or EPSV opens a new loopback data socket and closes the previous
                    // one; RETR needs one and uses it for a single transfer.
                    passive = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                    int p = passive.getLocalPort();
                    reply(out, cmd.equals("PASV")
                            ? "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 0xff) + ")"
                            : "229 Entering Extended Passive Mode (|||" + p + "|)");
                } else if (cmd.equals("SIZE")) {
                    InputStream f = open(arg);
                    if (f == null) {
                        reply(out, "550 No such file");
                    } else {
                        reply(out, "213 " + readAll(f).length);
                    }
                } else if (cmd.equals("RETR")) {
                    InputStream f = open(arg);
                    if (f == null || passive == null) {
                        reply(out, "550 No such file");
                        continue;
                    }
                    byte[] bytes = readAll(f);
                    reply(out, "150 Opening BINARY mode data connection");
                    try (Socket data = passive.accept(); OutputStream os = data.getOutputStream()) {
                        os.write(bytes);
                    }
                    passive.close();
                    passive = null;
                    reply(out, "226 Transfer complete");
                } else {
                    // No LIST, STOR or other commands are served, so the server is read-only.
                    reply(out, "502 Command not implemented");
                }
            }
            if (passive != null) {
                passive.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static void reply(PrintWriter out, String text) {
        out.print(text + "\r\n");
        out.flush();
    }
}
