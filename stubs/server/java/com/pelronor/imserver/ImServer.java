// The stand-in IM server (test code, not the app): users, groups, messages, sessions and pushes over
// HTTP (protobuf, form and JSON bodies) and Socket.IO, on loopback ports, seeded from im_seed.json.
package com.pelronor.imserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.BaseDefine.MsgInfo;
import com.pelronor.uimchat.service.protobuf.BaseDefine.SessionType;
import com.pelronor.uimchat.service.protobuf.Group;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.Message;
import com.pelronor.uimchat.service.protobuf.OOGE;
import com.pelronor.uimchat.service.protobuf.OrgBuddy;
import com.pelronor.uimchat.service.protobuf.Session;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (ports from the app's engine config) or {@link #start(int, int, int)};
 * {@link #stop()} frees the ports. All state is in memory; one lock guards it.
 */
public class ImServer {
    static final String TOKEN = "uim-token";
    static final int DATA_VERSION = 1;
    // socket request commands answered like their HTTP paths (reply command = request + 1)
    static final Map<Integer, String> SOCKET_PATHS = new HashMap<>();

    static {
        SOCKET_PATHS.put(513, "/uim/user/getAllUser");
        SOCKET_PATHS.put(515, "/uim/dept/getAllDept");
        SOCKET_PATHS.put(517, "/uim/user/changeUserInfo");
        SOCKET_PATHS.put(1537, "/uim/ooge/getAppList");
    }

    /** One logged-in device of a user: its socket and the pushes it has not acknowledged. */
    static class Dev {
        String uid, deviceId, pushToken, pushModel;
        int clientType;
        SocketIOClient socket;
        final Set<String> tokens = new HashSet<>();
        final LinkedHashMap<Integer, Post> outbox = new LinkedHashMap<>();
    }

    static class Post {
        int id;
        byte[] frame;
        boolean sent;
    }

    static class Msg {
        MsgInfo.Builder b;
        String conv;
        final Set<String> audience = new LinkedHashSet<>(), readers = new HashSet<>();
    }

    /** A user's settings of one conversation. */
    static class Sess {
        String to;
        int type, shield;
        boolean stick, del;
    }

    final Gson gson = new Gson();
    final long started = System.currentTimeMillis();
    final Map<String, BaseDefine.UserInfo.Builder> users = new LinkedHashMap<>();
    final Map<String, String> pwds = new HashMap<>();
    final Map<String, Integer> pushShield = new HashMap<>();
    final List<BaseDefine.DepartInfo> depts = new ArrayList<>();
    final Map<String, BaseDefine.GroupInfo.Builder> groups = new LinkedHashMap<>();
    final List<BaseDefine.OOGEType> appTypes = new ArrayList<>();
    final Map<String, BaseDefine.OOGEInfo> apps = new LinkedHashMap<>();
    final Map<String, Dev> tokens = new ConcurrentHashMap<>();
    final Map<String, Dev> devs = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Msg> msgById = new HashMap<>();
    final Map<String, String> lastInConv = new HashMap<>();
    final Map<String, Map<String, Sess>> sessions = new HashMap<>();
    final Set<String> qrIssued = new HashSet<>();
    long lastTime, seq = started * 1000;
    int postSeq;
    SocketIOServer io;
    HttpServer http;
    ImFiles files;
    ImRooms rooms = new ImRooms(this);
    volatile boolean down;

    public static ImServer start() throws IOException {
        try (FileReader in = new FileReader("src/main/assets/md_config.json")) {
            JsonObject uim = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("thirdConfig").getAsJsonObject("uim");
            return start(port(uim, "msgServer"), port(uim, "httpServer"), port(uim, "fileServer"));
        }
    }

    static int port(JsonObject uim, String key) {
        return URI.create(uim.get(key).getAsString()).getPort();
    }

    public static ImServer start(int msgPort, int httpPort, int filePort) throws IOException {
        ImServer s = new ImServer();
        try (InputStream in = ImServer.class.getResourceAsStream("/im_seed.json")) {
            s.seed(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        s.files = new ImFiles(filePort);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", s::api);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "im-http");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        s.sockets(msgPort);
        return s;
    }

    void sockets(int port) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        c.setAuthorizationListener(d -> tokens.containsKey(String.valueOf(d.getSingleUrlParam(TOKEN))));
        io = new SocketIOServer(c);
        io.addConnectListener(this::connected);
        io.addDisconnectListener(this::disconnected);
        io.addEventListener("message", byte[].class, (cl, data, ack) -> frameIn(cl, data));
        io.start();
    }

    public void stop() {
        io.stop();
        http.stop(0);
        files.stop();
    }

    /** Test hook: the server goes down (sockets closed, HTTP answers 503) or comes back with its state. */
    public void down(boolean down) {
        this.down = down;
        if (down) {
            io.stop();
        } else {
            sockets(io.getConfiguration().getPort()); // a stopped Socket.IO server cannot start again
        }
    }

    /** "pushModel deviceToken" that uid's device sent to /uim/push/setDeviceInfo, or null. */
    public synchronized String pushToken(String uid) {
        for (Dev d : devs.values()) {
            if (d.uid.equals(uid) && d.pushToken != null) {
                return d.pushModel + " " + d.pushToken;
            }
        }
        return null;
    }

    // ---- seed

    void seed(JsonObject s) {
        for (JsonElement e : s.getAsJsonArray("departs")) {
            JsonObject d = e.getAsJsonObject();
            depts.add(BaseDefine.DepartInfo.newBuilder().setDeptId(str(d, "id")).setDeptName(str(d, "name"))
                    .setParentDeptId(str(d, "parent")).setSort(num(d, "sort")).setOperation(1).setUpdatedTime(started).setExt("").build());
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String uid = str(u, "uid");
            users.put(uid, BaseDefine.UserInfo.newBuilder().setUid(uid).setNickName(str(u, "nickName")).setTitle(str(u, "title"))
                    .setAvatar(str(u, "avatar")).setEmail(str(u, "email")).setUserId(str(u, "userId")).setTel(str(u, "tel"))
                    .setPhone(str(u, "phone")).setSign(str(u, "sign")).setSex(num(u, "sex")).setAge(num(u, "age"))
                    .setSort(num(u, "sort")).setStatus(1).setOperation(1).setUpdatedTime(started).setExt("")
                    .addAllDeptId(list(u, "depts")));
            pwds.put(uid, str(u, "password"));
        }
        for (JsonElement e : s.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            groups.put(str(g, "id"), BaseDefine.GroupInfo.newBuilder().setGroupId(str(g, "id")).setGroupName(str(g, "name"))
                    .setOwnerUid(str(g, "owner")).addAllMemberList(list(g, "members")).setAnnouncement(str(g, "announcement"))
                    .setGroupVersion(started));
        }
        for (JsonElement e : s.getAsJsonArray("apps")) {
            JsonObject t = e.getAsJsonObject();
            BaseDefine.OOGEType.Builder type = BaseDefine.OOGEType.newBuilder().setTitle(str(t, "title"));
            for (JsonElement ae : t.getAsJsonArray("list")) {
                JsonObject a = ae.getAsJsonObject();
                BaseDefine.OOGEInfo info = BaseDefine.OOGEInfo.newBuilder().setOogeId(str(a, "id")).setOogeName(str(a, "name"))
                        .setAvatar(str(a, "avatar")).setParentOogeId("").setDescription(str(a, "description"))
                        .setSecretKey(str(a, "secretKey")).setStatus(1).setBadgeNumber(0).build();
                type.addOogeList(info);
                apps.put(info.getOogeId(), info);
                if (!str(a, "notice").isEmpty()) {
                    BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder().setOogeMsg(BaseDefine.OOGEMsg.newBuilder()
                            .setOogeId(info.getOogeId()).setTitle(info.getOogeName()).setContent(str(a, "notice"))).build();
                    for (String uid : users.keySet()) {
                        store(info.getOogeId(), uid, SessionType.SESSION_TYPE_OOGE, BaseDefine.MsgType.MSG_TYPE_OOGE_MSG, data,
                                Arrays.asList(uid));
                    }
                }
            }
            appTypes.add(type.build());
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static List<String> list(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.get(k) != null && o.get(k).isJsonArray()) {
            o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        }
        return l;
    }

    // ---- ids, conversations, messages

    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    int typeOf(String to) {
        return groups.containsKey(to) ? 2 : apps.containsKey(to) ? 3 : 1;
    }

    String conv(String a, String b, int type) {
        if (type == 2) {
            return "g:" + b;
        }
        if (type == 3) {
            return apps.containsKey(a) ? "o:" + a + "|" + b : "o:" + b + "|" + a;
        }
        return a.compareTo(b) < 0 ? "s:" + a + "|" + b : "s:" + b + "|" + a;
    }

    /** The users taking part in a conversation of a message from `from` to `to`. */
    Set<String> members(String from, String to, int type) {
        Set<String> s = new LinkedHashSet<>();
        if (type == 2) {
            if (groups.containsKey(to)) {
                s.addAll(groups.get(to).getMemberListList());
            }
        } else {
            for (String u : new String[] { from, to }) {
                if (users.containsKey(u)) {
                    s.add(u);
                }
            }
        }
        return s;
    }

    Sess sess(String uid, String conv, String to, int type) {
        return sessions.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(conv, k -> {
            Sess s = new Sess();
            s.to = to;
            s.type = type;
            return s;
        });
    }

    Msg store(String from, String to, SessionType st, BaseDefine.MsgType mt, BaseDefine.MsgData data, Collection<String> audience) {
        Msg m = new Msg();
        m.conv = conv(from, to, st.getNumber());
        m.b = MsgInfo.newBuilder().setMsgId(nextId("m")).setFrom(from).setTo(to).setCreateTime(now()).setMsgType(mt)
                .setSessionType(st).setMsgData(data).setPreMsgId(lastInConv.getOrDefault(m.conv, ""))
                .setOperation(BaseDefine.MsgOptType.MSG_OPT_TYPE_INSERT).setOptUid("");
        m.audience.addAll(audience);
        m.readers.add(from);
        msgs.add(m);
        msgById.put(m.b.getMsgId(), m);
        lastInConv.put(m.conv, m.b.getMsgId());
        for (String u : audience) {
            sess(u, m.conv, st.getNumber() == 2 || !u.equals(to) ? to : from, st.getNumber()).del = false;
        }
        return m;
    }

    /** The message as `uid` sees it: read by them, or (their own) read by everyone. */
    MsgInfo view(Msg m, String uid) {
        boolean read = m.b.getFrom().equals(uid) ? m.readers.containsAll(m.audience) : m.readers.contains(uid);
        return m.b.clone().setUnReadStatus(read ? 1 : 0).build();
    }

    void relay(Msg m, Collection<String> to, Dev except) {
        MsgInfo i = m.b.build();
        Message.UIMMsgNotifyNewData n = Message.UIMMsgNotifyNewData.newBuilder().setMsgId(i.getMsgId()).setFrom(i.getFrom())
                .setTo(i.getTo()).setCreateTime(i.getCreateTime()).setMsgType(i.getMsgType()).setSessionType(i.getSessionType())
                .setMsgData(i.getMsgData()).setPreMsgId(i.getPreMsgId()).setOperation(i.getOperation()).setOptUid(i.getOptUid()).build();
        for (String u : to) {
            push(u, 1025, n, except, true);
        }
    }

    /** An app account's backend writes to one of its users. */
    public synchronized void oogeMsg(String app, String uid, BaseDefine.OOGEMsg msg) {
        Msg m = store(app, uid, SessionType.SESSION_TYPE_OOGE, BaseDefine.MsgType.MSG_TYPE_OOGE_MSG,
                BaseDefine.MsgData.newBuilder().setOogeMsg(msg).build(), Arrays.asList(uid));
        relay(m, m.audience, null);
    }

    void groupEvent(Dev d, BaseDefine.GroupInfo.Builder g, BaseDefine.EventMsg.Builder ev, Collection<String> to) {
        Msg m = store(d.uid, g.getGroupId(), SessionType.SESSION_TYPE_GROUP, BaseDefine.MsgType.MSG_TYPE_EVENT,
                BaseDefine.MsgData.newBuilder().setEventMsg(ev).build(), g.getMemberListList());
        relay(m, to, null);
    }

    // ---- sockets and pushes

    static byte[] frame(int service, int cmd, int postId, int reqNum, byte[] body) {
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putInt(postId).putShort((short) service)
                .putShort((short) cmd).putInt(reqNum).put(body).array();
    }

    /** Pushes to every device of uid but `except`; kept pushes wait in the outbox until acknowledged. */
    synchronized void push(String uid, int cmd, MessageLite body, Dev except, boolean keep) {
        for (Dev d : devs.values()) {
            if (!d.uid.equals(uid) || d == except) {
                continue;
            }
            Post p = new Post();
            p.id = keep ? ++postSeq : 0;
            p.frame = frame(cmd >> 8, cmd, p.id, 0, body.toByteArray());
            if (keep) {
                d.outbox.put(p.id, p);
            }
            if (d.socket != null) {
                d.socket.sendEvent("message", (Object) p.frame);
                p.sent = true;
            }
        }
    }

    /** Admin: logs uid out on every device, telling each with the kick notice (267). */
    public synchronized void kick(String uid) {
        push(uid, 267, Login.UIMKickUserNotify.getDefaultInstance(), null, false);
        new ArrayList<>(devs.values()).stream().filter(d -> d.uid.equals(uid)).forEach(this::drop);
    }

    /** Admin: a custom notice (1031) to every device of uid. */
    public void customNotify(String uid) {
        push(uid, 1031, Message.CustomNotify.getDefaultInstance(), null, true);
    }

    Dev devOf(SocketIOClient c) {
        return tokens.get(String.valueOf(c.getHandshakeData().getSingleUrlParam(TOKEN)));
    }

    synchronized void connected(SocketIOClient c) {
        Dev d = devOf(c);
        if (d == null) {
            c.disconnect();
            return;
        }
        d.socket = c;
    }

    synchronized void disconnected(SocketIOClient c) {
        Dev d = devOf(c);
        if (d != null && d.socket == c) {
            d.socket = null;
            d.outbox.values().forEach(p -> p.sent = false);
        }
    }

    synchronized void frameIn(SocketIOClient c, byte[] data) throws IOException {
        Dev d = devOf(c);
        if (d == null || data.length < 16) {
            c.disconnect();
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(data);
        int service = b.getShort(8) & 0xffff, cmd = b.getShort(10) & 0xffff, req = b.getInt(12);
        byte[] body = Arrays.copyOfRange(data, 16, data.length), out = new byte[0];
        int reply = cmd; // the heart-beat and others: an empty reply with the same command
        if (SOCKET_PATHS.containsKey(cmd)) {
            out = proto(SOCKET_PATHS.get(cmd), d, body).toByteArray();
            reply = cmd + 1;
        }
        c.sendEvent("message", (Object) frame(service, reply, 0, req, out));
    }

    /** Logs a device out: its tokens stop working and its socket is closed. */
    void drop(Dev d) {
        d.tokens.forEach(tokens::remove);
        devs.values().remove(d);
        if (d.socket != null) {
            d.socket.disconnect();
        }
    }

    // ---- HTTP API

    void api(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (down) {
                reply(x, 503, new byte[0], "text/plain");
                return;
            }
            byte[] in = readAll(x.getRequestBody());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/uim/uimLogin")) {
                reply(x, 200, login(Login.UIMLoginReq.parseFrom(in)).toByteArray(), "application/x-protobuf");
                return;
            }
            Dev d = tokens.get(String.valueOf(x.getRequestHeaders().getFirst(TOKEN)));
            if (d == null) {
                reply(x, 401, "token required".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            synchronized (this) {
                if (type.contains("protobuf")) {
                    MessageLite out = proto(path, d, in);
                    reply(x, out == null ? 404 : 200, out == null ? new byte[0] : out.toByteArray(), "application/x-protobuf");
                } else {
                    Object out = web(path, d, params(in, type));
                    byte[] b = (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
                    reply(x, out == null ? 404 : 200, out == null ? new byte[0] : b, out instanceof String ? "text/plain" : "application/json");
                }
            }
        } catch (Refused e) {
            reply(x, 403, e.getMessage().getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }

    static void reply(HttpExchange x, int code, byte[] b, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    /** A form or JSON body as one JSON object. */
    static JsonObject params(byte[] in, String type) throws IOException {
        String s = new String(in, StandardCharsets.UTF_8);
        if (type.contains("json")) {
            JsonElement e = s.trim().isEmpty() ? null : JsonParser.parseString(s);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        JsonObject o = new JsonObject();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                o.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return o;
    }

    synchronized Login.UIMLoginRsp login(Login.UIMLoginReq r) {
        String uid = r.getUid();
        if (!users.containsKey(uid) || !pwds.get(uid).equals(r.getPassword())) {
            return Login.UIMLoginRsp.newBuilder().setResultCode(BaseDefine.ResultType.RESULT_TYPE_FILED)
                    .setResultString("[{\"errorCode\":\"20001\",\"msg\":\"用户名或密码错误\"}]").build();
        }
        Dev d = devs.computeIfAbsent(uid + "/" + r.getDeviceId(), k -> new Dev());
        d.uid = uid;
        d.deviceId = r.getDeviceId();
        d.clientType = r.getClientType().getNumber();
        String token = UUID.randomUUID().toString().replace("-", "");
        d.tokens.add(token);
        tokens.put(token, d);
        return Login.UIMLoginRsp.newBuilder().setResultString("").setUserInfo(users.get(uid)).setTokenName(TOKEN).setToken(token).build();
    }

    static final BaseDefine.ResultType FAIL = BaseDefine.ResultType.RESULT_TYPE_FILED;

    MessageLite proto(String path, Dev d, byte[] in) throws IOException {
        String me = d.uid;
        switch (path) {
            case "/uim/logout":
                drop(d);
                return Login.UIMLogoutRsp.getDefaultInstance();
            case "/uim/kickPcAction":
                for (Dev o : new ArrayList<>(devs.values())) {
                    if (o.uid.equals(me) && o.clientType != BaseDefine.ClientType.CLIENT_TYPE_ANDROID_VALUE) {
                        if (o.socket != null) {
                            o.socket.sendEvent("message", (Object) frame(1, 267, 0, 0, new byte[0]));
                        }
                        drop(o);
                    }
                }
                return Login.UIMKickPCClientRsp.getDefaultInstance();
            case "/uim/queryPushShield":
                return Login.UIMQueryPushShieldRsp.newBuilder().setPushShieldStatus(pushShield.getOrDefault(me, 1)).build();
            case "/uim/setPushShield":
                pushShield.put(me, Login.UIMPushShieldReq.parseFrom(in).getPushShieldStatus());
                return Login.UIMSetPushShieldRsp.getDefaultInstance();
            case "/uim/user/getAllUser": {
                OrgBuddy.UIMAllUserReq r = OrgBuddy.UIMAllUserReq.parseFrom(in);
                long since = r.getDataVersion() == DATA_VERSION ? r.getLatestUpdateTime() : 0, latest = since;
                OrgBuddy.UIMAllUserRsp.Builder b = OrgBuddy.UIMAllUserRsp.newBuilder().setUid(me).setResultString("").setDataVersion(DATA_VERSION);
                for (BaseDefine.UserInfo.Builder u : users.values()) {
                    latest = Math.max(latest, u.getUpdatedTime());
                    if (u.getUpdatedTime() > since) {
                        b.addUserList(u);
                    }
                }
                return b.setLatestUpdateTime(latest).build();
            }
            case "/uim/dept/getAllDept": {
                OrgBuddy.UIMDepartmentReq r = OrgBuddy.UIMDepartmentReq.parseFrom(in);
                boolean all = r.getDataVersion() != DATA_VERSION || r.getLatestUpdateTime() < started;
                return OrgBuddy.UIMDepartmentRsp.newBuilder().setUid(me).setResultString("").setDataVersion(DATA_VERSION)
                        .setLatestUpdateTime(started).addAllDeptList(all ? depts : new ArrayList<>()).build();
            }
            case "/uim/user/getUserInfoById": {
                BaseDefine.UserInfo.Builder u = users.get(OrgBuddy.UIMUserInfoReq.parseFrom(in).getUserUid());
                return u == null ? OrgBuddy.UIMUserInfoRsp.newBuilder().setResultCode(FAIL).build()
                        : OrgBuddy.UIMUserInfoRsp.newBuilder().setUserInfo(u).build();
            }
            case "/uim/user/changeUserInfo": {
                OrgBuddy.UIMChangeUserInfoReq r = OrgBuddy.UIMChangeUserInfoReq.parseFrom(in);
                BaseDefine.UserInfo.Builder u = users.get(me);
                if (r.hasAvatar()) u.setAvatar(r.getAvatar());
                if (r.hasEmail()) u.setEmail(r.getEmail());
                if (r.hasNickName()) u.setNickName(r.getNickName());
                if (r.hasSign()) u.setSign(r.getSign());
                if (r.hasTel()) u.setTel(r.getTel());
                if (r.hasPhone()) u.setPhone(r.getPhone());
                if (r.hasAge()) u.setAge(r.getAge());
                if (r.hasSex()) u.setSex(r.getSex());
                u.setUpdatedTime(now());
                for (String uid : users.keySet()) {
                    push(uid, 525, OrgBuddy.UIMUserInfoChangedNotify.getDefaultInstance(), d, true);
                }
                return OrgBuddy.UIMChangeUserInfoRsp.newBuilder().addUserInfoList(u).build();
            }
            case "/uim/ooge/getAppList":
                return OOGE.UIMAppListRsp.newBuilder().addAllOogeTypeList(appTypes).build();
            case "/uim/ooge/getOogeInfo": {
                BaseDefine.OOGEInfo a = apps.get(OOGE.UIMOOGEInfoReq.parseFrom(in).getOogeId());
                return a == null ? OOGE.UIMOOGEInfoRsp.newBuilder().setResultCode(FAIL).build() : OOGE.UIMOOGEInfoRsp.newBuilder().setOogeInfo(a).build();
            }
            case "/uim/msg/sendMsgReq": {
                Message.UIMSendMsgReq r = Message.UIMSendMsgReq.parseFrom(in);
                int st = r.getSessionType().getNumber();
                Set<String> to = st == 3 ? new HashSet<>(Arrays.asList(me)) : members(me, r.getTo(), st);
                boolean ok = st == 2 ? to.contains(me) : st == 3 ? apps.containsKey(r.getTo()) : users.containsKey(r.getTo());
                if (!ok) {
                    return Message.UIMSendMsgRsp.newBuilder().setResultCode(st == 2 ? BaseDefine.ResultType.RESULT_TYPE_GROUP_DISMISS : FAIL).build();
                }
                Msg m = store(me, r.getTo(), r.getSessionType(), r.getMsgType(), r.getMsgData(), to);
                relay(m, to, d);
                return Message.UIMSendMsgRsp.newBuilder().setMsgId(m.b.getMsgId()).setCreateTime(m.b.getCreateTime())
                        .setPreMsgId(m.b.getPreMsgId()).build();
            }
            case "/uim/msg/readMsgAck": {
                Message.UIMMsgDataReadAckReq r = Message.UIMMsgDataReadAckReq.parseFrom(in);
                Map<String, List<String>> done = new LinkedHashMap<>();
                List<String> acked = new ArrayList<>();
                for (String id : r.getMsgIdListList()) {
                    Msg m = msgById.get(id);
                    if (m != null && m.audience.contains(me) && m.readers.add(me)) {
                        acked.add(id);
                        if (m.readers.containsAll(m.audience)) {
                            done.computeIfAbsent(m.b.getFrom(), k -> new ArrayList<>()).add(id);
                        }
                    }
                }
                done.forEach((from, ids) -> push(from, 1030, readNotify(me, r, ids), null, true));
                if (!acked.isEmpty()) {
                    push(me, 1030, readNotify(me, r, acked), d, true);
                }
                return Message.UIMMsgDataReadAckRsp.getDefaultInstance();
            }
            case "/uim/chatSession/getRecentSession": {
                List<BaseDefine.SessionInfo> list = new ArrayList<>();
                sessions.getOrDefault(me, new HashMap<>()).forEach((conv, s) -> {
                    Msg last = msgById.get(lastInConv.get(conv));
                    if (last != null) {
                        list.add(sessionInfo(me, conv, s, last));
                    }
                });
                list.sort((a, b) -> Long.compare(b.getLatestUpdataTime(), a.getLatestUpdataTime()));
                return Session.UIMRecentSessionRsp.newBuilder().addAllSessionList(list).build();
            }
            case "/uim/msg/getMsgList": {
                Session.UIMGetMsgListReq r = Session.UIMGetMsgListReq.parseFrom(in);
                int st = r.getSessionType().getNumber(), count = r.getCount() > 0 ? r.getCount() : 20;
                if (st == 2 && !members(me, r.getTo(), 2).contains(me)) {
                    return Session.UIMGetMsgListRsp.newBuilder().setResultCode(FAIL).build();
                }
                String conv = conv(me, r.getTo(), st);
                List<MsgInfo> page = new ArrayList<>();
                for (int i = msgs.size() - 1; i >= 0 && page.size() < count; i--) {
                    Msg m = msgs.get(i);
                    if (m.conv.equals(conv) && (r.getTimeStamp() <= 0 || m.b.getCreateTime() < r.getTimeStamp())) {
                        page.add(0, view(m, me));
                    }
                }
                return Session.UIMGetMsgListRsp.newBuilder().addAllMsgList(page).build();
            }
            case "/uim/chatSession/removeSession": {
                Session.UIMRemoveSessionReq r = Session.UIMRemoveSessionReq.parseFrom(in);
                int st = r.getSessionType().getNumber();
                sess(me, conv(me, r.getTo(), st), r.getTo(), st).del = true;
                return Session.UIMRemoveSessionRsp.getDefaultInstance();
            }
            case "/uim/chatSession/setSessionShield": {
                Session.UIMSessionSetShieldReq r = Session.UIMSessionSetShieldReq.parseFrom(in);
                int st = r.getSessionType().getNumber();
                sess(me, conv(me, r.getTo(), st), r.getTo(), st).shield = r.getShieldType().getNumber();
                return Session.UIMSessionSetShieldRsp.newBuilder().setShieldType(r.getShieldType()).build();
            }
            case "/uim/group/getGroupList": {
                Group.UIMGroupListReq r = Group.UIMGroupListReq.parseFrom(in);
                Group.UIMGroupListRsp.Builder b = Group.UIMGroupListRsp.newBuilder();
                long latest = r.getLatestUpdateTime();
                for (BaseDefine.GroupInfo.Builder g : groups.values()) {
                    if (g.getMemberListList().contains(me)) {
                        latest = Math.max(latest, g.getGroupVersion());
                        if (g.getGroupVersion() > r.getLatestUpdateTime()) {
                            b.addGroupList(g);
                        }
                    }
                }
                return b.setLatestUpdateTime(latest).build();
            }
            case "/uim/group/getGroupInfo": {
                BaseDefine.GroupInfo.Builder g = groups.get(Group.UIMGroupInfoReq.parseFrom(in).getGroupId());
                return g == null ? Group.UIMGroupInfoRsp.newBuilder().setResultCode(FAIL).build() : Group.UIMGroupInfoRsp.newBuilder().setGroupInfo(g).build();
            }
            case "/uim/group/createGroup": {
                Group.UIMGroupCreateReq r = Group.UIMGroupCreateReq.parseFrom(in);
                Set<String> mem = new LinkedHashSet<>(Arrays.asList(me));
                r.getMemberUidListList().stream().filter(users::containsKey).forEach(mem::add);
                BaseDefine.GroupInfo.Builder g = BaseDefine.GroupInfo.newBuilder().setGroupId(nextId("g")).setGroupName(r.getGroupName())
                        .setOwnerUid(me).addAllMemberList(mem).setGroupVersion(now()).setAnnouncement("");
                groups.put(g.getGroupId(), g);
                // the creator added the others (a change naming the changer itself is their exit)
                List<String> added = new ArrayList<>(mem).subList(1, mem.size());
                groupEvent(d, g, memberEvent(me, g, BaseDefine.GroupMemberChangeType.GROUP_MEMBER_CHANGED_ADD, added, ""), mem);
                return Group.UIMGroupCreateRsp.newBuilder().setGroupInfo(g).build();
            }
            case "/uim/group/changeGroupMember": {
                Group.UIMGroupChangeMemberReq r = Group.UIMGroupChangeMemberReq.parseFrom(in);
                BaseDefine.GroupInfo.Builder g = groups.get(r.getGroupId());
                boolean add = r.getChangeType() == BaseDefine.GroupMemberChangeType.GROUP_MEMBER_CHANGED_ADD;
                if (g == null || !g.getMemberListList().contains(me)
                        || !add && !me.equals(g.getOwnerUid()) && !r.getChangeUidListList().equals(Arrays.asList(me))) {
                    return Group.UIMGroupChangeMemberRsp.newBuilder().setResultCode(FAIL).build();
                }
                Set<String> before = new LinkedHashSet<>(g.getMemberListList()), after = new LinkedHashSet<>(before), changed = new LinkedHashSet<>();
                for (String uid : r.getChangeUidListList()) {
                    if (users.containsKey(uid) && (add ? after.add(uid) : after.remove(uid))) {
                        changed.add(uid);
                    }
                }
                String owner = "";
                if (!after.contains(g.getOwnerUid()) && !after.isEmpty()) {
                    owner = after.iterator().next();
                    g.setOwnerUid(owner);
                }
                g.clearMemberList().addAllMemberList(after).setGroupVersion(now());
                if (after.isEmpty()) {
                    groups.remove(g.getGroupId());
                } else if (!changed.isEmpty()) {
                    before.addAll(after);
                    groupEvent(d, g, memberEvent(me, g, r.getChangeType(), changed, owner), before);
                }
                return Group.UIMGroupChangeMemberRsp.newBuilder().setGroupInfo(g).build();
            }
            case "/uim/group/changedGroupName": {
                Group.UIMGroupChangedGroupNameReq r = Group.UIMGroupChangedGroupNameReq.parseFrom(in);
                BaseDefine.GroupInfo.Builder g = groups.get(r.getGroupId());
                if (g == null || !g.getMemberListList().contains(me)) {
                    return Group.UIMGroupChangedGroupNameRsp.newBuilder().setResultCode(FAIL).build();
                }
                g.setGroupName(r.getGroupName()).setGroupVersion(now());
                groupEvent(d, g, BaseDefine.EventMsg.newBuilder().setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_GROUP_CHENGED_GROUP_NAME)
                        .setGroupChangeName(BaseDefine.EventGrourpChangeNameMsg.newBuilder().setGroupId(g.getGroupId()).setChangedUid(me)
                                .setGroupName(g.getGroupName()).setGroupVersion(g.getGroupVersion())), g.getMemberListList());
                return Group.UIMGroupChangedGroupNameRsp.newBuilder().setGroupInfo(g).build();
            }
            case "/uim/group/changedGroupAnnouncement": {
                Group.UIMGroupChangedAnnouncementReq r = Group.UIMGroupChangedAnnouncementReq.parseFrom(in);
                BaseDefine.GroupInfo.Builder g = groups.get(r.getGroupId());
                if (g == null || !g.getMemberListList().contains(me)) {
                    return Group.UIMGroupChangedAnnouncementRsp.newBuilder().setResultCode(FAIL).build();
                }
                g.setAnnouncement(r.getAnnouncement()).setGroupVersion(now());
                groupEvent(d, g, BaseDefine.EventMsg.newBuilder().setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_GROUP_CHENGED_ANNOUNCEMENT)
                        .setGroupChangeAnnouncement(BaseDefine.EventGrourpChangeAnnouncementMsg.newBuilder().setGroupId(g.getGroupId())
                                .setChangedUid(me).setAnnouncement(g.getAnnouncement())), g.getMemberListList());
                return Group.UIMGroupChangedAnnouncementRsp.newBuilder().setGroupInfo(g).build();
            }
            default:
                return null;
        }
    }

    static Message.UIMMsgReadNotify readNotify(String me, Message.UIMMsgDataReadAckReq r, List<String> ids) {
        return Message.UIMMsgReadNotify.newBuilder().setFrom(me).setTo(r.getTo()).setSessionType(r.getSessionType()).addAllMsgIdList(ids).build();
    }

    static BaseDefine.EventMsg.Builder memberEvent(String me, BaseDefine.GroupInfo.Builder g, BaseDefine.GroupMemberChangeType type,
                                                   Collection<String> changed, String owner) {
        return BaseDefine.EventMsg.newBuilder().setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_GROUP_CHANGE_MEMBER)
                .setGroupChangeMember(BaseDefine.EventGrourpChangeMemberMsg.newBuilder().setGroupId(g.getGroupId()).setChangedUid(me)
                        .setChangeType(type).addAllChangeUidList(changed).addAllCurrentUidList(g.getMemberListList()).setNewOwnerUid(owner));
    }

    BaseDefine.SessionInfo sessionInfo(String me, String conv, Sess s, Msg last) {
        int unread = 0;
        String at = "";
        for (Msg m : msgs) {
            if (m.conv.equals(conv) && m.audience.contains(me) && !m.readers.contains(me)
                    && m.b.getMsgType() != BaseDefine.MsgType.MSG_TYPE_EVENT && m.b.getOperation() != BaseDefine.MsgOptType.MSG_OPT_TYPE_REVERT) {
                unread++;
                for (BaseDefine.ATInfo a : m.b.getMsgData().getAtMsg().getAtInfoList()) {
                    if (a.getIsAtAll() || a.getAtUid().equals(me)) {
                        at = m.b.getMsgId();
                    }
                }
            }
        }
        BaseDefine.ShieldType shield = BaseDefine.ShieldType.forNumber(s.shield);
        return BaseDefine.SessionInfo.newBuilder().setTo(s.to).setSessionType(SessionType.forNumber(s.type))
                .setShieldStatus(shield == null ? BaseDefine.ShieldType.SHIELD_NONE : shield).setSessionHasDel(s.del)
                .setUnreadCount(unread).setLatestUnreadAtMsgId(at).setLatestMsgFromUid(last.b.getFrom()).setLatestMsgId(last.b.getMsgId())
                .setLatestUpdataTime(last.b.getCreateTime()).setLatestMsgDada(last.b.getMsgData()).setOperation(last.b.getOperation())
                .setLatestMsgType(last.b.getMsgType()).build();
    }

    /** Form and JSON paths; returns a map (sent as JSON), a plain string, or null for an unknown path. */
    Object web(String path, Dev d, JsonObject p) {
        String me = d.uid;
        Map<String, Object> ok = new LinkedHashMap<>();
        ok.put("success", true);
        ok.put("code", 0);
        ok.put("msg", "");
        switch (path) {
            case "/uim/msg/setChatSessionTop": {
                String to = str(p, "to");
                int type = typeOf(to);
                sess(me, conv(me, to, type), to, type).stick = "1".equals(str(p, "status"));
                return ok;
            }
            case "/uim/msg/revertChatMsg": {
                Msg m = msgById.get(str(p, "msgId"));
                if (m == null || !m.b.getFrom().equals(me)) {
                    return fail("消息不存在");
                }
                m.b.setOperation(BaseDefine.MsgOptType.MSG_OPT_TYPE_REVERT).setOptUid(me);
                relay(m, m.b.getSessionType() == SessionType.SESSION_TYPE_GROUP ? members(me, m.b.getTo(), 2) : m.audience, d);
                return ok;
            }
            case "/uim/qrCode/getContent": {
                // a ticket names a user or a group; its QR code shows that card
                String t = str(p, "ticket");
                if (!users.containsKey(t) && !groups.containsKey(t)) {
                    return fail("二维码已失效");
                }
                String content = "uim://" + (users.containsKey(t) ? "user/" : "group/") + t;
                qrIssued.add(content);
                ok.put("data", Collections.singletonMap("qr", Collections.singletonMap("content", content)));
                return ok;
            }
            case "/oaProtocol/qrCodeProtocol/replaceQRData":
                // a scanned code: one this server issued is taken for the scanning user; its client reads only the HTTP status
                if (!qrIssued.contains(str(p, "qr"))) {
                    throw new Refused("二维码无效");
                }
                return ok;
            case "/uim/push/setDeviceInfo":
                d.pushToken = str(p, "deviceToken");
                d.pushModel = str(p, "pushModel");
                return ok;
            case "/uim/msgPost/getOutLineMsgList": {
                int size = Math.max(1, num(p, "size"));
                List<String> ids = new ArrayList<>();
                List<int[]> frames = new ArrayList<>();
                boolean more = false;
                for (Post post : d.outbox.values()) {
                    if (!post.sent) {
                        if (ids.size() == size) {
                            more = true;
                            break;
                        }
                        post.sent = true;
                        ids.add(String.valueOf(post.id));
                        int[] f = new int[post.frame.length];
                        for (int i = 0; i < f.length; i++) {
                            f[i] = post.frame[i];
                        }
                        frames.add(f);
                    }
                }
                ok.put("hasMore", more);
                ok.put("messageIds", ids);
                ok.put("messageList", frames);
                return ok;
            }
            case "/uim/msgPost/replyReceived":
                for (String id : list(p, "ids")) {
                    d.outbox.remove(Integer.valueOf(id));
                }
                return ok;
            case "/uim/msgPost/delOutLineMsg":
                d.outbox.clear();
                return ok;
            default:
                return path.startsWith("/uim/rtc/") ? rooms.web(path, d, p, ok) : null;
        }
    }

    /** A request the server turns down with 403, for clients that read only the HTTP status. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", 1);
        m.put("msg", msg);
        return m;
    }
}
