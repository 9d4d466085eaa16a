/*
 * Runtime-retained annotation for types, carrying one required string value that code can read
 * back through reflection.
 */
package com.belretro.tools.commons.annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>类别名设置注解</p>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AliasName {
    String value();
}
