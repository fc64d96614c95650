/*
 * A card series with its name, a number list, an image and catalog entries, each giving a card
 * image, ids and a new marker.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class SeriesCatalogListVo {

    public String name;
    public List<String> noList;
    public String image;
    public List<SeriesCatalogVo> catalogList;

    public static class SeriesCatalogVo {
        public String image;
        public String userCardId;
        public String cardNo;
        public boolean hasNew;
    }
}
