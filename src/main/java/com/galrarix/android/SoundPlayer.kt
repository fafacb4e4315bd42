/*
 * Plays random voice clips and timer ticks through two SoundPools: one with 10 streams for the
 * effects and one with 2 streams for the two tick sounds. load() builds and loads both pools on
 * construction. release frees them and clears the IDs, so a later load() rebuilds them. playSound
 * draws clips without replacement from availableSounds, refills it from soundIDs when it is empty,
 * and avoids repeating lastPlayed.
 */
package com.galrarix.android

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

class SoundPlayer(
    private val context: Context,
    var availableSounds: MutableList<Int> = mutableListOf(),
    var lastPlayed: Int? = null
) {
    // AUDIO PLAYER
    private var mediaPlayer: SoundPool? = null
    private var tickPlayer: SoundPool? = null
    private val timerTickSound: Int = R.raw.c3
    private val timerWarningTickSound: Int = R.raw.d2
    /**
     * Null until loaded and after release; the tick methods play nothing while it is null.
     */
    private var timerTickSoundID: Int? = null
    private var timerWarningTickSoundID: Int? = null

    // AUDIO FILES
    private val sounds = listOf(
        R.raw.alldone,
        R.raw.andscene,
        R.raw.andstop,
        R.raw.didyourbest,
        R.raw.goodround,
        R.raw.okalldone,
        R.raw.squirrel,
        R.raw.timesup,
        R.raw.wellthatwasfun,
        R.raw.whoa
    )

    /**
     * Kept in the same order as sounds; load() rebuilds the effect pool only when this list is
     * empty.
     */
    private var soundIDs: MutableList<Int> = mutableListOf()

    init {
        load()
    }

    fun playSound() {
        if (availableSounds.isEmpty()) {
            // Refills with every clip, so each one plays once per pass before any clip repeats.
            availableSounds = loadSounds()
        }
        val soundID = getRandomSound()
        // Loop 0 plays the clip once; rate 0.99 plays it slightly slower than normal.
        mediaPlayer!!.play(soundID, 0.99f, 0.99f, 1, 0, 0.99f)
    }

    fun playTick() {
        if (timerTickSoundID != null)
            tickPlayer?.play(timerTickSoundID!!, 1f, 1f, 1, 0, 1f)
    }

    fun playWarningTick() {
        if (timerWarningTickSoundID != null)
            tickPlayer?.play(timerWarningTickSoundID!!, 1f, 1f, 1, 0, 1f)
    }

    fun release() {
        mediaPlayer?.release()
        soundIDs = mutableListOf()
        tickPlayer?.release()
        timerTickSoundID = null
        timerWarningTickSoundID = null
    }

    fun load() {

        // MAIN EFFECTS
        if (soundIDs.isEmpty()) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            mediaPlayer = SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(audioAttributes)
                .build()
            for (sound in sounds) {
                // SoundPool loads asynchronously, so a clip played before its load completes is
                // not heard.
                val soundID = mediaPlayer!!.load(context, sound, 1)
                soundIDs.add(soundID)
            }
        }

        // TIMER TICKS
        if (timerTickSoundID == null) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            tickPlayer = SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build()
            timerTickSoundID = tickPlayer!!.load(context, timerTickSound, 1)
            timerWarningTickSoundID = tickPlayer!!.load(context, timerWarningTickSound, 1)
        }
    }

    private fun loadSounds(): MutableList<Int> {
        // Returns a copy, so removing drawn clips from availableSounds leaves soundIDs intact.
        return soundIDs.toMutableList()
    }

    private fun getRandomSound(): Int {
        // (1..size).random() - 1 spans 0 to size-1; a size of 4 gives an index from 0 to 3.
        var index = (1..availableSounds.size).random() - 1
        var soundID = availableSounds[index]
        // Redraws while the pick matches lastPlayed, so after a refill the last clip of the
        // previous pass cannot open the next pass.
        while (lastPlayed != null && soundID == lastPlayed) {
            index = (1..availableSounds.size).random() - 1
            soundID = availableSounds[index]
        }
        availableSounds.removeAt(index)
        lastPlayed = soundID
        return soundID
    }
}
