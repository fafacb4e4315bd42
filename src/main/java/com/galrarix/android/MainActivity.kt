/*
 * Shows the start screen. When the New Game text is tapped, it opens GameActivity with a new Game
 * built from the default team names.
 */
package com.galrarix.android

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the AndroidX splash screen requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Transparent bars, plus not fitting system windows, let the layout draw edge to edge
        // behind both bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // New Game Outline
        val newGameOutline: TextView = findViewById(R.id.newGameOutline)
        newGameOutline.apply {
            paint.strokeWidth = 50f
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            // A 50 px rounded stroke makes this view draw its text as a thick outline instead of
            // filled glyphs.
            paint.style = Paint.Style.STROKE
        }

        // New Game Text
        val newGameText: TextView = findViewById(R.id.newGameText)
        newGameText.setOnClickListener {
            val teamOneName = resources.getString(R.string.team_one_name_default)
            val teamTwoName = resources.getString(R.string.team_two_name_default)
            val game = Game(teamOneName, teamTwoName)
            val intent = Intent(this, GameActivity::class.java)
            // The receiving activity must read the Game back under this same key.
            intent.putExtra(Reusables.KEY_GAME, game)
            startActivity(intent)
        }
    }
}
