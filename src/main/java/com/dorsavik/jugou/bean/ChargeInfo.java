/*
 * Charge info: a NoviceHoldMachine entry and a charge icon.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class ChargeInfo implements Serializable {
    public NoviceHoldMachine noviceHoldMachine;
    public String chargeIcon;
}
