package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the errand service's backend (ApiService.BASE_URL), which cannot be had here.
 * It answers the app's 22 calls under /hander/api/ on 127.0.0.1 with {"status","msg","data"}
 * (1 success, 0 refusal with msg, -1 unknown token), taking parameters from the query or a form
 * body, worked out from an in-memory state that is loaded from a seed file
 * (stubs/backend/seed.json, see Seed below). Files uploaded with user/uploadHead are kept in
 * memory and served back under /files/.
 *
 * Use: {@link #start(int, String)} (port 0 = any free port), {@link #baseUrl()} for the app's
 * api.base.url, {@link #reset()} to reload the seed (tokens handed out stay valid), {@link #stop()}
 * and {@link #listen(int)} again.
 * For tests: {@link #newToken()} hands out a valid token as login does; read-only views of what
 * the app did: {@link #lastCoord()}, {@link #orderState(int)}, {@link #profile()}; and
 * {@link #publishVersion(int, int, String)} for a newer version.
 * By hand: {@code main(port = 8080, seed = stubs/backend/seed.json)}.
 */
public class Backend {

    private static final String API = "/hander/api/";
    private static final String FILES = "/files/";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("login", "version/getNewVersion"));

    /**
     * The seed file, and the whole state while running. Orders in state 0 wait in the hall, all
     * others belong to the one helper; in the file each order is completed from orderDefaults, and
     * reviews, wallet and messages are tables {"columns": [...], "rows": [[...], ...]} (kept newest first).
     */
    static class Seed {
        Helper helper;
        List<Customer> customers;
        JsonObject orderDefaults;
        List<Order> orders;
        List<Review> reviews;
        List<WalletRow> wallet;
        List<Message> messages;
        Version version;
    }

    static class Helper {
        String phone, password, contact, nickName, signature, headUrl, birthDay;
        int sex, amount, redBag, isWork;
    }

    static class Customer {
        int customerId, serverNum;
        String nickName, headUrl, contact;
        float userReview;
    }

    /** The fields of GetJoinOrderListBean.OrderListInfoResultEntity, plus state, customerId and handerReview. */
    static class Order {
        String ctime, remark, payTime;
        int orderId, totalPrice, num, carType, orderType;
        String beginName, beginPhone, beginAddress;
        float beginLng, beginLat;
        int beginTimeType;
        String beginTime, endName, endPhone, endAddress;
        float endLng, endLat;
        int endTimeType;
        String endTime;
        int backAddressType;
        String backAddress;
        int isExpense, expensePrice, washHour, payprice;
        String description;
        int amount, state, customerId;
        float handerReview;
    }

    static class Review {
        String nickName, ctime, reviewContent;
        int orderType;
        float userReview;
    }

    static class WalletRow {
        String walletName, ctime;
        double amount;
    }

    static class Message {
        int msgId, isView;
        String msgName, msgContent, ctime;
    }

    static class Version {
        int versionCode, versionType;
        String introduce, downLoadUrl;
    }

    /** A refused or unauthorised request: answered with this status and message. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Call {
        Object answer(Map<String, String> q, HttpExchange ex) throws IOException;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String seedPath;
    private final Map<String, Call> routes = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private Seed s;
    private String coord;

    private Backend(String seedPath) {
        this.seedPath = seedPath;
        routes.put("version/getNewVersion", (q, ex) -> getNewVersion(q));
        routes.put("login", (q, ex) -> login(q));
        routes.put("hander/getHanderInfo", (q, ex) -> handerInfo());
        routes.put("user/completeInfo", (q, ex) -> completeInfo(q));
        routes.put("user/uploadHead", (q, ex) -> uploadHead(ex));
        routes.put("uploadCoord", (q, ex) -> uploadCoord(q));
        routes.put("hander/getHanderWorkMode", (q, ex) -> map("isWork", s.helper.isWork));
        routes.put("hander/setWorkMode", (q, ex) -> setWorkMode());
        routes.put("order/getJoinOrderList", (q, ex) -> joinOrderList(q));
        routes.put("order/doJoinOrder", (q, ex) -> move(q, 0, 1, "该订单已被抢", "抢单成功"));
        routes.put("order/getHanderOrderList", (q, ex) -> handerOrderList(q));
        routes.put("order/getOrderDetail", (q, ex) -> orderDetail(q));
        routes.put("order/doOrderFinish", (q, ex) -> finish(q));
        routes.put("order/doHanderCancelOrder", (q, ex) -> move(q, 1, -1, "订单不在进行中", "订单已取消"));
        routes.put("order/doHanderReview", (q, ex) -> review(q));
        routes.put("order/getReviewList", (q, ex) -> reviewList(q));
        routes.put("wallet/getAccountInfo", (q, ex) -> map("amount", s.helper.amount, "redBag", s.helper.redBag));
        routes.put("wallet/getWalletDetail", (q, ex) -> map("count", s.wallet.size(), "handerWalletDetailInfoResult", page(s.wallet, q)));
        routes.put("message/getNewMessage", (q, ex) -> (int) s.messages.stream().filter(m -> m.isView == 0).count());
        routes.put("message/getMessageList", (q, ex) -> messageList(q));
        routes.put("message/view", (q, ex) -> viewMessage(q));
        routes.put("message/delete", (q, ex) -> deleteMessage(q));
    }

    public static Backend start(int port, String seedPath) {
        Backend b = new Backend(seedPath);
        b.reset();
        b.listen(port);
        return b;
    }

    /** Listens on the port; after {@link #stop()}, again with the state and tokens it had. */
    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        server.createContext(API, this::handle);
        server.createContext(FILES, this::serveFile);
        server.start();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("backend at " + b.baseUrl());
    }

    public String baseUrl() {
        return root() + API.substring(1);
    }

    /** Reloads the seed; uploaded files and the last position are dropped, tokens stay valid. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            JsonObject seed = gson.fromJson(r, JsonObject.class);
            for (String list : new String[]{"reviews", "wallet", "messages"}) {
                seed.add(list, table(seed.getAsJsonObject(list)));
            }
            for (JsonElement o : seed.getAsJsonArray("orders")) {
                for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("orderDefaults").entrySet()) {
                    if (!o.getAsJsonObject().has(d.getKey())) o.getAsJsonObject().add(d.getKey(), d.getValue());
                }
            }
            s = gson.fromJson(seed, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedPath, e);
        }
        if (s.helper.contact == null) s.helper.contact = s.helper.phone;
        s.reviews.sort(Comparator.comparing((Review v) -> v.ctime).reversed());
        s.wallet.sort(Comparator.comparing((WalletRow w) -> w.ctime).reversed());
        s.messages.sort(Comparator.comparing((Message m) -> m.ctime).reversed());
        files.clear();
        coord = null;
    }

    public void stop() {
        server.stop(0);
    }

    /** A valid token, as a successful login hands out. */
    public synchronized String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    /** The last position sent with uploadCoord, as "lng,lat"; null when none came. */
    public synchronized String lastCoord() {
        return coord;
    }

    /** The order's state (0 waiting, 1 in progress, 2 to review, 3 done, -1 cancelled); null for an unknown id. */
    public synchronized Integer orderState(int orderId) {
        Order o = find(orderId);
        return o == null ? null : o.state;
    }

    /** Publishes a new latest version (what the service's operators do), until the next reset. */
    public synchronized void publishVersion(int versionCode, int versionType, String introduce) {
        s.version.versionCode = versionCode;
        s.version.versionType = versionType;
        s.version.introduce = introduce;
    }

    /** The helper's profile as getHanderInfo answers it, plus isWork. */
    public synchronized Map<String, Object> profile() {
        Map<String, Object> p = handerInfo();
        p.put("isWork", s.helper.isWork);
        return p;
    }

    // ---- the calls ----

    private Object getNewVersion(Map<String, String> q) {
        Version v = s.version;
        return map("isNew", v.versionCode > num(q, "versionId", 0) ? 0 : 1, "versionType", v.versionType,
                "versionCode", v.versionCode, "introduce", v.introduce, "downLoadUrl", url(v.downLoadUrl));
    }

    private Object login(Map<String, String> q) {
        if (!s.helper.phone.equals(q.get("phone"))) throw new Refusal(0, "该手机号未注册");
        if (!s.helper.password.equals(q.get("password"))) throw new Refusal(0, "密码错误");
        return map("token", newToken());
    }

    private Map<String, Object> handerInfo() {
        Helper h = s.helper;
        return map("nickName", h.nickName, "signature", h.signature, "headUrl", url(h.headUrl), "phone", h.contact,
                "birthDay", h.birthDay, "sex", h.sex, "amount", h.amount);
    }

    private Object completeInfo(Map<String, String> q) {
        String nick = q.get("nickName"), birth = q.get("birthDay");
        if (nick != null && nick.trim().isEmpty()) throw new Refusal(0, "昵称不能为空");
        if (birth != null && !birth.isEmpty()) {
            if (!birth.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Refusal(0, "生日格式不正确");
            if (birth.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) > 0) throw new Refusal(0, "生日不能晚于今天");
        }
        int sex = num(q, "sex", s.helper.sex);
        Helper h = s.helper;
        if (nick != null) h.nickName = nick;
        if (birth != null) h.birthDay = birth;
        if (q.containsKey("headUrl")) h.headUrl = q.get("headUrl");
        if (q.containsKey("contact")) h.contact = q.get("contact");
        if (q.containsKey("signature")) h.signature = q.get("signature");
        h.sex = sex;
        return ok("修改成功");
    }

    private Object uploadHead(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Refusal(0, "请选择图片");
        byte[] body = readAll(ex.getRequestBody());
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int next = indexOf(body, delim, at + delim.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("name=\"uploadfile\"")) {
                Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(head);
                String name = "head" + (files.size() + 1) + (file.find() && file.group(1) != null ? file.group(1) : ".jpg");
                files.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                return map("showUrl", url("files/" + name), "imageUrl", "files/" + name);
            }
            at = next;
        }
        throw new Refusal(0, "请选择图片");
    }

    private Object uploadCoord(Map<String, String> q) {
        try {
            coord = Double.parseDouble(q.get("lng")) + "," + Double.parseDouble(q.get("lat"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new Refusal(0, "坐标不正确");
        }
        return ok("上传成功");
    }

    private Object setWorkMode() {
        s.helper.isWork = s.helper.isWork == 1 ? 0 : 1;
        return ok(s.helper.isWork == 1 ? "已开始接单" : "已停止接单");
    }

    private Object joinOrderList(Map<String, String> q) {
        int after = num(q, "orderId", 0), size = num(q, "pageSize", 10);
        List<Order> waiting = orders(0), rows = new ArrayList<>();
        for (Order o : waiting) {
            if ((after == 0 || o.orderId < after) && rows.size() < size) rows.add(o);
        }
        return map("count", waiting.size(), "orderListInfoResult", rows);
    }

    /** Moves an order from one state to another, or refuses with wrongState. */
    private Object move(Map<String, String> q, int from, int to, String wrongState, String done) {
        Order o = order(q);
        if (o.state != from) throw new Refusal(0, wrongState);
        o.state = to;
        return ok(done);
    }

    private Object handerOrderList(Map<String, String> q) {
        Integer state = q.containsKey("state") ? num(q, "state", 0) : null;
        List<Order> mine = new ArrayList<>();
        for (Order o : orders(null)) {
            if (o.state != 0 && (state == null || o.state == (state == 0 ? -1 : state))) mine.add(o);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : page(mine, q)) {
            rows.add(map("orderId", o.orderId, "ctime", o.ctime, "beginAddress", o.beginAddress,
                    "endAddress", o.endAddress, "state", o.state, "orderType", o.orderType));
        }
        return map("count", mine.size(), "orderInfoResult", rows);
    }

    private Object orderDetail(Map<String, String> q) {
        Order o = order(q);
        JsonObject d = gson.toJsonTree(o).getAsJsonObject();
        for (Customer c : s.customers) {
            if (c.customerId == o.customerId) {
                d.addProperty("headUrl", url(c.headUrl));
                d.addProperty("nickName", c.nickName);
                d.addProperty("contact", c.contact);
                d.addProperty("serverNum", c.serverNum);
                d.addProperty("userReview", c.userReview);
            }
        }
        return d;
    }

    private Object finish(Map<String, String> q) {
        Order o = order(q);
        Object answer = move(q, 1, 2, "订单不在进行中", "订单已完成");
        s.helper.amount += o.amount;
        WalletRow w = new WalletRow();
        w.walletName = "订单收入";
        w.ctime = now();
        w.amount = o.amount;
        s.wallet.add(0, w);
        return answer;
    }

    private Object review(Map<String, String> q) {
        Order o = order(q);
        int stars = num(q, "review", 0);
        if (o.state != 2) throw new Refusal(0, "该订单不是待评价状态");
        if (stars < 1 || stars > 5) throw new Refusal(0, "请选择1到5星评价");
        o.state = 3;
        o.handerReview = stars;
        return ok("评价成功");
    }

    private Object reviewList(Map<String, String> q) {
        long served = orders(null).stream().filter(o -> o.state == 2 || o.state == 3).count();
        return map("serverNum", served, "count", s.reviews.size(), "handerReviewInfoResult", page(s.reviews, q));
    }

    private Object messageList(Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : page(s.messages, q)) rows.add(message(m));
        return map("count", s.messages.size(), "messageInfoResult", rows);
    }

    private Object viewMessage(Map<String, String> q) {
        Message m = message(q);
        m.isView = 1;
        return message(m);
    }

    private Object deleteMessage(Map<String, String> q) {
        s.messages.remove(message(q));
        return ok("删除成功");
    }

    // ---- state helpers ----

    private Order find(int orderId) {
        for (Order o : s.orders) if (o.orderId == orderId) return o;
        return null;
    }

    private Order order(Map<String, String> q) {
        Order o = find(num(q, "orderId", 0));
        if (o == null) throw new Refusal(0, "订单不存在");
        return o;
    }

    /** Orders in the given state (all when null), newest (highest id) first. */
    private List<Order> orders(Integer state) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) if (state == null || o.state == state) list.add(o);
        list.sort((a, b) -> b.orderId - a.orderId);
        return list;
    }

    private Message message(Map<String, String> q) {
        int id = num(q, "msgId", 0);
        for (Message m : s.messages) if (m.msgId == id) return m;
        throw new Refusal(0, "消息不存在");
    }

    private Map<String, Object> message(Message m) {
        return map("msgId", m.msgId, "msgName", m.msgName, "msgContent", m.msgContent, "ctime", m.ctime,
                "isView", m.isView, "baseUrl", root());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            String path = ex.getRequestURI().getPath().substring(API.length());
            Call call = routes.get(path);
            if (call == null) throw new Refusal(0, "接口不存在: " + path);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            synchronized (this) {
                if (!OPEN.contains(path) && !tokens.contains(ex.getRequestHeaders().getFirst("token"))) {
                    throw new Refusal(-1, "登录已失效");
                }
                Object data = call.answer(q, ex);
                answer = data instanceof Ok ? result(1, ((Ok) data).msg, null) : result(1, "成功", data);
            }
        } catch (Refusal r) {
            answer = result(r.status, r.getMessage(), null);
        } catch (Exception e) {
            answer = result(0, e.toString(), null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(ex.getRequestURI().getPath().substring(FILES.length()));
        }
        if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/octet-stream", file);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A success that carries only a message. */
    static class Ok {
        final String msg;

        Ok(String msg) {
            this.msg = msg;
        }
    }

    private static Ok ok(String msg) {
        return new Ok(msg);
    }

    private static Map<String, Object> result(int status, String msg, Object data) {
        return map("status", status, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int index = Math.max(1, num(q, "pageIndex", 1)), size = Math.max(1, num(q, "pageSize", 10));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The query string's parameters; OkHttp sends a space as %20, so a '+' stays a plus. */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.replace("+", "%2B").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static int num(Map<String, String> q, String key, int otherwise) {
        String v = q.get(key);
        try {
            return v == null ? otherwise : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(0, "参数 " + key + " 不是整数: " + v);
        }
    }

    /** Seed lists written as {"columns": [...], "rows": [[...], ...]} become arrays of objects. */
    private static JsonArray table(JsonObject t) {
        JsonArray columns = t.getAsJsonArray("columns"), out = new JsonArray();
        for (JsonElement row : t.getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < columns.size(); i++) o.add(columns.get(i).getAsString(), row.getAsJsonArray().get(i));
            out.add(o);
        }
        return out;
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stored urls may be relative to this server ("files/x.png"); answers carry them absolute. */
    private String url(String u) {
        return u == null || u.isEmpty() || u.contains("://") ? u : root() + u;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
