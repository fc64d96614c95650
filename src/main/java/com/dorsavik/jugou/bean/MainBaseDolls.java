/*
 * One model section of dolls with its type, int id and more flag; the doll list itself is reached
 * only through getDolls and setDolls.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class MainBaseDolls {
    public String modelType;
    public boolean more;
    public int modelId;
    private List<MainDolls> dolls;


    public List<MainDolls> getDolls() {
        return dolls;
    }

    public void setDolls(List<MainDolls> dolls) {
        this.dolls = dolls;
    }
}
