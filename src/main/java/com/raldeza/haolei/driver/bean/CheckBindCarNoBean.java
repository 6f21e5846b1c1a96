/*
 * Plain public-field holder for a reply carrying a code, a message and a carNo.
 */
package com.raldeza.haolei.driver.bean;

public class CheckBindCarNoBean {

    /**
     * code : 0
     * msg : OK
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String carNo;
    }
}
