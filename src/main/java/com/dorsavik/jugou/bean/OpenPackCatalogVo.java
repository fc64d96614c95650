/*
 * Holds the list of series catalogs, each one a SeriesCatalogListVo.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class OpenPackCatalogVo {
    public List<SeriesCatalogListVo> seriesList;
}
