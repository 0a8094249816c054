/*
 * Shows the achievements list and, when launched with the "show_replay_button" extra set, offers a
 * replay button that starts a new game under the same player name. The extras are read lazily on
 * first use, so they come from the intent that opened this activity.
 */
package com.sellemex.quiz.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.sellemex.quiz.R
import com.sellemex.quiz.adapter.AchievementsAdapter
import kotlinx.android.synthetic.main.activity_achievements.*
import org.jetbrains.anko.startActivity

class AchievementsActivity : AppCompatActivity() {
    private val achievementsAdapter by lazy { AchievementsAdapter(this) }
    /**
     * Defaults to false, so an intent without this extra hides the replay button and shows
     * brain_head instead.
     */
    private val shouldShowReplayButton by lazy { intent.getBooleanExtra("show_replay_button", false) }
    /**
     * Can be null when the launching intent carries no name; it is read only from the replay
     * button's listener.
     */
    private val playerName by lazy { intent.getStringExtra("player_name") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievements)
        lv_achievements.adapter = achievementsAdapter
        ib_repeat.setOnClickListener {
            startActivity<GameActivity>("player_name" to playerName)
            // Finishing here means pressing back in the new game skips this screen.
            finish()
        }
        // Exactly one of the replay button and brain_head is visible at a time.
        if (shouldShowReplayButton) {
            ib_repeat.visibility = View.VISIBLE
            brain_head.visibility = View.GONE
        } else {
            ib_repeat.visibility = View.GONE
            brain_head.visibility = View.VISIBLE
        }
    }
}
