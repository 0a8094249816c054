/*
 * Checks the achievements list opened with the replay extra and a player name: rows come highest
 * score first, the head image is hidden, and replay starts a game for that name and closes the
 * list.
 */
package com.sellemex.quiz

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sellemex.quiz.activities.AchievementsActivity
import com.sellemex.quiz.activities.GameActivity
import com.sellemex.quiz.app.Achievement
import com.sellemex.quiz.app.prefs
import kotlinx.android.synthetic.main.activity_achievements.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {
    @Test
    fun theListShowsHighestFirstAndReplayStartsAGameWithTheSameName() {
        // Emptied first so only the two rows below are listed.
        prefs.clearAchievements()
        prefs.addAchievement(Achievement("Bob", 200))
        // Added after the lower score, so first place shows sorting, not insertion order.
        prefs.addAchievement(Achievement("Ann", 300))
        val intent = Intent(app, AchievementsActivity::class.java).putExtra("show_replay_button", true).putExtra("player_name", "Ann")
        val list = start(intent).get() as AchievementsActivity
        // Rows are built through the adapter, positions 0 and 1, with no view to reuse.
        val rows = (0..1).map { list.lv_achievements.adapter.getView(it, null, list.lv_achievements) }
        assertEquals(listOf("Ann", "300", "Bob", "200"), rows.flatMap { row ->
            listOf(R.id.tv_name, R.id.tv_achievement).map { row.findViewById<TextView>(it).text.toString() }
        })
        assertEquals(View.GONE, list.brain_head.visibility)
        list.ib_repeat.performClick()
        assertEquals("Ann", (started(list) as GameActivity).name)
        assertTrue(list.isFinishing)
    }
}
