package com.galrarix.android

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Screen for one game: two team scores and a countdown timer. All state lives in the Game object,
 * so it can be handed to a new instance of this activity through the "game" extra.
 */
class GameActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var game: Game? = null
    private var soundPlayer: SoundPlayer? = null
    private var timer: GameTimer? = null
    private var stopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_game)

        // Set the status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.navy)

        // If we have a serialized game object in our intent we can just deserialize that
        game = intent.getSerializableExtra(Reusables.KEY_GAME) as Game?
        // Else we create a default game
        if (game == null) {
            val teamOneName = resources.getString(R.string.team_one_name_default)
            val teamTwoName = resources.getString(R.string.team_two_name_default)
            game = Game(
                teamOneName = teamOneName,
                teamTwoName = teamTwoName
            )
        }

        // Open the navigation menu
        val menuOpenWrapper = findViewById<LinearLayoutCompat>(R.id.menu_open_wrapper)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        menuOpenWrapper.setOnClickListener { drawerLayout.openDrawer(Gravity.LEFT) }

        // Set up the navigation menu and close it properly
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setNavigationItemSelectedListener(this)

        // Set the width of the navigation menu to about 90% of the screen width
        val displayMetrics = resources.displayMetrics
        // For example, a screen 1080 px wide gives a drawer 972 px wide.
        val width = (displayMetrics.widthPixels * 0.9).toInt()
        navigationView.layoutParams.width = width

        // Attach an onClick handler to the "close menu bar" element
        val navigationViewHeader = navigationView.getHeaderView(0)
        val closeMenuBar = navigationViewHeader.findViewById<LinearLayoutCompat>(R.id.close_menu_wrapper)
        closeMenuBar.setOnClickListener { drawerLayout.closeDrawer(Gravity.LEFT) }

        // Element definitions
        val teamOneNameElement = findViewById<TextView>(R.id.team_one_name)
        val teamOneScoreElement = findViewById<TextView>(R.id.text_score_one)
        val teamOneScoreElementOutline = findViewById<TextView>(R.id.text_score_one_outline)
        val teamTwoNameElement = findViewById<TextView>(R.id.team_two_name)
        val teamTwoScoreElement = findViewById<TextView>(R.id.text_score_two)
        val teamTwoScoreElementOutline = findViewById<TextView>(R.id.text_score_two_outline)

        // Set the team names and scores to what is currently stored in the game object
        teamOneNameElement.text = game!!.teamOneName
        // game was assigned above, either from the intent or as a new default, so it is non-null
        // from here on.
        teamOneScoreElement.text = game!!.teamOneScore.toString()
        teamOneScoreElementOutline.text = game!!.teamOneScore.toString()
        teamTwoScoreElement.text = game!!.teamTwoScore.toString()
        teamTwoScoreElementOutline.text = game!!.teamTwoScore.toString()
        teamTwoNameElement.text = game!!.teamTwoName

        // Set up the outline text for each score element
        setUpOutlineText(teamOneScoreElementOutline)
        setUpOutlineText(teamTwoScoreElementOutline)

        // Element definitions
        val teamOneScoreDown = findViewById<ImageButton>(R.id.decrement_score_one)
        val teamOneScoreUp = findViewById<ImageButton>(R.id.increment_score_one)
        val teamTwoScoreDown = findViewById<ImageButton>(R.id.decrement_score_two)
        val teamTwoScoreUp = findViewById<ImageButton>(R.id.increment_score_two)

        val timerText = findViewById<TextView>(R.id.timer_text)
        val timerTextOutline = findViewById<TextView>(R.id.timer_text_outline)
        val timerButtonStart = findViewById<ImageButton>(R.id.button_play)
        val timerButtonPause = findViewById<ImageButton>(R.id.button_pause)
        val timerButtonReset = findViewById<ImageButton>(R.id.button_reset)
        val timerRing = findViewById<CircularProgressView>(R.id.timer_ring)

        // Create a timer for our circular view with a default time of 60 seconds
        // We also pass in the time remaining and whether the game timer is running so that, upon loading a game
        // that was left running or somewhere in the middle of a timer, it picks up and continues that timer
        val timer = GameTimer(60, game!!.gameTimeRemainingMillis, game!!.gameTimerRunning)
        this.timer = timer

        // Set circular progress indicator options
        timerRing.setRounded(true)
        timerRing.setProgressWidth(25f)
        timerRing.setProgressColor(ContextCompat.getColor(this, R.color.white))
        timerRing.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.white_transparent_timer))
        // The starting progress is set directly, without animation. Later updates animate through
        // setProgressAnimated.
        timerRing.setProgress(timer.getProgress())

        // Create the outline text for the timer
        setUpOutlineText(timerTextOutline)

        // Set the timer text
        timerText.text = timer.getSecondsRemaining().toString()
        timerTextOutline.text = timer.getSecondsRemaining().toString()

        // Keep track of if the sound gets played (we don't want to play it again even if game updates)
        var soundPlayed = false

        // Create the sound player and set available sounds
        soundPlayer = SoundPlayer(this, game!!.availableSounds, game!!.lastPlayedSound)

        // Keep track of the last update seconds value so we can determine when to play the warning countdown tick
        var previousUpdateSecondsRemaining = 60

        // Tell this timer what to do in the UI when it updates
        timer.timerUpdateAction = {
            // Store the time remaining in the game object
            game!!.gameTimeRemainingMillis = timer.millisecondsRemaining

            // Update the timer text
            timerText.text = timer.getSecondsRemaining().toString()
            timerTextOutline.text = timer.getSecondsRemaining().toString()

            // Animate the progress change
            timerRing.setProgressAnimated(timer.getProgress())

            // If we are at 5 seconds or less left, then play the warning sound
            if (timer.getSecondsRemaining() <= 5 && previousUpdateSecondsRemaining != timer.getSecondsRemaining()) {
                // Updates can arrive several times within one second. Comparing with the previous
                // whole-second value gives one tick per second, at 5, 4, 3, 2, 1 and 0.
                soundPlayer?.playWarningTick()
            }
            // Set the previous update seconds remaining to the current seconds
            previousUpdateSecondsRemaining = timer.getSecondsRemaining()
        }

        // Tell this timer what to do in the UI when it finishes
        timer.timerFinishedAction = {
            if (!soundPlayed) {
                // onStop releases the sound player, so the finish sound is skipped while the
                // activity is stopped. soundPlayed is still set, so the sound is not played late
                // once the activity returns.
                if (!stopped) {
                    soundPlayer?.playSound()
                }
                soundPlayed = true
            }
            // Ensure the correct play/pause button is showing
            toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)
            // Store the available sounds in the game object
            game!!.availableSounds = soundPlayer!!.availableSounds.toMutableList()
            // Store the last played sound in the game object
            game!!.lastPlayedSound = soundPlayer!!.lastPlayed
        }

        // In case the timer finished/stopped in onStop, we will make sure the UI is updated
        // Set the timer text
        val secondsRemaining = timer.getSecondsRemaining()
        // This runs after both timer actions are attached. A timer restored as finished or stopped
        // then shows its real seconds and the matching play or pause button.
        timerText.text = secondsRemaining.toString()
        timerTextOutline.text = secondsRemaining.toString()
        // Ensure the correct play/pause button is showing
        toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)

        // Set up the timer event listeners
        timerButtonStart.setOnClickListener {
            // Zero means the timer has finished. It is reset first and soundPlayed is cleared so
            // the finish sound can play again. At 60 a fresh countdown starts with a tick. Any
            // other value resumes a paused countdown without one.
            when (timer.getSecondsRemaining()) {
                0 -> {
                    timer.resetTimer()
                    soundPlayed = false
                    timer.startTimer()
                    soundPlayer?.playTick()
                }
                60 -> {
                    timer.startTimer()
                    soundPlayer?.playTick()
                }
                else -> {
                    timer.startTimer()
                }
            }
            toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)
        }

        timerRing.setOnClickListener {
            // The tick plays only when a full, stopped timer is started by tapping the ring, not
            // on pause or resume.
            if (timer.timerStatus == GameTimerStatus.STOPPED && timer.getSecondsRemaining() == 60) {
                soundPlayer?.playTick()
            }
            timer.toggleTimer()
            toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)
        }

        timerButtonPause.setOnClickListener {
            timer.stopTimer()
            toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)
        }

        timerButtonReset.setOnClickListener {
            timer.resetTimer()
            soundPlayed = false
            toggleButtonVisibility(timerButtonStart, timerButtonPause, timer)
        }

        // Set up the score button event listeners
        teamOneScoreUp.setOnClickListener {
            // The returned value is written back into the game so the score is carried along when
            // the game is passed on.
            game!!.teamOneScore = incrementScore(game!!.teamOneScore, game!!.scoreIncrement, teamOneScoreElement, teamOneScoreElementOutline)
        }

        teamOneScoreDown.setOnClickListener {
            game!!.teamOneScore = decrementScore(game!!.teamOneScore, game!!.scoreIncrement, teamOneScoreElement, teamOneScoreElementOutline)
        }

        teamTwoScoreUp.setOnClickListener {
            game!!.teamTwoScore = incrementScore(game!!.teamTwoScore, game!!.scoreIncrement, teamTwoScoreElement, teamTwoScoreElementOutline)
        }

        teamTwoScoreDown.setOnClickListener {
            game!!.teamTwoScore = decrementScore(game!!.teamTwoScore, game!!.scoreIncrement, teamTwoScoreElement, teamTwoScoreElementOutline)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sounds are loaded on every start because onStop releases them. stopped is cleared so the
        // finish sound may play again.
        soundPlayer?.load()
        stopped = false
    }

    override fun onResume() {
        super.onResume()
        // Keep the activity from timing out and going to sleep
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Remove the flag so screen is allowed to turn off
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with load in onStart. stopped tells the finish action not to play through the
        // released player.
        soundPlayer?.release()
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer runs on while the activity is stopped, but ends with it.
        timer?.stopTimer()
    }

    /**
     * Turns a TextView into a thick rounded stroke. The outline copies of the score and timer text
     * are drawn this way, and their text must be kept equal to the filled copy.
     */
    private fun setUpOutlineText(outlineText: TextView) {
        outlineText.paint?.strokeWidth = 50f
        outlineText.paint?.strokeCap = Paint.Cap.ROUND
        outlineText.paint?.strokeJoin = Paint.Join.ROUND
        outlineText.paint?.style = Paint.Style.STROKE
    }

    /**
     * Shows exactly one of play or pause to match the timer, and records whether it is running in
     * the game.
     */
    private fun toggleButtonVisibility(playButton: ImageButton, pauseButton: ImageButton, timer: GameTimer) {
        when (timer.timerStatus) {
            GameTimerStatus.STARTED -> {
                playButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
                // The running state is stored so that a game reopened through an intent restarts
                // its GameTimer in the same state.
                game!!.gameTimerRunning = true
            }
            GameTimerStatus.STOPPED -> {
                playButton.visibility = View.VISIBLE
                pauseButton.visibility = View.GONE
                game!!.gameTimerRunning = false
            }
        }
    }

    /**
     * Adds increment only while the current score is below 100. Otherwise it returns the score
     * unchanged and leaves both text views untouched.
     */
    private fun incrementScore(score: Int, increment: Int, scoreElement: TextView, scoreElementOutline: TextView): Int {
        var scoreValueToReturn = score
        if (score < 100) {
            scoreValueToReturn += increment
            scoreElement.text = scoreValueToReturn.toString()
            scoreElementOutline.text = scoreValueToReturn.toString()
        }
        return scoreValueToReturn
    }

    /**
     * Subtracts increment only while the current score is above 0. Otherwise it returns the score
     * unchanged.
     */
    private fun decrementScore(score: Int, increment: Int, scoreElement: TextView, scoreElementOutline: TextView): Int {
        var scoreValueToReturn = score
        if (score > 0) {
            scoreValueToReturn -= increment
            scoreElement.text = scoreValueToReturn.toString()
            scoreElementOutline.text = scoreValueToReturn.toString()
        }
        return scoreValueToReturn
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.new_game -> {
                // Set up a new game
                val teamOneName = resources.getString(R.string.team_one_name_default)
                val teamTwoName = resources.getString(R.string.team_two_name_default)
                val newGame = Game(
                    teamOneName = teamOneName,
                    teamTwoName = teamTwoName
                )

                // Send it to the new intent
                val intent = Intent(this, GameActivity::class.java)
                // A fresh game with default team names replaces the current one in the new
                // activity.
                intent.putExtra(Reusables.KEY_GAME, newGame)
                startActivity(intent)
                finish()
            }
            R.id.return_to_game -> {
                // Restart the game activity, passing in the serialized game object, but only if the game is not null
                // If the game is null (aka, there was no previous game to exit to), then return to game is probably disabled
                // anyway, so nothing will happen
                if (game != null) {
                    val intent = Intent(this, GameActivity::class.java)
                    // The current game, with its scores and timer state, is handed to the new
                    // activity, which rebuilds its screen from it and takes this one's place.
                    intent.putExtra(Reusables.KEY_GAME, game)
                    startActivity(intent)
                    finish()
                }
            }
            R.id.about -> {
                val intent = Intent(this, AboutActivity::class.java)
                if (game != null) {
                    // The game is attached only when present, so the about screen can pass it back
                    // later.
                    intent.putExtra(Reusables.KEY_GAME, game)
                }
                startActivity(intent)
            }
        }
        // Returning true marks every selection as handled, including ids not listed above.
        return true
    }
}
