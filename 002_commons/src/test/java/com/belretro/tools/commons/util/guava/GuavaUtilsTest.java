package com.belretro.tools.commons.util.guava;

import org.junit.jupiter.api.Test;
import org.slf4j.event.Level;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GuavaUtilsTest {

    @Test
    void elapsedWatcherLogsAtTheLevelAsked() throws Exception {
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
