/*
 * Holds the driver information reply: a code and one DataBean with the carrier's name and mobile,
 * the operator id, empSubId and subName.
 */
package com.raldeza.haolei.driver.bean;

/**
 * 司机信息
 */
public class DiverBean {
    private int code;
    private DataBean data;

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
     * Every DataBean field is a String, operatorId included, so ids are passed on as text without
     * being parsed as numbers. getData returns null when the reply had no data.
     */
    public static class DataBean {
        private String carrierName;
        private String carrierMobile;
        /**
         * 之后作为 operatorId/empId 发送
         */
        private String operatorId;
        private String empSubId;
        private String subName;

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getCarrierMobile() {
            return carrierMobile;
        }

        public void setCarrierMobile(String carrierMobile) {
            this.carrierMobile = carrierMobile;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getEmpSubId() {
            return empSubId;
        }

        public void setEmpSubId(String empSubId) {
            this.empSubId = empSubId;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
