/*
 * Stand-in for the app's back end, which can't be had here: the labour-service API under
 * /laowutong/ (users, image and SMS codes, banners, work types, tasks, contact purchases, work
 * certifications), the two upload-token endpoints, and Qiniu storage (the form upload that the
 * Qiniu SDK speaks, and GET of the stored files). It also plays the SMS gateway and the image-code
 * service (it prints every code on the console) and has a billing stand-in that never answers paid
 * unless a test sets one that does. The starting data (work types, banners, the contact price) is
 * read from stubs/server-data.json or the file given; everything else is kept in memory.
 *
 * Run: java -cp <classes>:<gson.jar> com.example.laborservice.stubserver.StubServer <port> [dataFile]
 */
package com.example.laborservice.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String DEFAULT_DATA_FILE = "stubs/server-data.json";

    private static final int OK = 10200;
    private static final int FAIL = 10400;
    private static final int UNPAID = 10402;
    private static final int NOT_FOUND = 10404;
    private static final int ERROR = 10500;
    private static final String API = "/laowutong/api/";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    // Starting data
    private final double contactPrice;
    private final List<Map<String, String>> works = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();

    // In-memory state, guarded by this
    private long nextId = 1000;
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<UserWork> userWorks = new ArrayList<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private Billing billing = new Billing() {
        @Override
        public boolean charge(String userId, String taskId, double amount) {
            return false;
        }
    };

    private static class User {
        String id, name, photo, phone, password, pushid, status = "0", token;
        boolean agreed;
    }

    private static class Task {
        String id, userId, workId, area, content, phone;
        List<String> imgList;
        int status;
        Date gmtCreate;
    }

    private static class Order {
        String userId, taskId;
    }

    private static class UserWork {
        String id, userId, workId, workName, name, number, content, area, reason = "";
        List<String> imgList;
        int status;
        Date gmtCreate;
    }

    private static class Banner {
        String id, title, content, color;
    }

    private static class StoredFile {
        byte[] bytes;
        String contentType;
    }

    private static class Reply {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();
    }

    private static class Part {
        String filename, contentType;
        byte[] data;
    }

    private interface Endpoint {
        Reply handle(HttpExchange exchange, Map<String, String> params, byte[] body) throws IOException;
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the given data file (null = stubs/server-data.json). */
    public static StubServer start(int port, String dataFilePathOrNull) throws IOException {
        return new StubServer(port, dataFilePathOrNull == null ? DEFAULT_DATA_FILE : dataFilePathOrNull);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stub server on http://127.0.0.1:" + stub.port());
    }

    private StubServer(int port, String dataFile) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        contactPrice = data.get("contactPrice").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("works")) {
            Map<String, String> work = new LinkedHashMap<>();
            work.put("id", e.getAsJsonObject().get("id").getAsString());
            work.put("name", e.getAsJsonObject().get("name").getAsString());
            works.add(work);
        }
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            Banner banner = new Banner();
            banner.id = o.get("id").getAsString();
            banner.title = o.get("title").getAsString();
            banner.content = o.get("content").getAsString();
            banner.color = o.has("color") ? o.get("color").getAsString() : "#3260E3";
            banners.add(banner);
            StoredFile file = new StoredFile();
            file.bytes = solidPng(Color.decode(banner.color));
            file.contentType = "image/png";
            files.put("banner_" + banner.id + ".png", file);
        }
        addEndpoints();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- test access (no HTTP) ----

    /** Hands in the billing that api/pay asks; for tests only. */
    public synchronized void setBilling(Billing billing) {
        this.billing = billing;
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code drawn in the image of codeKey, or null. */
    public synchronized String imageCode(String codeKey) {
        return imageCodes.get(codeKey);
    }

    /** Whether the user of userId has accepted the agreement. */
    public synchronized boolean agreed(String userId) {
        User user = findUser(userId);
        return user != null && user.agreed;
    }

    /** The platform's review of a certification: status 0 pending, 1 approved, 2 rejected. */
    public synchronized void reviewWork(String userWorkId, int status, String reason) {
        UserWork work = findUserWork(userWorkId);
        if (work == null) {
            throw new IllegalArgumentException("no certification " + userWorkId);
        }
        work.status = status;
        work.reason = reason == null ? "" : reason;
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        System.out.println(method + " " + path);
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint != null) {
                synchronized (this) {
                    reply = endpoint.handle(exchange, params, body);
                }
            } else if (path.equals("/") && method.equals("POST")) {
                synchronized (this) {
                    reply = upload(contentType, body);
                }
            } else if (path.startsWith("/files/") && (method.equals("GET") || method.equals("HEAD"))) {
                synchronized (this) {
                    reply = file(path.substring("/files/".length()));
                }
            } else {
                reply = fail(NOT_FOUND, "接口不存在：" + path);
                reply.status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(ERROR, "服务器错误");
            reply.status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = method.equals("HEAD");
        exchange.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private void addEndpoints() {
        endpoints.put(API + "user/imgcode", (ex, p, b) -> imgcode());
        endpoints.put(API + "user/smscode", (ex, p, b) -> smscode(p));
        endpoints.put(API + "user/register", (ex, p, b) -> register(p));
        endpoints.put(API + "user/login", (ex, p, b) -> login(p));
        endpoints.put(API + "user/agree", (ex, p, b) -> agree(p));
        endpoints.put(API + "user/logout", (ex, p, b) -> logout(p));
        endpoints.put(API + "user/edit", (ex, p, b) -> userEdit(p));
        endpoints.put(API + "user/status/change", (ex, p, b) -> statusChange(p));
        endpoints.put(API + "user/forgetpwd", (ex, p, b) -> forgetpwd(p));
        endpoints.put(API + "user/bindphone", (ex, p, b) -> bindphone(p));
        endpoints.put(API + "banner/list", (ex, p, b) -> bannerList(ex));
        endpoints.put(API + "banner/detail", (ex, p, b) -> bannerDetail(ex, p));
        endpoints.put(API + "work/all", (ex, p, b) -> ok(works, "成功"));
        endpoints.put(API + "work/list", (ex, p, b) -> ok(works, "成功"));
        endpoints.put(API + "task/publish", (ex, p, b) -> taskPublish(b));
        endpoints.put(API + "task/exists", (ex, p, b) -> taskExists(p));
        endpoints.put(API + "task/page", (ex, p, b) -> taskPage(p));
        endpoints.put(API + "task/detail", (ex, p, b) -> taskDetail(p));
        endpoints.put(API + "task/end", (ex, p, b) -> taskEnd(p));
        endpoints.put(API + "pay", (ex, p, b) -> pay(p));
        endpoints.put(API + "order/page", (ex, p, b) -> orderPage(p));
        endpoints.put(API + "user/work/submit", (ex, p, b) -> workSubmit(b));
        endpoints.put(API + "user/work/edit", (ex, p, b) -> workEdit(b));
        endpoints.put(API + "user/work/page", (ex, p, b) -> workPage(p));
        endpoints.put(API + "user/work/detail", (ex, p, b) -> workDetail(p));
        endpoints.put(API + "user/work/delete", (ex, p, b) -> workDelete(p));
        endpoints.put(API + "qiniu/token", (ex, p, b) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("domain", filesBase(ex));
            data.put("token", newUpToken());
            return ok(data, "成功");
        });
        endpoints.put("/PaoTuiApp/api/register/getToken", (ex, p, b) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("doman", filesBase(ex));
            data.put("token", newUpToken());
            return ok(data, "成功");
        });
    }

    // ---- users and codes ----

    private Reply imgcode() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        String codeKey = UUID.randomUUID().toString().replace("-", "");
        imageCodes.put(codeKey, code.toString());
        System.out.println("image code " + codeKey + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("codeKey", codeKey);
        data.put("imgBase64", Base64.getEncoder().encodeToString(codePng(code.toString())));
        return ok(data, "成功");
    }

    private Reply smscode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) {
            return fail(FAIL, "请输入正确的手机号");
        }
        String imgcode = imageCodes.get(p.get("codeKey"));
        if (imgcode == null || !imgcode.equalsIgnoreCase(p.getOrDefault("imgcode", ""))) {
            return fail(FAIL, "图形验证码错误");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    private boolean smsMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private Reply register(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) {
            return fail(FAIL, "请输入正确的手机号");
        }
        if (!smsMatches(phone, p.get("code"))) {
            return fail(FAIL, "短信验证码错误");
        }
        if (p.getOrDefault("password", "").isEmpty()) {
            return fail(FAIL, "请输入密码");
        }
        if (findUserByPhone(phone) != null) {
            return fail(FAIL, "该手机号已注册");
        }
        User user = new User();
        user.id = newId();
        user.phone = phone;
        user.name = "用户" + phone.substring(phone.length() - 4);
        user.photo = "";
        user.password = p.get("password");
        user.pushid = p.getOrDefault("pushid", "");
        users.add(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("name", user.name);
        data.put("photo", user.photo);
        return ok(data, "注册成功");
    }

    private Reply agree(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user == null) {
            return fail(FAIL, "用户不存在");
        }
        user.agreed = true;
        return ok(null, "操作成功");
    }

    private Reply login(Map<String, String> p) {
        User user = findUserByPhone(p.get("phone"));
        if (user == null || !user.password.equals(p.get("password"))) {
            return fail(FAIL, "手机号或密码错误");
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("name", user.name);
        data.put("photo", user.photo);
        data.put("phone", user.phone);
        data.put("token", user.token);
        return ok(data, "登录成功");
    }

    private Reply logout(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user != null) {
            user.token = null;
        }
        return ok(null, "已退出登录");
    }

    private Reply userEdit(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user == null) {
            return fail(FAIL, "用户不存在");
        }
        String name = p.get("name");
        String photo = p.get("photo");
        if ((name == null || name.isEmpty()) && (photo == null || photo.isEmpty())) {
            return fail(FAIL, "没有要修改的内容");
        }
        if (name != null && !name.isEmpty()) {
            user.name = name;
        }
        if (photo != null && !photo.isEmpty()) {
            user.photo = photo;
        }
        return ok(null, "修改成功");
    }

    private Reply statusChange(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user == null) {
            return fail(FAIL, "用户不存在");
        }
        String status = p.getOrDefault("status", "");
        if (!status.equals("0") && !status.equals("1")) {
            return fail(FAIL, "状态错误");
        }
        user.status = status;
        return ok(null, "操作成功");
    }

    private Reply forgetpwd(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        User user = findUserByPhone(phone);
        if (user == null) {
            return fail(FAIL, "该手机号未注册");
        }
        if (!smsMatches(phone, p.get("code"))) {
            return fail(FAIL, "短信验证码错误");
        }
        if (p.getOrDefault("password", "").isEmpty()) {
            return fail(FAIL, "请输入新密码");
        }
        user.password = p.get("password");
        return ok(null, "密码已重置");
    }

    private Reply bindphone(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user == null) {
            return fail(FAIL, "用户不存在");
        }
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) {
            return fail(FAIL, "请输入正确的手机号");
        }
        if (!smsMatches(phone, p.get("code"))) {
            return fail(FAIL, "短信验证码错误");
        }
        User other = findUserByPhone(phone);
        if (other != null && other != user) {
            return fail(FAIL, "该手机号已被其他账号绑定");
        }
        user.phone = phone;
        return ok(null, "换绑成功");
    }

    // ---- banners ----

    private Reply bannerList(HttpExchange ex) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Banner banner : banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", banner.id);
            m.put("img", filesBase(ex) + "/banner_" + banner.id + ".png");
            list.add(m);
        }
        return ok(list, "成功");
    }

    private Reply bannerDetail(HttpExchange ex, Map<String, String> p) {
        for (Banner banner : banners) {
            if (banner.id.equals(p.get("id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", banner.id);
                m.put("title", banner.title);
                m.put("content", banner.content);
                m.put("img", filesBase(ex) + "/banner_" + banner.id + ".png");
                return ok(m, "成功");
            }
        }
        return fail(FAIL, "轮播图不存在");
    }

    // ---- tasks and orders ----

    private Reply taskPublish(byte[] body) {
        JsonObject o = parseJsonObject(body);
        if (o == null) {
            return fail(FAIL, "参数错误");
        }
        User user = findUser(str(o, "userId"));
        if (user == null) {
            return fail(FAIL, "用户不存在");
        }
        if (workName(str(o, "workId")) == null) {
            return fail(FAIL, "请选择工种");
        }
        if (str(o, "area").isEmpty()) {
            return fail(FAIL, "请选择地区");
        }
        if (str(o, "content").isEmpty()) {
            return fail(FAIL, "请输入内容");
        }
        if (str(o, "phone").isEmpty()) {
            return fail(FAIL, "请输入手机号");
        }
        Task task = new Task();
        task.id = newId();
        task.userId = user.id;
        task.workId = str(o, "workId");
        task.area = str(o, "area");
        task.content = str(o, "content");
        task.phone = str(o, "phone");
        task.imgList = splitImages(str(o, "img"));
        task.status = 0;
        task.gmtCreate = new Date();
        tasks.add(task);
        return ok(Collections.emptyList(), "发布成功");
    }

    private Reply taskExists(Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Task task : tasks) {
            if (task.status == 0 && task.userId.equals(p.get("userId")) && task.area.equals(p.get("area"))
                    && task.workId.equals(p.get("workId"))) {
                data.put("status", 1);
                data.put("taskId", task.id);
                return ok(data, "成功");
            }
        }
        data.put("status", 0);
        return ok(data, "成功");
    }

    private Reply taskPage(Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        String workId = p.getOrDefault("workId", "");
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Task task = tasks.get(i);
            if (!userId.isEmpty() ? task.userId.equals(userId)
                    : task.status == 0 && (workId.isEmpty() || task.workId.equals(workId))) {
                records.add(taskRecord(task));
            }
        }
        return ok(page(records, p), "成功");
    }

    /** A task as the lists show it: its fields and its publisher's name and photo. */
    private Map<String, Object> taskRecord(Task task) {
        User publisher = findUser(task.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", task.id);
        m.put("userId", task.userId);
        m.put("workId", task.workId);
        m.put("work", workName(task.workId));
        m.put("area", task.area);
        m.put("content", task.content);
        m.put("phone", task.phone);
        m.put("gmtCreate", format(task.gmtCreate));
        m.put("name", publisher.name);
        m.put("photo", publisher.photo);
        m.put("status", task.status);
        return m;
    }

    private Reply taskDetail(Map<String, String> p) {
        Task task = findTask(p.get("taskId"));
        if (task == null) {
            return fail(FAIL, "任务不存在");
        }
        String userId = p.getOrDefault("userId", "");
        int buy;
        if (task.userId.equals(userId) || bought(userId, task.id)) {
            buy = 0;
        } else if (!certified(userId, task.workId)) {
            buy = 2;
        } else {
            buy = 1;
        }
        Map<String, Object> m = taskRecord(task);
        m.put("imgList", task.imgList);
        m.put("buy", buy);
        m.put("amount", contactPrice);
        return ok(m, "成功");
    }

    private Reply taskEnd(Map<String, String> p) {
        Task task = findTask(p.get("taskId"));
        if (task == null) {
            return fail(FAIL, "任务不存在");
        }
        task.status = 1;
        return ok(null, "任务已结束");
    }

    private Reply pay(Map<String, String> p) {
        User user = findUser(p.get("userId"));
        if (user == null) {
            return fail(FAIL, "请先登录");
        }
        Task task = findTask(p.get("taskId"));
        if (task == null) {
            return fail(FAIL, "任务不存在");
        }
        if (task.userId.equals(user.id) || bought(user.id, task.id)) {
            return ok(null, "已购买");
        }
        if (!certified(user.id, task.workId)) {
            return fail(FAIL, "请先认证该工种");
        }
        boolean paid = billing.charge(user.id, task.id, contactPrice);
        System.out.println("charge " + contactPrice + " to user " + user.id + " for task " + task.id + ": " + (paid ? "paid" : "unpaid"));
        if (!paid) {
            return fail(UNPAID, "支付未完成");
        }
        Order order = new Order();
        order.userId = user.id;
        order.taskId = task.id;
        orders.add(order);
        return ok(null, "支付成功");
    }

    private Reply orderPage(Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            Task task = findTask(order.taskId);
            if (order.userId.equals(userId) && task != null) {
                records.add(taskRecord(task));
            }
        }
        return ok(page(records, p), "成功");
    }

    private boolean bought(String userId, String taskId) {
        return find(orders, order -> order.userId.equals(userId) && order.taskId.equals(taskId)) != null;
    }

    private boolean certified(String userId, String workId) {
        return find(userWorks, work -> work.userId.equals(userId) && work.workId.equals(workId) && work.status == 1) != null;
    }

    // ---- certifications ----

    private Reply workSubmit(byte[] body) {
        JsonElement e = parseJson(body);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            return fail(FAIL, "请填写认证信息");
        }
        JsonArray array = e.getAsJsonArray();
        for (JsonElement item : array) {
            if (!item.isJsonObject() || findUser(str(item.getAsJsonObject(), "userId")) == null) {
                return fail(FAIL, "用户不存在");
            }
            if (workName(str(item.getAsJsonObject(), "workId")) == null) {
                return fail(FAIL, "请选择工种");
            }
        }
        for (JsonElement item : array) {
            JsonObject o = item.getAsJsonObject();
            UserWork work = new UserWork();
            work.id = newId();
            work.userId = str(o, "userId");
            fillWork(work, o);
            userWorks.add(work);
        }
        return ok(Collections.emptyList(), "提交成功");
    }

    private Reply workEdit(byte[] body) {
        JsonObject o = parseJsonObject(body);
        if (o == null) {
            return fail(FAIL, "参数错误");
        }
        UserWork work = findUserWork(str(o, "id"));
        if (work == null) {
            return fail(FAIL, "认证不存在");
        }
        if (o.has("workId") && !o.get("workId").isJsonNull() && workName(str(o, "workId")) == null) {
            return fail(FAIL, "请选择工种");
        }
        fillWork(work, o);
        return ok(Collections.emptyList(), "修改成功");
    }

    /** Copies the fields that o holds into work and sets it back to pending review. */
    private void fillWork(UserWork work, JsonObject o) {
        if (o.has("workId") && !o.get("workId").isJsonNull()) {
            work.workId = str(o, "workId");
        }
        if (o.has("workName") && !o.get("workName").isJsonNull()) {
            work.workName = str(o, "workName");
        }
        if (o.has("name") && !o.get("name").isJsonNull()) {
            work.name = str(o, "name");
        }
        if (o.has("number") && !o.get("number").isJsonNull()) {
            work.number = str(o, "number");
        }
        if (o.has("content") && !o.get("content").isJsonNull()) {
            work.content = str(o, "content");
        }
        if (o.has("area") && !o.get("area").isJsonNull()) {
            work.area = str(o, "area");
        }
        if (o.has("img") && !o.get("img").isJsonNull()) {
            work.imgList = splitImages(str(o, "img"));
        }
        if (work.imgList == null) {
            work.imgList = new ArrayList<>();
        }
        work.status = 0;
        work.reason = "";
        if (work.gmtCreate == null) {
            work.gmtCreate = new Date();
        }
    }

    private Reply workPage(Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = userWorks.size() - 1; i >= 0; i--) {
            UserWork work = userWorks.get(i);
            if (work.userId.equals(userId)) {
                records.add(workRecord(work));
            }
        }
        return ok(page(records, p), "成功");
    }

    /** A certification as the list shows it. */
    private Map<String, Object> workRecord(UserWork work) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", work.id);
        m.put("workId", work.workId);
        m.put("work", workNameOf(work));
        m.put("name", work.name);
        m.put("area", work.area);
        m.put("content", work.content);
        m.put("gmtCreate", format(work.gmtCreate));
        m.put("status", work.status);
        return m;
    }

    private Reply workDetail(Map<String, String> p) {
        UserWork work = findUserWork(p.get("userWorkId"));
        if (work == null) {
            return fail(FAIL, "认证不存在");
        }
        Map<String, Object> m = workRecord(work);
        m.put("number", work.number == null ? "" : work.number);
        m.put("imgList", work.imgList);
        m.put("reason", work.reason);
        return ok(m, "成功");
    }

    private Reply workDelete(Map<String, String> p) {
        int removed = 0;
        for (String id : p.getOrDefault("userWorkId", "").split(",")) {
            UserWork work = findUserWork(id.trim());
            if (work != null) {
                userWorks.remove(work);
                removed++;
            }
        }
        if (removed == 0) {
            return fail(FAIL, "请选择要删除的认证");
        }
        return ok(null, "删除成功");
    }

    // ---- Qiniu ----

    private String filesBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + port();
        }
        return "http://" + host + "/files";
    }

    /** An upload token of the shape ak:sign:base64url(policy), which the Qiniu SDK parses. */
    private String newUpToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"laowutong\",\"deadline\":" + deadline + "}";
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        Base64.Encoder enc = Base64.getUrlEncoder();
        String token = "stub-ak:" + enc.encodeToString(sign) + ":" + enc.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        upTokens.add(token);
        return token;
    }

    /** The Qiniu form upload: a multipart POST with token, key, file and maybe crc32. */
    private Reply upload(String contentType, byte[] body) {
        Map<String, Part> parts = contentType == null ? null : parseMultipart(body, contentType);
        if (parts == null || !parts.containsKey("file")) {
            return qiniuError(400, "file is required");
        }
        Part token = parts.get("token");
        if (token == null || !upTokens.contains(new String(token.data, StandardCharsets.UTF_8))) {
            return qiniuError(401, "bad token");
        }
        byte[] data = parts.get("file").data;
        Part crc = parts.get("crc32");
        if (crc != null) {
            CRC32 crc32 = new CRC32();
            crc32.update(data);
            if (!String.valueOf(crc32.getValue()).equals(new String(crc.data, StandardCharsets.UTF_8).trim())) {
                return qiniuError(406, "crc32 not match");
            }
        }
        String hash = etag(data);
        Part keyPart = parts.get("key");
        String key = keyPart != null ? new String(keyPart.data, StandardCharsets.UTF_8) : hash;
        StoredFile file = new StoredFile();
        file.bytes = data;
        String type = parts.get("file").contentType;
        file.contentType = type == null || type.equals("application/octet-stream") ? guessType(data) : type;
        files.put(key, file);
        System.out.println("stored " + key + " (" + data.length + " bytes)");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hash", hash);
        m.put("key", key);
        Reply reply = json(m);
        reply.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        return reply;
    }

    private Reply qiniuError(int status, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        Reply reply = json(m);
        reply.status = status;
        reply.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        return reply;
    }

    private Reply file(String rawKey) throws IOException {
        String key = URLDecoder.decode(rawKey, "UTF-8");
        StoredFile file = files.get(key);
        if (file == null) {
            Reply reply = fail(NOT_FOUND, "文件不存在");
            reply.status = 404;
            return reply;
        }
        Reply reply = new Reply();
        reply.contentType = file.contentType;
        reply.body = file.bytes;
        return reply;
    }

    private static String guessType(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** Qiniu's etag: urlsafe base64 of 0x16 + sha1 (one 4 MB block) or 0x96 + sha1 of the blocks' sha1s. */
    private static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            byte[] out;
            if (data.length <= block) {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
                out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(sha1, 0, out, 1, 20);
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, off, Math.min(block, data.length - off));
                    all.update(one.digest());
                }
                out = new byte[21];
                out[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return null;
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        Pattern filePattern = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, headerEnd, start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            String name = null;
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = namePattern.matcher(line);
                    name = m.find() ? m.group(1) : null;
                    Matcher f = filePattern.matcher(line);
                    part.filename = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- images ----

    private byte[] codePng(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(242, 244, 248));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] solidPng(Color color) throws IOException {
        BufferedImage image = new BufferedImage(375, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 375, 150);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private Reply ok(Object data, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("message", message);
        m.put("data", data);
        return json(m);
    }

    private Reply fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return json(m);
    }

    private Reply json(Object o) {
        Reply reply = new Reply();
        reply.body = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private Map<String, Object> page(List<Map<String, Object>> records, Map<String, String> p) {
        int number = parseInt(p.get("pageNumber"), 1);
        int size = parseInt(p.get("pageSize"), 10);
        int from = Math.min(Math.max(number - 1, 0) * Math.max(size, 1), records.size());
        int to = Math.min(from + Math.max(size, 1), records.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", new ArrayList<>(records.subList(from, to)));
        return data;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    private static List<String> splitImages(String img) {
        List<String> list = new ArrayList<>();
        for (String s : img.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private String workName(String workId) {
        Map<String, String> work = find(works, w -> w.get("id").equals(workId));
        return work == null ? null : work.get("name");
    }

    private String workNameOf(UserWork work) {
        String name = workName(work.workId);
        return name != null ? name : work.workName;
    }

    private static <T> T find(List<T> items, Predicate<T> match) {
        for (T item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        return null;
    }

    private User findUser(String id) {
        return find(users, user -> user.id.equals(id));
    }

    private User findUserByPhone(String phone) {
        return find(users, user -> user.phone.equals(phone));
    }

    private Task findTask(String id) {
        return find(tasks, task -> task.id.equals(id));
    }

    private UserWork findUserWork(String id) {
        return find(userWorks, work -> work.id.equals(id));
    }

    private static JsonElement parseJson(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject parseJsonObject(byte[] body) {
        JsonElement e = parseJson(body);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
