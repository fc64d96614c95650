/*
 * Wraps a single list of PurchaseEntity records under the field name list.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HoldMachineItemInfo {
    public List<PurchaseEntity> list;
}
