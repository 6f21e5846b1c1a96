/*
 * Mutable holder for an order-detail reply: a code, a message and one DataBean that groups four
 * sections, namely delivery, location, shipment and track. Each nested static class only keeps
 * private fields behind plain getters and setters with no logic, so setters store the passed
 * reference and getters hand back that same object or list. Many fields are typed Object rather
 * than a concrete type, so readers get whatever object was stored and must check its type before
 * use. Nothing is validated: unset int and long fields read 0 and unset references read null.
 */
package com.raldeza.haolei.driver.bean;

import java.util.List;

public class OrderDetialBean {

    private int code;
    private String msg;
    /**
     * Single payload object, not a list; null until setData is called, so callers must null-check
     * it before reaching deliveryData or the other sections.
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
     * Groups the four sections; any of them may be null independently, because each has its own
     * setter and none is created by default.
     */
    public static class DataBean {

        private DeliveryDataBean deliveryData;
        private LocationDataBean locationData;
        private ShipmentDataBean shipmentData;
        private TrackDataBean trackData;

        public DeliveryDataBean getDeliveryData() {
            return deliveryData;
        }

        public void setDeliveryData(DeliveryDataBean deliveryData) {
            this.deliveryData = deliveryData;
        }

        public LocationDataBean getLocationData() {
            return locationData;
        }

        public void setLocationData(LocationDataBean locationData) {
            this.locationData = locationData;
        }

        public ShipmentDataBean getShipmentData() {
            return shipmentData;
        }

        public void setShipmentData(ShipmentDataBean shipmentData) {
            this.shipmentData = shipmentData;
        }

        public TrackDataBean getTrackData() {
            return trackData;
        }

        public void setTrackData(TrackDataBean trackData) {
            this.trackData = trackData;
        }

        /**
         * Holds three times as long because sample values like 1543893510000 exceed the int
         * maximum of 2147483647 and would not fit.
         */
        public static class TrackDataBean {
            /**
             * carryTime : 1543893510000
             * receiveTime : 0
             * deliveryTime : 0
             */

            private long carryTime;
            /**
             * The sample shows 0 here; 0 is also the default when never set, so a stored 0 and an
             * unset field look the same.
             */
            private long receiveTime;
            private long deliveryTime;

            public long getCarryTime() {
                return carryTime;
            }

            public void setCarryTime(long carryTime) {
                this.carryTime = carryTime;
            }

            public long getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(long receiveTime) {
                this.receiveTime = receiveTime;
            }

            public long getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(long deliveryTime) {
                this.deliveryTime = deliveryTime;
            }
        }

        /**
         * Carrier and site details for the shipment plus a start and end weight; declaration order
         * differs from accessor order, which has no effect on behavior.
         */
        public static class ShipmentDataBean {

            private String carrierName;
            private String shipOrderNum;
            private String companyName;
            private String siteName;
            /**
             * Kept as a string, so any text is accepted without a format check.
             */
            private String carrierCarnum;
            /**
             * weightStart and weightEnd are independent ints; nothing checks that one is below the
             * other or that either is non-negative.
             */
            private int weightStart;
            private String carrierMobile;
            private int weightEnd;

            public int getWeightEnd() {
                return weightEnd;
            }

            public void setWeightEnd(int weightEnd) {
                this.weightEnd = weightEnd;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public void setCarrierName(String carrierName) {
                this.carrierName = carrierName;
            }

            public String getShipOrderNum() {
                return shipOrderNum;
            }

            public void setShipOrderNum(String shipOrderNum) {
                this.shipOrderNum = shipOrderNum;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public String getCarrierCarnum() {
                return carrierCarnum;
            }

            public void setCarrierCarnum(String carrierCarnum) {
                this.carrierCarnum = carrierCarnum;
            }

            public int getWeightStart() {
                return weightStart;
            }

            public void setWeightStart(int weightStart) {
                this.weightStart = weightStart;
            }

            public String getCarrierMobile() {
                return carrierMobile;
            }

            public void setCarrierMobile(String carrierMobile) {
                this.carrierMobile = carrierMobile;
            }


        }

        /**
         * Two coordinate pairs with mixed types: the pack pair is Object and the house pair is
         * String, so the two pairs must be read differently.
         */
        public static class LocationDataBean {

            /**
             * Object type means the stored value may be a String, a number or null depending on
             * what was set; cast only after an instanceof check.
             */
            private Object packPotX;
            /**
             * Coordinate kept as text; a caller needing a number must parse it, e.g.
             * Double.parseDouble("12.5") gives 12.5 and non-numeric text throws.
             */
            private String housePotX;
            private Object packPotY;
            private String housePotY;

            public Object getPackPotY() {
                return packPotY;
            }

            public void setPackPotY(Object packPotY) {
                this.packPotY = packPotY;
            }

            public Object getPackPotX() {
                return packPotX;
            }

            public void setPackPotX(Object packPotX) {
                this.packPotX = packPotX;
            }

            public String getHousePotX() {
                return housePotX;
            }

            public void setHousePotX(String housePotX) {
                this.housePotX = housePotX;
            }

            public String getHousePotY() {
                return housePotY;
            }

            public void setHousePotY(String housePotY) {
                this.housePotY = housePotY;
            }
        }

        /**
         * Delivery-side fields for the order: place, coordinates, recycle weight, names, order
         * number and time, and the list of per-type detail lines.
         */
        public static class DeliveryDataBean {

            /**
             * address, id and siteId are Object, so their runtime type depends on what was stored
             * and they can be null.
             */
            private Object address;
            /**
             * potX and potY are strings while the location pairs mix String and Object, so the
             * same kind of coordinate arrives as different types across sections.
             */
            private String potX;
            private Object id;
            private String potY;
            /**
             * recycleWeight is an int with no unit or range check; 0 is both the default and a
             * possible real value.
             */
            private int recycleWeight;
            private String packageName;
            private Object siteId;
            private String houseName;
            /**
             * Held as a long, so values as large as the track sample 1543893510000 fit without
             * overflow.
             */
            private long orderTime;

            private String orderNum;
            /**
             * null until setDetail; an empty list and a null list are different states, and
             * callers iterating it need a null check.
             */
            private List<DetailBean> detail;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public String getPotX() {
                return potX;
            }

            public void setPotX(String potX) {
                this.potX = potX;
            }

            public String getPotY() {
                return potY;
            }

            public void setPotY(String potY) {
                this.potY = potY;
            }

            public int getRecycleWeight() {
                return recycleWeight;
            }

            public void setRecycleWeight(int recycleWeight) {
                this.recycleWeight = recycleWeight;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public Object getSiteId() {
                return siteId;
            }

            public void setSiteId(Object siteId) {
                this.siteId = siteId;
            }


            public long getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(long orderTime) {
                this.orderTime = orderTime;
            }



            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * One per-type line of the delivery; in the sample only typeName and the two int
             * weights carry values and every Object field is null.
             */
            public static class DetailBean {
                /**
                 * orderDeliveryNo : null
                 * deliveryType : null
                 * typeName : 废纸
                 * deliveryWeight : 148000
                 * endWeight : 0
                 * price : null
                 * ctime : null
                 * ltime : null
                 * houseId : null
                 * id : null
                 */

                private Object orderDeliveryNo;
                private Object deliveryType;
                private String typeName;
                /**
                 * deliveryWeight and endWeight are ints; the sample values 148000 and 0 fit, and
                 * an int holds values up to 2147483647.
                 */
                private int deliveryWeight;
                /**
                 * transportWeight is Object, unlike the two int weights, and is not listed in the
                 * sample above; it stays null until setTransportWeight is called.
                 */
                private Object transportWeight;
                private int endWeight;
                /**
                 * price, ctime, ltime, houseId and id are Object; callers must check for null and
                 * for type before using them as numbers or times.
                 */
                private Object price;
                private Object ctime;
                private Object ltime;
                private Object houseId;
                private Object id;

                public Object getId() {
                    return id;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public Object getOrderDeliveryNo() {
                    return orderDeliveryNo;
                }

                public void setOrderDeliveryNo(Object orderDeliveryNo) {
                    this.orderDeliveryNo = orderDeliveryNo;
                }

                public Object getDeliveryType() {
                    return deliveryType;
                }

                public void setDeliveryType(Object deliveryType) {
                    this.deliveryType = deliveryType;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public int getDeliveryWeight() {
                    return deliveryWeight;
                }

                public void setDeliveryWeight(int deliveryWeight) {
                    this.deliveryWeight = deliveryWeight;
                }

                public Object getTransportWeight() {
                    return transportWeight;
                }

                public void setTransportWeight(Object transportWeight) {
                    this.transportWeight = transportWeight;
                }

                public int getEndWeight() {
                    return endWeight;
                }

                public void setEndWeight(int endWeight) {
                    this.endWeight = endWeight;
                }

                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }

                public Object getCtime() {
                    return ctime;
                }

                public void setCtime(Object ctime) {
                    this.ctime = ctime;
                }

                public Object getLtime() {
                    return ltime;
                }

                public void setLtime(Object ltime) {
                    this.ltime = ltime;
                }

                public Object getHouseId() {
                    return houseId;
                }

                public void setHouseId(Object houseId) {
                    this.houseId = houseId;
                }
            }
        }
    }
}
