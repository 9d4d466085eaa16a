/*
 * Checks PlaceholderExtract.compile. Nested placeholders are listed innermost first and siblings
 * in order, and multi-character start markers work. Unclosed or absent placeholders give an empty
 * list, and a second call on one instance repeats the result.
 */
package com.belretro.tools.commons.util;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PlaceholderExtractTest {

    @Test
    void nestedPlaceholdersInnermostFirst() {
        // The inner "{c}" closes first and is listed before the outer "{b{c}d}", which keeps its
        // inner text.
        assertEquals(Arrays.asList("{c}", "{b{c}d}"), new PlaceholderExtract("a{b{c}d}e").compile("{", "}"));
        assertEquals(Arrays.asList("{d}", "{c{d}e}", "{b{c{d}e}f}"),
                new PlaceholderExtract("a{b{c{d}e}f}g").compile("{", "}"));
    }

    @Test
    void aSecondCallOnOneInstanceStartsAgain() {
        PlaceholderExtract extract = new PlaceholderExtract("${x}");
        assertEquals(Collections.singletonList("${x}"), extract.compile("${", "}"));
        assertEquals(Collections.singletonList("${x}"), extract.compile("${", "}"));
    }

    @Test
    void siblingsMultiCharMarkersAndNoPlaceholder() {
        assertEquals(Arrays.asList("{a}", "{b}"), new PlaceholderExtract("{a}{b}").compile("{", "}"));
        assertEquals(Arrays.asList("${x}", "${y}"), new PlaceholderExtract("1${x}2${y}3").compile("${", "}"));
        assertEquals(Collections.emptyList(), new PlaceholderExtract("abc").compile("{", "}"));
        // A start marker with no end marker yields nothing.
        assertEquals(Collections.emptyList(), new PlaceholderExtract("a{b").compile("{", "}"));
    }
}
