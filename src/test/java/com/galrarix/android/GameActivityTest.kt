/*
 * Robolectric tests that drive GameActivity through its score buttons, its round timer, and its
 * drawer and menu. Every test first pauses the Choreographer, then moves time on only through
 * idle, in timer-tick steps. open stores the controller and activity in fields, and the tap, text
 * and select helpers act on that activity; each test must call open before it calls them. select
 * runs a menu item and returns the intent that item started, and from that intent the tests read
 * the Game the next screen gets.
 */
package com.galrarix.android

import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    /**
     * Kept so a test can pause, stop and destroy the screen on its own.
     */
    private lateinit var controller: ActivityController<GameActivity>
    private lateinit var activity: GameActivity

    @Before
    fun keepTheClockHonest() {
        // Otherwise each frame of the ring's animation moves the clock on, and one idle step runs
        // the whole countdown.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Lets time pass a timer tick (250 ms) at a time: a paused frame holds the timer's messages
     * back, and a longer idle step would skip the ticks that fall inside it.
     */
    private fun idle(milliseconds: Long) = repeat((milliseconds / 250).toInt()) {
        // For example, idle(10_500) runs 42 steps; the division drops any remainder, so a value
        // under 250 lets no time pass.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
    }

    private fun open(game: Game = Game("Team One", "Team Two")) {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java).putExtra("game", game)
        controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        activity = controller.get()
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun select(item: Int): Intent {
        // The item runs straight from the menu, with no need to open the drawer first.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun plusAndMinusChangeEachTeamsScore() {
        open()
        // Team one goes +1 +1 −1 to 1 and team two goes to 2; the filled text and its outline copy
        // must show the same score.
        tap(R.id.increment_score_one)
        tap(R.id.increment_score_one)
        tap(R.id.decrement_score_one)
        tap(R.id.increment_score_two)
        tap(R.id.increment_score_two)
        assertEquals("1", text(R.id.text_score_one))
        assertEquals("1", text(R.id.text_score_one_outline))
        assertEquals("2", text(R.id.text_score_two))
        assertEquals("2", text(R.id.text_score_two_outline))
    }

    @Test
    fun scoresStayWithinZeroAndOneHundred() {
        // Team one starts at the 100 ceiling and team two at the 0 floor, so each tap would cross
        // a limit, and both must stay put.
        open(Game("Team One", "Team Two").apply { teamOneScore = 100 })
        tap(R.id.increment_score_one)
        tap(R.id.decrement_score_two)
        assertEquals("100", text(R.id.text_score_one))
        assertEquals("0", text(R.id.text_score_two_outline))
        // The clamped scores, not the tapped ones, must reach the game handed on.
        val game = select(R.id.return_to_game).getSerializableExtra("game") as Game
        assertTrue("the game's new screen takes this one's place", activity.isFinishing)
        assertEquals(100, game.teamOneScore)
        assertEquals(0, game.teamTwoScore)
    }

    @Test
    fun roundTimerCountsDownPausesResetsAndPlaysOneEndSound() {
        open()
        assertEquals("60", text(R.id.timer_text))
        tap(R.id.button_play)
        // 60,000 − 10,500 leaves 49,500 ms, shown as "49", so the part second is dropped.
        idle(10_500)
        assertEquals("49", text(R.id.timer_text))
        assertEquals("49", text(R.id.timer_text_outline))

        // While paused, five seconds change nothing, and the play button comes back.
        tap(R.id.button_pause)
        idle(5_000)
        assertEquals("49", text(R.id.timer_text))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_play).visibility)

        tap(R.id.button_reset)
        assertEquals("60", text(R.id.timer_text))
        // Tapping the ring also starts the timer; 61 seconds outlasts the 60-second round, so it
        // reaches zero and the pause button goes.
        tap(R.id.timer_ring)
        idle(61_000)
        assertEquals("0", text(R.id.timer_text))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_pause).visibility)

        // The finished round leaves the timer stopped with one sound played, so nine of the ten
        // remain.
        val game = select(R.id.return_to_game).getSerializableExtra("game") as Game
        assertFalse(game.gameTimerRunning)
        assertNotNull(game.lastPlayedSound)
        assertEquals("one of the ten end sounds has played", 9, game.availableSounds.size)

        tap(R.id.button_play)
        // From zero, play begins a full round: 60,000 − 1,500 leaves 58,500 ms, shown as "58".
        idle(1_500)
        assertEquals("play at zero starts a new round", "58", text(R.id.timer_text))
    }

    @Test
    fun drawerOpensClosesAndLeadsToANewGameTheSameGameOrAbout() {
        open()
        // Team two now has 1 and the clock has run two seconds, so at most 58,000 ms remain for
        // the checks below.
        tap(R.id.increment_score_two)
        tap(R.id.button_play)
        idle(2_000)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        tap(R.id.menu_open_wrapper)
        // settle is needed after the open and the close, because the drawer only slides when
        // frames are drawn.
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val header = activity.findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
        header.findViewById<View>(R.id.close_menu_wrapper).performClick()
        settle()
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))

        // new_game passes a fresh game: scores at zero, the full 60,000 ms and the timer stopped.
        val fresh = select(R.id.new_game)
        assertTrue("the new game's screen takes this one's place", activity.isFinishing)
        assertEquals(GameActivity::class.java.name, fresh.component!!.className)
        val freshGame = fresh.getSerializableExtra("game") as Game
        assertEquals(0, freshGame.teamTwoScore)
        assertEquals(60_000L, freshGame.gameTimeRemainingMillis)
        assertFalse(freshGame.gameTimerRunning)
        // The screen is still up after new_game, so return_to_game can hand on the same game,
        // clock still running.
        val same = select(R.id.return_to_game)
        assertEquals(GameActivity::class.java.name, same.component!!.className)
        val sameGame = same.getSerializableExtra("game") as Game
        assertEquals(1, sameGame.teamTwoScore)
        assertTrue(sameGame.gameTimerRunning)
        assertTrue(sameGame.gameTimeRemainingMillis <= 58_000L)
        val about = select(R.id.about)
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        assertEquals(1, (about.getSerializableExtra("game") as Game).teamTwoScore)

        val shown = text(R.id.timer_text)
        // Once the screen is destroyed, its clock must stop, so the shown time stays the same
        // through two more seconds.
        controller.pause().stop().destroy()
        idle(2_000)
        assertEquals("the clock ends with its screen", shown, text(R.id.timer_text))
    }

    /** The drawer slides on draw passes, so frames are drawn between idle steps. */
    private fun settle() = repeat(40) {
        activity.window.decorView.draw(Canvas())
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
}
