/*
 * An empty class whose instances carry no data beyond their type.
 */
package com.raldeza.haolei.driver.eventbean;

public class CollectGoodsEvent {

    public CollectGoodsEvent() {

    }
}
