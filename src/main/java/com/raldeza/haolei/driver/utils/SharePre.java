/*
 * Stores and reads login and carrier details through SharePrefUtil with the application context,
 * under fixed string keys. saveLoginBean writes token, carNo and driverType, and saveDiverBean
 * writes five carrier fields. Each getter passes a default: "" for strings, and true for
 * driverType. A getter sees a value only if a saver used the same key string.
 */
package com.raldeza.haolei.driver.utils;

import com.raldeza.haolei.driver.application.MyApplication;
import com.raldeza.haolei.driver.bean.DiverBean;
import com.raldeza.haolei.driver.bean.LoginBean;

/**
 * 保存登陆信息的工具类
 */

public class SharePre {

    public static void saveLoginBean(LoginBean loginBean) {
        // getData() is dereferenced on every line, so the bean must carry non-null data.
        SharePrefUtil.saveString(MyApplication.getApplication(), "token", loginBean.getData().getToken());
        SharePrefUtil.saveString(MyApplication.getApplication(), "carNo", loginBean.getData().getCarNo());
        SharePrefUtil.saveBoolean(MyApplication.getApplication(), "driverType", loginBean.getData().isDriverType());
    }

    public static void saveDiverBean(DiverBean diverBean) {
        SharePrefUtil.saveString(MyApplication.getApplication(), "carrierName", diverBean.getData().getCarrierName());
        SharePrefUtil.saveString(MyApplication.getApplication(), "operatorId", diverBean.getData().getOperatorId());
        SharePrefUtil.saveString(MyApplication.getApplication(), "empSubId", diverBean.getData().getEmpSubId());
        SharePrefUtil.saveString(MyApplication.getApplication(), "subName", diverBean.getData().getSubName());
        SharePrefUtil.saveString(MyApplication.getApplication(), "carrierMobile", diverBean.getData().getCarrierMobile());
    }

   //获取token
    public static String getToken(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "token","");
    }

    //保存车牌号
    public static void saveCarNo(String carNo){
        // Writes the same "carNo" key as saveLoginBean, so whichever runs later wins.
        SharePrefUtil.saveString(MyApplication.getApplication(), "carNo", carNo);
    }

    //保存token
    public static void saveToken(String token){
        // Shares the "token" key with saveLoginBean, whose value it overwrites.
        SharePrefUtil.saveString(MyApplication.getApplication(), "token", token);
    }

    //获取车牌号
    public static String getCarNo(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "carNo","");
    }

    //保存上次登陆的orderId
    public static void saveLastOrderID(String lastOrderID){
        SharePrefUtil.saveString(MyApplication.getApplication(), "LastOrderID", lastOrderID);
    }
    //获取上次登陆的orderid
    public static String getLastOrderID(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "LastOrderID","");
    }



 //获取承运商操作员id
    public static String getDiverId(){
        // Reads the "operatorId" key that saveDiverBean writes.
        return SharePrefUtil.getString(MyApplication.getApplication(), "operatorId","");
    }

    //承运商名称
    public static String getCarrierName(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "carrierName","");
    }

    public static String getEmpSubId(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "empSubId","");
    }

    public static String getSubName(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "subName","");
    }
    public static String getCarrierMobile(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "carrierMobile","");
    }
    public static void saveCarrierMobile(String carrierMobile){
         // Shares the "carrierMobile" key with saveDiverBean; the later write wins.
         SharePrefUtil.saveString(MyApplication.getApplication(), "carrierMobile",carrierMobile);
    }

    public static String getCarrierCarnum(){
        return SharePrefUtil.getString(MyApplication.getApplication(), "carrierCarnum","");
    }

    //是否司机, 默认true
    public static boolean isDriverType(){
        return SharePrefUtil.getBoolean(MyApplication.getApplication(), "driverType",true);
    }

}
