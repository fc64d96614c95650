/*
 * Address response holding the default address and the full list of addresses.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class AddressInfo {
    public AddressItemInfo defaultAddress;
    public List<AddressItemInfo> addrs;

    public static class AddressItemInfo implements Serializable {
        public String id;
        public String toname;
        public String phone;
        public String addr;

        public int userId;
        public String controlled;
        public String province;
        public String provinceId;
        public String city;
        public String cityId;
        public String area;
        public String areaId;
        public String town;
        public String townId;
        public int isDefault;
        /**
         * Joins the parts with no separators. For example, "A" + "B" + "C" + "D" + "12 Road" gives
         * "ABCD12 Road", and a null part is appended as "null".
         */
        public String getFullAddress() {
            return province + city + area + town + addr;
        }

        /**
         * Selection state kept on the item, read and set through isSelected and setSelected.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean isSelceted) {
            selected = isSelceted;
        }
    }

}
