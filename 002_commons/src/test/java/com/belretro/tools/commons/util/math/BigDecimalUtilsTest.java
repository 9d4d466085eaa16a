/*
 * Checks null-tolerant BigDecimal equality and ObjectUtils.nullOrDefault.
 */
package com.belretro.tools.commons.util.math;

import com.belretro.tools.commons.util.ObjectUtils;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BigDecimalUtilsTest {

    @Test
    void eqIgnoresScaleAndToleratesNull() {
        // 0.1 and 0.10 differ in scale but not in value, and eq treats them as equal; two nulls
        // are equal, one null is not.
        assertTrue(BigDecimalUtils.eq(new BigDecimal("0.1"), new BigDecimal("0.10")));
        assertTrue(BigDecimalUtils.eq(null, null));
        assertFalse(BigDecimalUtils.eq(null, BigDecimal.ZERO));
        assertFalse(BigDecimalUtils.eq(new BigDecimal("0.1"), null));
        assertFalse(BigDecimalUtils.eq(BigDecimal.ONE, BigDecimal.TEN));
    }

    @Test
    void nullOrDefault() {
        assertEquals("d", ObjectUtils.nullOrDefault(null, "d"));
        // Only null is replaced; an empty string is kept.
        assertEquals("", ObjectUtils.nullOrDefault("", "d"));
    }
}
