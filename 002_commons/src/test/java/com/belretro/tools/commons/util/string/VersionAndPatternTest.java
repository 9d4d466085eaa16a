/*
 * Checks AppVersionUtils.compareVersion on dotted versions and StringPatternFactory's cache of
 * compiled patterns keyed by text and flags.
 */
package com.belretro.tools.commons.util.string;

import org.junit.jupiter.api.Test;

import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VersionAndPatternTest {

    @Test
    void compareVersion() {
        // Parts compare as numbers, so 2 < 19 although "2" > "1" as text. When the shared parts
        // match, the version with more parts is greater, and null sorts first.
        assertTrue(AppVersionUtils.compareVersion("1.2.10", "1.19.1") < 0);
        assertTrue(AppVersionUtils.compareVersion("1.19.1", "1.2.10") > 0);
        assertTrue(AppVersionUtils.compareVersion("1.0", "1.0.3") < 0);
        assertTrue(AppVersionUtils.compareVersion("1.0.3", "1.0") > 0);
        assertTrue(AppVersionUtils.compareVersion("1.19", "1.20") < 0);
        assertEquals(0, AppVersionUtils.compareVersion("2.6.1", "2.6.1"));
        assertEquals(0, AppVersionUtils.compareVersion(null, null));
        assertTrue(AppVersionUtils.compareVersion(null, "1") < 0);
        assertTrue(AppVersionUtils.compareVersion("1", null) > 0);
    }

    @Test
    void patternCachedByPatternAndFlag() {
        Pattern pattern = StringPatternFactory.compile("a+b");
        // No flags is expected to hit the same cache entry as flags 0; other flags or text give a
        // distinct Pattern.
        assertSame(pattern, StringPatternFactory.compile("a+b", 0));
        Pattern ignoreCase = StringPatternFactory.compile("a+b", Pattern.CASE_INSENSITIVE);
        assertNotSame(pattern, ignoreCase);
        assertSame(ignoreCase, StringPatternFactory.compile("a+b", Pattern.CASE_INSENSITIVE));
        assertTrue(ignoreCase.matcher("AAB").matches());
        assertNotSame(pattern, StringPatternFactory.compile("a+c"));
    }
}
