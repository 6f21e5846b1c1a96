/*
 * Holds the reply for one outbound order's details: a message, a status code and a payload with
 * the driver, order number, destination, totals, a comment, image paths and category rows. The
 * order totals are ints in grams and fen, while each row carries strings in kilograms and yuan, so
 * the two levels differ in both unit and type.
 */
package com.raldeza.haolei.driver.bean;

import java.util.List;

/**
 * 出库单详情
 */
public class SettleOrderDetialBean {
    /**
     * Server message that goes with code.
     */
    private String msg;
    private int code;
    /**
     * Null until set, so readers check it before use.
     */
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

    /**
     * Order-level details; an unset number reads as 0 and an unset reference as null.
     */
    public static class DataBean {
        private String driverName;
        private String driverMobile;
        private String orderNum;
        private String targetName;
        /**
         * 毫秒时间戳
         */
        private long ctime;
        /**
         * 克
         */
        private int totalWeight;
        /**
         * 分
         */
        private int totalPrice;
        private String comment;
        /**
         * 相对路径，如 upload/17_0.jpg
         */
        private List<String> imagePathList;
        /**
         * Category rows of the order; each row keeps weight, unit price and total as strings, so
         * any arithmetic on them needs parsing first.
         */
        private List<DetailListBean> detailList;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        /**
         * Milliseconds since the epoch, so it can go straight into java.util.Date(long); divide by
         * 1000 for seconds.
         */
        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        /**
         * Grams as an int: 12500 means 12.5 kg, the unit the row weights use; an int tops out at
         * 2147483647 g, about 2147 t.
         */
        public int getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(int totalWeight) {
            this.totalWeight = totalWeight;
        }

        /**
         * Fen as an int: 12345 stands for 123.45 yuan, the unit the row prices use.
         */
        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Paths are relative; a full address is ENV.getImageHost() + path, since getImageHost
         * already ends in the slash, e.g. host/upload/17_0.jpg.
         */
        public List<String> getImagePathList() {
            return imagePathList;
        }

        public void setImagePathList(List<String> imagePathList) {
            this.imagePathList = imagePathList;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * 一个品类行，即提交时 "typeId_typeName_weight_unitPrice_rowTotal" 中的各项
         */
        public static class DetailListBean {
            private String typeName;
            /**
             * 千克
             */
            private String weight;
            /**
             * 元
             */
            private String unitPrice;
            /**
             * 元
             */
            private String totalPrice;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Kilograms as text, e.g. "12.5"; parse it and multiply by 1000 before comparing with
             * the order's gram total (12500).
             */
            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            /**
             * Row total in yuan as text, unlike the order's int totalPrice in fen: "3.20" here
             * corresponds to 320 there.
             */
            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
