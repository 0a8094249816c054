/*
 * Launches the app as the launcher does and checks the splash: the SDK stubs' logs, the loading
 * text's typeface and a one-shot animation. The menu must open only after 2000 ms of fake time, in
 * a fresh task, and leaving the splash early must stop that.
 */
package com.sellemex.quiz

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.widget.TextView
import com.sellemex.quiz.activities.MainActivity
import com.sellemex.quiz.activities.MenuActivity
import com.sellemex.quiz.app.typefaceTools
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsTheSplashThenOpensTheMenu() {
        val main = launch().get() as MainActivity
        // The analytics stub logs each call, so the list also fixes their order.
        assertEquals(listOf("activate", "enableActivityAutoTracking"), ShadowLog.getLogsForTag("YandexMetrica").map { it.msg })
        assertEquals("init " + main.getString(R.string.startAppId), ShadowLog.getLogsForTag("StartAppSDK").single().msg)
        val galpon = TextView(app).apply { typefaceTools.setMainTypeFace(this) }.typeface
        assertSame(galpon, main.tv_loading.typeface)
        val animation = main.v_loading.background as AnimationDrawable
        assertTrue(animation.isOneShot)
        idle(800)
        assertTrue(animation.isRunning)
        idle(1200)
        // After 800 + 1200 = 2000 ms nothing has started yet; 50 ms more and it has.
        assertNull(shadowOf(main).peekNextStartedActivity())
        idle(50)
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertTrue(started(main) is MenuActivity)
        val left = launch()
        left.get().onBackPressed()
        left.pause().stop().destroy()
        // Back, then destroy, and past the full delay no start is asked for.
        idle(2050)
        assertNull(shadowOf(left.get()).peekNextStartedActivity())
    }
}
