/*
 * Wraps a list of avatar icon strings.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class PersonaAvatarEntity {

    public List<String> userIconList;
}
