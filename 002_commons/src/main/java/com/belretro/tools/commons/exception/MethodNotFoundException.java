/*
 * Message-only ClassUtilException subtype, so unchecked and outside the NeilException hierarchy.
 */
package com.belretro.tools.commons.exception;

/**
 * <p>
 * 未找到相应方法时抛出异常
 * </p>
 */
public class MethodNotFoundException extends ClassUtilException {
    public MethodNotFoundException(String message) {
        super(message);
    }
}
