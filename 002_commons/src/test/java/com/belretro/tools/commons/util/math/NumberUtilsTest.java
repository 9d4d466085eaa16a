/*
 * Checks NumberUtils in four areas. It covers bit strings and big-endian byte arrays, and text
 * checks for integers, decimals and numbers. It also covers parsing into a requested number type,
 * and comparisons and min/max where null has fixed rules.
 */
package com.belretro.tools.commons.util.math;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NumberUtilsTest {

    @Test
    void bitsAndBytes() {
        // Output is padded to 32 digits; the flag adds spaces between 8-bit groups, and -1L gives
        // 64 ones.
        assertEquals("00000000000000000000000000000101", NumberUtils.toBit(5));
        assertEquals("00000000 00000000 00000000 00000101", NumberUtils.toBit(5, true));
        assertEquals(64, NumberUtils.toBit(-1L).replace("0", "").length());
        // Big-endian and sized by type: int 0x0102 becomes 0,0,1,2, while short becomes 1,2.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, NumberUtils.toBytes(0x0102));
        assertArrayEquals(new byte[]{1, 2}, NumberUtils.toBytes((short) 0x0102));
        assertEquals(-123456789, NumberUtils.toInt(NumberUtils.toBytes(-123456789)));
        assertEquals(Long.MIN_VALUE + 255, NumberUtils.toLong(NumberUtils.toBytes(Long.MIN_VALUE + 255)));
        // From 9,0,0,1,2 only the last four bytes count, giving 0x0102 = 258; empty or null gives
        // 0.
        assertEquals(258, NumberUtils.toInt(new byte[]{9, 0, 0, 1, 2}));
        assertEquals(0, NumberUtils.toInt(new byte[0]));
        assertEquals(0L, NumberUtils.toLong(null));
    }

    @Test
    void numberChecks() {
        assertTrue(NumberUtils.isInteger("123"));
        // A leading minus is refused; isDouble is expected to need exactly one point, so "15" and
        // "1.5.1" fail.
        assertFalse(NumberUtils.isInteger("-1"));
        assertTrue(NumberUtils.isDouble("1.5"));
        assertFalse(NumberUtils.isDouble("1.5.1"));
        assertFalse(NumberUtils.isDouble("15"));
        assertFalse(NumberUtils.isNumber("1a"));
        assertTrue(NumberUtils.isNumber(BigDecimal.ONE));
        assertTrue(NumberUtils.isNumberClass(int.class));
        assertFalse(NumberUtils.isNumberClass(void.class));
        assertFalse(NumberUtils.isNumberClass(String.class));
        assertTrue(NumberUtils.isLongClass(long.class));
    }

    @Test
    void parse() {
        // BigDecimal keeps scale 2.50 and BigInteger takes values past long; byte.class yields
        // Byte. With no type given, "12" becomes Integer and "1.5" becomes Double, and
        // AtomicInteger is unsupported.
        assertEquals(new BigDecimal("2.50"), NumberUtils.parse("2.50", BigDecimal.class));
        assertEquals(new BigInteger("12345678901234567890"), NumberUtils.parse("12345678901234567890", BigInteger.class));
        assertEquals(Byte.valueOf((byte) 7), NumberUtils.parse("7", byte.class));
        assertEquals(12, NumberUtils.parse("12"));
        assertEquals(1.5, NumberUtils.parse("1.5"));
        assertEquals(42, NumberUtils.parseInt("42"));
        assertThrows(UnsupportedOperationException.class, () -> NumberUtils.parse("1", AtomicInteger.class));
        assertArrayEquals(new int[]{1, 2, 3}, NumberUtils.stringListToInt("1;2;3", ';'));
        // A negative entry makes the list parse throw.
        assertThrows(IllegalArgumentException.class, () -> NumberUtils.stringListToInt("1,-1", ','));
    }

    @Test
    void nullTolerantComparison() {
        // A null second argument makes lt and gt true and a null first argument makes them false;
        // min and max skip one null and give null for two.
        assertTrue(NumberUtils.lt(1, 2));
        assertTrue(NumberUtils.lt(1, null));
        assertFalse(NumberUtils.lt(null, 1));
        assertTrue(NumberUtils.gt(1, null));
        assertFalse(NumberUtils.gt(null, 1));
        assertTrue(NumberUtils.lte(null, null));
        assertTrue(NumberUtils.gte(2, 2));
        assertEquals(Integer.valueOf(1), NumberUtils.min(null, 1));
        assertEquals(Integer.valueOf(1), NumberUtils.max(1, null));
        assertEquals(Integer.valueOf(2), NumberUtils.max(1, 2));
        assertNull(NumberUtils.min((Integer) null, null));
    }
}
