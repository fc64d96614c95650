/*
 * Wraps a list of GoodTypeBean entries under the field name typeList.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class HomeGoodsTypeBase {
    public List<GoodTypeBean> typeList;
}
