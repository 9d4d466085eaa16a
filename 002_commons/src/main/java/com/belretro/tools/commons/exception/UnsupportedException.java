/*
 * NeilException subtype offering only a no-argument constructor and a message-with-cause
 * constructor.
 */
package com.belretro.tools.commons.exception;

/**
 * <p>
 * 不支持的操作
 * </p>
 */
public class UnsupportedException extends NeilException {
    public UnsupportedException() {

    }

    public UnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
