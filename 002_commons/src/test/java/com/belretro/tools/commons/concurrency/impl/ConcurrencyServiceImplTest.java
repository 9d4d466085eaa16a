/*
 * Checks that ConcurrencyServiceImpl limits how many tasks hold a permit at once. Built with (2,
 * 1), it starts with one permit, accepts a resize to 2 and refuses 3.
 */
package com.belretro.tools.commons.concurrency.impl;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConcurrencyServiceImplTest {

    @Test
    void permitsLimitReturnAndResize() throws Exception {
        try (ConcurrencyServiceImpl service = new ConcurrencyServiceImpl(Executors.newFixedThreadPool(2),
                new ConcurrencyTokenServiceImpl(2, 1))) {
            CountDownLatch release = new CountDownLatch(1);
            CountDownLatch done = new CountDownLatch(1);
            // The first task keeps its permit while it waits on release, so the 100 ms submit
            // below gets none and returns false.
            assertTrue(service.submit(() -> awaitTrue(release), 1, TimeUnit.SECONDS));
            assertFalse(service.submit(done::countDown, 100, TimeUnit.MILLISECONDS));
            release.countDown();
            // Once released, the first task ends and frees its permit, which this submit can take
            // within 5 seconds.
            assertTrue(service.submit(done::countDown, 5, TimeUnit.SECONDS));
            assertTrue(done.await(5, TimeUnit.SECONDS));

            assertTrue(service.concurrency(2));
            // Each task counts down and then waits for the other, so finished reaches zero only if
            // both held a permit at the same time.
            CountDownLatch bothRunning = new CountDownLatch(2);
            CountDownLatch finished = new CountDownLatch(2);
            for (int i = 0; i < 2; i++) {
                assertTrue(service.submit(() -> {
                    bothRunning.countDown();
                    if (awaitTrue(bothRunning)) {
                        finished.countDown();
                    }
                }, 1, TimeUnit.SECONDS));
            }
            assertTrue(finished.await(5, TimeUnit.SECONDS));
            assertThrows(IllegalArgumentException.class, () -> service.concurrency(3));
        }
    }

    /**
     * Maps a timeout or an interrupt to false, restoring the interrupt flag.
     */
    private static boolean awaitTrue(CountDownLatch latch) {
        try {
            return latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
