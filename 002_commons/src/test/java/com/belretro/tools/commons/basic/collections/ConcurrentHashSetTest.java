/*
 * Uses ConcurrentHashSet first as an ordinary set: add, duplicate add, contains, size, iteration
 * and remove. Then two threads add the same 10,000 integers, and each element's add is expected to
 * report success exactly once.
 */
package com.belretro.tools.commons.basic.collections;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConcurrentHashSetTest {

    @Test
    void addContainsRemoveAndIterate() {
        Set<String> set = new ConcurrentHashSet<>();
        assertTrue(set.add("a"));
        assertFalse(set.add("a"));
        assertTrue(set.add("b"));
        assertTrue(set.contains("a"));
        assertEquals(2, set.size());
        // Copies and sorts the elements so the assertion does not depend on the set's iteration
        // order.
        List<String> iterated = new ArrayList<>(set);
        iterated.sort(null);
        assertEquals(Arrays.asList("a", "b"), iterated);
        assertTrue(set.remove("a"));
        assertFalse(set.remove("a"));
        assertFalse(set.contains("a"));
        assertEquals(1, set.size());
    }

    @Test
    void concurrentAddsOfOneElementSucceedOnce() throws Exception {
        Set<Integer> set = new ConcurrentHashSet<>();
        AtomicInteger added = new AtomicInteger();
        // Both workers add 0..9999; if any element were reported new by both threads, the success
        // counter would exceed 10,000.
        ExecutorService executor = Executors.newFixedThreadPool(2);
        List<Future<?>> futures = new ArrayList<>();
        for (int t = 0; t < 2; t++) {
            futures.add(executor.submit(() -> {
                for (int i = 0; i < 10_000; i++) {
                    if (set.add(i)) {
                        added.incrementAndGet();
                    }
                }
            }));
        }
        // get waits for each task to end and rethrows a task failure wrapped in
        // ExecutionException, failing the test.
        for (Future<?> future : futures) {
            future.get();
        }
        executor.shutdown();
        assertEquals(10_000, added.get());
        assertEquals(10_000, set.size());
    }
}
