/*
 * Unchecked exception carrying just a message for an unrecognised unit.
 */
package com.belretro.tools.beans.converter.exception;

/**
 * 遇到无法识别的单位时抛出的异常。
 */
public class UnknownUnitException extends RuntimeException {

    public UnknownUnitException(String message) {
        super(message);
    }
}
