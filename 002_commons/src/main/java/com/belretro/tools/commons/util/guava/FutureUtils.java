package com.belretro.tools.commons.util.guava;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Optional;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;

/**
 * <p>
 * ListenableFuture的工具类
 * </p>
 */
public class FutureUtils {
    private FutureUtils() {
    }

    /**
     * <p>
     * 获取可为空的结果值
     * </p>
     * @param future  待获取结果的future
     * @param logger  记录异常的日志
     * @param <V>  结果类型
     * @return 结果值，获取异常时为空
     */
    public static <V> Optional<V> getFuture(ListenableFuture<V> future, Logger logger) {
        try {
            // Blocks until done; a null result becomes an empty Optional.
            return Optional.ofNullable(future.get());
        } catch (InterruptedException | ExecutionException e) {
            logger.error("获取数据异常。原因是：", e);
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            // Failures are logged, not rethrown; an empty result cannot be told apart from a null
            // value.
            return Optional.empty();
        }
    }
}
