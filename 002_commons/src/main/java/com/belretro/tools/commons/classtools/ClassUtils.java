/*
 * Finds a public constructor whose parameter types equal the runtime classes of the given
 * arguments, invokes it and casts the result to the requested type, turning lookup and
 * instantiation failures into the library's own exceptions.
 */
package com.belretro.tools.commons.classtools;

import com.belretro.tools.commons.exception.ClassUtilException;
import com.belretro.tools.commons.exception.MethodNotFoundException;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * <p>
 * 类工具
 * </p>
 */
public class ClassUtils {
    private ClassUtils() {
    }

    /**
     * <p>
     * 通过与参数类型一致的公共构造器创建target的实例
     * </p>
     * @param type  返回类型
     * @param target  实例化的类
     * @param args  构造参数
     * @param <T>  返回类型
     * @return target的实例
     */
    public static <T> T instance(Class<T> type, Class<?> target, Object... args) {
        // Types are the exact runtime classes, so a constructor declared with a supertype,
        // interface or primitive parameter is not matched; a null argument throws
        // NullPointerException here.
        Class<?>[] argTypes = Arrays.stream(args).map(Object::getClass).toArray(Class<?>[]::new);
        Constructor<?> constructor;
        try {
            constructor = target.getConstructor(argTypes);
        } catch (NoSuchMethodException e) {
            throw new MethodNotFoundException("未找到构造器：" + target + Arrays.toString(argTypes));
        }
        try {
            return type.cast(constructor.newInstance(args));
        } catch (ReflectiveOperationException e) {
            // initCause keeps the reflective failure attached so its stack trace is not lost.
            ClassUtilException exception = new ClassUtilException("实例化失败：" + target);
            exception.initCause(e);
            throw exception;
        }
    }
}
