package com.talrera.compose.anotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记单例入口
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Singleton {
}
