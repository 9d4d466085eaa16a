/*
 * Runtime-retained, documented annotation for types that holds one int, which is Integer.MIN_VALUE
 * when the user leaves it unset.
 */
package com.belretro.tools.commons.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解通常应用在需要进行强制排序的地方。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
public @interface Order {
    int value() default Integer.MIN_VALUE;
}
