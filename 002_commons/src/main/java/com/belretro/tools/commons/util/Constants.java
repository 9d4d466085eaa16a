/*
 * Shared constants: an empty string, and UTF-8 as both a charset name and a Charset object.
 */
package com.belretro.tools.commons.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * <p>
 * 静态常量
 * </p>
 */
public interface Constants {
    String NIL_STRING = "";

    String UTF8_STR = StandardCharsets.UTF_8.name();

    Charset UTF8 = StandardCharsets.UTF_8;
}
