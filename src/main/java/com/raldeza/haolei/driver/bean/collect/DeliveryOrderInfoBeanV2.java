/*
 * Holds a server reply made of a status code, a message and a data part. The data part names one
 * order with the carrier's mobile and car number and a list of delivery entries. Each entry has
 * its own list of detail rows with type names and weights. Every field is public, so whatever
 * fills the object writes to the fields directly.
 */
package com.raldeza.haolei.driver.bean.collect;

import java.util.List;

public class DeliveryOrderInfoBeanV2 {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int id;
        public String carrierMobile;
        public String carrierCarnum;
        public String orderNum;
        public List<DeliveryListBean> deliveryList;

        public static class DeliveryListBean {

            public int id;
            public String orderNum;
            public String packageName;
            public String address;
            public String potX;
            public String potY;
            public String recycleWeight;
            /**
             * Order times are longs, while weights at every level are strings, so callers must
             * parse them before doing arithmetic.
             */
            public long orderTime;
            public String houseName;
            public int siteId;
            public String houseMobile;
            public List<DetailBean> detail;

            public static class DetailBean {

                public int id;
                public Object deliveryType;
                public String typeName;
                public long ctime;
                public Object ltime;
                public Object price;
                public String deliveryWeight;
                public Object endWeight;
                public Object orderDeliveryNo;
                public Object houseId;
                public String transportWeight;

            }
        }
    }

}
