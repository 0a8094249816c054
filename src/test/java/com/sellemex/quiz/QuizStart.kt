/*
 * Renders two screens to PNG files: the splash partway through its delay and the menu once it has
 * opened.
 */
package com.sellemex.quiz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (the README's start command): QuizApp, the launcher activity, and after 2050 ms
 * the menu that it opens; writes target/splash.png and target/menu.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizStart {
    @Test
    fun start() {
        val splash = launch().get()
        // 1400 + 650 = 2050 ms, the point by which the splash has asked for the menu.
        idle(1400)
        screenshot(splash, "splash")
        idle(650)
        screenshot(started(splash), "menu")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Drawing gives real pixels only under NATIVE graphics mode; target must exist or opening
        // the file throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
