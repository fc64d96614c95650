/*
 * Response wrapper for the region list: a code plus a data block with a version string and a list
 * of Province entries, each carrying its cities. The sample in the comments shows this shape, with
 * provinces holding city lists.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class RegionWrap {


    /**
     * code : 1
     * data : {"region":[{"cityList":[{"cityName":"北京市"}],"provinceName":"北京市"},{"cityList":[{"cityName":"天津市"}],"provinceName":"天津市"},{"cityList":[{"cityName":"石家庄市"}],"provinceName":"河北"},{"cityList":[{"cityName":"太原市"},{"cityName":"长治市"}],"provinceName":"山西"}],"version":"1.0.0"}
     */

    public int code;
    public Bean data;

    public static class Bean {
        /**
         * region : [{"cityList":[{"cityName":"北京市"}],"provinceName":"北京市"},{"cityList":[{"cityName":"天津市"}],"provinceName":"天津市"},{"cityList":[{"cityName":"石家庄市"}],"provinceName":"河北"},{"cityList":[{"cityName":"太原市"},{"cityName":"长治市"}],"provinceName":"山西"}]
         * version : 1.0.0
         */

        public String version;
        public List<Province> region;
    }
}
