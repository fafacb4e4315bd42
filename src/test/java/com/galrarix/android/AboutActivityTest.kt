/*
 * Robolectric tests for AboutActivity, each opened with a Game passed as its "game" extra, that
 * check its link views, the fonts inside the tag_photos text and the drawer's return_to_game item.
 * The open helper calls start, and start returns the controller, so one test can also pause, stop
 * and destroy a screen. The tests read each started intent from the activity's shadow. The clock
 * test moves the main looper on so a running game's time falls while this screen is up.
 */
package com.galrarix.android

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private fun open(game: Game = Game("Team One", "Team Two")): AboutActivity = start(game).get()

    private fun start(game: Game): ActivityController<AboutActivity> {
        // The Game goes in under the "game" key, and the tests read it back with
        // getSerializableExtra, so it must be Serializable.
        val intent = Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java).putExtra("game", game)
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist and take clicks.
        return Robolectric.buildActivity(AboutActivity::class.java, intent).setup()
    }

    @Test
    fun eachLinkOpensItsOwnUrl() {
        val activity = open()
        val links = mapOf(
            R.id.skyler_logo to "https://links.example/studio",
            R.id.holderness_logo to "https://links.example/partner",
            R.id.learn_more_text to "https://links.example/learn-more",
            R.id.facebook to "https://social.example/game-page",
            R.id.view_store to "https://links.example/store",
            R.id.privacy_policy to "https://studio.example/privacy-policy"
        )
        // nextStartedActivity removes the intent it returns, so each pass sees only its own
        // click's intent; a click that starts nothing gives null and fails on the next line.
        for ((id, url) in links) {
            activity.findViewById<View>(id).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.dataString)
        }
    }

    @Test
    fun tagPhotosShowsKrabulerBetweenTwoPartsInLato() {
        val activity = open()
        val text = activity.findViewById<TextView>(R.id.tag_photos).text as Spanned
        val lato = ResourcesCompat.getFont(activity, R.font.lato)
        val krabuler = ResourcesCompat.getFont(activity, R.font.krabuler)
        // If both fonts were the same typeface, the span check below could not tell the parts
        // apart.
        assertNotEquals(lato, krabuler)
        // getSpans does not promise an order, so the spans are sorted by start; characters 3 and
        // 18 lie outside every span and keep the view's font.
        val spans = text.getSpans(0, text.length, CustomTypefaceSpan::class.java)
            .map { Triple(text.getSpanStart(it), text.getSpanEnd(it), typefaceOf(it)) }
            .sortedBy { it.first }
        assertEquals(listOf(Triple(0, 3, lato), Triple(4, 18, krabuler), Triple(19, text.length, lato)), spans)
    }

    /** The typeface that a span gives, the same when the text is measured and when it is drawn. */
    private fun typefaceOf(span: CustomTypefaceSpan): Typeface? {
        // Each paint is new, so its typeface changes only if the span sets it; assertSame then
        // requires measuring and drawing to agree.
        val measured = TextPaint().also { span.updateMeasureState(it) }
        val drawn = TextPaint().also { span.updateDrawState(it) }
        assertSame(measured.typeface, drawn.typeface)
        return drawn.typeface
    }

    @Test
    fun aRunningGamesTimeKeepsFallingAndReturnToGameCarriesItBack() {
        val activity = open(Game("Team One", "Team Two").apply {
            gameTimerRunning = true
            gameTimeRemainingMillis = 10_000L
        })
        val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        // Four of the ten seconds pass here, so about 6,000 ms should remain; the check allows up
        // to one extra second for where the timer's ticks fall.
        ShadowLooper.idleMainLooper(4_000, TimeUnit.MILLISECONDS)
        // Choosing the item starts a new screen carrying the game, and this screen finishes.
        menu.performIdentifierAction(R.id.return_to_game, 0)
        var game = shadowOf(activity).nextStartedActivity.getSerializableExtra("game") as Game
        assertTrue("the game's screen takes this one's place", activity.isFinishing)
        assertTrue(game.gameTimerRunning)
        assertTrue(game.gameTimeRemainingMillis in 5_000L..6_000L)

        // Seven more seconds take the 5 to 6 seconds left past zero, so the timer stops and one
        // end sound plays, taking the pool from ten sounds down to nine.
        ShadowLooper.idleMainLooper(7_000, TimeUnit.MILLISECONDS)
        menu.performIdentifierAction(R.id.return_to_game, 0)
        game = shadowOf(activity).nextStartedActivity.getSerializableExtra("game") as Game
        assertFalse(game.gameTimerRunning)
        assertNotNull("the end sound has played", game.lastPlayedSound)
        assertEquals(9, game.availableSounds.size)

        game = Game("Team One", "Team Two").apply { gameTimerRunning = true }
        // Destroying the screen while its game runs must stop the clock, so the remaining time
        // stays fixed while two more seconds pass.
        start(game).pause().stop().destroy()
        val left = game.gameTimeRemainingMillis
        ShadowLooper.idleMainLooper(2_000, TimeUnit.MILLISECONDS)
        assertEquals("the clock ends with its screen", left, game.gameTimeRemainingMillis)
    }
}
