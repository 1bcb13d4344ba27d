/*
 * Stand-in for the app's content server (the one the app reaches through ApiClient): a small
 * HTTP server on 127.0.0.1 that serves test data from files.
 *   POST (or GET) /getDataForApp.json  -> data/getDataForApp.json, the content config
 *                                        (Category, Ringtone songs by category, ParticleNew
 *                                        Frame/Sticker/Image lists)
 *   GET /index.php/app/{package}       -> data/app.json, the app settings ("applist", "currentapp")
 *   GET /media/{file}                  -> data/media/{file}, the mp3s and images those name
 *   GET /{page}.html                   -> data/{page}.html (privacy policy, more apps)
 *   anything else                      -> 404
 * "{{BASE}}" in the .json and .html files is replaced with baseUrl(), so the URLs inside point
 * at this server. The data folder is "stubs/contentserver/data" relative to the working
 * directory (the project root), unless the system property "contentserver.data" names another.
 * Point the app at it with the system property "server.url" = baseUrl() (ApiClient reads it).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ContentServer {

    public static final String DEFAULT_DATA_DIR = "stubs/contentserver/data";
    public static final String PLACEHOLDER = "{{BASE}}";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final String baseUrl;

    private ContentServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "content-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        this.server.setExecutor(executor);
        this.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        int boundPort = server.getAddress().getPort();
        // port 80 is left out of the URL, as a browser writes it
        this.baseUrl = "http://127.0.0.1" + (boundPort == 80 ? "" : ":" + boundPort) + "/";
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the default data folder. */
    public static ContentServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("contentserver.data", DEFAULT_DATA_DIR)));
    }

    public static ContentServer start(int port, File dataDir) throws IOException {
        if (!new File(dataDir, "getDataForApp.json").isFile()) {
            throw new IOException("No content data in " + dataDir.getAbsolutePath());
        }
        ContentServer contentServer = new ContentServer(port, dataDir);
        contentServer.server.start();
        return contentServer;
    }

    /** "http://127.0.0.1:PORT/" ("http://127.0.0.1/" on port 80) */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            // the request body (the app posts an empty JSON object) is read and not used
            InputStream body = exchange.getRequestBody();
            byte[] skip = new byte[1024];
            while (body.read(skip) != -1) {
                // drain
            }

            boolean get = "GET".equals(method);
            File file = null;
            if (path.equals("/getDataForApp.json") && (get || "POST".equals(method))) {
                file = new File(dataDir, "getDataForApp.json");
            } else if (get && path.startsWith("/index.php/app/")) {
                String packageName = path.substring("/index.php/app/".length());
                if (isPlainName(packageName)) {
                    file = new File(dataDir, "app.json");
                }
            } else if (get && path.startsWith("/media/")) {
                String name = path.substring("/media/".length());
                if (isPlainName(name)) {
                    file = new File(new File(dataDir, "media"), name);
                }
            } else if (get && path.endsWith(".html") && isPlainName(path.substring(1))) {
                file = new File(dataDir, path.substring(1));
            }

            if (file == null || !file.isFile()) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = file.getName();
            byte[] content = Files.readAllBytes(file.toPath());
            if (name.endsWith(".json") || name.endsWith(".html")) {
                content = new String(content, StandardCharsets.UTF_8).replace(PLACEHOLDER, baseUrl)
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, contentType(name), content);
        } finally {
            exchange.close();
        }
    }

    private static boolean isPlainName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".");
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        if (content.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(content);
            out.close();
        }
    }

    /** Starts the server (port from the first argument, default any free port) and prints its URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ContentServer contentServer = start(port);
        System.out.println(contentServer.baseUrl());
        Thread.currentThread().join();
    }
}
