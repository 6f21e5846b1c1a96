/*
 * Carries a single car-number string in a public field.
 */
package com.raldeza.haolei.driver.eventbean;

public class BindCarNumEvent {
    public String bindCarNum;
}
