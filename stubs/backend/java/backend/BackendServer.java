// Stand-in for the app's backend server: a loopback HTTP server for what util/network/Api.kt and Upload post,
// and an HTTPS one serving the uploaded pictures.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevik.javaserver.imhttpproxy.proto.IMRpcHttpProxyRequest;
import com.selvevik.javaserver.imhttpproxy.proto.IMRpcHttpProxyResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okio.ByteString;

import backend.State.Merchant;

/**
 * Serves proxy/rpcm/req.json (the RPC envelope of NetworkService.generateRpcData), the sign-in
 * service under user/signup2/, image upload and download, and the terms and advertisement pages.
 * Uploads get https addresses, as from the real server: a TLS listener on another port serves them,
 * with the key for localhost that the build makes (-Dbackend.keystore, default target/tls/localhost.p12).
 * Start it with start(port), or run main (port from -Dbackend.port, default 8089).
 */
public final class BackendServer {
    private static final int SEND_LIMIT = 5, TRY_LIMIT = 5;

    public final State state;
    private final Rpc rpc;
    private final HttpServer server;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendServer(State state, HttpServer server, HttpsServer https) {
        this.state = state;
        this.rpc = new Rpc(state);
        this.server = server;
        this.https = https;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        https.createContext("/upload/files/", this::handle);
        https.setExecutor(pool);
    }

    /** Starts on a loopback port (0: any free one) with a fresh state from the seed. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            char[] password = "changeit".toCharArray();
            KeyStore key = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/tls/localhost.p12"))) {
                key.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(key, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            BackendServer s = new BackendServer(State.load(), http, https);
            http.start();
            https.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Where the uploaded pictures are served. */
    public String filesUrl() {
        return "https://localhost:" + https.getAddress().getPort() + "/upload/files/";
    }

    public void stop() {
        server.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("backend.port", 8089));
        System.out.println("backend listening at " + s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (post && path.equals("/proxy/rpcm/req.json")) {
                rpc(ex);
            } else if (post && path.startsWith("/user/signup2/")) {
                signIn(ex, path.substring("/user/signup2/".length()));
            } else if (post && path.equals("/upload/image.json")) {
                upload(ex);
            } else if (path.startsWith("/upload/files/")) {
                byte[] bytes;
                synchronized (files) {
                    bytes = files.get(path.substring("/upload/files/".length()));
                }
                if (bytes == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, URLConnection.guessContentTypeFromName(path), bytes);
            } else if (path.startsWith("/terms") || path.equals("/moblogin")) {
                page(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() < 0) send(ex, 400, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The envelope: form field data = URL-encoded JSON whose reqdata is Base64 of IMRpcHttpProxyRequest. */
    private void rpc(HttpExchange ex) throws IOException {
        JsonObject env = formData(ex);
        byte[] reqdata = Base64.getMimeDecoder().decode(env.get("reqdata").getAsString());
        IMRpcHttpProxyRequest req = new Wire().parseFrom(reqdata, IMRpcHttpProxyRequest.class);
        Merchant me = state.byToken(req.token);
        if (me == null || req.uid == null || me.mid != req.uid) {
            send(ex, 403, "text/plain", "unknown token");
            return;
        }
        Message reply = rpc.call(me, req);
        JsonObject data = new JsonObject();
        JsonObject body = new JsonObject();
        if (reply == null) {
            data.addProperty("rsp", "");
            data.addProperty("returncode", 404);
            body.addProperty("code", 404);
        } else {
            IMRpcHttpProxyResponse rsp = new IMRpcHttpProxyResponse.Builder().ret(0)
                    .rspdata(ByteString.of(reply.toByteArray())).build();
            data.addProperty("rsp", Base64.getEncoder().encodeToString(rsp.toByteArray()));
            data.addProperty("returncode", 0);
            body.addProperty("code", 200);
        }
        body.add("data", data);
        send(ex, 200, "application/json", body.toString());
    }

    /** The sign-in service: phone check, SMS code, code check (profile out), version check. */
    private void signIn(HttpExchange ex, String name) throws IOException {
        JsonObject in = formData(ex);
        JsonObject out = new JsonObject();
        long now = System.currentTimeMillis();
        out.addProperty("servertime", now);
        synchronized (state) {
            switch (name) {
                case "checkdevkeyandphone.json": {
                    String mobile = in.get("mobile").getAsString();
                    int cc = in.get("countrycode").getAsInt();
                    Merchant m = state.byPhone(cc + mobile);
                    out.addProperty("phone", mobile);
                    out.addProperty("countrycode", cc);
                    out.addProperty("formatmobile", "+" + cc + " " + mobile);
                    out.addProperty("newpin", m == null ? 1 : 0);
                    out.addProperty("returncode", 0);
                    out.addProperty("regioncode", "AE");
                    out.addProperty("name", m == null ? "" : m.name);
                    break;
                }
                case "sendauthcode.json": {
                    String phone = in.get("phone").getAsString();
                    int cc = in.get("countrycode").getAsInt();
                    State.Code code = state.codes.computeIfAbsent(cc + phone, k -> new State.Code());
                    int ret = 0;
                    if (!phone.matches("\\d{9}")) {
                        ret = 502;
                    } else if (code.sends >= SEND_LIMIT) {
                        ret = 517;
                    } else {
                        code.sends++;
                        code.failures = 0;
                        code.code = String.format("%06d", state.random.nextInt(1000000));
                        System.out.println("SMS to " + cc + phone + ": " + code.code);
                    }
                    out.addProperty("waittime", 60);
                    out.addProperty("countrycode", cc);
                    out.addProperty("returncode", ret);
                    out.addProperty("regioncode", in.get("regioncode").getAsString());
                    out.addProperty("sendtype", 1);
                    break;
                }
                case "uploadauthcode4active.json": {
                    String phone = in.get("phone").getAsString();
                    int cc = in.get("countrycode").getAsInt();
                    State.Code code = state.codes.get(cc + phone);
                    int ret;
                    if (code == null || code.code == null) {
                        ret = 516;
                    } else if (code.failures >= TRY_LIMIT) {
                        ret = 504;
                    } else if (!code.code.equals(in.get("authcode").getAsString())) {
                        code.failures++;
                        ret = 516;
                    } else {
                        state.codes.remove(cc + phone);
                        Merchant m = state.byPhone(cc + phone);
                        if (m == null) m = state.newMerchant(cc + phone, cc);
                        out.add("profile", profile(m, in.has("devicekey") ? in.get("devicekey").getAsString() : ""));
                        ret = 0;
                    }
                    out.addProperty("returncode", ret);
                    out.addProperty("waittime", 0);
                    out.addProperty("remainretrycount", code == null ? 0 : Math.max(0, TRY_LIMIT - code.failures));
                    break;
                }
                case "checkversion.json": {
                    String version = in.get("version").getAsString();
                    State.Config c = state.config;
                    String type = compare(version, c.lowestVersion) < 0 ? "2" : compare(version, c.latestVersion) < 0 ? "1" : "0";
                    String apk = c.apkUrl.matches("^[a-z]+://.*") ? c.apkUrl : url() + c.apkUrl;
                    out.addProperty("upgradetype", type);
                    out.addProperty("alert", type.equals("1"));
                    out.addProperty("version", version);
                    out.addProperty("latestversion", c.latestVersion);
                    out.addProperty("backupupgradeurl", apk);
                    out.addProperty("marketupgradeurl", apk);
                    out.addProperty("market", "");
                    out.addProperty("expiredtime", "");
                    out.addProperty("servertime", String.valueOf(now));
                    break;
                }
                default:
                    send(ex, 404, "text/plain", "not found");
                    return;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("data", out.toString());
        send(ex, 200, "application/json", body.toString());
    }

    /** The merchant as util/network/response/UserProfile.kt names its fields. */
    public JsonObject profile(Merchant m, String devicekey) {
        JsonObject p = new JsonObject();
        p.addProperty("mid", m.mid);
        p.addProperty("token", m.token);
        p.addProperty("name", m.name);
        JsonArray pictures = new JsonArray();
        for (String s : m.pictures) pictures.add(s);
        p.add("pictures", pictures);
        p.addProperty("countrycode", m.countryCode);
        p.addProperty("lastDevType", 1);
        p.addProperty("lastDevKey", devicekey);
        p.addProperty("created", m.created);
        p.addProperty("updated", System.currentTimeMillis());
        p.addProperty("regionCode", m.region);
        p.addProperty("address", m.address());
        p.addProperty("lat", m.lat);
        p.addProperty("lng", m.lng);
        p.addProperty("location", m.location);
        p.addProperty("price", m.price);
        p.addProperty("currentcy", m.currency);
        p.addProperty("typeone", m.typeOne);
        p.addProperty("typetwo", m.typeTwo);
        p.addProperty("description", m.description);
        p.addProperty("pin", m.pin);
        JsonObject hours = new JsonObject();
        for (State.Hours h : m.hours) {
            JsonArray a = new JsonArray();
            for (String s : h.hours) a.add(s);
            hours.add(h.day, a);
        }
        p.add("bizHours", hours);
        p.addProperty("timezone", m.timeZone);
        p.addProperty("rates", m.rates);
        p.addProperty("visits", m.visits());
        p.addProperty("balance", m.balance);
        p.addProperty("status", m.status);
        p.addProperty("profileReviewStatus", m.profileReviewStatus);
        p.addProperty("taxnum", m.taxnum);
        p.addProperty("tradeLicense", m.tradeLicense);
        p.addProperty("email", m.email);
        p.addProperty("regPhone", m.phone);
        p.addProperty("merchantFinanceType", m.financeType);
        p.addProperty("merchantOrgType", m.orgType);
        p.addProperty("merchantFlag", m.merchantFlag);
        p.addProperty("isGroup", m.isGroup);
        p.addProperty("offerNotes", m.offerNotes);
        return p;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Multipart field "file" (or a raw image body) in; UploadResponse JSON with the stored file's address out. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        byte[] file = body;
        String ext = ".jpg";
        if (type != null && type.startsWith("multipart/form-data")) {
            file = null;
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("filename=\"[^\"]*(\\.[A-Za-z0-9]+)\"").matcher(headers);
                if (m.find()) ext = m.group(1).toLowerCase();
            }
        }
        JsonObject data = new JsonObject();
        JsonObject out = new JsonObject();
        if (file == null || file.length == 0) {
            data.addProperty("upload", "");
            data.addProperty("returncode", 1);
            out.addProperty("code", 400);
        } else {
            String name;
            synchronized (files) {
                name = "img" + (files.size() + 1) + ext;
                files.put(name, file);
            }
            JsonObject urls = new JsonObject();
            urls.addProperty("img", filesUrl() + name);
            urls.addProperty("smallimg", filesUrl() + name);
            data.addProperty("upload", urls.toString());
            data.addProperty("returncode", 0);
            out.addProperty("code", 200);
        }
        out.add("data", data);
        send(ex, 200, "application/json", out.toString());
    }

    /** terms?type=0|1|2 (sign up, log in, merchant profile) and moblogin (advertisement analytics). */
    private void page(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String title, text;
        if (path.startsWith("/terms")) {
            String type = q.getOrDefault("type", "");
            title = type.equals("0") ? "Sign-up terms" : type.equals("1") ? "Log-in terms" : "Merchant terms";
            text = "These terms apply to merchants using the merchant app and its offers.";
        } else {
            synchronized (state) {
                Merchant m = q.containsKey("mid") && q.get("mid").matches("\\d+") ? state.merchant(Long.parseLong(q.get("mid"))) : null;
                if (m == null || !m.token.equals(q.get("biztoken"))) {
                    send(ex, 403, "text/html", "<html><body><h1>Please log in again</h1></body></html>");
                    return;
                }
                // as the analytics calls: a group without a branch means the group and all its stores
                String branch = q.getOrDefault("branchid", "0");
                List<Merchant> stores = rpc.stores(m, branch.matches("\\d{1,18}") ? Long.parseLong(branch) : 0L);
                if (stores == null) stores = Collections.singletonList(m);
                int views = 0, redemptions = 0;
                for (Merchant s : stores) {
                    views += s.visits();
                    redemptions += s.tradings.size();
                }
                title = "Advertisement analytics";
                text = html(stores.size() == 1 ? stores.get(0).name : m.name) + ": " + views + " page views, " + redemptions + " redemptions.";
            }
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Form field "data", URL-decoded until it is JSON (the app encodes it before the form does). */
    private static JsonObject formData(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String data = "";
        for (String kv : body.split("&")) {
            if (kv.startsWith("data=")) data = URLDecoder.decode(kv.substring(5), "UTF-8");
        }
        if (!data.trim().startsWith("{")) data = URLDecoder.decode(data, "UTF-8");
        return new JsonParser().parse(data).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
