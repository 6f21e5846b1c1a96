/*
 * Priority levels ordered BG_LOW < BG_NORMAL < BG_TOP < DEFAULT < UI_LOW < UI_NORMAL < UI_TOP.
 */
package com.raldeza.haolei.okgonet.net.okgo.model;

public interface Priority {
    int UI_TOP = Integer.MAX_VALUE;
    int UI_NORMAL = 1000;
    int UI_LOW = 100;
    int DEFAULT = 0;
    int BG_LOW = Integer.MIN_VALUE;
    int BG_NORMAL = DEFAULT - 1000;
    int BG_TOP = DEFAULT - 100;
}
