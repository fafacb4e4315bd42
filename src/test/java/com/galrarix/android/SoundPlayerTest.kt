/*
 * Plays five rounds of ten end sounds and checks that each round uses ten different sounds and
 * that no round starts with the sound that ended the one before.
 */
package com.galrarix.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SoundPlayerTest {
    @Test
    fun playsEveryEndSoundOnceBeforeRefillingAndNeverTheSameTwiceInARow() {
        val player = SoundPlayer(RuntimeEnvironment.getApplication())
        // Null in the first round, so the first comparison always passes.
        var lastOfRound: Int? = null
        repeat(5) {
            val round = List(10) {
                player.playSound()
                // Each play must set lastPlayed, or !! fails the test.
                player.lastPlayed!!
            }
            assertEquals(10, round.toSet().size)
            assertNotEquals(lastOfRound, round.first())
            lastOfRound = round.last()
        }
    }
}
