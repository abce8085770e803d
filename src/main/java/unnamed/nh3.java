package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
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
            long contentLength = -1;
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
                } else if (name.equals("content-length")) {
                    contentLength = Long.parseLong(value);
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
                // The browser waits for the answer on the open connection, so the body ends where
                // its length says, not at the end of the stream.
                PushbackInputStream body = contentLength < 0 ? inputStream
                        : new PushbackInputStream(new BodyStream(inputStream, contentLength), 65536);
                this.server.handleUpload(request, vietnamese, body, contentType, outputStream);
            } else {
                WebShareServer.writeResponse(outputStream, 405, "text/plain", "Method Not Allowed".getBytes(Charsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads no more than the request body's length from the connection.
    private static final class BodyStream extends FilterInputStream {
        private long remaining;

        BodyStream(InputStream in, long length) {
            super(in);
            this.remaining = length;
        }

        @Override
        public int read() throws IOException {
            if (this.remaining <= 0) {
                return -1;
            }
            int b = super.read();
            if (b != -1) {
                this.remaining--;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (this.remaining <= 0) {
                return -1;
            }
            int count = super.read(b, off, (int) Math.min(len, this.remaining));
            if (count > 0) {
                this.remaining -= count;
            }
            return count;
        }
    }
}
