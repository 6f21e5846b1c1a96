/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.raldeza.haolei.driver.bean;

public class GoodsTypeBean {


}
