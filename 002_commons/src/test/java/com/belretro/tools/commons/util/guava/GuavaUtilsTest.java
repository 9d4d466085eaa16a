/*
 * Checks the log levels used by ElapsedWatcherPrinter and the results of FutureUtils.getFuture.
 * Log output is captured by redirecting System.err, so the checks assume the logging binding used
 * in tests writes there.
 */
package com.belretro.tools.commons.util.guava;

import com.google.common.util.concurrent.Futures;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GuavaUtilsTest {

    @Test
    void elapsedWatcherLogsAtTheLevelAsked() throws Exception {
        // Each level, with null meaning DEBUG, is expected to give exactly two lines carrying the
        // level, logger class and task name. The first line, from elapsed, also carries the tag.
        for (Level level : new Level[]{Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, null}) {
            String logged = logged(() -> {
                ElapsedWatcherPrinter printer = ElapsedWatcherPrinter.create("task-" + level, level);
                printer.elapsed("tag-1");
                printer.close();
            });
            String prefix = (null == level ? Level.DEBUG : level) + " " + ElapsedWatcherPrinter.class.getName();
            String[] lines = logged.trim().split("\\R");
            assertEquals(2, lines.length, logged);
            assertTrue(lines[0].contains(prefix) && lines[0].contains("task-" + level) && lines[0].contains("tag-1"), logged);
            assertTrue(lines[1].contains(prefix) && lines[1].contains("task-" + level), logged);
        }
        assertTrue(logged(() -> ElapsedWatcherPrinter.create("plain").close()).contains("DEBUG "));
    }

    @Test
    void getFutureGivesValueOrEmpty() throws Exception {
        Logger logger = LoggerFactory.getLogger(GuavaUtilsTest.class);
        // A value gives Optional.of it, a null result gives empty, and a failure gives empty after
        // an ERROR log with its message.
        assertEquals(Optional.of("v"), FutureUtils.getFuture(Futures.immediateFuture("v"), logger));
        assertEquals(Optional.empty(), FutureUtils.getFuture(Futures.immediateFuture(null), logger));
        String logged = logged(() -> assertEquals(Optional.empty(),
                FutureUtils.getFuture(Futures.immediateFailedFuture(new IllegalStateException("boom")), logger)));
        // Thread.interrupted also clears the flag, so later tests start clean.
        assertFalse(Thread.interrupted());
        assertTrue(logged.contains("ERROR") && logged.contains("boom"), logged);
    }

    /**
     * Restores System.err in finally even if the action throws, then decodes the buffer as UTF-8
     * to match the stream's encoding.
     */
    private static String logged(Runnable action) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
