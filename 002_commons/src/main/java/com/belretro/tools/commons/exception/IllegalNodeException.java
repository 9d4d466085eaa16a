/*
 * Unchecked NeilException subtype built from a message alone.
 */
package com.belretro.tools.commons.exception;

/**
 * <p>
 * 非法节点异常。
 * </p>
 */
public class IllegalNodeException extends NeilException {
    public IllegalNodeException(String message) {
        super(message);
    }
}
