package com.dorsavik.jugou.bean;

import java.util.List;

/**
 * The user's coupons.
 */
public class CouponBean {

    private List<ChargeCouponBean> chargeCoupon;

    public List<ChargeCouponBean> getChargeCoupon() {
        return chargeCoupon;
    }

    /**
     * Recharge coupon: a payment of at least condition (in fen) gets award coins on top. end is
     * the expiry in seconds. id -1 is the "no coupon" entry.
     */
    public static class ChargeCouponBean {
        private int id;
        private String name;
        private int condition;
        private int award;
        private long end;
        public boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCondition() {
            return condition;
        }

        public int getAward() {
            return award;
        }

        public long getEnd() {
            return end;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
