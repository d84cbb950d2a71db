/*
 * Stand-in for the ZenmeRen backend (https://backend.example/), which can't be had here.
 * Serves from the data files beside it: accounts.properties (Telegram codes, subscriptions) and
 * version.json (update manifest); stores diagnostics reports under <workDir>/diagnostics.
 *   HTTPS 127.0.0.1:443  POST /api/v1/mobile/telegram/redeem, GET /sub/<token>,
 *                        GET /app/version.json, POST /app/diagnostics
 *   HTTP  127.0.0.1:18080  GET /generate_204, the outbound the share links name, which receives
 *                          the tunnel probe's request through the engine stand-in.
 * The self-signed certificate for backend.example (<workDir>/backend.p12, password changeit) is
 * made with keytool at first start; the app's JVM trusts it through -Djavax.net.ssl.trustStore
 * and finds the host through -Djdk.net.hosts.file=stubs/backend/hosts.
 * Run: java stubs/backend/BackendStub.java [dataDir [workDir]]  (defaults stubs/backend, target);
 * Maven starts it beside the tests.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern CODE = Pattern.compile("\"code\"\\s*:\\s*\"([^\"]*)\"");
    private static HttpsServer https;
    private static HttpServer http;
    private static Path data;
    private static Path work;

    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "stubs/backend"),
            Path.of(args.length > 1 ? args[1] : "target"));
        System.out.println("backend stand-in on https://backend.example (127.0.0.1:443) and 127.0.0.1:18080");
    }

    private static void start(Path dataDir, Path workDir) throws Exception {
        data = dataDir;
        work = workDir;
        Files.createDirectories(work.resolve("diagnostics"));
        Path p12 = work.resolve("backend.p12");
        if (!Files.exists(p12)) {
            int rc = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=backend.example",
                "-ext", "SAN=dns:backend.example", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", p12.toString(), "-storepass", "changeit").inheritIO().start().waitFor();
            if (rc != 0) throw new IOException("keytool failed: " + rc);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/api/v1/mobile/telegram/redeem", BackendStub::redeem);
        https.createContext("/sub/", BackendStub::subscription);
        https.createContext("/app/version.json", ex -> reply(ex, 200, Files.readAllBytes(data.resolve("version.json"))));
        https.createContext("/app/diagnostics", BackendStub::diagnostics);
        https.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        http.createContext("/generate_204", ex -> reply(ex, 204, new byte[0]));
        http.start();
    }

    /** A known code gives its account's session; any other code is refused with 401. */
    private static void redeem(HttpExchange ex) throws IOException {
        Matcher m = CODE.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Properties accounts = accounts();
        String name = m.find() ? account(accounts, "code", m.group(1)) : null;
        if (name == null) {
            reply(ex, 401, new byte[0]);
            return;
        }
        String token = accounts.getProperty(name + ".token");
        String json = "{\"token\":\"" + token + "\",\"subscription_url\":\"https://backend.example/sub/" + token
            + "\",\"username\":\"" + accounts.getProperty(name + ".username") + "\"}";
        reply(ex, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    /** The account's share links as base64 lines, with its traffic, expiry and title in the headers. */
    private static void subscription(HttpExchange ex) throws IOException {
        Properties accounts = accounts();
        String name = account(accounts, "token", ex.getRequestURI().getPath().substring("/sub/".length()).split("/")[0]);
        if (name == null) {
            reply(ex, 404, new byte[0]);
            return;
        }
        String links = String.join("\n", accounts.getProperty(name + ".links").trim().split("\\s+"));
        ex.getResponseHeaders().set("subscription-userinfo", "upload=" + accounts.getProperty(name + ".upload")
            + "; download=" + accounts.getProperty(name + ".download") + "; total=" + accounts.getProperty(name + ".total")
            + "; expire=" + accounts.getProperty(name + ".expire"));
        ex.getResponseHeaders().set("profile-title", "base64:" + base64(accounts.getProperty(name + ".title")));
        reply(ex, 200, links.isEmpty() ? new byte[0] : base64(links).getBytes(StandardCharsets.US_ASCII));
    }

    /** Stores the report as <workDir>/diagnostics/ZR-<n>.json and answers its reference id. */
    private static void diagnostics(HttpExchange ex) throws IOException {
        Path dir = work.resolve("diagnostics");
        long n;
        try (Stream<Path> files = Files.list(dir)) {
            n = files.count() + 1;
        }
        String id = "ZR-" + n;
        Files.write(dir.resolve(id + ".json"), ex.getRequestBody().readAllBytes());
        reply(ex, 200, ("{\"reference_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static Properties accounts() throws IOException {
        Properties accounts = new Properties();
        try (Reader in = Files.newBufferedReader(data.resolve("accounts.properties"))) {
            accounts.load(in);
        }
        return accounts;
    }

    /** The name of the account whose <field> equals value, or null. */
    private static String account(Properties accounts, String field, String value) {
        for (String key : accounts.stringPropertyNames()) {
            if (key.endsWith("." + field) && accounts.getProperty(key).equals(value)) {
                return key.substring(0, key.length() - field.length() - 1);
            }
        }
        return null;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
