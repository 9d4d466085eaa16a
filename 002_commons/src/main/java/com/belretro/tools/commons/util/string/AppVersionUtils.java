/*
 * Compares dot-separated version strings segment by segment. compareVersion splits both inputs
 * with a shared Splitter and walks the two segment lists in step, handing each pair to compareStr.
 * compareStr ranks a longer segment higher and uses character order only when lengths match. The
 * first differing segment decides the result; if all shared segments match, the version with more
 * segments is greater.
 */
package com.belretro.tools.commons.util.string;

import com.google.common.base.Splitter;

import java.util.Iterator;
import java.util.Objects;

/**
 * 应用版本工具类.
 * <p>
 * 版本号约定按照点分法进行, 如: 3.5.77, 2.6等. 不建议使用以下形式:
 * <ul>
 * <li>j.6.1888</li>
 * <li>3.6.U0</li>
 * </ul>
 * 最新版本的移动app, 建议使用类似8位数字表示的版本号, 如:20120822, 如later same day发布, 则是 20120822.1, 20120822.2
 * 或者20120822-1, 20120822-2
 * </p>
 *
 */
public class AppVersionUtils {

    private static final Splitter DOT_SPLITTER = Splitter.on('.');

    private AppVersionUtils() {
        super();
    }

    public static int compareVersion(String version1, String version2) {
        // Equal strings, including two nulls, give 0; otherwise a null version ranks below any
        // non-null one.
        if (Objects.equals(version1, version2)) {
            return 0;
        } else if (null == version1) {
            return -1;
        } else if (null == version2) {
            return 1;
        }

        // Splitter.on('.') keeps empty segments, so "1..2" yields an empty middle segment, which
        // is shorter than any non-empty segment and therefore compares lower.
        Iterable<String> versionArray1 = DOT_SPLITTER.split(version1);
        Iterable<String> versionArray2 = DOT_SPLITTER.split(version2);
        Iterator<String> v1It = versionArray1.iterator();
        Iterator<String> v2It = versionArray2.iterator();
        boolean v1HasNext = v1It.hasNext();
        boolean v2HasNext = v2It.hasNext();
        while (v1HasNext && v2HasNext) {
            String v1 = v1It.next();
            String v2 = v2It.next();
            // Example: for "1.2.10" against "1.19.1", the second segments "2" and "19" differ in
            // length, so -1 is returned before the third segments are reached.
            int compareResult = compareStr(v1, v2);
            if (0 != compareResult) {
                return compareResult;
            }
            v1HasNext = v1It.hasNext();
            v2HasNext = v2It.hasNext();
        }

        // 1. v1HasNext为true, v2HasNext为false, 则v1的版本大 (1.0.3 > 1.0)
        // 2. v1HasNext为false, v2HasNext为false, 两个版本号一样, 如 (1.0.3 = 1.0.3)
        // 3. v1HasNext为false, v2HasNext为true, 则v2的版本大 (1.0 < 1.0.3)
        if (v1HasNext) {
            return 1;
        } else if (v2HasNext) {
            return -1;
        }
        return 0;
    }

    /**
     * 比较版本号中的一段: 先按照长度比较, 长度相同时再按照字符串中每个字符的unicode码进行比较.
     * <p>
     * 如果直接比较字符串, 1.2.10和1.19.1比较的结果是1.2.10大于1.19.1.
     * 对于数字, 按照数字的大小比较是合理的, 比较字符串的方式不是很好. 按照长度比较, 则认为1.19.1更大一些.
     * </p>
     */
    private static int compareStr(String v1, String v2) {
        int v1Length = v1.length();
        int v2Length = v2.length();

        if (v1Length > v2Length) {
            return 1;
        } else if (v1Length < v2Length) {
            return -1;
        }
        // At equal length String.compareTo may return more than 1 in size, e.g. "10" against "30"
        // gives -2, so callers should test only the sign.
        return v1.compareTo(v2);
    }
}
