/*
 * Unchecked base exception whose constructors each forward to the matching RuntimeException
 * constructor, covering message, cause, both together, neither, and the suppression and
 * writable-stack-trace flags.
 */
package com.belretro.tools.commons.exception;

/**
 * <p>
 * 最顶层的异常处理基类
 * </p>
 */
public class NeilException extends RuntimeException {
    public NeilException() {

    }

    public NeilException(String message) {
        super(message);
    }

    public NeilException(String message, Throwable cause) {
        super(message, cause);
    }

    public NeilException(Throwable cause) {
        super(cause);
    }

    public NeilException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
