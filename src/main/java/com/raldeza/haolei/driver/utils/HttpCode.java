/*
 * Response codes from the server that callers compare against; 0 is success. The fields are public
 * static and not final, so they can be reassigned.
 */
package com.raldeza.haolei.driver.utils;

public class HttpCode {
    //成功
    public static int SUCCESSCODE = 0;
    //未知异常/错误
    public static int ERRORCODE = -1;
    //数据不存在
    public static int EMPTYCODE = 1013;
    //该手机号码未注册
    public static int PHONEERRORCODE = 1016;
    //密码错误
    public static int PASSWORDERRORCODE = 1005;
    //登录身份错误
    public static int LOGINPERSONERRORCODE = 1062;
    //验证码错误
    public static int YZMERRORCODE = 1008;
}
