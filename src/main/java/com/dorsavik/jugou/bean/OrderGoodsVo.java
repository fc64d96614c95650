/*
 * A product line of an order that Android can pass between components as a Parcelable.
 * writeToParcel writes seven fields, and the protected constructor, reached through CREATOR, reads
 * them back in exactly the same order and types.
 */
package com.dorsavik.jugou.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoodsVo implements Parcelable {

    public long productId;
    public String name;
    public String image;
    public String price;
    public int count;
    public String skuStr;
    public long skuId;

    public OrderGoodsVo() {

    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.price);
        dest.writeInt(this.count);
        dest.writeString(this.skuStr);
        dest.writeLong(this.skuId);
    }

    /**
     * Each read must match writeToParcel one to one. Reordering a field, or adding one on only one
     * side, shifts every later read and corrupts the values.
     */
    protected OrderGoodsVo(Parcel in) {
        this.productId = in.readLong();
        this.name = in.readString();
        this.image = in.readString();
        this.price = in.readString();
        this.count = in.readInt();
        this.skuStr = in.readString();
        this.skuId = in.readLong();
    }

    /**
     * Required by Parcelable; the framework uses it to rebuild single items and arrays.
     */
    public static final Parcelable.Creator<OrderGoodsVo> CREATOR = new Parcelable.Creator<OrderGoodsVo>() {
        @Override
        public OrderGoodsVo createFromParcel(Parcel source) {
            return new OrderGoodsVo(source);
        }

        @Override
        public OrderGoodsVo[] newArray(int size) {
            return new OrderGoodsVo[size];
        }
    };
}
