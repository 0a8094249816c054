/*
 * Plays games started from the menu and reads the result off the screen. The helpers find the
 * current question, its right variant, the hidden variants and the variant the friend names. Each
 * answer opens a two-second wait that idle(2000) runs out before the next question. Tests cover
 * answers, lifelines, the menu, leaving, ads and the saved result.
 */
package com.sellemex.quiz

import android.view.View
import com.sellemex.quiz.activities.AchievementsActivity
import com.sellemex.quiz.activities.GameActivity
import com.sellemex.quiz.app.ANSWERS
import com.sellemex.quiz.app.Achievement
import com.sellemex.quiz.app.QUESTIONS
import com.sellemex.quiz.app.prefs
import kotlinx.android.synthetic.main.activity_game.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    /**
     * Finds the question by comparing each id's string with the shown text; single throws when
     * none or more than one match.
     */
    private fun GameActivity.question() = QUESTIONS.single { getString(it) == tv_question.text.toString() }
    /**
     * Entry 4 is the index (0 to 3) of the right variant; entries 0 to 3 are the variants' string
     * ids, as the first test compares.
     */
    private fun GameActivity.right() = ANSWERS[question()]!![4]
    private fun GameActivity.variants() = listOf(b_var1, b_var2, b_var3, b_var4)
    private fun GameActivity.hidden() = (0..3).filter { variants()[it].visibility == View.INVISIBLE }
    /**
     * Index of the variant whose name fills the hint text; single throws unless exactly one does.
     */
    private fun GameActivity.named() = (0..3).single { tv_hint.text.toString() == getString(R.string.hint, hints[it]) }
    private fun View.drawable() = shadowOf(background).createdFromResId
    private fun GameActivity.shown() = listOf(tv_question_number, tv_points_number, tv_lives_number).map { it.text.toString() }

    @Test
    fun aQuestionShowsItsNumberVariantsPointsAndLives() {
        val game = game()
        assertEquals(ANSWERS[game.question()]!!.take(4).map { game.getString(it) }, game.variants().map { it.text.toString() })
        // Variants alternate between two backgrounds by index parity, which the answer colours
        // below keep.
        assertEquals(listOf(R.drawable.blue_button, R.drawable.blue_2_button, R.drawable.blue_button, R.drawable.blue_2_button),
                game.variants().map { it.drawable() })
        assertEquals(listOf("1", "0", "3"), game.shown())
    }

    @Test
    fun aRightAnswerAddsTheRewardAWrongOneTakesALife() {
        val game = game()
        val right = game.right()
        game.variants()[right].performClick()
        // A right answer turns its button green in the shade of its parity, for example index 3
        // gets the blue_2 green one, and all four buttons lock until the wait ends.
        assertEquals(if (right % 2 == 0) R.drawable.blue_green_button else R.drawable.blue_2_green_button, game.variants()[right].drawable())
        assertTrue(game.variants().none { it.isEnabled })
        idle(2000)
        assertEquals(listOf("2", "100", "3"), game.shown())
        val wrong = (game.right() + 1) % 4
        game.variants()[wrong].performClick()
        assertEquals(if (wrong % 2 == 0) R.drawable.blue_red_button else R.drawable.blue_2_red_button, game.variants()[wrong].drawable())
        idle(2000)
        assertEquals(listOf("3", "100", "2"), game.shown())
    }

    @Test
    fun eachLifelineHalvesTheRewardOnceAGameAndTheNextQuestionStartsClean() {
        val game = game()
        game.ib_50_50.performClick()
        val hidden = game.hidden()
        assertEquals(2, hidden.size)
        game.ib_call_friend.performClick()
        assertEquals(View.VISIBLE, game.hint_container.visibility)
        game.ib_next_question.performClick()
        // Three lifelines on one question halve its 100 three times with integer division, giving
        // 50, 25 and 12, and skipping awards that 12.
        assertEquals(listOf("2", "12", "3"), game.shown())
        assertTrue(game.variants().all { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, game.hint_container.visibility)
        assertFalse(game.ib_50_50.isEnabled || game.ib_call_friend.isEnabled || game.ib_next_question.isEnabled)
        game.variants()[game.right()].performClick()
        idle(2000)
        // The second question pays the full 100 again: 12 plus 100.
        assertEquals("112", game.tv_points_number.text.toString())
    }

    @Test
    fun fiftyFiftyHidesTwoWrongVariantsAndTheFriendNamesOnlyShownOnes() {
        val game = game()
        var namedHiddenOnTheLastQuestion = false
        // Each round restarts the game through the menu, so all lifelines are fresh; 40 rounds
        // give 20 of each kind.
        repeat(40) {
            game.ib_menu.performClick()
            game.ib_repeat.performClick()
            game.ib_50_50.performClick()
            val hidden = game.hidden()
            assertEquals(2, hidden.size)
            assertFalse(game.right() in hidden)
            // After next question the old hidden indices no longer apply, so the friend must name
            // one of them at least once in 20 rounds.
            if (it % 2 == 1) game.ib_next_question.performClick()
            game.ib_call_friend.performClick()
            if (it % 2 == 0) assertFalse(game.named() in hidden) else namedHiddenOnTheLastQuestion = namedHiddenOnTheLastQuestion || game.named() in hidden
        }
        assertTrue(namedHiddenOnTheLastQuestion)
        game.hint_container.performClick()
        assertEquals(View.GONE, game.hint_container.visibility)
    }

    @Test
    fun skipRepeatOrBackDuringTheTwoSecondsEndsTheWaitingNextQuestion() {
        val controller = gameController()
        val game = controller.get() as GameActivity
        // Skipping during the wait cancels the pending move: the game lands on question 2 with the
        // halved 50, not on question 3.
        game.variants()[game.right()].performClick()
        game.ib_next_question.performClick()
        idle(2000)
        assertEquals(listOf("2", "50", "3"), game.shown())
        game.variants()[game.right()].performClick()
        game.ib_menu.performClick()
        game.ib_repeat.performClick()
        idle(2000)
        assertEquals(listOf("1", "0", "3"), game.shown())
        game.variants()[game.right()].performClick()
        // Leaving during the wait neither advances nor scores, even after the activity is
        // destroyed.
        game.onBackPressed()
        controller.pause().stop().destroy()
        idle(2000)
        assertEquals(listOf("1", "0", "3"), game.shown())
    }

    @Test
    fun theMenuContinuesOpensAchievementsAndRepeats() {
        val game = game()
        game.variants()[game.right()].performClick()
        idle(2000)
        game.ib_50_50.performClick()
        game.ib_menu.performClick()
        assertEquals(View.VISIBLE, game.menu_container.visibility)
        game.ib_continue.performClick()
        assertEquals(View.GONE, game.menu_container.visibility)
        game.ib_menu.performClick()
        game.onBackPressed()
        assertEquals(View.GONE, game.menu_container.visibility)
        assertFalse(game.isFinishing)
        game.ib_achievements.performClick()
        assertTrue(started(game) is AchievementsActivity)
        game.ib_menu.performClick()
        game.ib_repeat.performClick()
        assertEquals(View.GONE, game.menu_container.visibility)
        assertEquals(listOf("1", "0", "3"), game.shown())
        // Repeat restarts from question 1 with the lifelines enabled again.
        assertTrue(game.ib_50_50.isEnabled)
    }

    @Test
    fun anAdIsAskedForBeforeQuestions11And21AndAtTheResult() {
        val game = game()
        for (question in 1..30) {
            assertEquals("$question", game.tv_question_number.text.toString())
            // Robolectric clears its log per test; for example, question 11 has seen (11 - 1) / 10
            // = 1 ad request.
            assertEquals((question - 1) / 10, ShadowLog.getLogsForTag("StartAppAd").size)
            game.variants()[game.right()].performClick()
            idle(2000)
        }
        assertEquals(3, ShadowLog.getLogsForTag("StartAppAd").size)
        assertTrue(game.isFinishing)
        // Thirty right answers at 100 each give 3000, saved as the highest achievement.
        assertEquals(Achievement("Ann", 3000), prefs.achievements.first())
    }

    @Test
    fun losingTheLastLifeSavesTheAchievementAndOpensTheList() {
        val game = game()
        game.variants()[game.right()].performClick()
        idle(2000)
        repeat(3) {
            // Three wrong answers take the three lives; the one right answer kept 100 points.
            game.variants()[(game.right() + 1) % 4].performClick()
            idle(2000)
        }
        assertTrue(game.isFinishing)
        assertTrue(Achievement("Ann", 100) in prefs.achievements)
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("show_replay_button", false))
        assertEquals("Ann", intent.getStringExtra("player_name"))
    }
}
