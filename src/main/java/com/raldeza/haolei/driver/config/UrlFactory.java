/*
 * Builds the server endpoint URLs for the driver client. Each method joins ENV.getHttpHost() with
 * a fixed path, and the host is read again on every call. linkString and linkUrlString join parts
 * with a separator. Several endpoints come in a plain form and a "/v2_0" form.
 */
package com.raldeza.haolei.driver.config;

public class UrlFactory {

    /**
     * This is the separator that linkUrlString puts between URL parts.
     */
    private static final String urlLincChar = "/";

    /**
     * Each part is appended followed by the token, and then the last token is cut off. For
     * example, ("/", "a", "b") gives "a/b/" and then "a/b". With no parts the cut length is
     * negative, so substring throws StringIndexOutOfBoundsException. A null part is appended as
     * "null".
     */
    public static String linkString(String linkToken, String... strings) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]).append(linkToken);
        }
        // drop the trailing link token
        return sb.toString().substring(0, sb.toString().length() - linkToken.length());
    }

    /**
     * This joins the parts with "/" and adds no leading or trailing slash, so a part that already
     * has a slash at its edge ends up with a double slash.
     */
    public static String linkUrlString(String... strings) {

        return linkString(urlLincChar, strings);
    }

    /**
     * The host prefix is not stored, so whatever ENV returns at the moment of the call is used.
     */
    public static String getCode() {
        return ENV.getHttpHost() + "/driver/sendvercodev";
    }

    public static String login() {
        return ENV.getHttpHost() + "/driver/logindriververification";
    }

    public static String checkDiverStatus() {
        return ENV.getHttpHost() + "/shipment/selectorderstatus";
    }

    public static String getDiverInfo() {
        return ENV.getHttpHost() + "/shipment/selectempinfo";
    }

    public static String getPackstationList() {
        return ENV.getHttpHost() + "/shipment/selectpackagelist";
    }

    public static String getUnaceeptedOrderList() {
        return ENV.getHttpHost() + "/shipment/selectnotreceivedorder/v2_0";
    }

    public static String acceptSelectOrder() {
        return ENV.getHttpHost() + "/shipment/addorupdateshipmentorder";
    }

    /**
     * This differs from getColletOrGiveOrderInfo only by the "/v2_0" suffix on the same path.
     */
    public static String getColletOrGiveOrderInfoV2() {
        return ENV.getHttpHost() + "/shipment/selectshipmentlistbystatus/v2_0";
    }

    public static String getColletOrGiveOrderInfo() {
        return ENV.getHttpHost() + "/shipment/selectshipmentlistbystatus";
    }

    public static String modifyCollectWeight() {
        return ENV.getHttpHost() + "/shipment/updateshipmentweight";
    }


    /**
     * This is the "/v2_0" form of modifyCollectWeight's path.
     */
    public static String modifyCollectWeightV2() {
        return ENV.getHttpHost() + "/shipment/updateshipmentweight/v2_0";
    }

    public static String cancelDeliveryFromShipment() {
        return ENV.getHttpHost() + "/shipment/fallbackDeliveryFromShipment";
    }

    public static String collectOver() {
        return ENV.getHttpHost() + "/shipment/confirmshipmentorder";
    }


    /**
     * This is the "/v2_0" form of collectOver's path.
     */
    public static String collectOverV2() {
        return ENV.getHttpHost() + "/shipment/confirmshipmentorder/v2_0";
    }

    public static String giveOver() {
        return ENV.getHttpHost() + "/shipment/finishshipmentorder";
    }

    public static String getFinishOrderList() {
        return ENV.getHttpHost() + "/shipment/selectfinishshipmentorder/v2_0";
    }

    public static String getOrderDetail() {
        return ENV.getHttpHost() + "/shipment/selectfinishorderdetail/v2_0";
    }

    public static String checkCurrentBindCarNo() {
        return ENV.getHttpHost() + "/drivercarno/checkcurrentdrivercarno";
    }

    public static String getCarNumList() {
        return ENV.getHttpHost() + "/drivercarno/selectcarlist";
    }

    /**
     * This returns the same path as bindCarNo, so both names reach one endpoint.
     */
    public static String submitSelectedCarNum() {
        return ENV.getHttpHost() + "/drivercarno/confirmcarnoandemp";
    }

    public static String modifyPhoneNum() {
        return ENV.getHttpHost() + "/employee/updateemployddmobile";
    }

    /**
     * 版本检测
     */
    public static String checkForUpdate() {
        return ENV.getHttpHost() + "/apkversion/isupdate";
    }

    /**
     * 解绑车牌
     */
    public static String unbindCarNo() {
        return ENV.getHttpHost() + "/drivercarno/unbindCarNo";
    }

    /**
     * 绑定车牌
     */
    public static String bindCarNo() {
        // The path is the same as submitSelectedCarNum.
        return ENV.getHttpHost() + "/drivercarno/confirmcarnoandemp";
    }

    /**
     * 获取回收品种
     */
    public static String getRecycleType() {
        return ENV.getHttpHost() + "/recycleprice/getrecycletypeandpricefromdriver";
    }

    public static String finshOrderList() {
        return ENV.getHttpHost() + "/salesorder/getsalesorderlistofdriver";
    }

    public static String finshOrderListDetial() {
        return ENV.getHttpHost() + "/salesorder/getsalesorderinfobyid";
    }


    public static String addSalesOrder() {
        return ENV.getHttpHost() + "/salesorder/addsalesorderfromdriver";
    }
}
