// Stand-in for the app's server (not the real one): the in-memory state loaded from seed.json and
// every endpoint's answer, computed from the request and that state, in the JSON shape of the
// app's beans.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {

    static final int OK = 0, FAIL = -1, BAD_CODE = 1008, NOT_FOUND = 1013, NO_PHONE = 1016,
            ACCEPT_GONE = 2004, ACCEPT_GIVING = 2006, NO_CAR = 3011, CAR_TAKEN = 3012;

    public static class Account {
        public String operatorId, carrierName, mobile, empSubId, subName;
        public boolean driverType;
        int carId;           // bound car, 0 = none
        String token, verCode;
    }

    public static class Car {
        public int id;
        public String carNo;
    }

    public static class Site {
        public int id;
        public String siteName, potX, potY;
    }

    public static class Kiosk {
        public int id;
        public String houseName, address, houseMobile, potX, potY;
    }

    public static class Line {
        public String typeName;
        public int deliveryWeight;   // grams
        int id;
    }

    public static class Delivery {
        public int id, siteId, kioskId;
        public String orderNum, orderTime;
        public List<Line> detail;
        long time;                   // orderTime in ms
        int shipmentId;              // 0 = open (unaccepted)
        long carryTime;              // when it was accepted
        String fallbackReason;       // reason of the last send-back, if any

        int weight() {
            return detail.stream().mapToInt(l -> l.deliveryWeight).sum();
        }
    }

    static class Shipment {
        int id, siteId, status;      // 1 collecting, 2 giving, 3 finished
        String orderNum, carrierName, carrierMobile, carrierCarnum;
        Account owner;
        List<Integer> deliveryIds = new ArrayList<>();
        long receiveTime, deliveryTime;
        int weightStart, weightEnd;
    }

    public static class RecycleType {
        public int typeId;
        public String typeName, price;
    }

    static class SalesOrder {
        int id, totalWeight, totalPrice;   // grams, cents
        String orderNum, targetName, comment, driverName, driverMobile, recycleTypeStr;
        long ctime;
        Account owner;
        JSONArray detailList = new JSONArray();
        List<String> imagePathList = new ArrayList<>();
    }

    public static class App {
        public String version, description, apkName;
        public int versionCode, isforce;
    }

    /** A file part of a multipart request: the name the client gave and its bytes. */
    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final List<Account> accounts;
    final Map<Integer, Car> cars = new LinkedHashMap<>();
    final Map<Integer, Site> sites = new LinkedHashMap<>();
    final Map<Integer, Kiosk> kiosks = new LinkedHashMap<>();
    final Map<Integer, Delivery> deliveries = new LinkedHashMap<>();
    final Map<Integer, Shipment> shipments = new LinkedHashMap<>();
    final Map<Integer, SalesOrder> salesOrders = new LinkedHashMap<>();
    final List<RecycleType> recycleTypes;
    final App app;
    final byte[] apk;
    final String apkMd5;
    final Path uploadDir;
    private final SecureRandom random = new SecureRandom();
    private int nextShipmentId = 1, nextSalesOrderId = 1;

    Store(String seedJson) throws IOException {
        JSONObject seed = JSON.parseObject(seedJson);
        accounts = seed.getJSONArray("accounts").toJavaList(Account.class);
        for (Car c : seed.getJSONArray("cars").toJavaList(Car.class)) cars.put(c.id, c);
        for (Site s : seed.getJSONArray("sites").toJavaList(Site.class)) sites.put(s.id, s);
        for (Kiosk k : seed.getJSONArray("kiosks").toJavaList(Kiosk.class)) kiosks.put(k.id, k);
        int lineId = 1;
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Delivery d : seed.getJSONArray("deliveries").toJavaList(Delivery.class)) {
            try {
                d.time = in.parse(d.orderTime).getTime();
            } catch (java.text.ParseException e) {
                throw new IOException("bad orderTime in seed: " + d.orderTime);
            }
            for (Line l : d.detail) l.id = lineId++;
            deliveries.put(d.id, d);
        }
        recycleTypes = seed.getJSONArray("recycleTypes").toJavaList(RecycleType.class);
        app = seed.getObject("app", App.class);
        apk = buildApk(app);
        apkMd5 = md5(apk);
        uploadDir = Files.createTempDirectory("driver-server-upload");
    }

    // ---------------------------------------------------------------- routing

    static boolean needsNoToken(String path) {
        return path.equals("/driver/sendvercodev") || path.equals("/driver/logindriververification");
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts) if (token.equals(a.token)) return a;
        return null;
    }

    /** Answers one API call; null when the path is unknown. */
    synchronized JSONObject handle(String path, Map<String, String> p, Account me, List<Upload> files, String host)
            throws IOException {
        switch (path) {
            case "/driver/sendvercodev": return sendCode(p.get("mobile"));
            case "/driver/logindriververification": return login(p.get("mobile"), p.get("verCode"));
            case "/shipment/selectempinfo":
                return ok(obj("carrierName", me.carrierName, "carrierMobile", me.mobile, "operatorId", me.operatorId,
                        "empSubId", me.empSubId, "subName", me.subName));
            case "/shipment/selectpackagelist":
                return ok(sites.values().stream().map(s -> obj("id", s.id, "siteName", s.siteName)).collect(toArray()));
            case "/shipment/selectnotreceivedorder/v2_0": return openDeliveries(p);
            case "/drivercarno/checkcurrentdrivercarno":
                return me.carId == 0 ? res(NO_CAR, "当前未绑定车辆，请选择车牌", null)
                        : ok(obj("carNo", cars.get(me.carId).carNo));
            case "/drivercarno/selectcarlist":
                return ok(cars.values().stream().filter(c -> holder(c.id) == null)
                        .map(c -> obj("id", c.id, "carNo", c.carNo)).collect(toArray()));
            case "/drivercarno/confirmcarnoandemp": return bindCar(me, num(p, "carNoId", 0));
            case "/drivercarno/unbindCarNo": return unbindCar(me);
            case "/shipment/addorupdateshipmentorder": return accept(me, p);
            case "/shipment/selectshipmentlistbystatus/v2_0": {
                Shipment s = shipmentOf(me, num(p, "status", 0));
                return ok(s == null ? null : shipmentJson(s));
            }
            case "/shipment/fallbackDeliveryFromShipment": return fallback(me, p);
            case "/shipment/confirmshipmentorder/v2_0": return advance(me, num(p, "id", 0), 1);
            case "/shipment/finishshipmentorder": return advance(me, num(p, "id", 0), 2);
            case "/shipment/selectfinishshipmentorder/v2_0": return finishedList(me, p);
            case "/shipment/selectfinishorderdetail/v2_0": return finishedDetail(me, p);
            case "/employee/updateemployddmobile": return changeMobile(me, p.get("newmobile"));
            case "/apkversion/isupdate": return checkUpdate(p.get("version"), host);
            case "/recycleprice/getrecycletypeandpricefromdriver":
                return ok(recycleTypes.stream().map(t -> obj("typeId", t.typeId, "typeName", t.typeName, "price", t.price))
                        .collect(toArray()));
            case "/salesorder/addsalesorderfromdriver": return addSalesOrder(me, p, files);
            case "/salesorder/getsalesorderlistofdriver": return salesOrderList(me, p);
            case "/salesorder/getsalesorderinfobyid": return salesOrderDetail(me, num(p, "id", 0));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login and account

    private JSONObject sendCode(String mobile) {
        Account a = byMobile(mobile);
        if (a == null) return res(NO_PHONE, "该手机号码未注册", null);
        a.verCode = String.valueOf(1000 + random.nextInt(9000));
        System.out.println("  [SMS] to " + mobile + " (" + a.carrierName + "): 您的验证码是 " + a.verCode);
        return res(OK, "验证码已发送", null);
    }

    private JSONObject login(String mobile, String verCode) {
        Account a = byMobile(mobile);
        if (a == null) return res(NO_PHONE, "该手机号码未注册", null);
        if (a.verCode == null || !a.verCode.equals(verCode)) return res(BAD_CODE, "验证码错误", null);
        a.verCode = null;
        a.token = UUID.randomUUID().toString().replace("-", "");
        System.out.println("  login " + a.carrierName + " -> token " + a.token);
        return res(OK, "登录成功", obj("token", a.token, "carNo", a.carId == 0 ? "" : cars.get(a.carId).carNo,
                "driverType", a.driverType));
    }

    private JSONObject changeMobile(Account me, String newMobile) {
        if (newMobile == null || !newMobile.matches("^1\\d{10}$")) return res(FAIL, "手机号格式不正确", null);
        if (newMobile.equals(me.mobile)) return res(FAIL, "新手机号与原手机号相同", null);
        if (byMobile(newMobile) != null) return res(FAIL, "该手机号已被使用", null);
        System.out.println("  mobile of " + me.carrierName + ": " + me.mobile + " -> " + newMobile + ", token ended");
        me.mobile = newMobile;
        me.token = null;
        me.verCode = null;
        return res(OK, "修改成功", null);
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    // ---------------------------------------------------------------- cars

    private Account holder(int carId) {
        for (Account a : accounts) if (a.carId == carId) return a;
        return null;
    }

    private JSONObject bindCar(Account me, int carId) {
        Car c = cars.get(carId);
        if (c == null) return res(NOT_FOUND, "车辆不存在", null);
        Account h = holder(carId);
        if (h != null && h != me) return res(CAR_TAKEN, "该车辆已被其他司机绑定", null);
        me.carId = carId;
        System.out.println("  " + me.carrierName + " bound car " + c.carNo);
        return res(OK, "绑定成功", null);
    }

    private JSONObject unbindCar(Account me) {
        if (me.carId == 0) return res(NO_CAR, "当前未绑定车辆", null);
        System.out.println("  " + me.carrierName + " unbound car " + cars.get(me.carId).carNo);
        me.carId = 0;
        return res(OK, "解绑成功", null);
    }

    // ---------------------------------------------------------------- unaccepted deliveries

    /**
     * Open deliveries of one centre (and day), paged by the id of the last row the client holds:
     * lastId 0 starts over, otherwise the page continues after that row in the same order.
     * Order: sortNum "1" weight descending, "0" weight ascending, absent by id; ties by id.
     */
    private JSONObject openDeliveries(Map<String, String> p) {
        int siteId = num(p, "packegeId", -1), lastId = num(p, "lastId", 0), size = num(p, "size", 10);
        LocalDate day = null;
        String time = p.get("time");
        if (time != null && !time.trim().isEmpty()) {
            String[] ymd = time.trim().split("-");
            try {
                day = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (RuntimeException e) {
                return res(FAIL, "日期格式错误: " + time, null);
            }
        }
        String sort = p.get("sortNum");
        Comparator<Delivery> byId = Comparator.comparingInt(d -> d.id);
        final Comparator<Delivery> order = "1".equals(sort)
                ? Comparator.comparingInt(Delivery::weight).reversed().thenComparing(byId)
                : "0".equals(sort) ? Comparator.comparingInt(Delivery::weight).thenComparing(byId) : byId;
        final Delivery cursor = lastId > 0 ? deliveries.get(lastId) : null;
        final LocalDate onDay = day;
        return ok(deliveries.values().stream()
                .filter(d -> d.shipmentId == 0 && d.siteId == siteId)
                .filter(d -> onDay == null || onDay.equals(Instant.ofEpochMilli(d.time).atZone(ZoneId.systemDefault()).toLocalDate()))
                .filter(d -> cursor == null || order.compare(d, cursor) > 0)
                .sorted(order).limit(size)
                .map(d -> {
                    Kiosk k = kiosks.get(d.kioskId);
                    return obj("id", d.id, "orderNum", d.orderNum, "houseName", k.houseName,
                            "packageName", sites.get(d.siteId).siteName, "address", k.address, "houseMobile", k.houseMobile,
                            "orderTime", d.time, "recycleWeight", d.weight(), "typeNums", String.valueOf(d.detail.size()),
                            "detail", d.detail.stream().map(l -> obj("typeName", l.typeName, "deliveryWeight", l.deliveryWeight))
                                    .collect(toArray()));
                }).collect(toArray()));
    }

    // ---------------------------------------------------------------- shipments

    private Shipment shipmentOf(Account me, int status) {
        for (Shipment s : shipments.values()) if (s.owner == me && s.status == status) return s;
        return null;
    }

    /**
     * The ticked deliveries join the account's collecting shipment (made on first use). Refused
     * whole with 2006 while the account has a shipment being handed over, or with 2004 when one of
     * the ids is no longer open.
     */
    private JSONObject accept(Account me, Map<String, String> p) {
        if (shipmentOf(me, 2) != null) return res(ACCEPT_GIVING, "您有运单正在交运中，请先完成交运", null);
        String idList = p.getOrDefault("ids", "").trim();
        if (idList.isEmpty()) return res(FAIL, "请选择订单", null);
        Set<Integer> ids = new LinkedHashSet<>();
        for (String id : idList.split(",")) {
            Delivery d = deliveries.get(toInt(id.trim(), 0));
            if (d == null || d.shipmentId != 0) return res(ACCEPT_GONE, "订单" + id.trim() + "已被接运或不存在", null);
            ids.add(d.id);
        }
        Shipment s = shipmentOf(me, 1);
        if (s == null) {
            s = new Shipment();
            s.id = nextShipmentId++;
            s.orderNum = "YS" + new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + String.format("%04d", s.id);
            s.owner = me;
            s.status = 1;
            s.siteId = num(p, "siteId", deliveries.get(ids.iterator().next()).siteId);
            shipments.put(s.id, s);
            System.out.println("  new shipment " + s.id + " " + s.orderNum + " for " + me.carrierName);
        }
        // the form's carrier fields, or the account's own when the app had none stored to send
        s.carrierCarnum = orElse(p.get("carrierCarnum"), me.carId == 0 ? "" : cars.get(me.carId).carNo);
        s.carrierName = orElse(p.get("carrierName"), me.carrierName);
        s.carrierMobile = orElse(p.get("carrierMobile"), me.mobile);
        long now = System.currentTimeMillis();
        for (int id : ids) {
            Delivery d = deliveries.get(id);
            d.shipmentId = s.id;
            d.carryTime = now;
            s.deliveryIds.add(id);
        }
        System.out.println("  shipment " + s.id + " now holds deliveries " + s.deliveryIds);
        return res(OK, "接运成功", null);
    }

    private JSONObject fallback(Account me, Map<String, String> p) {
        Shipment s = shipments.get(num(p, "shipmentId", 0));
        if (s == null || s.owner != me) return res(NOT_FOUND, "运单不存在", null);
        if (s.status != 1) return res(FAIL, "运单已确认收运，不能退回", null);
        int deliveryId = num(p, "deliveryId", 0);
        if (!s.deliveryIds.remove(Integer.valueOf(deliveryId))) return res(NOT_FOUND, "该订单不在运单中", null);
        Delivery d = deliveries.get(deliveryId);
        d.shipmentId = 0;
        d.carryTime = 0;
        String reason = d.fallbackReason = p.get("reason");
        System.out.println("  delivery " + d.id + " " + d.orderNum + " sent back from shipment " + s.id + ", reason " + reason
                + ("1".equals(reason) ? " (司机原因)" : "2".equals(reason) ? " (重量原因)" : ""));
        if (s.deliveryIds.isEmpty()) {
            shipments.remove(s.id);
            System.out.println("  shipment " + s.id + " is empty and dropped");
        }
        return res(OK, "退回成功", null);
    }

    /** Moves the account's shipment on from status from: 1 collected (-> 2), 2 handed over (-> 3). */
    private JSONObject advance(Account me, int id, int from) {
        Shipment s = shipments.get(id);
        if (s == null || s.owner != me) return res(NOT_FOUND, "运单不存在", null);
        if (s.status != from) return res(FAIL, from == 1 ? "运单不在收运状态" : "运单不在交运状态", null);
        int weight = s.deliveryIds.stream().mapToInt(i -> deliveries.get(i).weight()).sum();
        if (from == 1) {
            s.receiveTime = System.currentTimeMillis();
            s.weightStart = weight;
        } else {
            s.deliveryTime = System.currentTimeMillis();
            s.weightEnd = weight;
        }
        s.status = from + 1;
        System.out.println("  shipment " + s.id + " status " + from + " -> " + s.status + " (" + weight + " g)");
        return res(OK, from == 1 ? "收运成功" : "交运成功", null);
    }

    private JSONObject shipmentJson(Shipment s) {
        JSONArray list = new JSONArray();
        for (int id : s.deliveryIds) {
            Delivery d = deliveries.get(id);
            Kiosk k = kiosks.get(d.kioskId);
            list.add(obj("id", d.id, "orderNum", d.orderNum, "packageName", sites.get(d.siteId).siteName,
                    "address", k.address, "potX", k.potX, "potY", k.potY, "recycleWeight", String.valueOf(d.weight()),
                    "orderTime", d.time, "houseName", k.houseName, "siteId", d.siteId, "houseMobile", k.houseMobile,
                    "detail", d.detail.stream().map(l -> obj("id", l.id, "typeName", l.typeName, "ctime", d.time,
                            "deliveryWeight", String.valueOf(l.deliveryWeight),
                            "transportWeight", String.valueOf(l.deliveryWeight))).collect(toArray())));
        }
        return obj("id", s.id, "carrierMobile", s.carrierMobile, "carrierCarnum", s.carrierCarnum, "orderNum", s.orderNum,
                "deliveryList", list);
    }

    /** Finished shipments of the account, newest first; lastId 0 starts over, else ids below it. */
    private JSONObject finishedList(Account me, Map<String, String> p) {
        int lastId = num(p, "lastId", 0), size = num(p, "size", 10);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return ok(shipments.values().stream()
                .filter(s -> s.owner == me && s.status == 3 && (lastId <= 0 || s.id < lastId))
                .sorted(Comparator.comparingInt((Shipment s) -> s.id).reversed()).limit(size)
                .map(s -> obj("id", s.id, "orderNo", s.orderNum, "shipmentWeight", s.weightEnd,
                        "weightStart", s.weightStart, "weightEnd", s.weightEnd,
                        "deliveryList", s.deliveryIds.stream().map(deliveries::get).map(d -> obj(
                                "delveryId", d.id, "delOrderNum", d.orderNum, "houseName", kiosks.get(d.kioskId).houseName,
                                "orderRecycleWeight", d.weight(), "packageSiteName", sites.get(d.siteId).siteName,
                                "typeTotalName", d.detail.stream().map(l -> l.typeName).collect(Collectors.joining("、")),
                                "deliveryTime", out.format(s.deliveryTime))).collect(toArray())))
                .collect(toArray()));
    }

    private JSONObject finishedDetail(Account me, Map<String, String> p) {
        Shipment s = shipments.get(num(p, "shipmentId", 0));
        int deliveryId = num(p, "deliveryId", 0);
        if (s == null || s.owner != me || !s.deliveryIds.contains(deliveryId)) return res(NOT_FOUND, "订单不存在", null);
        Delivery d = deliveries.get(deliveryId);
        Kiosk k = kiosks.get(d.kioskId);
        Site site = sites.get(d.siteId);
        return ok(obj(
                "shipmentData", obj("carrierName", s.carrierName, "carrierMobile", s.carrierMobile,
                        "carrierCarnum", s.carrierCarnum, "shipOrderNum", s.orderNum, "companyName", s.owner.subName,
                        "siteName", sites.get(s.siteId) == null ? site.siteName : sites.get(s.siteId).siteName,
                        "weightStart", s.weightStart, "weightEnd", s.weightEnd),
                "trackData", obj("carryTime", d.carryTime, "receiveTime", s.receiveTime, "deliveryTime", s.deliveryTime),
                "deliveryData", obj("id", d.id, "orderNum", d.orderNum, "houseName", k.houseName, "address", k.address,
                        "potX", k.potX, "potY", k.potY, "recycleWeight", d.weight(), "packageName", site.siteName,
                        "siteId", d.siteId, "orderTime", d.time,
                        "detail", d.detail.stream().map(l -> obj("typeName", l.typeName, "deliveryWeight", l.deliveryWeight,
                                "transportWeight", l.deliveryWeight, "endWeight", s.status == 3 ? l.deliveryWeight : 0))
                                .collect(toArray())),
                "locationData", obj("packPotX", site.potX, "packPotY", site.potY, "housePotX", k.potX, "housePotY", k.potY)));
    }

    // ---------------------------------------------------------------- app update

    private JSONObject checkUpdate(String version, String host) {
        if (compareVersions(version, app.version) >= 0) return res(FAIL, "已是最新版本", null);
        return ok(obj("versionCode", app.versionCode, "version", app.version, "description", app.description,
                "apkPath", "http://" + host + "/apk/" + app.apkName, "fileMd5", apkMd5, "fileLength", apk.length,
                "isforce", app.isforce));
    }

    /** Compares dotted versions number by number ("1.0" < "1.1" < "1.10"); non-numbers count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** A small real zip standing for the new apk; fixed entry times keep its md5 stable. */
    private static byte[] buildApk(App app) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[][] entries = {
                    {"META-INF/MANIFEST.MF", "Manifest-Version: 1.0\r\nCreated-By: driver server stand-in\r\n\r\n"},
                    {"assets/version.txt", "versionName=" + app.version + "\nversionCode=" + app.versionCode + "\n" + app.description + "\n"}};
            for (String[] e : entries) {
                ZipEntry entry = new ZipEntry(e[0]);
                entry.setTime(1559347200000L);
                zip.putNextEntry(entry);
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- sales orders

    /**
     * recycleTypeWeightStr: "typeId_typeName_weight_unitPrice_rowTotal,…" (kg, yuan, yuan); empty
     * entries (a trailing comma) are skipped. Photos go to the upload dir as upload/<id>_<n>.<ext>.
     */
    private JSONObject addSalesOrder(Account me, Map<String, String> p, List<Upload> files) throws IOException {
        String target = p.getOrDefault("targetName", "").trim();
        if (target.isEmpty()) return res(FAIL, "请填写销售点名称", null);
        SalesOrder o = new SalesOrder();
        BigDecimal grams = BigDecimal.ZERO, yuan = BigDecimal.ZERO;
        List<String> names = new ArrayList<>();
        for (String entry : p.getOrDefault("recycleTypeWeightStr", "").split(",")) {
            if (entry.trim().isEmpty()) continue;
            String[] f = entry.trim().split("_");
            if (f.length < 5) return res(FAIL, "品类信息格式错误: " + entry, null);
            int n = f.length;
            String name = String.join("_", java.util.Arrays.copyOfRange(f, 1, n - 3));
            BigDecimal weight, rowTotal;
            try {
                weight = new BigDecimal(f[n - 3]);
                BigDecimal unit = new BigDecimal(f[n - 2]);
                rowTotal = f[n - 1].isEmpty() ? weight.multiply(unit) : new BigDecimal(f[n - 1]);
            } catch (NumberFormatException e) {
                return res(FAIL, "品类信息格式错误: " + entry, null);
            }
            grams = grams.add(weight.multiply(BigDecimal.valueOf(1000)));
            yuan = yuan.add(rowTotal);
            names.add(name);
            o.detailList.add(obj("typeName", name, "weight", f[n - 3], "unitPrice", f[n - 2], "totalPrice", rowTotal.toPlainString()));
        }
        if (names.isEmpty()) return res(FAIL, "请填写销售品类信息", null);
        o.id = nextSalesOrderId++;
        o.orderNum = "CK" + new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + String.format("%04d", o.id);
        o.owner = me;
        o.driverName = me.carrierName;
        o.driverMobile = me.mobile;
        o.targetName = target;
        o.comment = p.getOrDefault("comment", "");
        o.ctime = System.currentTimeMillis();
        o.totalWeight = grams.setScale(0, RoundingMode.HALF_UP).intValue();
        o.totalPrice = yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        o.recycleTypeStr = String.join("、", names);
        for (int i = 0; i < files.size(); i++) {
            String ext = String.valueOf(files.get(i).fileName).replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
            String name = o.id + "_" + i + (ext.isEmpty() ? ".jpg" : ext.toLowerCase());
            Files.write(uploadDir.resolve(name), files.get(i).bytes);
            o.imagePathList.add("upload/" + name);
        }
        salesOrders.put(o.id, o);
        System.out.println("  sales order " + o.id + " " + o.orderNum + " to " + target + ": " + o.recycleTypeStr + ", "
                + o.totalWeight + " g, " + o.totalPrice + " cents, photos " + o.imagePathList + " (in " + uploadDir + ")");
        return res(OK, "提交成功", null);
    }

    /** The account's sales orders, newest first; lastId 0 starts over, else ids below it. */
    private JSONObject salesOrderList(Account me, Map<String, String> p) {
        int lastId = num(p, "lastId", 0), size = num(p, "size", 10);
        return ok(obj("orderList", salesOrders.values().stream()
                .filter(o -> o.owner == me && (lastId <= 0 || o.id < lastId))
                .sorted(Comparator.comparingInt((SalesOrder o) -> o.id).reversed()).limit(size)
                .map(o -> obj("id", o.id, "targetName", o.targetName, "ctime", o.ctime, "totalWeight", o.totalWeight,
                        "recycleTypeStr", o.recycleTypeStr))
                .collect(toArray())));
    }

    private JSONObject salesOrderDetail(Account me, int id) {
        SalesOrder o = salesOrders.get(id);
        if (o == null || o.owner != me) return res(NOT_FOUND, "出库单不存在", null);
        return ok(obj("id", o.id, "orderNum", o.orderNum, "driverName", o.driverName, "driverMobile", o.driverMobile,
                "targetName", o.targetName, "ctime", o.ctime, "totalWeight", o.totalWeight, "totalPrice", o.totalPrice,
                "comment", o.comment, "imagePathList", o.imagePathList, "detailList", o.detailList));
    }

    /** Bytes of a stored upload, or null; only plain file names are looked up. */
    synchronized byte[] upload(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_.-]+") || name.startsWith(".")) return null;
        Path f = uploadDir.resolve(name);
        return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JSONObject res(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JSONObject ok(Object data) {
        return res(OK, "成功", data);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static java.util.stream.Collector<Object, ?, JSONArray> toArray() {
        return Collectors.toCollection(JSONArray::new);
    }

    static String orElse(String value, String def) {
        return value == null || value.trim().isEmpty() ? def : value;
    }

    static int num(Map<String, String> p, String key, int def) {
        return toInt(p.get(key), def);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
