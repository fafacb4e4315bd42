/*
 * Holds the intent extra key that MainActivity uses to pass the Game.
 */
package com.galrarix.android

class Reusables {
    companion object {
        const val KEY_GAME: String = "game"
    }
}
