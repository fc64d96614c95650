/*
 * Simple XML element named xmppRegisterReward. Type, image, description and count arrive as
 * optional string attributes, and endTime as an optional long that stays 0 when absent; unknown
 * content is ignored.
 */
package com.dorsavik.jugou.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "xmppRegisterReward", strict = false)
public class XmppRegisterReward {

    /**
     * "fuyiLight":现金
     * "fuyi":微信代金券(微信抵扣券)
     * "goods":商品
     */
    @Attribute(required = false)
    public String awardType;

    /**
     * 图片，url地址或者商品id
     */
    @Attribute(required = false)
    public String awardImg;

    /**
     * 描述，“现金5元”等
     */
    @Attribute(required = false)
    public String awardDesc;

    /**
     * 0,1,(5) 数量
     */
    @Attribute(required = false)
    public String awardNum = "0";

    /**
     * 最晚上传时间，毫秒
     */
    @Attribute(required = false)
    public long endTime;

}
