// Stand-in for the app's backend (sign-in, billing and the video service behind ApiService): a small
// local HTTP server that answers from the requests it gets and from the data files in stubs/server/data.
package com.teltenia.tttj.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Where it copies public services, it does less than they do. Uploads follow OSS's header
 * signature but skip several of OSS's checks and replies. Pages carry Laravel's paginator fields
 * but handle a bad page number differently.
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern DOUYIN = Pattern.compile("https?://(?:(?:v|www|m)\\.douyin\\.com|www\\.iesdouyin\\.com)/[\\w\\-./?=&%]+");
    private static final Pattern ID_PATH = Pattern.compile("(tasks|works)/(\\d+)(/series|/retry)?");
    private static final String[] TOOL_TITLES = {"", "去除字幕", "画质修复", "智能拆条"};
    private static final String[] COST_KEYS = {"video", "whzm", "hzxf", "jqfj"}; // cartoon_integral's price of each task type

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Path dataDir;
    private final JsonObject config;
    private final JsonObject catalog;
    private final JsonObject shop;
    private final JsonObject materials;
    private final long workMillis = Long.getLong("tttj.server.workMillis", 3000);
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Work> works = new LinkedHashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextUserId = 1;
    private int nextWorkId = 1;
    private String requestPath = "";
    private static StandInServer shared;

    private static final class User {
        int id;
        String phone;
        String nickname;
        String avatarUrl;
        boolean wechatBound;
        boolean vip; // nothing here grants VIP or points: orders stay unpaid
        String vipExpiredAt;
        int integral;
        JsonElement device;
        final List<JsonObject> integralLogs = new ArrayList<>(); // a work's charge and its refund; nothing grants points
    }

    private static final class Work {
        int id;
        int userId;
        int taskType;
        int status = 1;
        String title;
        String cover;
        String source;
        String result;
        String video;
        String createdAt;
        String updatedAt;
        JsonElement xintu;
        JsonObject option;
        long readyAt;
        JsonObject charge; // the points log of the making under way, refunded when it fails
        Map<String, String> form; // the settings it was submitted with
    }

    private static final class ApiError extends RuntimeException {
        final int http;
        final int code;

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private StandInServer(int port) throws IOException {
        dataDir = Path.of(System.getProperty("tttj.server.data", "stubs/server/data"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        config = load("config.json");
        catalog = load("catalog.json");
        shop = load("shop.json");
        materials = load("materials.json");
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        Thread starter = new Thread(http::start); // a daemon starter makes the dispatcher thread a daemon too
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** One server per JVM (system properties are shared by every class loader); returns its base URL. */
    public static String shared() throws IOException {
        synchronized (System.getProperties()) {
            String url = System.getProperty("tttj.baseUrl");
            if (url == null) {
                shared = start(0);
                url = shared.getBaseUrl();
                System.setProperty("tttj.baseUrl", url);
            }
            if (System.getProperty("tttj.ossEndpoint") == null) {
                System.setProperty("tttj.ossEndpoint", url.substring(0, url.length() - 1));
            }
            if (System.getProperty("tttj.materialsUrl") == null) System.setProperty("tttj.materialsUrl", url + "materials/");
            if (System.getProperty("tttj.cdnUrl") == null) System.setProperty("tttj.cdnUrl", url + "cdn");
            return url;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[StandInServer] listening on " + server.baseUrl + " (data: " + server.dataDir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private JsonObject load(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name)).replace("{base}", baseUrl)).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            try {
                byte[] file = method.equals("GET") ? served(path) : null;
                if (file != null) {
                    type = contentType(path);
                    out = file;
                } else if (method.equals("PUT")) {
                    ossPut(path, ex.getRequestHeaders(), body);
                    out = new byte[0];
                } else {
                    JsonElement data;
                    synchronized (this) {
                        data = route(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
                    }
                    out = envelope(0, "ok", data);
                }
            } catch (ApiError e) {
                status = e.http;
                out = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                out = envelope(500, String.valueOf(e), null);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String message, JsonElement data) {
        return GSON.toJson(obj("code", code, "message", message, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement route(String method, String path, String rawQuery, Headers headers, byte[] body) {
        requestPath = path;
        Map<String, String> q = form(rawQuery);
        boolean multipart = nz(headers.getFirst("Content-Type")).startsWith("multipart/");
        Map<String, String> f = method.equals("POST") && !multipart ? form(new String(body, StandardCharsets.UTF_8)) : Map.of();
        switch (method + " " + path) {
            case "GET config/default": return config.get("default");
            case "GET config/fonts": return config.get("fonts");
            case "GET config/captions": return config.get("captions");
            case "GET config/models": return config.get("models");
            case "GET config/bgms": return config.get("bgms");
            case "GET config/tones": return config.get("tones");
            case "GET config/system": return config.get("system");
            case "GET config/oss": return config.get("oss");
            case "GET version/check": return config.get("version");
            case "GET categories": return catalog.get("categories");
            case "GET banners": return toArray(filter(catalog.getAsJsonArray("banners"), b -> b.get("place").getAsInt() == num(q, "place")
                    && (q.get("type") == null || b.has("type") && b.get("type").getAsInt() == num(q, "type"))));
            case "POST device/refresh": user(headers).device = GSON.toJsonTree(f); return new JsonObject();
            case "POST upload/image": user(headers); return uploadImage(headers, body);
            case "GET shops": return toArray(filter(shop.getAsJsonArray("shops"), s -> s.get("show_location").getAsInt() == num(q, "show_location")));
            case "GET integral/shops": return shop.get("integral_shops");
            case "POST orders": return order(user(headers), shop.getAsJsonArray("shops"), f);
            case "POST integral/orders": return order(user(headers), shop.getAsJsonArray("integral_shops"), f);
            case "GET integral/logs": return page(filter(user(headers).integralLogs, l -> l.get("type").getAsInt() == num(q, "type")), q, 10);
            case "POST auth/sms-code": return sendCode(f.get("scene"), f.get("phone"));
            case "POST auth/sms-login": return login(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "POST auth/wechat-login": throw new ApiError(200, 10003, "当前环境不支持微信登录，请使用验证码登录");
            case "POST auth/one-key-login": throw new ApiError(200, 10004, "一键登录不可用，请使用验证码登录");
            case "POST auth/logout": user(headers); tokens.remove(token(headers)); return new JsonObject();
            case "GET user": return userJson(user(headers));
            case "GET user/today": return today(user(headers));
            case "POST user/update": return updateUser(user(headers), f);
            case "POST user/bind-wechat": user(headers); throw new ApiError(200, 10003, "当前环境不支持微信，无法绑定");
            case "POST user/unbind-wechat": return unbindWechat(user(headers));
            case "POST user/bind-phone": return bindPhone(user(headers), f.get("phone"), f.get("sms_code"));
            case "POST user/close": return close(user(headers));
            case "GET home/tasks": return homeTasks();
            case "GET home/templates": return catalog.get("templates");
            case "GET tasks": return page(tasks(q), q, 5);
            case "GET tasks/hot": return hot(q.getOrDefault("tags", ""));
            case "POST works": return submit(user(headers), f);
            case "GET works": return groupByDate(page(userWorks(user(headers), num(q, "task_type")), q, 10));
            case "GET works/flat": return page(userWorks(user(headers), num(q, "task_type")), q, 10);
            case "POST works/delete": return deleteWorks(user(headers), f);
            case "POST tools/douyin-parse": return douyin(f.getOrDefault("url", ""));
            case "POST tools/remove-subtitle": return tool(user(headers), 1, f.get("url"));
            case "POST tools/video-enhance": return tool(user(headers), 2, f.get("url"));
            case "POST tools/video-split": return tool(user(headers), 3, f.get("url"));
            default: break;
        }
        if (method.equals("GET") && path.startsWith("materials/")) return material(path.substring(10));
        Matcher m = ID_PATH.matcher(path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(2));
            switch (method + " " + m.group(1) + nz(m.group(3))) {
                case "GET tasks": return task(id);
                case "GET tasks/series": {
                    List<JsonObject> series = series(task(id));
                    return page(series, Map.of(), Math.max(1, series.size()));
                }
                case "GET works": return workJson(work(user(headers), id));
                case "POST works/retry": {
                    User u = user(headers);
                    return retry(u, work(u, id));
                }
                default: break;
            }
        }
        throw new ApiError(404, 404, "接口不存在: " + method + " /" + path);
    }

    // ---- accounts

    private static String token(Headers headers) {
        String auth = nz(headers.getFirst("Authorization"));
        return auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private User user(Headers headers) {
        User u = tokens.get(token(headers));
        if (u == null) throw new ApiError(401, 401, "登录已失效，请重新登录");
        return u;
    }

    private JsonElement sendCode(String scene, String phone) {
        if (!"login".equals(scene) && !"bind".equals(scene)) throw new ApiError(200, 10010, "参数错误");
        checkPhone(phone);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(scene + ":" + phone, code);
        System.out.println("[StandInServer] SMS scene=" + scene + " phone=" + phone + " code=" + code);
        return new JsonObject();
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(200, 10002, "手机号格式不正确");
    }

    private void useCode(String scene, String phone, String code) {
        checkPhone(phone);
        if (code == null || !code.equals(smsCodes.get(scene + ":" + phone))) throw new ApiError(200, 10001, "验证码错误或已失效");
        smsCodes.remove(scene + ":" + phone);
    }

    private JsonElement login(JsonObject req) {
        String phone = str(req, "phone");
        useCode("login", phone, str(req, "sms_code"));
        User u = usersByPhone.computeIfAbsent(phone, p -> {
            User n = new User();
            n.id = nextUserId++;
            n.phone = p;
            n.nickname = "用户" + p.substring(p.length() - 4);
            return n;
        });
        u.device = req.get("device");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return obj("user", userJson(u), "token", token);
    }

    private JsonObject userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "avatar_url", u.avatarUrl, "phone", u.phone, "wechat_bound", u.wechatBound,
                "vip", u.vip, "vip_expired_at", u.vipExpiredAt, "integral", u.integral, "temporary_integral", 0, "work_count", userWorks(u, -1).size());
    }

    private JsonElement today(User u) {
        String day = LocalDate.now().toString();
        return obj("count", userWorks(u, -1).stream().filter(w -> str(w, "created_at").startsWith(day)).count());
    }

    private JsonElement updateUser(User u, Map<String, String> f) {
        if (f.containsKey("nickname")) {
            if (f.get("nickname").isBlank()) throw new ApiError(200, 10010, "昵称不能为空");
            u.nickname = f.get("nickname").trim();
        }
        if (f.containsKey("avatar")) {
            String avatar = f.get("avatar");
            u.avatarUrl = avatar.startsWith("http") ? avatar : baseUrl + avatar.replaceFirst("^/", "");
        }
        return userJson(u);
    }

    private JsonElement unbindWechat(User u) {
        if (!u.wechatBound) throw new ApiError(200, 10010, "当前账号未绑定微信");
        u.wechatBound = false;
        return new JsonObject();
    }

    private JsonElement bindPhone(User u, String phone, String code) {
        useCode("bind", phone, code);
        User other = usersByPhone.get(phone);
        if (other != null && other != u) throw new ApiError(200, 10011, "该手机号已绑定其他账号");
        usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
        return new JsonObject();
    }

    private JsonElement close(User u) {
        usersByPhone.remove(u.phone);
        tokens.values().removeIf(t -> t == u);
        works.values().removeIf(w -> w.userId == u.id);
        return new JsonObject();
    }

    // ---- tasks

    /** The data file's tasks; one without an option gets the default config. */
    private List<JsonObject> allTasks() {
        List<JsonObject> list = filter(catalog.getAsJsonArray("tasks"), t -> true);
        list.replaceAll(t -> {
            JsonObject c = t.deepCopy();
            if (!c.has("option")) c.add("option", config.get("default").deepCopy());
            return c;
        });
        return list;
    }

    private JsonObject task(int id) {
        return allTasks().stream().filter(t -> t.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new ApiError(200, 10005, "任务不存在或已下架"));
    }

    private List<JsonObject> series(JsonObject task) {
        return filter(catalog.getAsJsonArray("series"), s -> s.get("xintu_id").getAsInt() == task.get("id").getAsInt());
    }

    private int parentCategory(int id) {
        for (JsonElement c : catalog.getAsJsonArray("categories")) {
            for (JsonElement child : c.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("id").getAsInt();
            }
        }
        return 0;
    }

    private List<JsonObject> tasks(Map<String, String> q) {
        List<JsonObject> list = allTasks();
        if (q.containsKey("category_id")) {
            int id = num(q, "category_id");
            list = filter(list, t -> t.get("category_id").getAsInt() == id || parentCategory(t.get("category_id").getAsInt()) == id);
        }
        if (q.containsKey("channel")) list = filter(list, t -> t.get("channel").getAsInt() == num(q, "channel"));
        String kw = q.getOrDefault("keyword", "");
        String tagKw = q.getOrDefault("tag_keyword", "");
        list = filter(list, t -> (str(t, "product_name") + str(t, "app_name") + str(t, "demand_desc")).contains(kw)
                && (str(t, "splice_tags") + str(t, "product_name")).contains(tagKw));
        Comparator<JsonObject> byTime = Comparator.comparing(t -> str(t, "created_at"));
        Comparator<JsonObject> byCommission = Comparator.comparingDouble(t -> Double.parseDouble(str(t, "commission_rate")));
        Comparator<JsonObject> order = switch (q.getOrDefault("usage", "list")) {
            case "new" -> byTime.reversed();
            case "rank" -> byCommission.reversed();
            default -> Comparator.comparingInt(t -> t.get("sort").getAsInt());
        };
        if (q.containsKey("time_sort")) order = "desc".equals(q.get("time_sort")) ? byTime.reversed() : byTime;
        if (q.containsKey("commission_sort")) order = "desc".equals(q.get("commission_sort")) ? byCommission.reversed() : byCommission;
        list.sort(order);
        return list;
    }

    private JsonElement hot(String tags) {
        List<String> wanted = List.of(tags.split(","));
        return toArray(filter(allTasks(), t -> Arrays.stream(str(t, "splice_tags").split(",")).anyMatch(wanted::contains)));
    }

    private JsonElement homeTasks() {
        JsonArray out = new JsonArray();
        for (JsonElement id : catalog.getAsJsonArray("home_tasks")) out.add(task(id.getAsInt()));
        return out;
    }

    // ---- works: each is making until workMillis have passed, then finished with a file served here

    private JsonElement submit(User u, Map<String, String> f) {
        String taskId = f.getOrDefault("xintu_task_id", "");
        String templateId = f.getOrDefault("video_example_id", "");
        Work w = new Work();
        if (!taskId.isEmpty()) {
            JsonObject task = task(Integer.parseInt(taskId));
            List<JsonObject> series = series(task);
            List<JsonObject> chosen = new ArrayList<>();
            f.keySet().stream().filter(k -> k.startsWith("slice_ids[")).sorted(Comparator.comparingInt(k -> Integer.parseInt(k.replaceAll("\\D", ""))))
                    .forEach(k -> chosen.add(series.stream().filter(s -> str(s, "id").equals(f.get(k))).findFirst()
                            .orElseThrow(() -> new ApiError(200, 10005, "所选剧集不存在"))));
            if (chosen.isEmpty()) chosen.addAll(series);
            if (chosen.isEmpty()) throw new ApiError(200, 10005, "该短剧暂无可用剧集");
            w.result = str(chosen.get(0), "url");
            w.title = str(task, "product_name");
            w.cover = str(task, "demand_icon");
            w.xintu = task;
        } else if (!templateId.isEmpty()) {
            JsonObject template = filter(catalog.getAsJsonArray("templates"), t -> str(t, "id").equals(templateId)).stream()
                    .findFirst().orElseThrow(() -> new ApiError(200, 10005, "模板不存在"));
            w.result = str(template, "video");
            w.title = str(template, "title");
            w.cover = str(template, "cover");
        } else {
            throw new ApiError(200, 10010, "请选择要推广的短剧");
        }
        w.form = f;
        w.charge = charge(u, 0, w.title);
        return workJson(newWork(u, 0, w));
    }

    /** Making a work is for VIPs (10006) and costs the points the app's config names (10009 when short). */
    private JsonObject charge(User u, int taskType, String title) {
        if (!u.vip) throw new ApiError(200, 10006, "开通会员后才能生成视频");
        JsonObject prices = JsonParser.parseString(str(filter(config.getAsJsonArray("system"),
                c -> str(c, "slug").equals("cartoon_integral")).get(0), "value")).getAsJsonObject();
        int points = prices.get(COST_KEYS[taskType]).getAsInt();
        if (u.integral < points) throw new ApiError(200, 10009, "积分余额不足，本次需要" + points + "积分");
        u.integral -= points;
        String now = LocalDateTime.now().format(TIME);
        JsonObject log = obj("id", u.integralLogs.size() + 1, "user_id", u.id, "type", 0, "integral", points, "temporary_integral", 0,
                "status", 1, "task_type", taskType, "content", obj("title", title), "created_at", now, "updated_at", now);
        u.integralLogs.add(0, log);
        return log;
    }

    /** Tool jobs hand back their source file (no processing here); a source not served here fails. */
    private JsonElement tool(User u, int taskType, String url) {
        if (url == null || url.isEmpty()) throw new ApiError(200, 10010, "请先选择视频");
        Work w = new Work();
        w.source = url;
        w.result = url;
        w.title = TOOL_TITLES[taskType] + "-" + url.substring(url.lastIndexOf('/') + 1);
        return workJson(newWork(u, taskType, w));
    }

    private Work newWork(User u, int taskType, Work w) {
        w.id = nextWorkId++;
        w.userId = u.id;
        w.taskType = taskType;
        w.createdAt = w.updatedAt = LocalDateTime.now().format(TIME);
        w.readyAt = System.currentTimeMillis() + workMillis;
        works.put(w.id, w);
        return w;
    }

    private JsonElement retry(User u, Work w) {
        refresh(w);
        if (w.status != 4) throw new ApiError(200, 10007, "只有生成失败的作品可以重试");
        w.charge = charge(u, w.taskType, w.title);
        w.status = 1;
        w.readyAt = System.currentTimeMillis() + workMillis;
        w.updatedAt = LocalDateTime.now().format(TIME);
        return new JsonObject();
    }

    private void refresh(Work w) {
        if (w.status != 1 || System.currentTimeMillis() < w.readyAt) return;
        byte[] file = servedUrl(w.result);
        w.updatedAt = LocalDateTime.ofInstant(Instant.ofEpochMilli(w.readyAt), ZoneId.systemDefault()).format(TIME);
        w.status = file == null ? 4 : 3;
        if (file == null) {
            if (w.charge != null) {
                usersByPhone.values().stream().filter(u -> u.id == w.userId).forEach(u -> u.integral += w.charge.get("integral").getAsInt());
                w.charge.addProperty("status", 2);
                w.charge.addProperty("updated_at", w.updatedAt);
            }
            return;
        }
        w.video = w.result;
        double[] info = {0, 0, 0};
        mp4Info(ByteBuffer.wrap(file), 0, file.length, info);
        String size = (int) info[1] + "x" + (int) info[2];
        w.option = obj("size", size, "cover_size", size, "duration", String.valueOf(info[0]), "origin_url", w.source != null ? w.source : w.result);
        if (w.taskType == 3) {
            long ms = Math.round(info[0] * 1000);
            String end = String.format("%02d:%02d:%02d.%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
            JsonArray timeline = new JsonArray();
            timeline.add(obj("start", "00:00:00.000", "end", end));
            w.option.add("timeline", timeline);
        }
    }

    private JsonObject workJson(Work w) {
        refresh(w);
        return obj("id", w.id, "user_id", w.userId, "task_type", w.taskType, "title", w.title, "cover", w.cover, "status", w.status,
                "status_name", w.status == 3 ? "已完成" : w.status == 4 ? "生成失败" : "生成中",
                "process_desc", w.status == 3 ? "处理完成" : w.status == 4 ? "源视频无法读取，请重试" : "正在处理，预计需要几秒钟",
                "video", w.video, "option", w.option, "xintu", w.xintu, "created_at", w.createdAt, "updated_at", w.updatedAt);
    }

    private List<JsonObject> userWorks(User u, int taskType) {
        List<JsonObject> list = new ArrayList<>();
        works.values().stream().filter(w -> w.userId == u.id && (taskType < 0 || w.taskType == taskType))
                .sorted(Comparator.comparingInt((Work w) -> w.id).reversed()).forEach(w -> list.add(workJson(w)));
        return list;
    }

    private Work work(User u, int id) {
        Work w = works.get(id);
        if (w == null || w.userId != u.id) throw new ApiError(200, 10005, "作品不存在");
        return w;
    }

    private static JsonObject groupByDate(JsonObject page) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement w : page.getAsJsonArray("data")) {
            groups.computeIfAbsent(str(w.getAsJsonObject(), "created_at").split(" ")[0], d -> new JsonArray()).add(w);
        }
        JsonArray data = new JsonArray();
        groups.forEach((date, list) -> data.add(obj("date", date, "list", list)));
        page.add("data", data);
        return page;
    }

    private JsonElement deleteWorks(User u, Map<String, String> f) {
        f.forEach((k, v) -> {
            if (k.startsWith("task_ids[")) works.values().removeIf(w -> w.userId == u.id && String.valueOf(w.id).equals(v));
        });
        return new JsonObject();
    }

    /** A link of a task gives that task's video; any other douyin link one of the series videos. */
    private JsonElement douyin(String text) {
        Matcher m = DOUYIN.matcher(text);
        if (!m.find()) throw new ApiError(200, 10008, "未识别到抖音链接，请粘贴抖音分享链接");
        String link = m.group();
        JsonObject task = filter(allTasks(), t -> link.equals(str(t, "douyin_url"))).stream().findFirst().orElse(null);
        JsonArray cover = new JsonArray();
        if (task != null) {
            cover.add(str(task, "demand_icon"));
            return obj("url", str(task, "try_link"), "title", str(task, "product_name"), "cover", cover);
        }
        JsonArray series = catalog.getAsJsonArray("series");
        String title = text.substring(0, m.start()).trim();
        return obj("url", str(series.get(Math.floorMod(link.hashCode(), series.size())).getAsJsonObject(), "url"),
                "title", title.isEmpty() ? "抖音视频" : title, "cover", cover);
    }

    /** The video editor's material library: where the editor keeps a material (its kind) and its file, placeholder art. */
    private JsonElement material(String id) {
        for (String kind : materials.keySet()) {
            for (JsonElement m : materials.getAsJsonArray(kind)) {
                if (m.getAsString().equals(id)) return obj("id", id, "kind", kind, "url", baseUrl + "media/material.png");
            }
        }
        throw new ApiError(404, 10005, "素材不存在: " + id);
    }

    // ---- billing: orders are recorded and stay unpaid; pay data holds placeholders

    private JsonElement order(User u, JsonArray goods, Map<String, String> f) {
        int shopId = num(f, "shop_id");
        int gateway = num(f, "pay_gateway");
        JsonObject item = filter(goods, g -> g.get("id").getAsInt() == shopId).stream().findFirst()
                .orElseThrow(() -> new ApiError(200, 10005, "商品不存在"));
        String enabled = gateway == 0 ? "wechat_enable" : gateway == 1 ? "alipay_enable" : "";
        if (!item.has(enabled) || item.get(enabled).getAsInt() != 1) throw new ApiError(200, 10010, "该商品不支持此支付方式");
        String sn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1);
        String price = str(item, "price");
        orders.add(obj("order_sn", sn, "user_id", u.id, "shop_id", shopId, "pay_gateway", gateway, "total_price", price, "status", 0));
        if (gateway == 1) {
            return obj("wx_pay", null, "ali_pay", "app_id=placeholder&method=alipay.trade.app.pay&out_trade_no=" + sn + "&total_amount=" + price + "&sign=placeholder");
        }
        return obj("wx_pay", obj("appid", "placeholder-appid", "partnerid", "placeholder-partnerid", "prepayid", "placeholder-prepay-" + sn,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "placeholder-sign"), "ali_pay", null);
    }

    // ---- files

    private JsonElement uploadImage(Headers headers, byte[] body) {
        String ct = nz(headers.getFirst("Content-Type"));
        byte[] delim = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            next = indexOf(body, delim, pos + delim.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            if (!head.contains("name=\"image\"")) continue;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String name = fn.find() ? fn.group(1) : "";
            String key = "uploads/" + LocalDate.now().toString().replace("-", "/") + "/" + UUID.randomUUID()
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            stored.put(key, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            return obj("path", key, "url", baseUrl + key);
        }
        throw new ApiError(200, 10010, "未收到图片");
    }

    /** OSS-style PUT /<bucket>/<object key>, checked as OSS checks its header signature. */
    private synchronized void ossPut(String path, Headers h, byte[] body) {
        JsonObject cred = config.getAsJsonObject("oss").getAsJsonObject("Credentials");
        // Unlike OSS, nothing here compares Content-MD5 with the body. Nothing rejects a Date far
        // from the server's clock either, where OSS refuses one more than 15 minutes off.
        StringBuilder toSign = new StringBuilder("PUT\n" + nz(h.getFirst("Content-MD5")) + "\n" + nz(h.getFirst("Content-Type")) + "\n"
                + nz(h.getFirst("Date")) + "\n");
        Map<String, String> ossHeaders = new TreeMap<>();
        h.keySet().forEach(k -> {
            if (k.toLowerCase().startsWith("x-oss-")) ossHeaders.put(k.toLowerCase(), h.getFirst(k));
        });
        ossHeaders.forEach((k, v) -> toSign.append(k).append(':').append(v).append('\n'));
        // Only the path is signed, because handle passes this method no query. OSS also signs
        // sub-resources from the query, such as acl, partNumber and uploadId, so a request signed
        // with them fails here with SignatureDoesNotMatch.
        toSign.append('/').append(path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(str(cred, "AccessKeySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            // Only the Authorization header is checked. A URL presigned with OSS's query
            // parameters (OSSAccessKeyId, Expires, Signature), which OSS accepts, gets 403 here.
            // The mismatch is answered with the JSON envelope rather than OSS's XML error body.
            if (!("OSS " + str(cred, "AccessKeyId") + ":" + signature).equals(h.getFirst("Authorization"))) {
                throw new ApiError(403, 403, "SignatureDoesNotMatch");
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Later GETs of this path are answered from served(). Unlike OSS, the empty success
        // response carries no ETag header.
        stored.put(path, body);
    }

    private byte[] served(String path) {
        synchronized (this) {
            if (stored.containsKey(path)) return stored.get(path);
        }
        // The frames and stickers the app names on its CDN: placeholder art.
        if (path.matches("cdn/app_file/\\d+/\\w+\\.png")) path = "media/frame.png";
        if (path.matches("cdn/stickers/\\w+\\.gif")) path = "media/sticker.gif";
        Path file = dataDir.resolve(path).normalize();
        try {
            return path.startsWith("media/") && file.startsWith(dataDir.resolve("media")) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private byte[] servedUrl(String url) {
        return url != null && url.startsWith(baseUrl) ? served(URLDecoder.decode(url.substring(baseUrl.length()), StandardCharsets.UTF_8)) : null;
    }

    private static String contentType(String path) {
        return switch (path.substring(path.lastIndexOf('.') + 1).toLowerCase()) {
            case "mp4" -> "video/mp4";
            case "m4a" -> "audio/mp4";
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "ttf" -> "font/ttf";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    /** Fills info with the duration (s) from an mp4's mvhd box and the size from its first sized tkhd box. */
    private static void mp4Info(ByteBuffer b, int from, int to, double[] info) {
        for (int pos = from; pos + 8 <= to; ) {
            long size = b.getInt(pos) & 0xFFFFFFFFL;
            String type = new String(new byte[]{b.get(pos + 4), b.get(pos + 5), b.get(pos + 6), b.get(pos + 7)}, StandardCharsets.ISO_8859_1);
            int header = size == 1 ? 16 : 8;
            size = size == 1 ? b.getLong(pos + 8) : size == 0 ? to - pos : size;
            if (size < header || pos + size > to) return;
            int body = pos + header;
            boolean v1 = b.get(body) == 1;
            if (type.equals("moov") || type.equals("trak")) {
                mp4Info(b, body, (int) (pos + size), info);
            } else if (type.equals("mvhd")) {
                int scale = b.getInt(body + (v1 ? 20 : 12));
                long duration = v1 ? b.getLong(body + 24) : b.getInt(body + 16) & 0xFFFFFFFFL;
                info[0] = scale == 0 ? 0 : Math.round(duration * 1000.0 / scale) / 1000.0;
            } else if (type.equals("tkhd") && info[1] == 0) {
                info[1] = b.getInt(body + (v1 ? 88 : 76)) >>> 16;
                info[2] = b.getInt(body + (v1 ? 92 : 80)) >>> 16;
            }
            pos += (int) size;
        }
    }

    // ---- helpers

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int num(Map<String, String> map, String key) {
        try {
            return Integer.parseInt(map.get(key));
        } catch (NumberFormatException e) {
            throw new ApiError(200, 10010, "参数错误: " + key);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static List<JsonObject> filter(Iterable<? extends JsonElement> items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A Laravel-style page, the fields PageBean reads. */
    private JsonObject page(List<JsonObject> items, Map<String, String> q, int perPage) {
        // A page value that isn't a number fails with 10010 through num(), where Laravel's
        // paginator falls back to page 1. Zero or less becomes 1 here, as it does there.
        int page = q.containsKey("page") ? Math.max(1, num(q, "page")) : 1;
        int total = items.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage);
        List<JsonObject> slice = items.subList(from, Math.min(total, from + perPage));
        String path = baseUrl + requestPath;
        return obj("current_page", page, "data", toArray(slice), "first_page_url", path + "?page=1", "from", slice.isEmpty() ? null : from + 1,
                "last_page", last, "last_page_url", path + "?page=" + last, "next_page_url", page < last ? path + "?page=" + (page + 1) : null,
                "path", path, "per_page", perPage, "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null,
                "to", slice.isEmpty() ? null : from + slice.size(), "total", total);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
