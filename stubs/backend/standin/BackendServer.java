/*
 * Imitates the app's backend over HTTP on the loopback address only, holding all state in memory
 * in a Store. It also answers the two WeChat sign-in calls itself. Each request goes through
 * serve, which merges query, form and multipart fields into one map before a handler is chosen by
 * path.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, on this machine only (JDK HttpServer + gson). Serves the API at
 * .../mango/rest/ (see Api), the captcha image at .../mango/vcode, uploads at .../mango/upload,
 * WeChat's sign-in answers at .../mango/sns/..., placeholder images and a few web pages.
 * Start: {@code java -cp <classes>:<gson> standin.BackendServer [port]} (default 8765).
 */
public final class BackendServer {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store;
    private final Api api;
    private boolean verbose;

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(http.getAddress().getPort());
        api = new Api(store);
        threads = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(threads);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property mango.api.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/mango/rest/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        server.verbose = true;
        System.out.println("Stand-in backend at " + server.baseUrl() + " (users 13800000001/123456, 13800000002/abcdef)");
        new CountDownLatch(1).await();
    }

    // ---- what tests may read ----

    /** The text of the captcha issued with this encryptedcode cookie. */
    public String captchaCode(String encryptedcode) {
        synchronized (store) {
            return store.captchas.get(encryptedcode);
        }
    }

    /** The text of the captcha image served last. */
    public String lastCaptchaCode() {
        synchronized (store) {
            return store.captchas.get(store.lastCaptchaToken);
        }
    }

    /** The SMS code last sent to this phone (SMS00004), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    public boolean isRegistered(String phone) {
        synchronized (store) {
            return store.userByPhone(phone) != null;
        }
    }

    /** A user's coins, by phone (or openid for a user with no phone); -1 if unknown. */
    public int coins(String phoneOrOpenid) {
        return Store.parseInt(userField(phoneOrOpenid, "coin"));
    }

    /** The user's current login token, or null. */
    public String token(String phoneOrOpenid) {
        return userField(phoneOrOpenid, "token");
    }

    /** A field of the user as the server holds it (nickname, gender, birthday, phone, headImg, pushStatus...). */
    public String userField(String phoneOrOpenid, String field) {
        synchronized (store) {
            JsonObject user = user(phoneOrOpenid);
            return user == null || !user.has(field) ? null : user.get(field).getAsString();
        }
    }

    /** Lets the user's current login expire: its next request answers 10003. */
    public void expireSession(String phoneOrOpenid) {
        synchronized (store) {
            JsonObject user = user(phoneOrOpenid);
            Store.Session session = user == null ? null : store.sessions.get(Store.str(user, "token"));
            if (session != null) {
                session.expired = true;
            }
        }
    }

    /**
     * The address list (AddListActivity) asks with uid and token only, like the coins, the shop home, the auction
     * durations and the quiz: only the blanked functionId told them apart. From now on this user's uid+token-only
     * requests are answered with the user's addresses.
     */
    public void askAddressList(String phoneOrOpenid) {
        synchronized (store) {
            JsonObject user = user(phoneOrOpenid);
            if (user != null) {
                store.addressListAsked.add(user.get("id").getAsInt());
            }
        }
    }

    /** The texts of the gzipped logs uploaded under this functionId (BDL00001 events, AND00002 crashes). */
    public List<String> uploadedLogs(String functionId) throws IOException {
        List<String> logs = new ArrayList<String>();
        synchronized (store) {
            for (Map.Entry<String, byte[]> f : store.files.entrySet()) {
                if (f.getKey().startsWith("log_" + functionId + "_")) {
                    logs.add(new String(readAll(new GZIPInputStream(new ByteArrayInputStream(f.getValue()))),
                            StandardCharsets.UTF_8));
                }
            }
        }
        return logs;
    }

    /** Which route answered the last API request (for diagnostics). */
    public String lastRoute() {
        synchronized (store) {
            return api.lastRoute;
        }
    }

    private JsonObject user(String phoneOrOpenid) {
        JsonObject user = store.userByPhone(phoneOrOpenid);
        if (user == null) {
            for (JsonObject u : store.users) {
                if (phoneOrOpenid.equals(Store.str(u, "openid"))) {
                    user = u;
                }
            }
        }
        return user;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/mango/rest")) {
                JsonObject answer = api.handle(params);
                log(ex, api.lastRoute + " -> " + answer.get("status"));
                sendJson(ex, answer);
            } else if (path.equals("/mango/vcode")) {
                captcha(ex);
            } else if (path.equals("/mango/upload")) {
                sendJson(ex, upload(params, files));
            } else if (path.startsWith("/mango/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/mango/files/".length()));
                }
                send(ex, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            } else if (path.startsWith("/mango/img/")) {
                send(ex, 200, "image/png", placeholder(path));
            } else if (path.equals("/mango/sns/oauth2/access_token")) {
                sendJson(ex, weixinToken(params));
            } else if (path.equals("/mango/sns/userinfo")) {
                sendJson(ex, weixinUserInfo(params));
            } else if (path.startsWith("/mango/web/")) {
                web(ex, path.substring("/mango/web/".length()), params);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void log(HttpExchange ex, String what) {
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + "  " + what);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** a=1&b=2 (a key "" stays ""; the last of a repeated key wins). */
    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (text == null || text.length() == 0) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int from = headerEnd + 4;
            int to = Math.max(from, next - 2);
            Matcher n = name.matcher(headers);
            if (n.find()) {
                byte[] part = new byte[to - from];
                System.arraycopy(body, from, part, 0, part.length);
                if (headers.contains("filename=")) {
                    files.put(n.group(1), part);
                } else {
                    fields.put(n.group(1), new String(part, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- captcha and images ----

    private void captcha(HttpExchange ex) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(Store.RANDOM.nextInt(CAPTCHA_CHARS.length())));
        }
        String token = Store.randomHex(16);
        synchronized (store) {
            store.captchas.put(token, code.toString());
            store.lastCaptchaToken = token;
        }
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xFFF3D6));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(Store.RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(Store.RANDOM.nextInt(100), Store.RANDOM.nextInt(40), Store.RANDOM.nextInt(100), Store.RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(0x30 + Store.RANDOM.nextInt(0x60), 0x30 + Store.RANDOM.nextInt(0x40), 0x80));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 22, 29 + Store.RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        ex.getResponseHeaders().add("Set-Cookie", "encryptedcode=" + token + "; Path=/");
        ex.getResponseHeaders().add("Cache-Control", "no-cache, no-store");
        log(ex, "captcha");
        send(ex, 200, "image/png", png(img));
    }

    /** A small solid square, its colour taken from the file name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- upload ----

    private JsonObject upload(Map<String, String> fields, Map<String, byte[]> files) {
        synchronized (store) {
            Api.Req r = new Api.Req(fields);
            JsonObject refused = api.identify(r);
            if (refused != null) {
                return refused;
            }
            if (files.containsKey("photo")) {
                if (r.who == null) {
                    return Api.fail(10003, "请先登录");
                }
                String name = "head" + r.uid() + "_" + store.newId() + ".jpg";
                store.files.put(name, files.get("photo"));
                String url = store.host + "/mango/files/" + name;
                r.who.addProperty("headImg", url);
                JsonObject beans = new JsonObject();
                beans.addProperty("url", url);
                return Api.ok("上传成功", beans);
            }
            if (!files.isEmpty()) {
                // statistics and crash logs (BDL00001 / AND00002): kept, nothing more
                for (Map.Entry<String, byte[]> f : files.entrySet()) {
                    store.files.put("log_" + r.get("functionId") + "_" + store.newId() + "_" + f.getKey(), f.getValue());
                }
                return Api.ok("", (com.google.gson.JsonElement) null);
            }
            return Api.fail(0, "没有上传文件");
        }
    }

    // ---- WeChat sign-in (sns/oauth2/access_token, sns/userinfo) ----

    private JsonObject weixinToken(Map<String, String> p) {
        // WeChat needs an appid and a secret on this call and accepts each code only once. This
        // stub ignores appid and secret, and takes any non-empty code with grant_type
        // authorization_code as often as it is sent, issuing a fresh token each time.
        String code = p.containsKey("code") ? p.get("code").trim() : "";
        JsonObject o = new JsonObject();
        if (code.length() == 0 || !"authorization_code".equals(p.get("grant_type"))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String token = Store.randomHex(16);
        synchronized (store) {
            // expires_in below reports 7200 seconds, as WeChat does, but entries in wxTokens are
            // never removed. A token issued here therefore stays valid until the server stops,
            // unlike WeChat, where it expires.
            store.wxTokens.put(token, code);
        }
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", Store.randomHex(16));
        // The openid and unionid are built from the code alone, so sending the same code again
        // always yields the same user. WeChat's openids do not depend on the code.
        o.addProperty("openid", "wx-openid-" + code);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "wx-union-" + code);
        return o;
    }

    private JsonObject weixinUserInfo(Map<String, String> p) {
        String token = p.containsKey("access_token") ? p.get("access_token") : "";
        JsonObject o = new JsonObject();
        String code;
        synchronized (store) {
            code = store.wxTokens.get(token);
        }
        if (code == null || !("wx-openid-" + code).equals(p.get("openid"))) {
            o.addProperty("errcode", token.length() == 0 ? 41001 : 40001);
            o.addProperty("errmsg", token.length() == 0 ? "access_token missing" : "invalid credential");
            return o;
        }
        String nickname = userField("wx-openid-" + code, "nickname");
        o.addProperty("openid", "wx-openid-" + code);
        o.addProperty("nickname", nickname != null ? nickname : "微信用户" + code);
        // Sex, province, city and country are fixed here, whereas WeChat returns the values from
        // the user's own profile. The nickname falls back to a name built from the code when no
        // stored user has this openid.
        o.addProperty("sex", 1);
        o.addProperty("province", "Hunan");
        o.addProperty("city", "Changsha");
        o.addProperty("country", "CN");
        o.addProperty("headimgurl", store.host + "/mango/img/wx" + code + ".png");
        o.addProperty("unionid", "wx-union-" + code);
        return o;
    }

    // ---- web pages the answers link to ----

    private void web(HttpExchange ex, String page, Map<String, String> p) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>芒果</title></head><body>");
        if (page.equals("address")) {
            synchronized (store) {
                Api.Req r = new Api.Req(p);
                JsonObject refused = api.identify(r);
                if (refused != null || r.who == null) {
                    html.append("<p>登录已过期，请重新登录</p>");
                } else if (ex.getRequestMethod().equals("POST")) {
                    saveAddress(r);
                    String back = p.containsKey("backUrl") ? p.get("backUrl") : "";
                    if (back.length() > 0) {
                        ex.getResponseHeaders().set("Location", back);
                        send(ex, 302, "text/html;charset=UTF-8", new byte[0]);
                        return;
                    }
                    html.append("<p>保存成功</p>");
                } else {
                    addressForm(html, r, p);
                }
            }
        } else if (page.equals("give")) {
            html.append("<h3>好友送你一份礼物</h3><p>兑换码：").append(escape(p.get("cdkey")))
                    .append("</p><p>打开芒果App，在“兑换”页输入兑换码即可领取。</p>");
        } else {
            html.append("<h3>").append(escape(page)).append("</h3><p>芒果</p>");
        }
        html.append("</body></html>");
        send(ex, 200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void addressForm(StringBuilder html, Api.Req r, Map<String, String> p) {
        String did = p.containsKey("did") ? p.get("did") : "";
        JsonObject edit = new JsonObject();
        html.append("<h3>收货地址</h3><ul>");
        for (JsonObject a : store.addresses) {
            if (Store.str(a, "member_id").equals(String.valueOf(r.uid()))) {
                html.append("<li>").append(escape(Store.str(a, "true_name"))).append(' ')
                        .append(escape(Store.str(a, "mob_phone"))).append(' ')
                        .append(escape(Store.str(a, "area_info") + Store.str(a, "address"))).append("</li>");
                if (did.equals(Store.str(a, "address_id"))) {
                    edit = a;
                }
            }
        }
        html.append("</ul><form method=\"post\">");
        for (String hidden : new String[]{"uid", "token", "did", "backUrl"}) {
            html.append("<input type=\"hidden\" name=\"").append(hidden).append("\" value=\"")
                    .append(escape(p.containsKey(hidden) ? p.get(hidden) : "")).append("\">");
        }
        String[][] inputs = {{"true_name", "收货人"}, {"mob_phone", "手机号"}, {"area_info", "所在地区"}, {"address", "详细地址"}};
        for (String[] in : inputs) {
            html.append("<p>").append(in[1]).append(" <input name=\"").append(in[0]).append("\" value=\"")
                    .append(escape(Store.str(edit, in[0]))).append("\"></p>");
        }
        html.append("<button type=\"submit\">保存</button></form>");
    }

    private void saveAddress(Api.Req r) {
        JsonObject address = null;
        for (JsonObject a : store.addresses) {
            if (Store.str(a, "member_id").equals(String.valueOf(r.uid())) && Store.str(a, "address_id").equals(r.get("did"))) {
                address = a;
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("member_id", String.valueOf(r.uid()));
            address.addProperty("address_id", String.valueOf(store.newId()));
            address.addProperty("default_flag", "0");
            store.addresses.add(address);
        }
        for (String k : new String[]{"true_name", "mob_phone", "area_info", "address"}) {
            address.addProperty(k, r.get(k));
        }
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
