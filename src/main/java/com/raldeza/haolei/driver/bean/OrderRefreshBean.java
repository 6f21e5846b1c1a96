/*
 * Wraps a single boolean flag, false until setRefresh is called with true.
 */
package com.raldeza.haolei.driver.bean;

public class OrderRefreshBean {

    private boolean isRefresh;

    public boolean getRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

}
