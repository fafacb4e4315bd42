/*
 * Holds team names, scores and timer and sound state, Serializable so it can pass between
 * activities as an intent extra.
 */
package com.galrarix.android

import java.io.Serializable

class Game (
    var teamOneName: String,
    var teamTwoName: String
) : Serializable {
  var teamOneScore = 0
  var teamTwoScore = 0
  var scoreIncrement = 1
  var gameTimerRunning = false
  var gameTimeRemainingMillis = 1000L * 60L // 60 seconds
  var availableSounds: MutableList<Int> = mutableListOf()
  var lastPlayedSound: Int? = null
}
