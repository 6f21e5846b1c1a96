/*
 * Holds the list of sorting centres from the server, each with a display name and a numeric id.
 */
package com.raldeza.haolei.driver.bean.accept;

import java.util.List;

/**
 * 分拣中心列表
 */
public class PackstationBean {
    private int code;
    /**
     * Null until set; an empty list means no centres were returned.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String siteName;
        /**
         * 作为 packegeId / siteId 发送
         */
        private int id;

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
