/*
 * The two states that toggleTimer switches between.
 */
package com.galrarix.android

enum class GameTimerStatus {
    STARTED,
    STOPPED
}
