/*
 * Wraps a list of UserDollsEntity.Dolls entries, which stays null until it is assigned.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class DollOrderInfoEntity {
    public List<UserDollsEntity.Dolls> dollList;
}
