/*
 * Runs a loopback HTTPS server on port 443 with the PKCS12 key named by system properties, and
 * start returns once it listens. It serves three paths. A form-posted lang picks a JSON list under
 * the data folder and falls back to en when the name is not lowercase letters or the file is
 * missing. A posted id is appended as one line to a log file under a class lock, and a missing id
 * gives 400. A file name directly under media is returned with a guessed content type, and
 * anything else gives 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

// Stand-in for the app's two web endpoints (apps.example/wicca/getApps.php, wallpapers.example/wicca/wallpaperLog.php)
// and its media host (/media/<file> on both): a local HTTPS server that runs and tests reach through a JVM hosts file.
public class StubServer {
    private static final String STARTED = "stubserver.started";

    /** Starts the server on the loopback address, port 443, once per JVM; returns when it is listening. */
    public static synchronized void start() throws Exception {
        // a system property, not a static field: Robolectric may load this class in several class loaders
        if (System.getProperty(STARTED) != null) return;
        Path data = Paths.get(System.getProperty("stub.data", "stubs/stubserver-data"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = System.getProperty("stub.storePassword", "stubstore").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/stub.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Makes the engine now, with the security providers of this moment: Robolectric later puts Conscrypt first,
        // and the JDK's TLS classes then fail their first initialisation (Conscrypt rejects the binary EC curves).
        ssl.createSSLEngine();

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/wicca/getApps.php", ex -> {
            String lang = form(ex).getOrDefault("lang", "en");
            Path list = data.resolve("apps").resolve(lang + ".json");
            if (!lang.matches("[a-z]+") || !Files.isRegularFile(list)) list = data.resolve("apps/en.json");
            send(ex, 200, "application/json", Files.readAllBytes(list));
        });
        server.createContext("/wicca/wallpaperLog.php", ex -> {
            String id = form(ex).get("id");
            if (id == null || id.isEmpty()) {
                send(ex, 400, "text/plain", "missing id".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (StubServer.class) {
                Path log = Paths.get(System.getProperty("stub.wallpaperLog", "target/stub/wallpaper-log.txt"));
                Files.createDirectories(log.toAbsolutePath().getParent());
                Files.write(log, (id + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/", ex -> {
            Path media = data.resolve("media").toAbsolutePath().normalize();
            Path f = media.resolve(ex.getRequestURI().getPath().substring("/media/".length())).normalize();
            if (!media.equals(f.getParent()) || !Files.isRegularFile(f)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
        });
        server.start();
        System.setProperty(STARTED, "true");
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server listening on https://apps.example and https://wallpapers.example (port 443)");
        Thread.currentThread().join();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
