/*
 * Serializable wrapper around one list of JackpotPreviewDetailBean entries.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class ShangChiGroupBean implements Serializable {
    public List<JackpotPreviewDetailBean> lotteryPoolVos;
}
