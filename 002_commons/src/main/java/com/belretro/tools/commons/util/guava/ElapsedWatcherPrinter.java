/*
 * Times a task with a Guava Stopwatch started at construction, logging through a printer chosen
 * once from the requested slf4j level. elapsed may be called repeatedly to log running time under
 * a tag; close stops the watch and logs the total, so try-with-resources ends the timing.
 */
package com.belretro.tools.commons.util.guava;

import com.google.common.base.Stopwatch;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/**
 * <p>
 * 任务计时打印器
 * </p>
 *         <p>
 * 适用于计算一个较短耗时任务的消耗时间，可根据实际情况，打印多个中间点与起始点之间的耗时以及终点的耗时。
 *     例如，不同逻辑可能需要的耗时，可以用此方法打印一次节点耗时
 * </p>
 */
public class ElapsedWatcherPrinter implements AutoCloseable {
    private static final Logger log = LoggerFactory.getLogger(ElapsedWatcherPrinter.class);

    private final String taskName;

    private final Stopwatch stopwatch;

    private static final Map<Level, LogPrinter> LOG_PRINTER_BY_LEVEL;

    private final LogPrinter logPrinter;

    static {
        // EnumMap keyed by slf4j Level, one entry for each level.
        Map<Level, LogPrinter> temp = new EnumMap<>(Level.class);
        temp.put(Level.TRACE, log::trace);
        temp.put(Level.DEBUG, log::debug);
        temp.put(Level.INFO, log::info);
        temp.put(Level.WARN, log::warn);
        temp.put(Level.ERROR, log::error);
        LOG_PRINTER_BY_LEVEL = Collections.unmodifiableMap(temp);
    }

    private ElapsedWatcherPrinter(String taskName, Level level) {
        this.stopwatch = Stopwatch.createStarted();
        this.taskName = taskName;
        // A null level logs at debug.
        this.logPrinter = LOG_PRINTER_BY_LEVEL.getOrDefault(level, log::debug);
    }

    public static ElapsedWatcherPrinter create(String taskName) {
        return create(taskName, Level.DEBUG);
    }

    public static ElapsedWatcherPrinter create(String taskName, Level level) {
        return new ElapsedWatcherPrinter(taskName, level);
    }

    public void elapsed(String tag) {
        // elapsed() reads without stopping, so each tag reports time since creation, not since the
        // previous tag.
        this.logPrinter.print("任务：{}；tag：{}；已耗时：{}", taskName, tag, stopwatch.elapsed());
    }

    @Override
    public void close() {
        // stop() returns the stopwatch, whose toString formats the total; a second close makes
        // stop throw IllegalStateException.
        this.logPrinter.print("任务：{}；总耗时：{}", taskName, this.stopwatch.stop());
    }

    /**
     * Matches the (String, Object...) slf4j log methods, so they fit as method references.
     */
    private interface LogPrinter {
        void print(String format, Object ... arguments);
    }
}
