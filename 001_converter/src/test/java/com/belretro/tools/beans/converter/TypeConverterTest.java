/*
 * Checks that TypeConverter.support accepts the listed classes, the wrapper class of a primitive
 * and subtypes of a listed class, and rejects anything else. A stub converter whose only real
 * input is its list of supported classes drives the checks.
 */
package com.belretro.tools.beans.converter;

import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TypeConverterTest {

    /**
     * Stub that takes its supported classes from the constructor; convert just returns the source
     * and sourceType is empty.
     */
    private static class ListedConverter implements TypeConverter<Object, Object> {
        private final Set<Class<?>> supportClass;

        private ListedConverter(Class<?>... supportClass) {
            this.supportClass = new HashSet<>();
            Collections.addAll(this.supportClass, supportClass);
        }

        @Override
        public Object convert(Object source, Class<?> targetType) {
            return source;
        }

        @Override
        public Collection<Class<?>> sourceType() {
            return Collections.emptySet();
        }

        @Override
        public Set<Class<?>> getSupportClass() {
            return supportClass;
        }
    }

    @Test
    void supportListedWrappedAndSubtypes() {
        // int and long are expected to pass through their wrappers, Integer and Long, since Long
        // is a Number. boolean wraps to Boolean, which matches nothing listed, and Object is a
        // supertype of the listed classes, not a subtype.
        TypeConverter<Object, Object> converter = new ListedConverter(Integer.class, CharSequence.class, Number.class);
        assertTrue(converter.support(Integer.class));
        assertTrue(converter.support(int.class));
        assertTrue(converter.support(String.class));
        assertTrue(converter.support(long.class));
        assertFalse(converter.support(boolean.class));
        assertFalse(converter.support(Object.class));
    }
}
