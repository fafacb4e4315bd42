/*
 * Counts down from millisecondsRemaining in 250 ms ticks using Android's CountDownTimer. It fires
 * timerUpdateAction on each tick and timerFinishedAction at the end. Stopping cancels and drops
 * the CountDownTimer but keeps millisecondsRemaining, so a later startTimer resumes from that
 * point. toggleTimer reads timerStatus to choose between stopping and starting. resetTimer
 * restores the full length and fires one update so listeners see it.
 */
package com.galrarix.android

import android.os.CountDownTimer

class GameTimer(
    private val lengthInSeconds: Int = 60,
    var millisecondsRemaining: Long = 60000L,
    private var startImmediately: Boolean = false,
    var timerUpdateAction: () -> Unit = {},
    var timerFinishedAction: () -> Unit = {}
){
    private var timer: CountDownTimer? = null
    private var lengthInMilliseconds: Long = lengthInSeconds * 1000L
    val timerIncrement = 250L                                               // milliseconds
    private var millisecondsElapsed: Long = 0L
    var timerStatus: GameTimerStatus = GameTimerStatus.STOPPED

    // CALCULATED VALUES
    fun getSecondsRemaining(): Int {
        // Integer division truncates, so 59750 ms gives 59.
        return (millisecondsRemaining / 1000).toInt()
    }
    // Remaining time as a percentage of the full timer length.
    fun getProgress(): Float {
        // Example: 45000 of 60000 ms gives 75.0.
        return ((millisecondsRemaining.toFloat() / lengthInMilliseconds.toFloat()) * 100)
    }

    // FUNCTIONS
    init {
        // Starts from the millisecondsRemaining constructor value, not from lengthInSeconds.
        if (startImmediately) this.startTimer()
    }
    private fun setTimerValues() {
        millisecondsRemaining = lengthInMilliseconds
        millisecondsElapsed = 0
    }
    fun startTimer() {
        // Create a new timer instance.
        timer = object : CountDownTimer(
            millisecondsRemaining,
            timerIncrement
        ) {
            override fun onTick(timeUntilFinished: Long) {
                millisecondsRemaining = timeUntilFinished
                // value is the difference between the lengthInMilliseconds and millisecondsRemaining
                millisecondsElapsed = lengthInMilliseconds - millisecondsRemaining
                timerUpdateAction()
            }
            override fun onFinish() {
                // Status becomes STOPPED before timerFinishedAction runs.
                stopTimer()
                timerFinishedAction()
            }
        }.start()
        timerStatus = GameTimerStatus.STARTED
    }
    fun stopTimer() {
        timer?.cancel()
        timer = null
        timerStatus = GameTimerStatus.STOPPED
    }
    fun toggleTimer() {
        when (timerStatus) {
            GameTimerStatus.STARTED -> {
                this.stopTimer()
            }
            GameTimerStatus.STOPPED -> {
                this.startTimer()
            }
        }
    }
    fun resetTimer() {
        this.stopTimer()
        this.setTimerValues()
        // Fires once so listeners redraw with the restored values.
        this.timerUpdateAction()
    }
}
