/*
 * Holds the reply listing the cars that can be bound: a code and a list of car number and id
 * pairs.
 */
package com.raldeza.haolei.driver.bean;

import java.util.List;

/**
 * 可绑定的车辆列表
 */
public class CarNumBean {
    private int code;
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

    /**
     * data stays null until set, so callers must check it before iterating. An id missing from the
     * reply reads 0, since it is an int.
     */
    public static class DataBean {
        private String carNo;
        /**
         * 绑定时作为 carNoId 发送
         */
        private int id;

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
