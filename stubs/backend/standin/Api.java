package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static standin.Store.intOf;
import static standin.Store.now;
import static standin.Store.out;
import static standin.Store.str;

/**
 * Stand-in backend: the answers to the app's API requests (.../mango/rest/). A request is matched
 * by its functionId where the app names one, else by the fields it carries (the app blanks many
 * functionIds and some keys); the answer has the JSON shape of the bean the caller parses.
 */
final class Api {

    interface Handler {
        JsonObject handle(Req r);
    }

    interface When {
        boolean test(Req r);
    }

    /**
     * What a route asks before its handler runs: nothing; a valid token if one is sent (r.who may stay null);
     * a logged-in user (else 10003); a logged-in user with a phone (else -99998).
     */
    static final int ANYONE = 0, SESSION = 1, USER = 2, PHONE = 3;

    static final class Route {
        final String name;
        final When when;
        final int need;
        final Handler handler;

        Route(String name, When when, int need, Handler handler) {
            this.name = name;
            this.when = when;
            this.need = need;
            this.handler = handler;
        }
    }

    /** One request: its form fields, and the user its token (or uid) stands for. */
    static final class Req {
        final Map<String, String> p;
        JsonObject who;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String... keys) {
            for (String k : keys) {
                if (!p.containsKey(k)) {
                    return false;
                }
            }
            return true;
        }

        boolean page(String id) {
            return id.equals(get("pageId"));
        }

        /** Sent keys other than functionId/methodId and the blank key. */
        Set<String> keys() {
            Set<String> k = new HashSet<String>(p.keySet());
            k.remove("functionId");
            k.remove("methodId");
            k.remove("");
            return k;
        }

        boolean keysAre(String... keys) {
            Set<String> want = new HashSet<String>();
            Collections.addAll(want, keys);
            return keys().equals(want);
        }

        /** The value the app sends under its blanked key; read only where nothing else carries it. */
        String unnamed() {
            return get("");
        }

        int uid() {
            return who == null ? 0 : who.get("id").getAsInt();
        }
    }

    final Store s;
    final List<Route> routes = new ArrayList<Route>();
    String lastRoute = "";

    Api(Store store) {
        s = store;
        // by functionId
        fid("APP00001", ANYONE, this::version);
        fid("APP00004", USER, this::feedback);
        fid("APP00005", SESSION, this::shareInfo);
        fid("AUC00008", USER, this::joinedAuctions);
        fid("AUC00010", SESSION, this::auctionList);
        fid("FIND00002", SESSION, this::brands);
        fid("FREE00001", SESSION, this::freePurchases);
        fid("FREE00002", SESSION, this::freeWinners);
        fid("MSG00001", USER, r -> messages(r, "msg"));
        fid("MSG00002", USER, r -> messages(r, "notice"));
        fid("MSG00004", USER, this::deleteMessage);
        fid("MSG00006", USER, this::markRead);
        fid("MSG00007", USER, this::unreadCount);
        fid("MSG00008", USER, this::unreadCount);
        fid("ONE00001", SESSION, this::onePurchases);
        fid("PRE00001", PHONE, r -> giftList(r, 1));
        fid("PRE00002", PHONE, r -> giftList(r, -1));
        fid("PRE00003", PHONE, r -> giftList(r, 2));
        fid("PRE00004", PHONE, r -> giftList(r, 0));
        fid("PRE00005", PHONE, this::give);
        fid("PRE00006", PHONE, this::usePrize);
        fid("PUSH00001", SESSION, this::pushGoods);
        fid("PUSH00002", PHONE, this::push);
        fid("SAO00001", SESSION, this::schedule);
        fid("SAO00003", PHONE, this::joinFreePurchase);
        fid("SAO00004", SESSION, this::homeInfo);
        fid("SMS00004", ANYONE, this::sendSms);
        // by the fields carried, where functionId is blank (most specific first)
        by("third-party login", ANYONE, r -> r.has("openid", "utype"), this::thirdPartyLogin);
        by("bind phone", USER, r -> r.has("phone", "code", "uid"), this::bindPhone);
        by("reset password", ANYONE, r -> r.has("phone", "code") && (r.page("140") || r.page("141")), this::resetPassword);
        by("register", ANYONE, r -> r.has("phone", "code", "utype"), this::register);
        by("phone login", ANYONE, r -> r.has("phone", "utype"), this::phoneLogin);
        by("phone registered?", ANYONE, r -> r.keysAre("phone"), this::isRegistered);
        by("claim with phone", USER, r -> r.has("jPhone"), this::outTicket);
        by("redeem code", PHONE, r -> r.has("cdkey"), this::redeem);
        by("give gift", PHONE, r -> r.has("num", "itemType", "itemId"), this::give);
        by("use prize", PHONE, r -> r.has("ptype") && (r.has("jgid") || r.has("cdid")), this::usePrize);
        by("bid records", SESSION, r -> r.has("aucid", "pageNum"), this::bidRecords);
        by("bid", PHONE, r -> r.has("aucid") && (r.has("coin") || r.has("price")), this::bid);
        by("auction detail", SESSION, r -> r.has("aucid"), this::auctionDetail);
        by("add auction", PHONE, r -> r.has("tpid", "coinMin"), this::addAuction);
        by("auction goods detail", SESSION, r -> r.has("tpGid", "tpType"), this::auctionGoodsDetail);
        by("auction prices", SESSION, r -> r.has("tpName", "tptype") && r.page("721"), this::auctionPrices);
        by("same goods auctions", SESSION, r -> r.has("tpName", "tptype"), this::sameGoodsAuctions);
        by("shake", USER, r -> r.has("promid") && r.page("231"), this::shake);
        by("prize coins", USER, r -> r.has("promid") && !r.has("token"), this::prizeCoins);
        by("shake more", USER, r -> r.has("coin", "token") && !r.has("promid"), this::shakeMore);
        by("push switch", USER, r -> r.has("pushStatus"), this::pushSwitch);
        by("profile", USER, r -> r.has("birthday") || r.has("nickname") || r.keysAre("uid", "token", "gender"), this::profile);
        by("address page", USER, r -> r.has("backUrl"), this::addressPage);
        by("guess answer", USER, r -> r.has("answer", "guessId"), this::guessAnswer);
        by("quiz answer", USER, r -> r.has("answer", "qid"), this::quizAnswer);
        by("brand goods", SESSION, r -> r.has("adid"), this::brandGoods);
        by("coin records", USER, r -> r.has("type", "pageNum"), this::coinRecords);
        by("shop list", SESSION, r -> r.page("340"), this::shopList);
        by("money tree", USER, r -> r.page("360") && !r.has("free_id"), this::moneyTree);
        by("shop exchange", PHONE, r -> r.has("total", "name"), this::shopExchange);
        by("brand cards", SESSION, r -> r.page("370"), this::brandCards);
        by("my items", USER, r -> r.has("uid", "pageNum"), this::myItems);
        by("show schedule", SESSION, r -> r.has("pageNum") && !r.has("uid"), this::schedule);
        by("shop details", SESSION, r -> r.keysAre("token") && r.p.containsKey(""), this::shopDetails);
        by("address list", SESSION, r -> r.keysAre("uid", "token") && s.addressListAsked.contains(r.num("uid", 0)), this::addressList);
        by("my account", USER, r -> r.keysAre("uid", "token"), this::account);
        by("winners ticker", ANYONE, r -> r.keys().isEmpty() && r.p.containsKey("functionId"), this::notables);
    }

    private void fid(final String id, int need, Handler h) {
        routes.add(new Route(id, new When() {
            public boolean test(Req r) {
                return id.equals(r.get("functionId"));
            }
        }, need, h));
    }

    private void by(String name, int need, final When when, Handler h) {
        routes.add(new Route(name, new When() {
            public boolean test(Req r) {
                return r.get("functionId").length() == 0 && when.test(r);
            }
        }, need, h));
    }

    JsonObject handle(Map<String, String> params) {
        synchronized (s) {
            Req r = new Req(params);
            for (Route route : routes) {
                if (route.when.test(r)) {
                    lastRoute = route.name;
                    if (route.need >= SESSION) {
                        JsonObject refused = identify(r);
                        if (refused != null) {
                            return refused;
                        }
                    }
                    if (route.need >= USER && r.who == null) {
                        return notLoggedIn();
                    }
                    if (route.need == PHONE && noPhone(r.who)) {
                        return needPhone();
                    }
                    JsonObject answer = route.handler.handle(r);
                    addNotices(answer, r.who);
                    return answer;
                }
            }
            lastRoute = "unknown";
            return fail(-99999, "系统繁忙，请稍后再试");
        }
    }

    /** Checks the token: 10002 when the user has logged in elsewhere since, 10003 when it expired. */
    JsonObject identify(Req r) {
        String token = r.get("token");
        if (token.length() > 0 && !token.equals("null")) {
            Store.Session session = s.sessions.get(token);
            if (session == null || session.expired
                    || now() - session.issued > s.setting("sessionDays") * 86400L) {
                return fail(10003, "登录已过期，请重新登录");
            }
            if (session.replaced) {
                return fail(10002, "您的账号已在其他设备登录");
            }
            if (r.get("uid").length() > 0 && r.num("uid", -1) != session.uid) {
                return fail(10003, "登录已过期，请重新登录");
            }
            r.who = s.userById(session.uid);
        } else if (r.get("uid").length() > 0) {
            r.who = s.userById(r.num("uid", 0));
        }
        return null;
    }

    private void addNotices(JsonObject answer, JsonObject who) {
        if (who == null || intOf(answer, "status") != 1) {
            return;
        }
        int uid = who.get("id").getAsInt();
        int unused = 0;
        for (JsonObject t : s.treasures) {
            if (intOf(t, "uid") == uid && intOf(t, "tpStatus") == 1) {
                unused++;
            }
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("treasuryCount", unused);
        notice.addProperty("noticeCount", unread(uid));
        answer.add("noticeBean", notice);
        if (!answer.has("msgCount")) {
            answer.addProperty("msgCount", unread(uid));
        }
    }

    // ---- answers ----

    static JsonObject fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message, JsonElement beans) {
        JsonObject o = fail(1, message);
        if (beans != null) {
            o.add("beans", beans);
        }
        return o;
    }

    static JsonObject ok(String message, String beans) {
        return ok(message, new JsonPrimitive(beans));
    }

    private static JsonObject notLoggedIn() {
        return fail(10003, "请先登录");
    }

    private static JsonObject needPhone() {
        return fail(-99998, "请先绑定手机号");
    }

    private static boolean noPhone(JsonObject who) {
        return str(who, "phone").length() == 0;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, Req r, int defaultSize) {
        int size = Math.max(1, r.num("pageSize", defaultSize));
        int from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void newestFirst(List<JsonObject> list, final String timeKey) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get(timeKey).getAsLong(), a.get(timeKey).getAsLong());
            }
        });
    }

    private static String decodeTwice(String v) {
        // the app URL-encodes nickname and feedback text before the form encoding
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (IllegalArgumentException e) {
            return v;
        } catch (UnsupportedEncodingException e) {
            return v;
        }
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private JsonObject loginInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        JsonObject pages = s.data.getAsJsonObject("pages");
        for (String k : pages.keySet()) {
            info.add(k, pages.get(k));
        }
        info.addProperty("msgCount", unread(user.get("id").getAsInt()));
        info.add("user", out(user));
        return info;
    }

    private boolean captchaOk(Req r) {
        String code = s.captchas.get(r.get("encryptedcode"));
        return code != null && code.equalsIgnoreCase(r.get("imgcode"));
    }

    private boolean smsOk(Req r) {
        Store.Sms sms = s.sms.get(r.get("phone"));
        return sms != null && sms.code.equals(r.get("code")) && now() - sms.sentAt < 600;
    }

    // ---- account ----

    private JsonObject sendSms(Req r) {
        String phone = r.get("phone");
        if (!validPhone(phone)) {
            return fail(0, "手机号格式不正确");
        }
        if (!captchaOk(r)) {
            return fail(0, "图片验证码错误");
        }
        Store.Sms last = s.sms.get(phone);
        long wait = last == null ? 0 : s.setting("smsResendSeconds") - (now() - last.sentAt);
        if (wait > 0) {
            return fail(99993, String.valueOf(wait));
        }
        s.sms.put(phone, new Store.Sms(Store.randomDigits(6), now()));
        return ok("短信验证码已发送", "");
    }

    private JsonObject isRegistered(Req r) {
        JsonObject user = s.userByPhone(r.get("phone"));
        JsonObject utype = new JsonObject();
        utype.addProperty("utype", user == null ? 0 : Math.max(1, intOf(user, "utype")));
        JsonObject answer = ok(user == null ? "手机号未注册" : "手机号已注册", utype);
        answer.addProperty("msg", user == null ? "" : "手机号已注册");
        answer.addProperty("code", user == null ? 0 : 1);
        return answer;
    }

    private JsonObject register(Req r) {
        String phone = r.get("phone");
        if (!validPhone(phone)) {
            return fail(0, "手机号格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            return fail(0, "该手机号已注册");
        }
        if (!captchaOk(r)) {
            return fail(0, "图片验证码错误");
        }
        if (!smsOk(r)) {
            return fail(0, "短信验证码错误");
        }
        if (r.unnamed().length() < 6) {
            return fail(0, "密码不能少于6位");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", s.newId());
        user.addProperty("phone", phone);
        user.addProperty("pwd", r.unnamed());
        user.addProperty("nickname", "芒果" + phone.substring(7));
        user.addProperty("utype", r.num("utype", 5));
        user.addProperty("gender", 0);
        user.addProperty("birthday", "");
        user.addProperty("headImg", "");
        user.addProperty("coin", 0);
        user.addProperty("pushStatus", 1);
        user.addProperty("hasComplet", 0);
        user.addProperty("status", 1);
        user.addProperty("createTime", now());
        s.users.add(user);
        s.addCoins(user, s.setting("newUserCoins"), 9);
        s.sms.remove(phone);
        s.login(user);
        return ok("注册成功", loginInfo(user));
    }

    private JsonObject phoneLogin(Req r) {
        String phone = r.get("phone");
        int failures = s.loginFailures.containsKey(phone) ? s.loginFailures.get(phone) : 0;
        if (failures > 0 && r.get("imgcode").length() == 0) {
            return fail(-99997, "请输入图片验证码");
        }
        JsonObject user = s.userByPhone(phone);
        String refusal = null;
        if (user == null) {
            refusal = "该手机号未注册";
        } else if (r.get("imgcode").length() > 0 && !captchaOk(r)) {
            refusal = "图片验证码错误";
        } else if (r.unnamed().length() > 0 && !r.unnamed().equals(str(user, "pwd"))) {
            // the password reaches here only when the app's blanked key carries it
            refusal = "密码错误";
        }
        if (refusal != null) {
            s.loginFailures.put(phone, failures + 1);
            return fail(0, refusal);
        }
        s.loginFailures.remove(phone);
        s.login(user);
        return ok("登录成功", loginInfo(user));
    }

    private JsonObject resetPassword(Req r) {
        JsonObject user = s.userByPhone(r.get("phone"));
        if (user == null) {
            return fail(0, "该手机号未注册");
        }
        if (!captchaOk(r)) {
            return fail(0, "图片验证码错误");
        }
        if (!smsOk(r)) {
            return fail(0, "短信验证码错误");
        }
        if (r.unnamed().length() > 0) {
            user.addProperty("pwd", r.unnamed());
        }
        s.sms.remove(r.get("phone"));
        s.loginFailures.remove(r.get("phone"));
        s.login(user);
        return ok("密码重置成功", loginInfo(user));
    }

    private JsonObject thirdPartyLogin(Req r) {
        String openid = r.get("openid");
        if (openid.length() == 0) {
            return fail(0, "授权失败");
        }
        int utype = r.num("utype", 0);
        JsonObject user = null;
        for (JsonObject u : s.users) {
            if (intOf(u, "utype") == utype && (openid.equals(str(u, "openid"))
                    || (r.get("unionid").length() > 0 && r.get("unionid").equals(str(u, "unionid"))))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", s.newId());
            user.addProperty("phone", "");
            user.addProperty("utype", utype);
            user.addProperty("openid", openid);
            user.addProperty("unionid", r.get("unionid"));
            user.addProperty("nickname", r.get("nickname"));
            user.addProperty("headImg", r.get("headImg"));
            user.addProperty("gender", 0);
            user.addProperty("birthday", "");
            user.addProperty("coin", 0);
            user.addProperty("pushStatus", 1);
            user.addProperty("hasComplet", 0);
            user.addProperty("status", 1);
            user.addProperty("createTime", now());
            s.users.add(user);
            s.addCoins(user, s.setting("newUserCoins"), 9);
        }
        user.addProperty("deviceid", r.get("deviceid"));
        s.login(user);
        if (noPhone(user)) {
            JsonObject answer = ok("请绑定手机号", loginInfo(user));
            answer.addProperty("status", 90000);
            return answer;
        }
        return ok("登录成功", loginInfo(user));
    }

    private JsonObject bindPhone(Req r) {
        String phone = r.get("phone");
        if (!validPhone(phone)) {
            return fail(0, "手机号格式不正确");
        }
        JsonObject owner = s.userByPhone(phone);
        if (owner != null && owner != r.who) {
            return fail(0, "该手机号已被绑定");
        }
        if (!captchaOk(r)) {
            return fail(0, "图片验证码错误");
        }
        if (!smsOk(r)) {
            return fail(0, "短信验证码错误");
        }
        r.who.addProperty("phone", phone);
        s.sms.remove(phone);
        return ok("绑定成功", loginInfo(r.who));
    }

    private JsonObject version(Req r) {
        return ok("", s.data.getAsJsonObject("version"));
    }

    private JsonObject feedback(Req r) {
        if (r.get("msg").length() == 0) {
            return fail(0, "请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("uid", r.uid());
        f.addProperty("phone", r.get("phone"));
        f.addProperty("msg", decodeTwice(r.get("msg")));
        f.addProperty("createTime", now());
        s.feedback.add(f);
        return ok("感谢您的反馈", "");
    }

    private JsonObject profile(Req r) {
        if (r.has("nickname")) {
            String nickname = decodeTwice(r.get("nickname"));
            if (nickname.length() == 0) {
                return fail(0, "昵称不能为空");
            }
            r.who.addProperty("nickname", nickname);
        }
        if (r.has("birthday")) {
            r.who.addProperty("birthday", r.get("birthday"));
        }
        if (r.get("gender").length() > 0) {
            r.who.addProperty("gender", r.num("gender", 0));
        }
        boolean complete = str(r.who, "nickname").length() > 0 && str(r.who, "birthday").length() > 0
                && intOf(r.who, "gender") != 0;
        r.who.addProperty("hasComplet", complete ? 1 : 0);
        return ok("修改成功", (JsonElement) null);
    }

    private JsonObject pushSwitch(Req r) {
        int status = r.num("pushStatus", 1) == 1 ? 1 : 0;
        r.who.addProperty("pushStatus", status);
        JsonObject push = new JsonObject();
        push.addProperty("pushStatus", status);
        return ok(status == 1 ? "推送已开启" : "推送已关闭", push);
    }

    /**
     * uid and token only: the personal coins, the shop home, the auction durations and the quiz all ask this way
     * (so does the address list, answered instead for a user that BackendServer.askAddressList named).
     */
    private JsonObject account(Req r) {
        JsonObject beans = new JsonObject();
        beans.addProperty("coin", intOf(r.who, "coin"));
        JsonObject home = s.data.getAsJsonObject("mangoFanHome");
        for (String k : home.keySet()) {
            beans.add(k, home.get(k));
        }
        List<JsonObject> live = new ArrayList<JsonObject>();
        for (JsonObject a : s.auctions) {
            if (intOf(a, "endTime") > now() && live.size() < 4) {
                live.add(auctionView(a, r.who));
            }
        }
        beans.add("auctions", array(live));
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonObject g : s.goods) {
            goods.add(out(g));
        }
        beans.add("jgoodsDtos", array(goods));
        beans.add("aucList", s.data.getAsJsonArray("auctionDurations"));
        JsonObject guess = out(s.data.getAsJsonObject("guess"));
        for (String k : guess.keySet()) {
            beans.add(k, guess.get(k));
        }
        beans.addProperty("userStates", s.guessed.contains(r.uid()) ? 1 : 0);
        return ok("", beans);
    }

    private JsonObject prizeCoins(Req r) {
        JsonObject coin = new JsonObject();
        coin.addProperty("coin", intOf(r.who, "coin"));
        return ok("", coin);
    }

    private JsonObject coinRecords(Req r) {
        int type = r.num("type", 0);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : s.coinLog) {
            int source = intOf(c, "source");
            boolean spent = source == 6 || source == 7 || source == 10 || source == 12;
            if (intOf(c, "uid") == r.uid() && (type == 0 || (type == 1 && !spent) || (type == 2 && spent))) {
                list.add(out(c));
            }
        }
        newestFirst(list, "createTime");
        return ok("", array(page(list, r, 10)));
    }

    // ---- messages ----

    private boolean visible(JsonObject m, int uid) {
        Set<Integer> deleted = s.deletedMessages.get(uid);
        int to = intOf(m, "uid");
        return (to == uid || to == 0) && (deleted == null || !deleted.contains(intOf(m, "id")));
    }

    int unread(int uid) {
        long readAt = s.messagesReadAt.containsKey(uid) ? s.messagesReadAt.get(uid) : 0L;
        int n = 0;
        for (JsonObject m : s.messages) {
            if (visible(m, uid) && m.get("createTime").getAsLong() > readAt) {
                n++;
            }
        }
        return n;
    }

    private JsonObject messages(Req r, String kind) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : s.messages) {
            if (kind.equals(str(m, "kind")) && visible(m, r.uid()) && (kind.equals("notice") || intOf(m, "uid") == r.uid())) {
                list.add(out(m));
            }
        }
        newestFirst(list, "createTime");
        return ok("", array(r.has("pageNum") ? page(list, r, 10) : list));
    }

    private JsonObject deleteMessage(Req r) {
        int id = r.num("mapKey", -1);
        for (JsonObject m : s.messages) {
            if (intOf(m, "id") == id && visible(m, r.uid())) {
                if (!s.deletedMessages.containsKey(r.uid())) {
                    s.deletedMessages.put(r.uid(), new HashSet<Integer>());
                }
                s.deletedMessages.get(r.uid()).add(id);
                return ok("删除成功", (JsonElement) null);
            }
        }
        return fail(0, "消息不存在");
    }

    private JsonObject markRead(Req r) {
        s.messagesReadAt.put(r.uid(), now());
        return ok("", (JsonElement) null);
    }

    private JsonObject unreadCount(Req r) {
        return ok("", new JsonPrimitive(unread(r.uid())));
    }

    // ---- gifts ----

    private static String itemName(JsonObject t) {
        int type = intOf(t, t.has("ptype") ? "ptype" : "type");
        if (type == 1 || type == 2) {
            return str(t, "jname");
        }
        if (type == 3 || type == 4) {
            return t.has("mname") ? str(t, "mname") : str(t, "gname");
        }
        if (type == 5) {
            return str(t, "vname");
        }
        return intOf(t, "coin") + "芒果币";
    }

    private static String itemImage(JsonObject t) {
        int type = intOf(t, "ptype");
        return type <= 2 ? str(t, "jurl") : type <= 4 ? str(t, "murl") : str(t, "vurl");
    }

    private static String itemIntro(JsonObject t) {
        int type = intOf(t, "ptype");
        return type <= 2 ? str(t, "jintro") : type <= 4 ? str(t, "mintro") : str(t, "vintro");
    }

    private static String itemDescrip(JsonObject t) {
        int type = intOf(t, "ptype");
        return type <= 2 ? str(t, "jdescrip") : type <= 4 ? str(t, "mdescrip") : str(t, "vdescrip");
    }

    private static long expiry(JsonObject t) {
        int type = intOf(t, "ptype");
        String key = type <= 2 ? "jexpireTime" : type <= 4 ? "mexpireTime" : "vexpireTime";
        return t.has(key) ? t.get(key).getAsLong() : Long.MAX_VALUE;
    }

    private List<JsonObject> itemsOf(int uid) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : s.treasures) {
            if (intOf(t, "uid") == uid) {
                if (intOf(t, "tpStatus") == 1 && expiry(t) < now()) {
                    t.addProperty("tpStatus", 0);
                }
                list.add(t);
            }
        }
        newestFirst(list, "updateTime");
        return list;
    }

    private JsonObject giftList(Req r, int tpStatus) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : itemsOf(r.uid())) {
            if (intOf(t, "tpStatus") == tpStatus) {
                list.add(out(t));
            }
        }
        return ok("", array(page(list, r, 10)));
    }

    /**
     * uid, token and paging only: the treasure box, the coupon wallet and the gifts given all ask
     * this way, so each of the user's items carries the fields of all three.
     */
    private JsonObject myItems(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : itemsOf(r.uid())) {
            JsonObject o = out(t);
            String name = itemName(t);
            o.addProperty("id", intOf(t, "pid"));
            o.addProperty("name", name);
            o.addProperty("gname", name);
            o.addProperty("logo", itemImage(t));
            o.addProperty("imgUrl", itemImage(t));
            o.addProperty("logoUrl", itemImage(t));
            o.addProperty("intro", itemIntro(t));
            o.addProperty("descrip", itemDescrip(t));
            o.addProperty("ordernum", String.valueOf(intOf(t, "tpuid")));
            o.addProperty("cdKey", str(t, "_cdkey"));
            o.addProperty("status", intOf(t, "tpStatus") == 1 ? 1 : 0);
            o.addProperty("thirdUrl", str(t, "jthirdUrl"));
            o.addProperty("jphone", str(t, "_jphone"));
            o.addProperty("nickname", str(t, "_receiver"));
            o.addProperty("createTime", intOf(t, "updateTime"));
            o.addProperty("total", 1);
            list.add(o);
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject give(Req r) {
        JsonObject t = s.treasure(r.uid(), r.num("pid", -1));
        boolean giving = t != null && intOf(t, "tpStatus") == 2 && str(t, "_cdkey").length() > 0;
        if (t == null || (intOf(t, "tpStatus") != 1 && !giving)) {
            return fail(0, "该礼品不可赠送");
        }
        String cdkey = giving ? str(t, "_cdkey") : "MG" + Store.randomDigits(8);
        t.addProperty("_cdkey", cdkey);
        t.addProperty("tpStatus", 2);
        t.addProperty("updateTime", now());
        JsonObject give = new JsonObject();
        give.addProperty("cdkey", cdkey);
        give.addProperty("title", str(r.who, "nickname") + "送你一份礼物：" + (r.get("title").length() > 0 ? r.get("title") : itemName(t)));
        give.addProperty("descrip", r.get("intro").length() > 0 ? r.get("intro") : itemIntro(t));
        give.addProperty("imgUrl", r.get("imgUrl").length() > 0 ? r.get("imgUrl") : itemImage(t));
        give.addProperty("link", s.host + "/mango/web/give?cdkey=" + cdkey);
        return ok("赠送成功", give);
    }

    private JsonObject redeem(Req r) {
        String cdkey = r.get("cdkey");
        if (cdkey.length() == 0) {
            return fail(0, "请输入兑换码");
        }
        for (JsonObject t : s.treasures) {
            if (cdkey.equalsIgnoreCase(str(t, "_cdkey"))) {
                if (intOf(t, "tpStatus") != 2) {
                    return fail(0, "兑换码已使用");
                }
                if (intOf(t, "uid") == r.uid()) {
                    return fail(0, "不能领取自己赠送的礼物");
                }
                JsonObject mine = t.deepCopy();
                mine.remove("_cdkey");
                mine.addProperty("pid", s.newId());
                mine.addProperty("tpuid", 1000 + intOf(mine, "pid"));
                mine.addProperty("uid", r.uid());
                mine.addProperty("tpStatus", 1);
                mine.addProperty("updateTime", now());
                s.treasures.add(mine);
                t.addProperty("tpStatus", 3);
                t.addProperty("_receiver", str(r.who, "nickname"));
                t.addProperty("updateTime", now());
                return ok("领取成功，礼品已放入礼品盒", "");
            }
        }
        for (JsonElement e : s.data.getAsJsonArray("cdkeys")) {
            JsonObject code = e.getAsJsonObject();
            if (cdkey.equalsIgnoreCase(str(code, "cdkey"))) {
                if (!s.redeemed.add(r.uid() + ":" + str(code, "cdkey"))) {
                    return fail(0, "兑换码已使用");
                }
                s.addCoins(r.who, intOf(code, "coin"), 8);
                return ok("兑换成功，获得" + intOf(code, "coin") + "芒果币", "");
            }
        }
        return fail(0, "兑换码无效");
    }

    private JsonObject usePrize(Req r) {
        JsonObject t = s.treasure(r.uid(), r.num("pid", -1));
        if (t == null || intOf(t, "tpStatus") != 1) {
            return fail(0, "该礼品已使用或已过期");
        }
        if (intOf(t, "ptype") == 1 && (r.get("consignee").length() == 0 || r.get("address").length() == 0)) {
            return fail(0, "请先选择收货地址");
        }
        t.addProperty("tpStatus", -1);
        t.addProperty("updateTime", now());
        if (r.get("address").length() > 0) {
            t.addProperty("_address", r.get("consignee") + " " + r.get("phone") + " " + r.get("address"));
        }
        return ok("兑换成功", str(t, "jthirdUrl"));
    }

    private JsonObject outTicket(Req r) {
        if (!validPhone(r.get("jPhone"))) {
            return fail(0, "请输入正确的手机号");
        }
        JsonObject t = s.treasure(r.uid(), r.num("pid", -1));
        if (t == null || intOf(t, "tpStatus") != 1) {
            return fail(0, "该礼品已使用或已过期");
        }
        t.addProperty("tpStatus", -1);
        t.addProperty("_jphone", r.get("jPhone"));
        t.addProperty("updateTime", now());
        return ok("领取成功，请在合作方应用中查看", "");
    }

    // ---- shows, shaking and prizes ----

    private JsonObject show() {
        return s.data.getAsJsonObject("show");
    }

    private JsonObject homeInfo(Req r) {
        if (show() == null) { // no show on the schedule
            return ok("", (JsonElement) null);
        }
        JsonObject info = out(show());
        info.addProperty("curTime", now());
        info.addProperty("curStatus", info.get("endShowTime").getAsLong() > now() ? 1 : 0);
        return ok("", info);
    }

    private JsonObject schedule(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        for (JsonElement e : s.data.getAsJsonArray("schedule")) {
            JsonObject o = out(e.getAsJsonObject());
            long begin = o.get("beginShowTime").getAsLong();
            long end = o.get("endShowTime").getAsLong();
            o.addProperty("beginStatus", now() < begin ? 0 : now() <= end ? 1 : 2);
            day.setTimeInMillis(begin * 1000L);
            o.addProperty("year", day.get(Calendar.YEAR));
            o.addProperty("month", day.get(Calendar.MONTH) + 1);
            o.addProperty("day", day.get(Calendar.DAY_OF_MONTH));
            o.addProperty("isOn", false);
            list.add(o);
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject notables(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject n : s.notables) {
            list.add(out(n));
        }
        newestFirst(list, "createTime");
        return ok("", array(list));
    }

    /** Gives a won prize: coins straight to the balance, anything else into the gift box. */
    private JsonObject award(JsonObject who, JsonObject prize, int coinSource) {
        JsonObject result = prize.deepCopy();
        int type = intOf(prize, "type");
        if (type == 6 || type == 7) {
            s.addCoins(who, intOf(prize, "coin"), coinSource);
        } else {
            JsonObject t = prize.deepCopy();
            t.remove("type");
            int pid = s.newId();
            t.addProperty("pid", pid);
            t.addProperty("uid", intOf(who, "id"));
            t.addProperty("tpuid", 1000 + pid); // the gift's own record id (tpid when auctioned)
            t.addProperty("ptype", type);
            t.addProperty("tpStatus", 1);
            t.addProperty("source", coinSource == 5 ? 4 : 1);
            t.addProperty("updateTime", now());
            long expires = now() + 30 * 86400L;
            if (type <= 2) {
                t.addProperty("jurl", t.has("jurl") ? str(t, "jurl") : str(t, "jimgUrl"));
                t.addProperty("jexpireTime", expires);
            } else if (type <= 4) {
                t.addProperty("mname", str(t, "gname"));
                t.addProperty("murl", t.has("murl") ? str(t, "murl") : str(t, "gimgUrl"));
                t.addProperty("mcurrentPrice", intOf(t, "price"));
                t.addProperty("mexpireTime", expires);
            } else {
                t.addProperty("voucherId", t.has("voucherId") ? intOf(t, "voucherId") : intOf(t, "voucherid"));
                t.addProperty("vurl", t.has("vurl") ? str(t, "vurl") : str(t, "vimgUrl"));
                t.addProperty("vexpireTime", expires);
            }
            s.treasures.add(t);
            result.addProperty("pid", pid);
        }
        JsonObject notable = new JsonObject();
        notable.addProperty("phone", mask(str(who, "phone")));
        notable.addProperty("name", itemName(prize));
        notable.addProperty("createTime", now());
        s.notables.add(notable);
        result.addProperty("userCoin", intOf(who, "coin"));
        return result;
    }

    private JsonObject nextShakePrize(int uid, boolean allowMore) {
        JsonArray pool = s.data.getAsJsonArray("shakePrizes");
        for (int i = 0; i < pool.size(); i++) {
            int n = s.shakeCount.containsKey(uid) ? s.shakeCount.get(uid) : 0;
            s.shakeCount.put(uid, n + 1);
            JsonObject prize = pool.get(n % pool.size()).getAsJsonObject();
            if (allowMore || intOf(prize, "type") != 8) {
                return prize;
            }
        }
        return pool.get(0).getAsJsonObject();
    }

    private JsonObject shakeResult(JsonObject result) {
        result.addProperty("animationNum", intOf(show(), "animationNum"));
        result.addProperty("advertiseName", str(show(), "adName"));
        return result;
    }

    private JsonObject shake(Req r) {
        JsonObject show = show();
        if (r.num("promid", -1) != intOf(show, "promid") || now() < show.get("beginShowTime").getAsLong()
                || now() > show.get("endShowTime").getAsLong()) {
            return fail(0, "活动未开始或已结束");
        }
        JsonObject prize = nextShakePrize(r.uid(), true);
        if (intOf(prize, "type") == 8) {
            s.moreOffer.put(r.uid(), intOf(prize, "saoPrice"));
            return ok("", shakeResult(prize.deepCopy()));
        }
        return ok("恭喜中奖", shakeResult(award(r.who, prize, 1)));
    }

    private JsonObject shakeMore(Req r) {
        Integer price = s.moreOffer.remove(r.uid());
        if (price == null) {
            return fail(0, "没有可用的机会");
        }
        if (intOf(r.who, "coin") < price) {
            return fail(0, "芒果币不足");
        }
        s.addCoins(r.who, -price, 10);
        return ok("恭喜中奖", shakeResult(award(r.who, nextShakePrize(r.uid(), false), 1)));
    }

    /**
     * The shake-count request and the shake itself carry the same fields (uid, token, pageId 360):
     * a count is answered first, and a shake follows it within ten minutes while chances are left.
     */
    private JsonObject moneyTree(Req r) {
        long today = (now() + 8 * 3600) / 86400;
        Store.Tree tree = s.trees.get(r.uid());
        if (tree == null || tree.day != today) {
            tree = new Store.Tree();
            tree.day = today;
            tree.left = s.setting("treeShakesPerDay");
            s.trees.put(r.uid(), tree);
        }
        if (tree.drawNext && now() - tree.countedAt < 600) {
            if (noPhone(r.who)) {
                return needPhone();
            }
            tree.drawNext = false;
            tree.left--;
            JsonArray pool = s.data.getAsJsonArray("treePrizes");
            JsonObject prize = pool.get((s.setting("treeShakesPerDay") - tree.left - 1) % pool.size()).getAsJsonObject();
            return ok("恭喜获得", award(r.who, prize, 5));
        }
        tree.drawNext = tree.left > 0;
        tree.countedAt = now();
        return ok("", String.valueOf(tree.left));
    }

    private JsonObject guessAnswer(Req r) {
        JsonObject guess = s.data.getAsJsonObject("guess");
        if (r.num("guessId", -1) != intOf(guess, "id")) {
            return fail(0, "竞猜已结束");
        }
        int option = r.num("answer", 0); // 1-4 for A-D
        if (option < 1 || option > 4) {
            return fail(0, "请选择答案");
        }
        if (!s.guessed.add(r.uid())) {
            return fail(0, "您已参与过本次竞猜");
        }
        String count = "abcd".charAt(option - 1) + "_num";
        guess.addProperty(count, intOf(guess, count) + 1);
        boolean right = str(guess, "_answer").equalsIgnoreCase(r.get("answer"));
        if (right) {
            s.addCoins(r.who, intOf(guess, "score"), 3);
        }
        return ok(right ? "回答正确" : "回答错误", String.valueOf(right ? intOf(guess, "score") : 0));
    }

    /** The pre-show quiz (PrizeFragment) on the show's question: a right answer wins its score in coins. */
    private JsonObject quizAnswer(Req r) {
        JsonObject guess = s.data.getAsJsonObject("guess");
        int option = r.num("answer", 0); // 1-4 for A-D
        if (option < 1 || option > 4) {
            return fail(0, "请选择答案");
        }
        if (!s.guessed.add(r.uid())) {
            return fail(0, "您已参与过本次竞猜");
        }
        if (!str(guess, "_answer").equals(String.valueOf(option))) {
            return ok("回答错误", (JsonElement) null);
        }
        s.addCoins(r.who, intOf(guess, "score"), 3);
        JsonObject prize = new JsonObject();
        prize.addProperty("coin", intOf(guess, "score"));
        return ok("回答正确", prize);
    }

    // ---- shop, brands, push, free purchase ----

    private JsonObject goodsById(int id) {
        for (JsonObject g : s.goods) {
            if (intOf(g, "id") == id) {
                return g;
            }
        }
        return null;
    }

    private JsonObject shopList(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : s.goods) {
            list.add(out(g));
        }
        JsonObject beans = new JsonObject();
        beans.add("list", array(page(list, r, 10)));
        beans.addProperty("userCoin", r.who == null ? 0 : intOf(r.who, "coin"));
        return ok("", beans);
    }

    private JsonObject shopDetails(Req r) {
        JsonObject g = goodsById(Store.parseInt(r.unnamed()));
        return g == null ? fail(0, "商品不存在") : ok("", out(g));
    }

    private JsonObject shopExchange(Req r) {
        JsonObject g = null;
        for (JsonObject x : s.goods) {
            if (r.get("name").equals(str(x, "gname")) || r.get("name").equals(str(x, "title"))) {
                g = x;
            }
        }
        if (g == null) {
            g = goodsById(Store.parseInt(r.unnamed()));
        }
        if (g == null) {
            return fail(0, "商品不存在");
        }
        if (r.get("consignee").length() == 0 || r.get("address").length() == 0) {
            return fail(0, "请先选择收货地址");
        }
        if (intOf(g, "countt") <= 0) {
            return fail(0, "库存不足");
        }
        if (intOf(r.who, "coin") < intOf(g, "coin")) {
            return fail(0, "芒果币不足");
        }
        s.addCoins(r.who, -intOf(g, "coin"), 6);
        g.addProperty("inventory", intOf(g, "inventory") - 1);
        g.addProperty("countt", intOf(g, "countt") - 1);
        g.addProperty("soldnum", intOf(g, "soldnum") + 1);
        JsonObject order = new JsonObject();
        order.addProperty("uid", r.uid());
        order.addProperty("goods", intOf(g, "id"));
        order.addProperty("address", r.get("consignee") + " " + r.get("phone") + " " + r.get("address"));
        order.addProperty("createTime", now());
        s.orders.add(order);
        return ok("兑换成功", "");
    }

    private JsonObject brands(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.data.getAsJsonArray("brands")) {
            JsonObject b = out(e.getAsJsonObject());
            b.remove("goods");
            list.add(b);
        }
        return ok("", array(page(list, r, 12)));
    }

    private JsonObject brandGoods(Req r) {
        for (JsonElement e : s.data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (intOf(b, "adid") == r.num("adid", -1) && b.has("goods")) {
                return ok("", b.getAsJsonObject("goods"));
            }
        }
        return fail(0, "该品牌暂无商品");
    }

    private JsonObject brandCards(Req r) {
        return ok("", s.data.getAsJsonArray("brandCards"));
    }

    private JsonObject pushGoods(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : s.pushGoods) {
            JsonObject o = out(g);
            o.addProperty("joinStatus", s.pushed.contains(r.uid() + ":" + intOf(g, "tid")) ? 1 : 0);
            list.add(o);
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject push(Req r) {
        for (JsonObject g : s.pushGoods) {
            if (intOf(g, "tid") == r.num("tid", -1)) {
                if (!s.pushed.add(r.uid() + ":" + intOf(g, "tid"))) {
                    return fail(0, "您已经推过了");
                }
                double step = s.settings.get("pushPriceStep").getAsDouble();
                double price = Math.max(g.get("price_min").getAsDouble(), g.get("price").getAsDouble() - step);
                g.addProperty("price_down", g.get("price_regular").getAsDouble() - price);
                g.addProperty("price", price);
                g.addProperty("count", intOf(g, "count") + 1);
                return ok("推一推成功", (JsonElement) null);
            }
        }
        return fail(0, "商品不存在");
    }

    private JsonObject freePurchases(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject f : s.freePurchases) {
            JsonObject o = out(f);
            o.addProperty("userStatus", s.freeJoined.contains(r.uid() + ":" + intOf(f, "freeId")) ? 1 : 0);
            list.add(o);
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject freeWinners(Req r) {
        for (JsonObject f : s.freePurchases) {
            if (intOf(f, "freeId") == r.num("free_id", -1)) {
                return ok("", f.getAsJsonArray("_winners"));
            }
        }
        return fail(0, "活动不存在");
    }

    private JsonObject joinFreePurchase(Req r) {
        for (JsonObject f : s.freePurchases) {
            if (intOf(f, "freeId") == r.num("free_id", -1)) {
                if (intOf(f, "status") != 1) {
                    return fail(0, "活动已结束");
                }
                if (r.get("consignee").length() == 0 || r.get("address").length() == 0) {
                    return fail(0, "请先选择收货地址");
                }
                if (!s.freeJoined.add(r.uid() + ":" + intOf(f, "freeId"))) {
                    return fail(0, "您已参与过该活动");
                }
                return ok("参与成功，请等待开奖", (JsonElement) null);
            }
        }
        return fail(0, "活动不存在");
    }

    private JsonObject onePurchases(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : s.data.getAsJsonArray("onePurchases")) {
            list.add(e.getAsJsonObject());
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject shareInfo(Req r) {
        JsonObject all = s.data.getAsJsonObject("shareInfo");
        return ok("", all.has(r.get("pageNum")) ? all.get(r.get("pageNum")) : all.get("default"));
    }

    private JsonObject addressList(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : s.addresses) {
            if (str(a, "member_id").equals(String.valueOf(r.uid()))) {
                list.add(out(a));
            }
        }
        return ok("", array(list));
    }

    private JsonObject addressPage(Req r) {
        try {
            String url = s.host + "/mango/web/address?uid=" + r.uid() + "&token=" + URLEncoder.encode(r.get("token"), "UTF-8")
                    + "&did=" + URLEncoder.encode(r.get("did"), "UTF-8") + "&backUrl=" + URLEncoder.encode(r.get("backUrl"), "UTF-8");
            return ok("", url);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- auctions ----

    private JsonObject auctionById(int id) {
        for (JsonObject a : s.auctions) {
            if (intOf(a, "id") == id) {
                return a;
            }
        }
        return null;
    }

    private JsonObject topBid(int aucid) {
        JsonObject top = null;
        for (JsonObject b : s.bids) {
            if (intOf(b, "aucid") == aucid && (top == null || intOf(b, "coin") > intOf(top, "coin"))) {
                top = b;
            }
        }
        return top;
    }

    private int bidOf(int aucid, int uid) {
        int best = 0;
        for (JsonObject b : s.bids) {
            if (intOf(b, "aucid") == aucid && intOf(b, "uid") == uid) {
                best = Math.max(best, intOf(b, "coin"));
            }
        }
        return best;
    }

    /** The Auction / AuctionRelease view of an auction, as this user sees it. */
    private JsonObject auctionView(JsonObject a, JsonObject who) {
        JsonObject o = out(a);
        int id = intOf(a, "id");
        boolean live = intOf(a, "endTime") > now();
        o.addProperty("status", live ? 1 : 0);
        JsonObject top = topBid(id);
        if (top != null) {
            JsonObject leader = s.userById(intOf(top, "uid"));
            o.addProperty("winNickname", str(leader, "nickname"));
            o.addProperty("winHeadimg", str(leader, "headImg"));
        }
        if (who != null) {
            int mine = bidOf(id, intOf(who, "id"));
            o.addProperty("coin", mine);
            o.addProperty("aucCoin", mine);
            // 1 won, 2 leading, 3 out; 0 not bid
            o.addProperty("coinStatus", mine == 0 ? 0 : intOf(top, "uid") != intOf(who, "id") ? 3 : live ? 2 : 1);
        }
        return o;
    }

    private JsonObject auctionList(Req r) {
        final int type = r.num("type", 1);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : s.auctions) {
            if (intOf(a, "endTime") > now() && str(a, "tpName").contains(r.get("tpName"))) {
                list.add(auctionView(a, r.who));
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                if (type == 2) {
                    return intOf(b, "createTime") - intOf(a, "createTime");
                }
                if (type == 3) {
                    return intOf(a, "endTime") - intOf(b, "endTime");
                }
                return intOf(b, "countAuc") - intOf(a, "countAuc");
            }
        });
        JsonObject beans = new JsonObject();
        beans.add("aucList", array(page(list, r, 10)));
        beans.addProperty("userCoin", r.who == null ? 0 : intOf(r.who, "coin"));
        return ok("", beans);
    }

    private JsonObject joinedAuctions(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : s.auctions) {
            if (bidOf(intOf(a, "id"), r.uid()) > 0) {
                list.add(auctionView(a, r.who));
            }
        }
        return ok("", array(page(list, r, 10)));
    }

    private JsonObject auctionDetail(Req r) {
        JsonObject a = auctionById(r.num("aucid", -1));
        if (a == null) {
            return fail(0, "拍品不存在");
        }
        a.addProperty("countBrowse", intOf(a, "countBrowse") + 1);
        JsonArray beans = new JsonArray();
        beans.add(auctionView(a, r.who));
        return ok("", beans);
    }

    private JsonObject bidRecords(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject b : s.bids) {
            if (intOf(b, "aucid") == r.num("aucid", -1)) {
                JsonObject bidder = s.userById(intOf(b, "uid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", intOf(b, "id"));
                o.addProperty("coin", intOf(b, "coin"));
                o.addProperty("createTime", intOf(b, "createTime"));
                o.addProperty("nickname", str(bidder, "nickname"));
                o.addProperty("headimg", str(bidder, "headImg"));
                list.add(o);
            }
        }
        // ids grow with each bid, so bids of the same second still come newest (highest) first
        newestFirst(list, "id");
        return ok("", array(page(list, r, 10)));
    }

    /** The goods' description (AuctionDetailInfoBean: descrip, expire_time) of the auction of these goods. */
    private JsonObject auctionGoodsDetail(Req r) {
        for (JsonObject a : s.auctions) {
            if (intOf(a, "tpGid") == r.num("tpGid", -1) && intOf(a, "tpType") == r.num("tpType", -1)) {
                JsonObject info = new JsonObject();
                info.addProperty("descrip", str(a, "descrip"));
                info.addProperty("expire_time", intOf(a, "endTime"));
                return ok("", info);
            }
        }
        return fail(0, "拍品不存在");
    }

    /** The ended auctions of the same goods and what they went for (AuctionGoodsPrice: beans.aucList). */
    private JsonObject auctionPrices(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : s.auctions) {
            if (intOf(a, "endTime") <= now() && str(a, "tpName").equals(r.get("tpName"))
                    && intOf(a, "tpType") == r.num("tptype", -1)) {
                list.add(auctionView(a, null));
            }
        }
        newestFirst(list, "endTime");
        JsonObject beans = new JsonObject();
        beans.add("aucList", array(list));
        return ok("", beans);
    }

    /** Every auction of the same goods, newest first (AuctionReleaseBean2: beans is the list). */
    private JsonObject sameGoodsAuctions(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : s.auctions) {
            if (str(a, "tpName").equals(r.get("tpName")) && intOf(a, "tpType") == r.num("tptype", -1)) {
                list.add(auctionView(a, r.who));
            }
        }
        newestFirst(list, "createTime");
        return ok("", array(list));
    }

    /** 1 = the bid leads (coins held), 0 = cannot bid here, -1 = too low, bid again. */
    private JsonObject bid(Req r) {
        JsonObject a = auctionById(r.num("aucid", -1));
        if (a == null || intOf(a, "endTime") <= now()) {
            return fail(0, "该拍卖已结束");
        }
        if (intOf(a, "_seller") == r.uid()) {
            return fail(0, "不能竞拍自己的拍品");
        }
        int coin = r.has("coin") ? r.num("coin", 0) : r.num("price", 0);
        if (coin < intOf(a, "coinMin") || coin <= intOf(a, "coinWin")) {
            return fail(-1, "出价低于当前价格，请重新出价");
        }
        JsonObject top = topBid(intOf(a, "id"));
        int held = top != null && intOf(top, "uid") == r.uid() ? intOf(top, "coin") : 0;
        if (intOf(r.who, "coin") + held < coin) {
            return fail(0, "芒果币不足");
        }
        if (top != null) {
            s.addCoins(s.userById(intOf(top, "uid")), intOf(top, "coin"), 13);
        }
        s.addCoins(r.who, -coin, 12);
        JsonObject b = new JsonObject();
        b.addProperty("id", s.newId());
        b.addProperty("aucid", intOf(a, "id"));
        b.addProperty("uid", r.uid());
        b.addProperty("coin", coin);
        b.addProperty("createTime", now());
        s.bids.add(b);
        a.addProperty("coinWin", coin);
        a.addProperty("countAuc", intOf(a, "countAuc") + 1);
        return ok("出价成功", (JsonElement) null);
    }

    private JsonObject addAuction(Req r) {
        if (r.num("coinMin", 0) < 10) {
            return fail(0, "起拍价不能小于10");
        }
        // the gift pages send the gift's tpuid as tpid
        JsonObject t = null;
        for (JsonObject x : s.treasures) {
            if (intOf(x, "uid") == r.uid() && intOf(x, "tpuid") == r.num("tpid", -1)) {
                t = x;
            }
        }
        if (t == null || intOf(t, "tpStatus") != 1) {
            return fail(0, "该礼品不能拍卖");
        }
        // the blank key carries the chosen duration's acuType
        JsonArray durations = s.data.getAsJsonArray("auctionDurations");
        int hours = intOf(durations.get(0).getAsJsonObject(), "duration");
        for (JsonElement d : durations) {
            if (intOf(d.getAsJsonObject(), "acuType") == Store.parseInt(r.unnamed())) {
                hours = intOf(d.getAsJsonObject(), "duration");
            }
        }
        t.addProperty("tpStatus", 4);
        t.addProperty("updateTime", now());
        JsonObject a = new JsonObject();
        a.addProperty("id", s.newId());
        a.addProperty("_seller", r.uid());
        a.addProperty("tpName", itemName(t));
        a.addProperty("tpLogo", itemImage(t));
        a.addProperty("tpNickname", str(r.who, "nickname"));
        a.addProperty("tpHeadimg", str(r.who, "headImg"));
        a.addProperty("coinMin", r.num("coinMin", 10));
        a.addProperty("coinWin", 0);
        a.addProperty("countAuc", 0);
        a.addProperty("countBrowse", 0);
        a.addProperty("endTime", now() + hours * 3600L);
        a.addProperty("tpType", r.num("tptype", intOf(t, "ptype")));
        a.addProperty("tpGid", intOf(t, "pid"));
        a.addProperty("descrip", itemIntro(t));
        a.addProperty("createTime", now());
        s.auctions.add(a);
        return ok("发布成功", (JsonElement) null);
    }
}
