/*
 * Checks that JsonMapper.RESERVED_WORD holds exactly SOURCE_ARR and VALUE_XPATH.
 */
package com.belretro.tools.commons.util.json.mapper;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JsonMapperTest {

    @Test
    void reservedWordsHoldBothKeysAndAreUnmodifiable() {
        assertEquals(2, JsonMapper.RESERVED_WORD.size());
        assertTrue(JsonMapper.RESERVED_WORD.contains(JsonMapper.SOURCE_ARR));
        assertTrue(JsonMapper.RESERVED_WORD.contains(JsonMapper.VALUE_XPATH));
        // Adding is expected to throw, so the reserved set cannot be changed at runtime.
        assertThrows(UnsupportedOperationException.class, () -> JsonMapper.RESERVED_WORD.add("x"));
    }
}
