/*
 * Holds the settled outbound order list: msg, code and a DataBean that wraps the orders. Each
 * order carries its id, target name, creation time, total weight and a type summary.
 */
package com.raldeza.haolei.driver.bean;

import java.util.List;

/**
 * 已结出库单列表
 */
public class SettleOrderBean {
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

    /**
     * The list sits one level down inside DataBean. A reply with no data and a reply with an empty
     * orderList both leave nothing to show, but only the first returns null from getData.
     */
    public static class DataBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public static class OrderListBean {
            /**
             * 分页游标，也是详情页的 orderId
             */
            private int id;
            private String targetName;
            /**
             * 毫秒时间戳
             */
            private long ctime;
            /**
             * 克
             */
            private int totalWeight;
            private String recycleTypeStr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTargetName() {
                return targetName;
            }

            public void setTargetName(String targetName) {
                this.targetName = targetName;
            }

            /**
             * A long is needed because an int holds at most 2,147,483,647 ms, which is only about
             * 24.8 days after the epoch.
             */
            public long getCtime() {
                return ctime;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            /**
             * As an int of grams, the weight tops out at 2,147,483,647 g, about 2,147 t.
             */
            public int getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(int totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getRecycleTypeStr() {
                return recycleTypeStr;
            }

            public void setRecycleTypeStr(String recycleTypeStr) {
                this.recycleTypeStr = recycleTypeStr;
            }
        }
    }
}
