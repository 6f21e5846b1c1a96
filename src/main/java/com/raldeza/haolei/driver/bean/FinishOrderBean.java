/*
 * Mutable holder for a reply made of a code, a message and a list of finished-order entries, each
 * entry carrying weights and its own list of delivery records. The nesting has three levels:
 * FinishOrderBean owns a list of DataBean, and each DataBean owns a list of DeliveryListBean.
 * Every class only stores and returns values through getters and setters, with no checks, so int
 * fields read 0 and reference fields read null until set.
 */
package com.raldeza.haolei.driver.bean;

public class FinishOrderBean {
    private String msg;
    private int code;
    /**
     * Same list reference as was passed to setData; null until set, and an empty list is kept as
     * is.
     */
    private java.util.List<DataBean> data;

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

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry: its number, id, three int weights and the delivery records belonging to it.
     */
    public static class DataBean {
        private String orderNo;
        /**
         * No relation is enforced between shipmentWeight, weightStart and weightEnd; any int,
         * including a negative one, is stored as given.
         */
        private int shipmentWeight;
        private int weightEnd;
        private int id;
        private int weightStart;
        private java.util.List<DeliveryListBean> deliveryList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getShipmentWeight() {
            return shipmentWeight;
        }

        public void setShipmentWeight(int shipmentWeight) {
            this.shipmentWeight = shipmentWeight;
        }

        public int getWeightEnd() {
            return weightEnd;
        }

        public void setWeightEnd(int weightEnd) {
            this.weightEnd = weightEnd;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWeightStart() {
            return weightStart;
        }

        public void setWeightStart(int weightStart) {
            this.weightStart = weightStart;
        }

        public java.util.List<DeliveryListBean> getDeliveryList() {
            return deliveryList;
        }

        public void setDeliveryList(java.util.List<DeliveryListBean> deliveryList) {
            this.deliveryList = deliveryList;
        }

        /**
         * One delivery record inside an order entry; text fields such as deliveryTime and
         * delOrderNum are kept as strings, so no parsing or format check happens here.
         */
        public static class DeliveryListBean {
            private String houseName;
            private int orderRecycleWeight;
            private String typeTotalName;
            private String deliveryTime;
            private String packageSiteName;
            private String delOrderNum;
            /**
             * Int id of the delivery record, 0 until setDelveryId is called.
             */
            private int delveryId;

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public int getOrderRecycleWeight() {
                return orderRecycleWeight;
            }

            public void setOrderRecycleWeight(int orderRecycleWeight) {
                this.orderRecycleWeight = orderRecycleWeight;
            }

            public String getTypeTotalName() {
                return typeTotalName;
            }

            public void setTypeTotalName(String typeTotalName) {
                this.typeTotalName = typeTotalName;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getPackageSiteName() {
                return packageSiteName;
            }

            public void setPackageSiteName(String packageSiteName) {
                this.packageSiteName = packageSiteName;
            }

            public String getDelOrderNum() {
                return delOrderNum;
            }

            public void setDelOrderNum(String delOrderNum) {
                this.delOrderNum = delOrderNum;
            }

            public int getDelveryId() {
                return delveryId;
            }

            public void setDelveryId(int delveryId) {
                this.delveryId = delveryId;
            }
        }
    }
}
