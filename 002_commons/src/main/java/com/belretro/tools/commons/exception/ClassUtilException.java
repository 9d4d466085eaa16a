/*
 * Unchecked exception carrying only a message; it extends RuntimeException directly, not
 * NeilException.
 */
package com.belretro.tools.commons.exception;

/**
 * <p>
 * 类工具处理时发生异常
 * </p>
 */
public class ClassUtilException extends RuntimeException {

    public ClassUtilException(String message) {
        super(message);
    }
}
