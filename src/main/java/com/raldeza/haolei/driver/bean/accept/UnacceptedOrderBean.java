/*
 * Holds a page of orders not yet accepted for transport: a status code and a list of orders, each
 * with its recycling weight, kiosk, sorting centre, address, time, number and per-category
 * weights. Besides the server data, each order carries selection and expansion flags for the list
 * screen.
 */
package com.raldeza.haolei.driver.bean.accept;

import java.util.List;

/**
 * 未接运订单列表
 */
public class UnacceptedOrderBean {
    private int code;
    /**
     * Null until set, so callers check it before iterating.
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

    /**
     * One order row; every weight in it is in int grams, so 2500 shows as 2.5 kg after dividing by
     * 1000.
     */
    public static class DataBean {
        /**
         * 分页游标；接运时拼进 ids
         */
        private int id;
        /**
         * 本地勾选状态，不来自服务器
         */
        private boolean check;
        /**
         * 克
         */
        private int recycleWeight;
        private String houseName;
        private String packageName;
        private String address;
        /**
         * 毫秒时间戳
         */
        private long orderTime;
        private String orderNum;
        /**
         * 本地展开状态，不来自服务器
         */
        private boolean open;
        /**
         * Per-category weights of the order; null until set.
         */
        private List<DetailBean> detail;
        /**
         * 服务亭电话
         */
        public String houseMobile;
        /**
         * 品类数量（数字字符串）
         */
        public String typeNums;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * A new instance starts with false, so a freshly built list has nothing ticked unless
         * earlier ticks are copied over.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Grams as an int: 1500 means 1.5 kg.
         */
        public int getRecycleWeight() {
            return recycleWeight;
        }

        public void setRecycleWeight(int recycleWeight) {
            this.recycleWeight = recycleWeight;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * False on a new instance.
         */
        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One category line of the order with its delivered weight.
         */
        public static class DetailBean {
            private String typeName;
            /**
             * 克
             */
            private int deliveryWeight;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Grams as an int: 800 means 0.8 kg.
             */
            public int getDeliveryWeight() {
                return deliveryWeight;
            }

            public void setDeliveryWeight(int deliveryWeight) {
                this.deliveryWeight = deliveryWeight;
            }
        }
    }
}
