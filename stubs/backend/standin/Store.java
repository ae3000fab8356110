package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: what the server knows, loaded from data.json and changed in memory by the
 * app's requests (users, sessions, captchas, SMS codes, gifts, coins, messages, auctions...).
 */
final class Store {
    static final Pattern REL_TIME = Pattern.compile("@([+-]\\d+)([smhd])");
    static final SecureRandom RANDOM = new SecureRandom();

    final long started = now();
    final String host;
    final JsonObject data;
    final JsonObject settings;

    final List<JsonObject> users = new ArrayList<JsonObject>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, String> captchas = new HashMap<String, String>();
    String lastCaptchaToken;
    final Map<String, Sms> sms = new HashMap<String, Sms>();
    final Map<String, Integer> loginFailures = new HashMap<String, Integer>();

    final List<JsonObject> treasures;
    final List<JsonObject> coinLog;
    final List<JsonObject> messages;
    final Map<Integer, Set<Integer>> deletedMessages = new HashMap<Integer, Set<Integer>>();
    final Map<Integer, Long> messagesReadAt = new HashMap<Integer, Long>();
    final Set<String> redeemed = new HashSet<String>();
    /** Users whose uid+token-only requests are the address list's (see BackendServer.askAddressList). */
    final Set<Integer> addressListAsked = new HashSet<Integer>();
    final List<JsonObject> goods;
    final List<JsonObject> orders = new ArrayList<JsonObject>();
    final List<JsonObject> auctions;
    final List<JsonObject> bids = new ArrayList<JsonObject>();
    final List<JsonObject> addresses;
    final List<JsonObject> pushGoods;
    final Set<String> pushed = new HashSet<String>();
    final List<JsonObject> freePurchases;
    final Set<String> freeJoined = new HashSet<String>();
    final List<JsonObject> notables;
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    /** Users who have answered the quiz (they see its results instead of the question). */
    final Set<Integer> guessed = new HashSet<Integer>();
    final Map<Integer, Integer> shakeCount = new HashMap<Integer, Integer>();
    final Map<Integer, Integer> moreOffer = new HashMap<Integer, Integer>();
    final Map<Integer, Tree> trees = new HashMap<Integer, Tree>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> wxTokens = new HashMap<String, String>();
    int nextId = 1000;

    static final class Session {
        final int uid;
        final long issued;
        boolean replaced;
        boolean expired;

        Session(int uid, long issued) {
            this.uid = uid;
            this.issued = issued;
        }
    }

    static final class Sms {
        final String code;
        final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** Money-tree state of a user for one day: shakes left, and whether a shake may follow. */
    static final class Tree {
        long day;
        int left;
        long countedAt;
        boolean drawNext;
    }

    Store(int port) {
        host = "http://127.0.0.1:" + port;
        data = resolve(readData()).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        treasures = list("treasures");
        coinLog = list("coinLog");
        messages = list("messages");
        goods = list("goods");
        auctions = list("auctions");
        addresses = list("addresses");
        pushGoods = list("pushGoods");
        freePurchases = list("freePurchases");
        notables = list("notables");
        int id = 0;
        for (JsonObject c : coinLog) {
            c.addProperty("id", ++id);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    int setting(String name) {
        return settings.get(name).getAsInt();
    }

    int newId() {
        return ++nextId;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** data.json: -Dmango.backend.data, else stubs/backend/data.json from the working directory or above the classes. */
    private static JsonElement readData() {
        List<File> candidates = new ArrayList<File>();
        String prop = System.getProperty("mango.backend.data");
        if (prop != null && prop.length() > 0) {
            candidates.add(new File(prop));
        }
        candidates.add(new File("stubs/backend/data.json"));
        try {
            URL where = Store.class.getProtectionDomain().getCodeSource().getLocation();
            for (File dir = new File(where.toURI()); dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/backend/data.json"));
            }
        } catch (Exception ignored) {
            // no code source: the working directory is all there is
        }
        try {
            for (File f : candidates) {
                if (f.isFile()) {
                    Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8);
                    try {
                        return JsonParser.parseReader(in);
                    } finally {
                        in.close();
                    }
                }
            }
            InputStream res = Store.class.getResourceAsStream("/data.json");
            if (res != null) {
                return JsonParser.parseReader(new InputStreamReader(res, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data.json", e);
        }
        throw new IllegalStateException("data.json not found (set -Dmango.backend.data)");
    }

    /** Puts the host into URLs and turns "@+30d"-style times into epoch seconds. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<String>(o.keySet())) {
                o.add(k, resolve(o.get(k)));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = REL_TIME.matcher(s);
            if (m.matches()) {
                long n = Long.parseLong(m.group(1));
                String unit = m.group(2);
                long mul = unit.equals("s") ? 1 : unit.equals("m") ? 60 : unit.equals("h") ? 3600 : 86400;
                return new JsonPrimitive(started + n * mul);
            }
            return new JsonPrimitive(s.replace("{host}", host));
        }
        return e;
    }

    // ---- users and sessions ----

    JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        if (phone == null || phone.length() == 0) {
            return null;
        }
        for (JsonObject u : users) {
            if (phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** A new login: a fresh token for the user; the tokens it had before now answer 10002. */
    String login(JsonObject user) {
        int uid = user.get("id").getAsInt();
        for (Session s : sessions.values()) {
            if (s.uid == uid) {
                s.replaced = true;
            }
        }
        String token = randomHex(16);
        sessions.put(token, new Session(uid, now()));
        user.addProperty("token", token);
        user.addProperty("lastLoginTime", now());
        user.addProperty("loginTimes", intOf(user, "loginTimes") + 1);
        return token;
    }

    void addCoins(JsonObject user, int amount, int source) {
        user.addProperty("coin", intOf(user, "coin") + amount);
        JsonObject log = new JsonObject();
        log.addProperty("id", coinLog.size() + 1);
        log.addProperty("uid", user.get("id").getAsInt());
        log.addProperty("coin", Math.abs(amount));
        log.addProperty("source", source);
        log.addProperty("createTime", now());
        coinLog.add(log);
    }

    JsonObject treasure(int uid, int pid) {
        for (JsonObject t : treasures) {
            if (intOf(t, "pid") == pid && intOf(t, "uid") == uid) {
                return t;
            }
        }
        return null;
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A copy to send: the server's own keys (leading _) and passwords stay here. */
    static JsonObject out(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_") && !e.getKey().equals("pwd")) {
                c.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return c;
    }
}
