/*
 * Holds the recycling categories reply: msg, code and a list of type name and type id pairs.
 */
package com.raldeza.haolei.driver.bean;

import java.util.List;

/**
 * 回收品类及价格
 */
public class RecycleTypeBean {
    private String msg;
    private int code;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * typeId is an int, so an id missing from the reply reads 0. The data list itself is null
     * until set.
     */
    public static class DataBean {
        private String typeName;
        private int typeId;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
