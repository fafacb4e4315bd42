/*
 * Tests GameTimer on its own, built with 60 and 60,000 ms and an update action that counts its
 * calls. The test starts, stops, resumes and resets it, letting the main looper run between steps
 * and checking the time left, the status and the progress.
 */
package com.galrarix.android

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameTimerTest {
    /**
     * Whole seconds are enough here, since no view animation runs alongside the timer.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    @Test
    fun resumesWhereItStoppedAndResetRestoresTheFullLength() {
        var updates = 0
        val timer = GameTimer(60, 60_000L, timerUpdateAction = { updates++ })
        // Twenty seconds off 60,000 leaves 40,000 ms, and toggling a running timer stops it.
        timer.startTimer()
        idle(20)
        timer.toggleTimer()
        assertEquals(GameTimerStatus.STOPPED, timer.timerStatus)
        assertEquals(40_000L, timer.millisecondsRemaining)
        // A stopped timer loses no time while the looper runs.
        idle(10)
        assertEquals(40_000L, timer.millisecondsRemaining)

        timer.toggleTimer()
        assertEquals(GameTimerStatus.STARTED, timer.timerStatus)
        // Ten more seconds leave 30,000 ms, half of 60,000, so progress reads 50 on a scale where
        // full time is 100.
        idle(10)
        assertEquals(30_000L, timer.millisecondsRemaining)
        assertEquals(50f, timer.getProgress(), 0.01f)

        val updatesBeforeReset = updates
        // Reset stops the timer, brings back all 60 seconds and 100 progress, and calls the update
        // action once.
        timer.resetTimer()
        assertEquals(GameTimerStatus.STOPPED, timer.timerStatus)
        assertEquals(60, timer.getSecondsRemaining())
        assertEquals(100f, timer.getProgress(), 0.01f)
        assertEquals("reset redraws through the update action", updatesBeforeReset + 1, updates)
    }
}
