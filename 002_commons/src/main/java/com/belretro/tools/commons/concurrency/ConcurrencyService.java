package com.belretro.tools.commons.concurrency;

import java.util.concurrent.TimeUnit;

/**
 * 用于限制业务系统并发的能力
 */
public interface ConcurrencyService {

    /**
     * 提交任务到业务系统
     *
     * @param runnable 业务执行逻辑
     * @param timeout 获取许可的超时时间
     * @param timeUnit 获取许可的超时时间单位
     * @return <code>true</code>:提交任务成功；<code>false</code>:提交任务失败
     */
    boolean submit(Runnable runnable, long timeout, TimeUnit timeUnit);

    /**
     * 调整当前的并发
     *
     * @param concurrency 新的并发线程数
     * @return <code>true</code>:调整完成；<code>false</code>:调整失败
     */
    boolean concurrency(int concurrency);

}
