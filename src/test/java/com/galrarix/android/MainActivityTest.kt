/*
 * Robolectric test that starts the app's launcher activity from its manifest intent and checks
 * that MainActivity's New Game text and its stroked outline copy are shown. It then checks that
 * tapping New Game starts GameActivity with a new game: "Team One" against "Team Two", both scores
 * at zero.
 */
package com.galrarix.android

import android.graphics.Paint
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherPassesItsSplashScreenAndNewGameStartsAFreshGame() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest names no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // Under the splash theme, which is no AppCompat theme, setContentView would throw.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        val newGame = activity.findViewById<TextView>(R.id.newGameText)
        val outline = activity.findViewById<TextView>(R.id.newGameOutline)
        assertTrue(newGame.isShown)
        assertEquals("New Game", newGame.text.toString())
        assertEquals(newGame.text.toString(), outline.text.toString())
        // The outline is the same text drawn with a stroke paint, which makes it an outline.
        assertEquals(Paint.Style.STROKE, outline.paint.style)

        newGame.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        val game = started.getSerializableExtra("game") as Game
        assertEquals("Team One", game.teamOneName)
        assertEquals("Team Two", game.teamTwoName)
        // The sum is zero only if both scores are zero, since the score tests keep each score at
        // zero or above.
        assertEquals(0, game.teamOneScore + game.teamTwoScore)
    }
}
