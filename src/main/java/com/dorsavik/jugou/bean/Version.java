/*
 * Serializable update info: newest version, download address, intro text and an update mode code.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class Version implements Serializable {

    public String newestVersion;
    public String downloadAddr;
    //更新信息
    public String verIntro;
    //是否强制更新
    public int mustUpdate;//0-可选 1-强制;

    /**
     * Prints every field in order; a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Version{" +
                "newestVersion='" + newestVersion + '\'' +
                ", downloadAddr='" + downloadAddr + '\'' +
                ", verIntro='" + verIntro + '\'' +
                ", mustUpdate=" + mustUpdate +
                '}';
    }
}
