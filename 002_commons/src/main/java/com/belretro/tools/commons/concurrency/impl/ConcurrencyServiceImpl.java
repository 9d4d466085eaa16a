/*
 * Runs caller tasks on the given executor only while holding a token from the token service, so
 * the token count caps how many tasks are queued or running at once. submit waits up to the
 * timeout for a token and returns false if none comes or the thread is interrupted. Otherwise the
 * task is wrapped so its token is closed when it finishes or throws. Resizing goes to the token
 * service, and close shuts the executor down.
 */
package com.belretro.tools.commons.concurrency.impl;

import com.google.common.base.Stopwatch;
import com.belretro.tools.commons.concurrency.ConcurrencyService;
import com.belretro.tools.commons.concurrency.ConcurrencyTokenService;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于限制业务系统并发的能力
 */
public class ConcurrencyServiceImpl implements ConcurrencyService, AutoCloseable {
    private static final Logger log = LoggerFactory.getLogger(ConcurrencyServiceImpl.class);

    private final ExecutorService executorService;
    private final ConcurrencyTokenService concurrencyTokenService;

    /**
     * @param executorService 线程池
     * @param concurrencyTokenService 并发令牌提供者
     */
    public ConcurrencyServiceImpl(ExecutorService executorService, ConcurrencyTokenService concurrencyTokenService) {
        this.executorService = executorService;
        this.concurrencyTokenService = concurrencyTokenService;
    }

    @Override
    public boolean submit(Runnable runnable, long timeout, TimeUnit timeoutUnit) {
        Optional<ConcurrencyTokenService.ConcurrencyToken> tokenOpt;
        try {
            // Blocks for at most timeout; an empty result means no token freed up in time, and no
            // task is submitted.
            tokenOpt = concurrencyTokenService.take(timeout, timeoutUnit);
            if (!tokenOpt.isPresent()) {
                log.info("获取token失败，timeout:{};timeoutUnit:{}", timeout, timeoutUnit);
                return false;
            }
        } catch (InterruptedException e) {
            log.info("线程被中断，任务结束，原因是：", e);
            // Restores the interrupt flag that the InterruptedException cleared, so callers up the
            // stack still see it.
            Thread.currentThread().interrupt();
            return false;
        }
        ConcurrencyTokenService.ConcurrencyToken token = tokenOpt.get();
        try {
            //实现复合功能，不变动原执行逻辑
            executorService.submit(new ContextRunnable(runnable, token));
            return true;
        } catch (Exception e) {
            // The wrapper never ran, so its finally block cannot release the token; closing it
            // here keeps a rejected submission from losing a slot.
            token.close();
            log.error("提交任务失败，原因是：", e);
        }
        return false;
    }

    @Override
    public boolean concurrency(int concurrency) {
        return this.concurrencyTokenService.concurrency(concurrency);
    }

    @Override
    public void close() {
        if (null != executorService) {
            // shutdown lets already submitted tasks finish and release their tokens, but it does
            // not wait for them.
            executorService.shutdown();
        }
    }

    /**
     * 上下文线程
     */
    private static final class ContextRunnable implements Runnable {
        private final Runnable proxy;
        private final ConcurrencyTokenService.ConcurrencyToken token;
        private final Stopwatch started;

        private ContextRunnable(Runnable proxy, ConcurrencyTokenService.ConcurrencyToken token) {
            this.proxy = proxy;
            this.token = token;
            // The stopwatch starts when the task is wrapped, so the first log shows the time spent
            // waiting in the executor queue.
            this.started = Stopwatch.createStarted();
        }

        @Override
        public void run() {
            try {
                log.info("开始执行实际业务。耗时：{}", this.started.elapsed());
                this.proxy.run();
                log.info("已经执行完实际业务。耗时：{}", this.started.stop());
            } catch (Exception e) {
                log.error("执行业务逻辑出现异常，原因是：", e);
            } finally {
                this.token.close();
            }
        }
    }
}
