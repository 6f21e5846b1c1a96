/*
 * Holds the login reply: msg, code and a DataBean with the token, the car number and the account
 * type flag.
 */
package com.raldeza.haolei.driver.bean;

/**
 * 登录返回
 */
public class LoginBean {
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 登录凭证，之后的请求放在 logintoken 请求头里
         */
        private String token;
        private String carNo;
        /**
         * true 为司机，false 为其他账号（多一个出库页）
         */
        private boolean driverType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        /**
         * A boolean missing from the reply stays false, the value the comment above gives to
         * non-driver accounts.
         */
        public boolean isDriverType() {
            return driverType;
        }

        public void setDriverType(boolean driverType) {
            this.driverType = driverType;
        }
    }
}
