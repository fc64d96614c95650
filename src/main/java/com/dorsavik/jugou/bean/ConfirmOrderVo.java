/*
 * Parcelable order summary: total price, item count, in-stock goods and out-of-stock goods. The
 * two lists are written and read with OrderGoodsVo.CREATOR.
 */
package com.dorsavik.jugou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfirmOrderVo implements Parcelable {
    public String totalPrice;
    public int totalNum;
    public List<OrderGoodsVo> goodList;
    public List<OrderGoodsVo> noStockList;

    /**
     * Fields must be read in the same order writeToParcel writes them. Otherwise the values shift
     * into the wrong fields.
     */
    protected ConfirmOrderVo(Parcel in) {
        totalPrice = in.readString();
        totalNum = in.readInt();
        goodList = in.createTypedArrayList(OrderGoodsVo.CREATOR);
        noStockList = in.createTypedArrayList(OrderGoodsVo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPrice);
        dest.writeInt(totalNum);
        dest.writeTypedList(goodList);
        dest.writeTypedList(noStockList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfirmOrderVo> CREATOR = new Creator<ConfirmOrderVo>() {
        @Override
        public ConfirmOrderVo createFromParcel(Parcel in) {
            return new ConfirmOrderVo(in);
        }

        @Override
        public ConfirmOrderVo[] newArray(int size) {
            return new ConfirmOrderVo[size];
        }
    };
}
