/*
 * Wrapper for the list of appeal reasons.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class AppealEntity {
    public List<AppealListInfo> appealCatalog;

}
