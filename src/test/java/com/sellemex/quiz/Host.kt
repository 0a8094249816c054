/*
 * Shared helpers that build activities under Robolectric and run the main looper's clock, which
 * tests need since nothing else advances posted work. Every start goes through start(), and game()
 * reaches the game the way a user does, through the menu's name field.
 */
package com.sellemex.quiz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.sellemex.quiz.activities.GameActivity
import com.sellemex.quiz.activities.MenuActivity
import kotlinx.android.synthetic.main.activity_menu.*
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// The host's part that Android plays and Robolectric does not: starting activities and passing time.

val app get() = RuntimeEnvironment.getApplication()

/**
 * Runs every main-looper task due within millis of fake time, advancing the clock.
 */
fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Starts the launcher activity that the manifest names, after QuizApp, as the launcher does. */
fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

/** Starts the activity that [from] asked for last. */
fun started(from: Activity): Activity = start(shadowOf(from).nextStartedActivity).get()

/**
 * Builds the class the intent names, runs it to resumed and makes it visible; an intent without a
 * component throws.
 */
fun start(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().visible()

fun menu() = start(Intent(app, MenuActivity::class.java))

/** A game for the player Ann, started from the menu as a user does. */
fun game() = gameController().get() as GameActivity

fun gameController(): ActivityController<out Activity> {
    val menu = menu().get() as MenuActivity
    menu.ib_play.performClick()
    menu.et_name.setText("Ann")
    menu.ib_ok.performClick()
    return start(shadowOf(menu).nextStartedActivity)
}
