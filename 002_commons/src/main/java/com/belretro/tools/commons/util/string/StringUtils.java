package com.belretro.tools.commons.util.string;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * @param str 字符串
     * @return 字符串长度，null时为0
     */
    public static int length(CharSequence str) {
        return null == str ? 0 : str.length();
    }
}
