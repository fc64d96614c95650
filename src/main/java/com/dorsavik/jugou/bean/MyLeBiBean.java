package com.dorsavik.jugou.bean;

/**
 * The user's coins (乐币) and points.
 */
public class MyLeBiBean {

    public static class Data {
        private int coin;
        public int score;

        public int getCoin() {
            return coin;
        }
    }
}
