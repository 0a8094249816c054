/*
 * Checks the menu screen: the name field that guards play, the achievements button, the rate
 * button shared with the game screen and the more-apps dialog fed from prefs. Robolectric's
 * checkActivities(true) makes a start that no activity resolves fail, which is how the tests reach
 * the logged failure paths.
 */
package com.sellemex.quiz

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sellemex.quiz.activities.AchievementsActivity
import com.sellemex.quiz.activities.GameActivity
import com.sellemex.quiz.activities.MenuActivity
import com.sellemex.quiz.app.prefs
import kotlinx.android.synthetic.main.activity_achievements.*
import kotlinx.android.synthetic.main.activity_menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    @Test
    fun aNameIsAskedForBeforePlay() {
        val controller = menu()
        val menu = controller.get() as MenuActivity
        menu.ib_play.performClick()
        assertEquals(View.VISIBLE, menu.name_field_container.visibility)
        // Empty and blank names alike give the toast and start nothing, so spaces alone do not
        // count as a name.
        for (blank in listOf("", "  ")) {
            menu.et_name.setText(blank)
            menu.ib_ok.performClick()
            assertEquals(menu.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(menu).peekNextStartedActivity())
        }
        menu.et_name.setText("Ann")
        menu.ib_ok.performClick()
        val game = started(menu) as GameActivity
        assertEquals("Ann", game.name)
        // Back hides the open name field rather than leaving the menu.
        menu.onBackPressed()
        assertEquals(View.GONE, menu.name_field_container.visibility)
        assertFalse(menu.isFinishing)
        menu.ib_play.performClick()
        menu.et_name.setText("Bob")
        // Pausing and resuming hides the field and empties the typed name.
        controller.pause().resume()
        assertEquals(View.GONE, menu.name_field_container.visibility)
        assertEquals("", menu.et_name.text.toString())
    }

    @Test
    fun achievementsOpenWithoutTheReplayButton() {
        val menu = menu().get() as MenuActivity
        menu.ib_achievements.performClick()
        val list = started(menu) as AchievementsActivity
        assertEquals(View.GONE, list.ib_repeat.visibility)
        // Without the replay extra the head image shows instead, the reverse of the replay case.
        assertEquals(View.VISIBLE, list.brain_head.visibility)
    }

    @Test
    fun rateOpensTheMarketOrLogsThatNoneIsThere() {
        for (activity in listOf(menu().get(), game())) {
            activity.findViewById<View>(R.id.ib_rate).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=com.sellemex.quiz", intent.dataString)
        }
        // From here startActivity throws when nothing resolves the intent, and the menu logs that
        // instead.
        shadowOf(app).checkActivities(true)
        menu().get().findViewById<View>(R.id.ib_rate).performClick()
        assertEquals("fail to rate", ShadowLog.getLogsForTag("bla").last().msg)
    }

    @Test
    fun moreAppsListsTheAppsAndOpensOne() {
        // A banner from the project's own drawables, so the image loads from disk and no network
        // is needed.
        val banner = File("src/main/res/drawable/brain_head.png").toURI()
        prefs.setAds("""{"ads":[{"bannerUrl":"$banner","appName":"Cards","appUrl":"market://details?id=cards"}]}""")
        // Gets and closes a client for Picasso's provider authority; the !! fails at once if none
        // is registered.
        app.contentResolver.acquireContentProviderClient("com.sellemex.quiz.com.squareup.picasso")!!.close()
        val menu = menu().get() as MenuActivity
        menu.ib_more_apps.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val row = list.adapter.getView(0, null, list)
        assertEquals("Cards", row.findViewById<TextView>(R.id.tv_ad).text.toString())
        val deadline = System.currentTimeMillis() + 10000
        // Picasso loads off the main thread and posts the result back, so the looper is idled in
        // 10 ms steps for up to 10 s of real time.
        while (row.findViewById<ImageView>(R.id.iv_ad).drawable == null && System.currentTimeMillis() < deadline) idle(10)
        assertNotNull(row.findViewById<ImageView>(R.id.iv_ad).drawable)
        list.performItemClick(row, 0, 0)
        assertEquals("market://details?id=cards", shadowOf(menu).nextStartedActivity.dataString)
        shadowOf(app).checkActivities(true)
        list.performItemClick(row, 0, 0)
        assertEquals("fail to open app", ShadowLog.getLogsForTag("bla").last().msg)
    }
}
