/*
 * Round-trips longs through prefixed strings in all three bases and checks the exact digit text.
 * Unknown prefixes and digits must be refused.
 */
package com.belretro.tools.commons.util.math;

import org.junit.jupiter.api.Test;

import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HexUtilsTest {

    @Test
    void roundTripInAllBases() {
        long[] numbers = {0, 1, 0xa2, 1234567890123L, -1, -162, Long.MIN_VALUE, Long.MAX_VALUE};
        for (HexEnum hexEnum : HexEnum.values()) {
            for (long number : numbers) {
                String hex = HexUtils.toHexString(number, hexEnum);
                assertEquals(Optional.of(hexEnum), HexUtils.hexEnum(hex));
                assertEquals(number, HexUtils.fromHexString(hex), hex);
            }
        }
    }

    @Test
    void digitsAndPrefixes() {
        assertEquals("0xa2", HexUtils.toHexString(0xa2, HexEnum.HEX_16));
        assertEquals("0x0", HexUtils.toHexString(0, HexEnum.HEX_16));
        // -1 gives sixteen f digits, so negatives are written as their full 64-bit pattern.
        assertEquals("0xffffffffffffffff", HexUtils.toHexString(-1, HexEnum.HEX_16));
        assertEquals("1x10", HexUtils.toHexString(32, HexEnum.HEX_32));
        // 127 = 1×64 + 63, and digit 63 is '_', giving "2x1_".
        assertEquals("2x1_", HexUtils.toHexString(127, HexEnum.HEX_64));
        assertEquals(0xa2, HexUtils.fromHexString("0xa2"));
    }

    @Test
    void unknownPrefixOrDigitIsRefused() {
        assertEquals(Optional.empty(), HexUtils.hexEnum(null));
        // Short text and an unlisted prefix such as "3x" give no base; fromHexString throws for
        // them and for characters outside the alphabet.
        assertEquals(Optional.empty(), HexUtils.hexEnum("0"));
        assertEquals(Optional.empty(), HexUtils.hexEnum("3x1"));
        assertThrows(NumberFormatException.class, () -> HexUtils.fromHexString("9xa2"));
        assertThrows(NumberFormatException.class, () -> HexUtils.fromHexString("0xa#"));
    }
}
