/*
 * Carries only the msg and code of the reply to a new outbound order, the same shape as CommonBean
 * but a separate type.
 */
package com.raldeza.haolei.driver.bean;

/**
 * 新增出库单的返回
 */
public class CommentOutGoodsBean {
    private String msg;
    private int code;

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
}
