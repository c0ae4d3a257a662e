/*
 * Serves length-framed requests on loopback: acceptLoop gives each socket a Connection on a daemon
 * thread, which reads type, arg and length ints and the payload, then handle dispatches by type to
 * login, XML, JSON, host-schedule or push-registration handlers. Login binds the connection to an
 * account, and the XML, JSON and host handlers answer failure without one; replies other than
 * login echo the request's arg. Push registration checks the password itself and adds the
 * connection to the set that push writes to. send is synchronized so pushes and replies never
 * interleave, and stop closes the listener and every connection.
 */
package alarmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the alarm cloud server and its push server, which cannot be had here. It listens on
 * 127.0.0.1, answers every request the app sends from a JSON data file (accounts, devices, alarm
 * records, schedules), keeps what clients set, and pushes XML to the registered push clients.
 * Frames both ways: 4-byte big-endian type, 4-byte arg, 4-byte length, then length bytes of UTF-8.
 * Run on its own: {@code java alarmserver.AlarmServer DATA.json [PORT]}, then type
 * {@code push FILE.xml} lines.
 */
public class AlarmServer {
    // Frame types, the client's MsgDefined values.
    static final int CMD_REQ_LOGIN = 0x9A00;
    static final int CMD_LOGIN_FAIL = 0x3001;
    static final int CMD_XML = 0x1234;
    static final int CMD_JSON = 0x1235;
    static final int CMD_ANDROID_HOST_JSON = 0xA10A;
    static final int HEADER_PUSH_REGIST = 3000;
    static final int HEADER_PUSH_INFO = 3001;

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final AlarmData m_data;
    private final ServerSocket m_serverSocket;
    private final Set<Connection> m_setConnection = new CopyOnWriteArraySet<>();
    private final Set<Connection> m_setPushClient = new CopyOnWriteArraySet<>();

    private AlarmServer(AlarmData data, ServerSocket serverSocket) {
        m_data = data;
        m_serverSocket = serverSocket;
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = a free port). */
    public static AlarmServer start(Path dataFile, int port) throws IOException {
        AlarmData data = AlarmData.load(dataFile);
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final AlarmServer server = new AlarmServer(data, serverSocket);
        Thread thread = new Thread(server::acceptLoop, "AlarmServer-accept");
        thread.start();
        return server;
    }

    public int getPort() {
        return m_serverSocket.getLocalPort();
    }

    /** Sends one HEADER_PUSH_INFO frame with this XML to every registered push client. */
    public void push(String xml) {
        byte[] data = xml.getBytes(StandardCharsets.UTF_8);
        log("push to " + m_setPushClient.size() + " client(s)");
        for (Connection connection : m_setPushClient) {
            connection.send(HEADER_PUSH_INFO, 0, data);
        }
    }

    public void stop() {
        try {
            m_serverSocket.close();
        } catch (IOException e) {
            log("stop: " + e);
        }
        for (Connection connection : m_setConnection) {
            connection.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("usage: AlarmServer DATA.json [PORT]");
            return;
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        AlarmServer server = start(Paths.get(args[0]), port);
        System.out.println("AlarmServer listening on 127.0.0.1:" + server.getPort());
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String strLine;
        while ((strLine = reader.readLine()) != null) {
            strLine = strLine.trim();
            if (strLine.startsWith("push ")) {
                Path file = Paths.get(strLine.substring(5).trim());
                try {
                    server.push(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    System.out.println("cannot read " + file + ": " + e);
                }
            } else if (!strLine.isEmpty()) {
                System.out.println("commands: push FILE.xml");
            }
        }
    }

    private void acceptLoop() {
        while (!m_serverSocket.isClosed()) {
            try {
                Socket socket = m_serverSocket.accept();
                Connection connection = new Connection(socket);
                m_setConnection.add(connection);
                Thread thread = new Thread(connection, "AlarmServer-" + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!m_serverSocket.isClosed()) {
                    log("accept: " + e);
                }
            }
        }
    }

    static void log(String strText) {
        System.out.println("[AlarmServer] " + strText);
    }

    static String formatTime(Instant time, boolean bIsUtc) {
        return FORMAT.format(time.atZone(bIsUtc ? ZoneOffset.UTC : ZoneId.systemDefault()));
    }

    /** null when the text is not "yyyy-MM-dd HH:mm:ss". */
    static Instant parseTime(String strTime, boolean bIsUtc) {
        try {
            return LocalDateTime.parse(strTime.trim(), FORMAT).atZone(bIsUtc ? ZoneOffset.UTC : ZoneId.systemDefault()).toInstant();
        } catch (Exception e) {
            return null;
        }
    }

    /** One client socket, served on its own thread. */
    private final class Connection implements Runnable {
        private final Socket m_socket;
        private final DataOutputStream m_outStream;
        private AlarmData.Account m_account;

        Connection(Socket socket) throws IOException {
            m_socket = socket;
            m_outStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            log("client connected " + m_socket.getRemoteSocketAddress());
            try {
                DataInputStream inStream = new DataInputStream(m_socket.getInputStream());
                while (true) {
                    int s32Type = inStream.readInt();
                    int s32Arg = inStream.readInt();
                    byte[] data = new byte[inStream.readInt()];
                    inStream.readFully(data);
                    try {
                        handle(s32Type, s32Arg, data);
                    } catch (RuntimeException e) {
                        log("bad request type=" + s32Type + ": " + e);
                    }
                }
            } catch (IOException e) {
                log("client gone " + m_socket.getRemoteSocketAddress());
            } finally {
                close();
            }
        }

        void close() {
            m_setConnection.remove(this);
            m_setPushClient.remove(this);
            try {
                m_socket.close();
            } catch (IOException e) {
                log("close: " + e);
            }
        }

        synchronized void send(int s32Type, int s32Arg, byte[] data) {
            try {
                m_outStream.writeInt(s32Type);
                m_outStream.writeInt(s32Arg);
                m_outStream.writeInt(data.length);
                m_outStream.write(data);
                m_outStream.flush();
            } catch (IOException e) {
                log("send: " + e);
            }
        }

        private void send(int s32Type, int s32Arg, String strText) {
            send(s32Type, s32Arg, strText.getBytes(StandardCharsets.UTF_8));
        }

        private void handle(int s32Type, int s32Arg, byte[] data) {
            String strAccount = m_account == null ? "-" : m_account.Account;
            if (s32Type == CMD_REQ_LOGIN) {
                onLogin(data);
            } else if (s32Type == CMD_XML) {
                ServerXml.Request request = ServerXml.parse(data);
                log("xml tap=" + s32Arg + " " + (request == null ? "?" : request.m_strSecond + "/" + request.m_strThird) + " account=" + strAccount);
                if (request != null) {
                    send(CMD_XML, s32Arg, onXml(request));
                }
            } else if (s32Type == CMD_JSON) {
                JsonObject req = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                log("json arg=" + s32Arg + " Cmd=" + req.get("Cmd") + " account=" + strAccount);
                send(CMD_JSON, s32Arg, new Gson().toJson(onServerJson(req)));
            } else if (s32Type == CMD_ANDROID_HOST_JSON) {
                JsonObject req = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                log("host json Cmd=" + req.get("Cmd") + " Id=" + req.get("Id") + " W=" + req.get("W") + " account=" + strAccount);
                send(CMD_ANDROID_HOST_JSON, s32Arg, new Gson().toJson(onHostJson(req)));
            } else if (s32Type == HEADER_PUSH_REGIST) {
                onPushRegist(s32Arg, data);
            } else {
                log("unknown frame type=" + s32Type + " arg=" + s32Arg);
            }
        }

        private void onLogin(byte[] data) {
            ServerXml.Request request = ServerXml.parse(data);
            String strName = request == null ? "" : request.str("Account");
            AlarmData.Account account = m_data.find(strName);
            if (account == null || !account.Password.equals(request.str("Password"))) {
                log("login refused: " + strName);
                send(CMD_LOGIN_FAIL, 0, ServerXml.doc("Pat", "Login", ServerXml.leaf("Err", ServerXml.s32(-1))));
                return;
            }
            m_account = account;
            log("login ok: " + strName);
            String strInner = ServerXml.leaf("Err", ServerXml.s32(0))
                    + ServerXml.leaf("UserType", ServerXml.s32(account.UserType))
                    + ServerXml.leaf("ServerVersion", ServerXml.s32(account.ServerVersion))
                    + ServerXml.leaf("UserDbId", ServerXml.s32(account.UserDbId))
                    + ServerXml.leaf("OperatorType", ServerXml.s32(account.OperatorType))
                    + ServerXml.leaf("Jurisdiction", ServerXml.str(account.Jurisdiction));
            send(CMD_REQ_LOGIN, 0, ServerXml.doc("Pat", "Login", strInner));
        }

        /** The answer keeps the request's labels. */
        private String onXml(ServerXml.Request request) {
            String strErr = ServerXml.leaf("Err", ServerXml.s32(0));
            String strFail = ServerXml.leaf("Err", ServerXml.s32(-1));
            String strInner = strFail;
            AlarmData.Account account = m_account;
            if (account != null && "Pat".equals(request.m_strSecond)) {
                if ("QueryAlarmInfo".equals(request.m_strThird)) {
                    strInner = queryAlarmInfo(account, request);
                } else if ("PushEnable".equals(request.m_strThird)) {
                    synchronized (account) {
                        account.m_bPushEn = request.bol("PushEn");
                        account.m_strPushUuid = request.str("Uuid");
                    }
                    log("PushEnable " + account.m_bPushEn + " Uuid=" + account.m_strPushUuid);
                    strInner = strErr;
                } else if ("Pos".equals(request.m_strThird)) {
                    synchronized (account) {
                        account.m_strPos = request.str("Longitude") + "," + request.str("Latitude");
                    }
                    log("Pos " + request.m_mapLeaf);
                    strInner = strErr;
                }
            }
            return ServerXml.doc(request.m_strSecond, request.m_strThird, strInner);
        }

        private String queryAlarmInfo(AlarmData.Account account, ServerXml.Request request) {
            boolean bIsUtc = account.isUtc();
            Instant start = parseTime(request.str("StartTime"), bIsUtc);
            Instant end = parseTime(request.str("EndTime"), bIsUtc);
            List<AlarmData.Alarm> listMatch = new ArrayList<>();
            for (AlarmData.Alarm alarm : account.Alarms) {
                if (start != null && end != null && !alarm.m_time.isBefore(start) && !alarm.m_time.isAfter(end)) {
                    listMatch.add(alarm);
                }
            }
            String strInner = ServerXml.leaf("Err", ServerXml.s32(0));
            if (request.s32("IsOnlyGetTotal") == 1) {
                return strInner + ServerXml.leaf("Total", ServerXml.s32(listMatch.size()));
            }
            int s32From = Math.max(0, request.s32("Index0"));
            int s32To = Math.min(listMatch.size(), s32From + Math.max(0, request.s32("Index1")));
            List<Map<String, String>> listLn = new ArrayList<>();
            for (int i = s32From; i < s32To; i++) {
                AlarmData.Alarm alarm = listMatch.get(i);
                Map<String, String> map = new LinkedHashMap<>();
                map.put("DevId", ServerXml.str(alarm.DevId));
                map.put("DevAlias", ServerXml.str(alarm.DevAlias));
                map.put("AlarmCodeId", ServerXml.str(alarm.AlarmCodeId));
                map.put("AlarmTime", ServerXml.str(formatTime(alarm.m_time, bIsUtc)));
                map.put("IsAlarmVideo", ServerXml.bol(alarm.IsAlarmVideo));
                listLn.add(map);
            }
            return strInner + ServerXml.ln(listLn);
        }

        private JsonObject onServerJson(JsonObject req) {
            JsonObject answer = new JsonObject();
            int s32Cmd = req.has("Cmd") ? req.get("Cmd").getAsInt() : 0;
            answer.addProperty("Cmd", s32Cmd);
            AlarmData.Account account = m_account;
            if (account == null) {
                answer.addProperty("Ack", -1);
                return answer;
            }
            answer.addProperty("Ack", 0);
            switch (s32Cmd) {
                case 8495:
                    answer.addProperty("Count", account.AreaCount);
                    break;
                case 8523:
                    answer.addProperty("Count", account.UserCount);
                    break;
                case 8503:
                    answer.addProperty("Count", account.Devices.size());
                    break;
                case 8487:
                    answer.add("DayCount", dayCount(account));
                    break;
                case 8504:
                    JsonArray list = new JsonArray();
                    for (AlarmData.Device device : account.Devices) {
                        JsonObject item = new JsonObject();
                        item.addProperty("DevId", device.DevId);
                        item.addProperty("DevAlias", device.DevAlias);
                        item.addProperty("DevType", String.valueOf(device.DevType));
                        item.addProperty("AlarmState", String.valueOf(device.AlarmState));
                        item.addProperty("DevState", String.valueOf(device.DevState));
                        list.add(item);
                    }
                    answer.add("L", list);
                    break;
                default:
                    answer.addProperty("Ack", -1);
                    break;
            }
            return answer;
        }

        /** Records per local calendar day, the 7 days up to today, oldest first. */
        private JsonArray dayCount(AlarmData.Account account) {
            LocalDate today = LocalDate.now();
            int[] arrayCount = new int[7];
            for (AlarmData.Alarm alarm : account.Alarms) {
                LocalDate day = alarm.m_time.atZone(ZoneId.systemDefault()).toLocalDate();
                int s32Index = 6 - (int) (today.toEpochDay() - day.toEpochDay());
                if (s32Index >= 0 && s32Index < 7) {
                    arrayCount[s32Index]++;
                }
            }
            JsonArray array = new JsonArray();
            for (int n : arrayCount) {
                array.add(n);
            }
            return array;
        }

        private JsonObject onHostJson(JsonObject req) {
            JsonObject answer = new JsonObject();
            int s32Cmd = req.has("Cmd") ? req.get("Cmd").getAsInt() : 0;
            String strId = req.has("Id") ? req.get("Id").getAsString() : "";
            String strW = String.valueOf(req.has("W") ? req.get("W").getAsInt() : 0);
            answer.addProperty("Cmd", s32Cmd);
            AlarmData.Account account = m_account;
            if (account == null || !account.hasDevice(strId) || (s32Cmd != 7071 && s32Cmd != 7072)) {
                answer.addProperty("Ack", -1);
                return answer;
            }
            answer.addProperty("Ack", 0);
            synchronized (account) {
                Map<String, JsonArray> mapWeek = account.Schedules.computeIfAbsent(strId, k -> new HashMap<>());
                if (s32Cmd == 7071) {
                    JsonArray list = mapWeek.get(strW);
                    if (list == null) {
                        list = new JsonArray();
                        for (int i = 0; i < 4; i++) {
                            JsonObject item = new JsonObject();
                            item.addProperty("S", "00:00");
                            item.addProperty("E", "00:00");
                            item.addProperty("I", "false");
                            list.add(item);
                        }
                    }
                    answer.add("L", list.deepCopy());
                } else {
                    JsonElement list = req.get("L");
                    if (list != null && list.isJsonArray()) {
                        mapWeek.put(strW, list.getAsJsonArray().deepCopy());
                    }
                }
            }
            return answer;
        }

        private void onPushRegist(int s32Arg, byte[] data) {
            ServerXml.Request request = ServerXml.parse(data);
            String strName = request == null ? "" : request.str("Account");
            AlarmData.Account account = m_data.find(strName);
            boolean bIsOk = account != null && account.Password.equals(request.str("Password"));
            if (bIsOk) {
                m_setPushClient.add(this);
            }
            log("push regist " + strName + " IdentityId=" + (request == null ? "" : request.str("IdentityId")) + (bIsOk ? " ok" : " refused"));
            send(HEADER_PUSH_REGIST, s32Arg, ServerXml.doc("Pat", "PushRegist", ServerXml.leaf("Err", ServerXml.s32(bIsOk ? 0 : -1))));
        }
    }
}
