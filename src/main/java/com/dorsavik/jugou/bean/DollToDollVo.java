/*
 * Pairs one MainDolls item with a list of MainDolls goods.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class DollToDollVo implements Serializable {
    public List<MainDolls> goodsList;
    public MainDolls doll;
}
