/*
 * Reservation response that extends BaseBean. Its data holds the reserve flag and the count, both
 * stored as strings, so callers must parse them before comparing or counting.
 */
package com.dorsavik.jugou.bean;

public class ReserveBaseInfo extends BaseBean {

    private ReserveInfo data;

    /**
     * Non-static inner class, so creating one directly needs an enclosing ReserveBaseInfo
     * instance.
     */
    public class ReserveInfo{

        /**
         * isReserve : 0
         * count : 1
         */

        private String isReserve;
        private String count;

        public String getIsReserve() {
            return isReserve;
        }

        public void setIsReserve(String isReserve) {
            this.isReserve = isReserve;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public ReserveInfo getData() {
        return data;
    }

    public void setData(ReserveInfo data) {
        this.data = data;
    }
}
