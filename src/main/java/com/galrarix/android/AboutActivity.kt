/*
 * Shows the about screen while carrying an in-progress Game from the intent, so that its countdown
 * keeps running here and can be handed back. When that game's timer was running, onCreate rebuilds
 * a SoundPlayer and a GameTimer. Their callbacks write the remaining time, the sound pool and the
 * last sound back into the same Game object. onStart and onStop load and release the sounds, and
 * onDestroy stops the timer. The drawer starts a fresh game, returns the carried Game to
 * GameActivity, or opens this screen again, and link views open external pages through
 * ACTION_VIEW.
 */
package com.galrarix.android

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

class AboutActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private var game: Game? = null
    private var soundPlayer: SoundPlayer? = null
    private var timer: GameTimer? = null
    /**
     * Cleared in onStart and set in onStop; the finish callback checks it so the end-of-round
     * sound plays only while the screen is visible.
     */
    var stopped: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        window.statusBarColor = ContextCompat.getColor(this, R.color.tan)

        // Reinitialize game, timer, and sound player if timer is running
        game = intent.getSerializableExtra(Reusables.KEY_GAME) as Game
        game?.let {
            // Only a running timer is rebuilt; otherwise soundPlayer and timer stay null, and the
            // null-safe calls in onStart, onStop and onDestroy do nothing.
            if (it.gameTimerRunning) {
                soundPlayer = SoundPlayer(this, it.availableSounds, it.lastPlayedSound)

                // Holds the whole-second value from the previous update so the warning tick sounds
                // once per second rather than on every update.
                var previousUpdateSecondsRemaining = 60
                var soundPlayed = false

                // Resumes from the saved remaining milliseconds instead of the full length;
                // startImmediately is always true here because this branch runs only for a running
                // timer.
                val timer = GameTimer(
                    lengthInSeconds = 60,
                    millisecondsRemaining = it.gameTimeRemainingMillis,
                    startImmediately = it.gameTimerRunning
                )
                this.timer = timer

                // Each update copies the remaining time into the Game, so the time is current when
                // the Game is passed on. In the last 5 seconds, several updates that report the
                // same second produce a single tick.
                timer.timerUpdateAction = {
                    game!!.gameTimeRemainingMillis = timer.millisecondsRemaining
                    if (timer.getSecondsRemaining() <= 5 && previousUpdateSecondsRemaining != timer.getSecondsRemaining()) {
                        soundPlayer?.playWarningTick()
                    }
                    previousUpdateSecondsRemaining = timer.getSecondsRemaining()
                }

                // soundPlayed stops a repeated finish call from playing the sound twice; while
                // stopped the sound is skipped but still marked as played. The timer flag, the
                // remaining sound pool and the last sound are then saved into the Game so
                // GameActivity can continue from them.
                timer.timerFinishedAction = {
                    if (!soundPlayed) {
                        if (!stopped)
                            soundPlayer?.playSound()
                        soundPlayed = true
                    }
                    game!!.gameTimerRunning = false
                    game!!.availableSounds = soundPlayer!!.availableSounds.toMutableList()
                    game!!.lastPlayedSound = soundPlayer!!.lastPlayed
                }
            }
        }

        // Nav Drawer
        val navMenuOpenWrapper = findViewById<LinearLayoutCompat>(R.id.menu_open_wrapper)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        navMenuOpenWrapper.setOnClickListener { drawerLayout.openDrawer(Gravity.LEFT) }

        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setNavigationItemSelectedListener(this)

        val screenWidth = resources.displayMetrics.widthPixels
        // The drawer takes 90% of the screen width; for example, a 1080 px screen gives a 972 px
        // drawer.
        val navigationViewWidth = (screenWidth * 0.90).toInt()
        navigationView.layoutParams.width = navigationViewWidth

        val header: View = navigationView.getHeaderView(0)
        val closeMenuOnClickView = header.findViewById<LinearLayoutCompat>(R.id.close_menu_wrapper)
        closeMenuOnClickView.setOnClickListener { drawerLayout.closeDrawer(Gravity.LEFT) }

        // Go to URL Links
        val skylerLogo = findViewById<ImageView>(R.id.skyler_logo)
        skylerLogo.setOnClickListener { goToURL(skylerLogo) }
        val hollyLogo = findViewById<ImageView>(R.id.holderness_logo)
        hollyLogo.setOnClickListener { goToURL(hollyLogo) }

        val learnMoreOutline = findViewById<TextView>(R.id.learn_more_outline)
        // A 50 px rounded stroke style makes this view draw outlined glyphs instead of filled
        // ones.
        learnMoreOutline.paint.strokeWidth = 50.0F
        learnMoreOutline.paint.strokeCap = Paint.Cap.ROUND
        learnMoreOutline.paint.strokeJoin = Paint.Join.ROUND
        learnMoreOutline.paint.style = Paint.Style.STROKE

        val learnMore = findViewById<TextView>(R.id.learn_more_text)
        learnMore.setOnClickListener { goToURL(learnMore) }

        // Tag photos text with mixed fonts
        val tagPhotos = findViewById<TextView>(R.id.tag_photos)
        val latoMedium: Typeface? = ResourcesCompat.getFont(this, R.font.lato)
        val krabuler: Typeface? = ResourcesCompat.getFont(this, R.font.krabuler)
        val latoTypefaceSpan = CustomTypefaceSpan(latoMedium)
        val krabulerTypefaceSpan = CustomTypefaceSpan(krabuler)
        val text = resources.getString(R.string.tag_photos)
        val spannableContent = SpannableStringBuilder(text)
        // Lato for the first and last parts, Krabuler in between
        spannableContent.setSpan(latoTypefaceSpan, 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableContent.setSpan(krabulerTypefaceSpan, 4, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableContent.setSpan(CustomTypefaceSpan(latoMedium), 19, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tagPhotos.text = spannableContent

        // Facebook page
        val facebookLink = findViewById<TextView>(R.id.facebook)
        facebookLink.setOnClickListener { goToURL(facebookLink) }

        // Store page
        val viewStoreLink = findViewById<TextView>(R.id.view_store)
        viewStoreLink.setOnClickListener { goToURL(viewStoreLink) }

        // Privacy
        val privacyLink = findViewById<TextView>(R.id.privacy_policy)
        privacyLink.setOnClickListener { goToURL(privacyLink) }
    }

    override fun onStart() {
        super.onStart()
        // Paired with release in onStop, so the player holds loaded sounds only while the screen
        // is shown.
        soundPlayer?.load()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        soundPlayer?.release()
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped here, not in onStop, so the countdown and its Game updates continue
        // while the screen is hidden.
        timer?.stopTimer()
    }


    // Nav View On Click
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Starts GameActivity with a new Game that uses the default team names and finishes
            // this screen, dropping the carried game.
            R.id.new_game -> {
                val defaultTeamOneName = resources.getString(R.string.team_one_name_default)
                val defaultTeamTwoName = resources.getString(R.string.team_two_name_default)
                val newGame = Game(defaultTeamOneName, defaultTeamTwoName)
                val intent = Intent(this, GameActivity::class.java)
                intent.putExtra(Reusables.KEY_GAME, newGame)
                startActivity(intent)
                finish()
            }
            R.id.return_to_game -> {
                // Returns the carried Game, with the fields the timer callbacks updated, to
                // GameActivity; when no game was carried, nothing happens and this screen stays
                // open.
                game?.let {
                    val intent = Intent(this, GameActivity::class.java)
                    intent.putExtra(Reusables.KEY_GAME, it)
                    startActivity(intent)
                    finish()
                }
            }
            R.id.about -> {
                // Opens another copy of this screen without finishing the current one, passing the
                // game on when there is one.
                val intent = Intent(this, AboutActivity::class.java)
                game?.let {
                    intent.putExtra(Reusables.KEY_GAME, it)
                }
                startActivity(intent)
            }
        }
        // Every item, matched or not, is reported as handled.
        return true
    }

    private fun goToURL(v: View) {
        // The link is chosen by the clicked view's id; any other id gives null, and nothing opens.
        val url: String? = when (v.id) {
            R.id.holderness_logo -> "https://links.example/partner"
            R.id.skyler_logo -> "https://links.example/studio"
            R.id.learn_more_text -> "https://links.example/learn-more"
            R.id.facebook -> "https://social.example/game-page"
            R.id.view_store -> "https://links.example/store"
            R.id.privacy_policy -> "https://studio.example/privacy-policy"
            else -> null
        }

        if (url != null){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
