/*
 * Nests one inner block holding an id, a notice image and the PurchaseEntity packages to show.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

/**
 * 快速充值列表的实体
 */
public class QuickPayInfo {
    public QuickInnerInfo fastAmountPriceVo;
    public static class QuickInnerInfo{
        public String id;
        public String noticeImg;

        public List<PurchaseEntity> amountPrice;
    }
}
