/*
 * Contract for taking concurrency tokens within a bounded wait and for resetting how many tokens
 * exist.
 */
package com.belretro.tools.commons.concurrency;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * 并发令牌提供者
 */
public interface ConcurrencyTokenService {

    /**
     * 获取并发令牌
     *
     * @return 并发令牌
     */
    Optional<ConcurrencyToken> take(long timeout, TimeUnit timeoutUnit) throws InterruptedException;

    /**
     * 重新设置并发度
     *
     * @param concurrency 目标并发度
     * @return 设置结果
     */
    boolean concurrency(int concurrency);

    /**
     * The default close does nothing; ConcurrencyTokenImpl overrides it to hand the token back.
     */
    interface ConcurrencyToken extends AutoCloseable {
        @Override
        default void close() {
        }
    }
}
