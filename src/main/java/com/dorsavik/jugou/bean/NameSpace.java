/*
 * Class-level annotation kept at runtime, so reflection can read desc and to; the iq classes shown
 * here put their namespace in desc.
 */
package com.dorsavik.jugou.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NameSpace {
    String desc() default "no description";

    String to() default "no to";
}
