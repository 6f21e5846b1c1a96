// Stand-in for the app's server (not the real one): the HTTP front on NanoHTTPD. It binds loopback,
// checks the logintoken header, reads form and multipart bodies, serves uploaded photos and the apk,
// and prints every request; the answers come from Store.
//
// Run from the project root:
//   java -cp <classes>:<fastjson>:<nanohttpd> server.DriverServer [port=8086] [seed=stubs/server/seed.json]
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DriverServer extends NanoHTTPD {

    private static final String JSON_TYPE = "application/json;charset=UTF-8";
    private final Store store;

    public DriverServer(int port, Store store) {
        super("localhost", port);
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        Store store = new Store(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        new DriverServer(port, store).start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Driver server stand-in on http://localhost:" + port + " (seed " + seed + ")");
        for (Store.Account a : store.accounts) {
            System.out.println("  account " + a.mobile + " " + a.carrierName + (a.driverType ? " (driver)" : " (other type)"));
        }
        System.out.println("  apk /apk/" + store.app.apkName + " version " + store.app.version + ", "
                + store.apk.length + " bytes, md5 " + store.apkMd5 + "; uploads in " + store.uploadDir);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.startsWith("/upload/") || uri.startsWith("/apk/")) return file(session.getMethod() + " " + uri);
            // bodies without a charset are read as UTF-8 (OkHttp's form and multipart bodies carry none)
            String type = session.getHeaders().get("content-type");
            if (type != null && !type.toLowerCase().contains("charset")) {
                session.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            Map<String, String> tmpFiles = new HashMap<>();
            session.parseBody(tmpFiles);
            Map<String, String> params = new TreeMap<>();
            session.getParameters().forEach((k, v) -> params.put(k, v.isEmpty() ? "" : v.get(0)));
            Map<String, String> shown = new TreeMap<>(params);
            List<Store.Upload> uploads = new ArrayList<>();
            for (Map.Entry<String, String> f : new TreeMap<>(tmpFiles).entrySet()) {
                String fileName = params.remove(f.getKey());
                byte[] bytes = Files.readAllBytes(Paths.get(f.getValue()));
                uploads.add(new Store.Upload(fileName, bytes));
                shown.put(f.getKey(), "<file " + fileName + ", " + bytes.length + " bytes>");
            }
            Store.Account me = store.byToken(session.getHeaders().get("logintoken"));
            System.out.println(session.getMethod() + " " + uri + " " + shown
                    + (me != null ? " by " + me.carrierName + " (" + me.operatorId + ")" : ""));
            if (me == null && !Store.needsNoToken(uri)) {
                String expired = JSON.toJSONString(Store.res(1001, "登录已失效", null));
                System.out.println("  -> unknown token: " + expired);
                Response r = newFixedLengthResponse(Response.Status.OK, JSON_TYPE, expired);
                r.addHeader("hkey", expired);
                return r;
            }
            String host = session.getHeaders().get("host");
            JSONObject answer = store.handle(uri, params, me, uploads, host != null ? host : "localhost:" + getListeningPort());
            if (answer == null) {
                answer = Store.res(404, "接口不存在: " + uri, null);
                return newFixedLengthResponse(Response.Status.NOT_FOUND, JSON_TYPE, JSON.toJSONString(answer));
            }
            String body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect);
            System.out.println("  -> " + (body.length() > 300 ? body.substring(0, 300) + "…" : body));
            return newFixedLengthResponse(Response.Status.OK, JSON_TYPE, body);
        } catch (IOException | ResponseException | RuntimeException e) {
            e.printStackTrace(System.out);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, JSON_TYPE,
                    JSON.toJSONString(Store.res(500, "服务器错误: " + e, null)));
        }
    }

    /** GET /upload/<file> (stored photos) and GET /apk/<name>.apk (the built apk). */
    private Response file(String line) throws IOException {
        String uri = line.substring(line.indexOf(' ') + 1);
        String name = uri.substring(uri.indexOf('/', 1) + 1);
        byte[] bytes = uri.startsWith("/apk/")
                ? (name.equals(store.app.apkName) ? store.apk : null)
                : store.upload(name);
        System.out.println(line + (bytes == null ? " -> 404" : " -> " + bytes.length + " bytes"));
        if (bytes == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(bytes), bytes.length);
    }
}
