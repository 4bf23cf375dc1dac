// Stand-in for a WiFi receipt printer (ESC/POS over TCP on 127.0.0.1): answers the status query DLE EOT n and keeps every byte it receives.
package printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public class NetworkPrinter {
    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public NetworkPrinter() throws IOException {
        Thread t = new Thread(this::serve);
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** What it has received so far, read as GB18030 text. */
    public synchronized String received() {
        return new String(received.toByteArray(), Charset.forName("GB18030"));
    }

    private void serve() {
        while (true) {
            Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                return;
            }
            try (s) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                for (int b, b1 = -1, b2 = -1; (b = in.read()) != -1; b2 = b1, b1 = b) {
                    synchronized (this) {
                        received.write(b);
                    }
                    if (b2 == 0x10 && b1 == 0x04) {
                        out.write(0x12);
                        out.flush();
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }
}
