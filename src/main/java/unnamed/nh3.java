package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

import kotlin.text.Charsets;

/**
 * The web share server's work on its executor, chosen by kind: 8 accepts connections on the
 * server socket until the server stops, 9 answers the one request of a connection.
 */
public final class nh3 implements Runnable {
    public final WebShareServer server;
    public final Object socket;
    public final byte kind;

    public nh3(WebShareServer server, Object socket, byte kind) {
        this.server = server;
        this.socket = socket;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 8) {
            ServerSocket serverSocket = (ServerSocket) this.socket;
            while (this.server.running) {
                try {
                    Socket client = serverSocket.accept();
                    this.server.executor.execute(new nh3(this.server, client, (byte) 9));
                } catch (Exception e) {
                    // Closing the socket in stopServer ends the wait for a connection.
                    if (this.server.running) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        try (Socket client = (Socket) this.socket) {
            client.setSoTimeout(30000);
            // The pushback room must hold what readUntilBoundary reads past a boundary.
            PushbackInputStream inputStream = new PushbackInputStream(new BufferedInputStream(client.getInputStream()), 65536);
            BufferedOutputStream outputStream = new BufferedOutputStream(client.getOutputStream());
            byte[] headerBytes = WebShareServer.readHeaders(inputStream);
            if (headerBytes == null) {
                return;
            }
            String[] lines = new String(headerBytes, Charsets.UTF_8).split("\r?\n");
            String[] requestLine = lines[0].split(" ");
            if (requestLine.length < 2) {
                WebShareServer.writeResponse(outputStream, 400, "text/plain", "Bad Request".getBytes(Charsets.UTF_8));
                return;
            }
            String contentType = "";
            String language = "";
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = lines[i].substring(colon + 1).trim();
                if (name.equals("content-type")) {
                    contentType = value;
                } else if (name.equals("accept-language")) {
                    language = value.toLowerCase(Locale.ROOT);
                }
            }
            // Pages are in Vietnamese for browsers that ask for it first, in English otherwise.
            boolean vietnamese = language.startsWith("vi");
            String method = requestLine[0];
            String request = requestLine[1];
            if (method.equals("GET")) {
                this.server.handleGet(request, vietnamese, outputStream);
            } else if (method.equals("POST") && request.startsWith("/upload")) {
                this.server.handleUpload(request, vietnamese, inputStream, contentType, outputStream);
            } else {
                WebShareServer.writeResponse(outputStream, 405, "text/plain", "Method Not Allowed".getBytes(Charsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
