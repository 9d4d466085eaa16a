/*
 * Uses a fixed-capacity queue of token versions as a pool of permits. take polls one version with
 * a timeout and wraps it in a ConcurrencyTokenImpl, and closing that token offers the version
 * back. A resize clears the queue, bumps the version and refills the queue with the new count.
 */
package com.belretro.tools.commons.concurrency.impl;

import com.belretro.tools.commons.concurrency.ConcurrencyTokenService;

import java.util.Optional;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConcurrencyTokenServiceImpl implements ConcurrencyTokenService {
    private static final Logger log = LoggerFactory.getLogger(ConcurrencyTokenServiceImpl.class);

    /**
     * Each resize increments it, and only tokens carrying the current value are put back into the
     * bucket.
     */
    private final AtomicLong tokenVersionManager = new AtomicLong();
    private final BlockingQueue<Long> tokenBucket;
    private final int maxConcurrency;
    private int concurrency;


    public ConcurrencyTokenServiceImpl(int maxConcurrency) {
        // Defaults to 50 tokens, so a maxConcurrency below 50 makes this constructor throw
        // IllegalArgumentException.
        this(maxConcurrency, 50);
    }

    public ConcurrencyTokenServiceImpl(int maxConcurrency, int concurrency) {
        this.maxConcurrency = maxConcurrency;
        // The capacity is maxConcurrency, which is the upper bound that every resize is checked
        // against.
        this.tokenBucket = new ArrayBlockingQueue<>(maxConcurrency);
        incrementAndFillToken(concurrency);
    }


    private synchronized void incrementAndFillToken(int concurrency) {
        if (this.maxConcurrency < concurrency) {
            throw new IllegalArgumentException("maxConcurrency[" + this.maxConcurrency + "]不允许比concurrency[" + concurrency + "]小");
        }

        // Clearing drops unused old tokens so the bucket holds exactly the new count. For example,
        // with concurrency 10 and 4 tokens in use, resizing to 6 leaves 6 new tokens, and the 4
        // old ones are dropped when they are closed.
        this.tokenBucket.clear();
        this.concurrency = concurrency;
        long tokenVersion = this.tokenVersionManager.incrementAndGet();
        for (int i = 0; i < this.concurrency; i++) {
            this.tokenBucket.add(tokenVersion);
        }
    }

    @Override
    public Optional<ConcurrencyToken> take(long timeout, TimeUnit timeoutUnit) throws InterruptedException {
        // A null result means the timeout passed with the bucket empty.
        Long tokenVersion = this.tokenBucket.poll(timeout, timeoutUnit);
        if (null == tokenVersion) {
            return Optional.empty();
        }
        ConcurrencyTokenImpl concurrencyToken = new ConcurrencyTokenImpl(this, tokenVersion);
        return Optional.of(concurrencyToken);
    }

    synchronized void feedbackToken(long tokenVersion) {
        // Synchronized with the refill so a token cannot be checked against a version that is
        // changing at the same moment.
        long currentVersion = this.tokenVersionManager.get();
        // 只有当前版本的令牌才放回令牌桶，旧版本的令牌直接丢弃
        if (tokenVersion == currentVersion && !this.tokenBucket.offer(tokenVersion)) {
            log.info("归还token失败。");
        } else {
            log.info("归还token成功。");
        }
    }

    @Override
    public boolean concurrency(int concurrency) {
        incrementAndFillToken(concurrency);
        return true;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public static class ConcurrencyTokenImpl implements ConcurrencyTokenService.ConcurrencyToken {
        private final ConcurrencyTokenServiceImpl concurrencyTokenService;
        private final long tokenVersion;

        public ConcurrencyTokenImpl(ConcurrencyTokenServiceImpl concurrencyTokenService, long tokenVersion) {
            this.concurrencyTokenService = concurrencyTokenService;
            this.tokenVersion = tokenVersion;
        }

        @Override
        public void close() {
            concurrencyTokenService.feedbackToken(tokenVersion);
        }
    }
}
