/*
 * Runs one quiz game over at most 30 questions drawn at random from QUESTIONS, with each answer
 * set read from ANSWERS. A tap on a variant goes to checkAnswer, which colours the button and
 * either ends the game or has the shared Handler call nextQuestion two seconds later. nextQuestion
 * credits points2add to the score, resets it to 100 and then shows the next question or the
 * result. The 50/50, call-friend and skip buttons each halve points2add and are re-enabled only by
 * reset. Pending callbacks are cleared on a skip, on reset and on destroy, so that a stale
 * nextQuestion cannot advance a game.
 */
package com.sellemex.quiz.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.util.Log
import android.view.View
import com.sellemex.quiz.R
import com.sellemex.quiz.app.ANSWERS
import com.sellemex.quiz.app.Achievement
import com.sellemex.quiz.app.QUESTIONS
import com.sellemex.quiz.app.prefs
import com.sellemex.quiz.app.typefaceTools
import com.startapp.android.publish.adsCommon.StartAppAd
import kotlinx.android.synthetic.main.activity_game.*
import org.jetbrains.anko.startActivity
import java.util.Random

class GameActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_NAME = "player_name"
        private const val EXTRA_REPLAY = "show_replay_button"
        /**
         * The game ends once questionIndex reaches this count.
         */
        private const val QUESTIONS_COUNT = 30
    }

    private var points = 0
    private var questionIndex = 0
    /**
     * Falls back to an empty name when the extra is absent, and that name is then stored with the
     * achievement.
     */
    val name by lazy { intent.getStringExtra(EXTRA_NAME) ?: "" }
    /**
     * Ordered like varButtons, so hints[i] is the label of button i and call-friend can share
     * indexes with 50/50.
     */
    val hints by lazy {
        arrayOf(R.string.variant_a, R.string.variant_b, R.string.variant_c, R.string.variant_d)
                .map { getString(it) }
                .toTypedArray()
    }

    /**
     * Each entry is passed to setText for the question text and is also the key of its answer set
     * in ANSWERS.
     */
    private var questions = QUESTIONS.shuffled().take(QUESTIONS_COUNT)

    private var lives = 3
    /**
     * Holds the indexes of the buttons hidden by 50/50 on the current question. Call-friend reads
     * it to avoid those indexes, and setQuestion clears it.
     */
    private var indexes_50_50: MutableList<Int> = mutableListOf()
    /**
     * This is the reward for the current question. Each lifeline halves it with integer division,
     * so using all three gives 100, then 50, then 25, then 12. A wrong answer sets it to 0.
     */
    private var points2add = 100
    private val varButtons: Array<AppCompatButton> by lazy {
        arrayOf(
                findViewById<AppCompatButton>(R.id.b_var1),
                findViewById<AppCompatButton>(R.id.b_var2),
                findViewById<AppCompatButton>(R.id.b_var3),
                findViewById<AppCompatButton>(R.id.b_var4))
    }
    private val random = Random()
    /**
     * One queue serves every delayed nextQuestion, so removeCallbacksAndMessages(null) cancels all
     * of them at once.
     */
    private val handler: Handler by lazy { Handler() }

    /**
     * Keeps the field and its label in step; setPoints does the same for the score.
     */
    private fun setLives(value: Int) {
        lives = value
        tv_lives_number.text = value.toString()
    }

    private fun setPoints(value: Int) {
        points = value
        tv_points_number.text = value.toString()
    }

    private fun reset() {
        // A new game drops the previous game's pending nextQuestion.
        handler.removeCallbacksAndMessages(null)
        questions = QUESTIONS.shuffled().take(QUESTIONS_COUNT)
        questionIndex = 0
        setLives(3)
        indexes_50_50.clear()
        setPoints(0)
        points2add = 100
        // These lifelines are re-enabled only here, so each can be used once per game.
        ib_50_50.isEnabled = true
        ib_call_friend.isEnabled = true
        ib_next_question.isEnabled = true
        setQuestion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        typefaceTools.setMainTypeFace(tv_question_text)
        typefaceTools.setMainTypeFace(tv_question_number)
        typefaceTools.setMainTypeFace(tv_points_text)
        typefaceTools.setMainTypeFace(tv_points_number)
        typefaceTools.setMainTypeFace(tv_lives_text)
        typefaceTools.setMainTypeFace(tv_lives_number)
        typefaceTools.setMainTypeFace(b_var1)
        typefaceTools.setMainTypeFace(b_var2)
        typefaceTools.setMainTypeFace(b_var3)
        typefaceTools.setMainTypeFace(b_var4)
        typefaceTools.setBoardTypeFace(tv_question)

        b_var1.setOnClickListener({ _ -> checkAnswer(0) })
        b_var2.setOnClickListener({ _ -> checkAnswer(1) })
        b_var3.setOnClickListener({ _ -> checkAnswer(2) })
        b_var4.setOnClickListener({ _ -> checkAnswer(3) })
        // Hides two wrong answers and halves the reward for this question
        ib_50_50.setOnClickListener({ v ->
            var i = 0
            // Draws random indexes until two wrong ones are hidden. The correct index and indexes
            // already hidden are drawn again. Because only three wrong variants exist, the loop
            // ends.
            while (i < 2) {
                var index: Int
                do {
                    index = random.nextInt(4)
                    Log.d("bla", "index $index is in 50/50 = ${indexes_50_50.contains(index)}")
                } while (indexes_50_50.contains(index))
                if (!isCorrectAnswer(index)) {
                    Log.d("bla", "50/50 index $index is correct, count = $i")

                    varButtons[index].visibility = View.INVISIBLE
                    indexes_50_50.add(index)
                    i++
                    continue
                }
                Log.d("bla", "50/50 index $index is incorrect, count = $i")
            }
            ib_50_50.isEnabled = false
            points2add /= 2
            Log.d("bla", "points to add $points2add")
        })
        // Shows a random variant that was not removed by 50/50 as the friend's hint
        ib_call_friend.setOnClickListener({ v ->
            var index: Int
            while (true) {
                // The hint may name either the correct variant or a wrong one that is still
                // visible.
                index = random.nextInt(hints.size)
                Log.d("bla", "index $index is in 50/50 = ${indexes_50_50.contains(index)}")
                if (indexes_50_50.contains(index)) continue
                break;
            }

            tv_hint.text = getString(R.string.hint, hints[index])
            hint_container.visibility = View.VISIBLE
            ib_call_friend.isEnabled = false
            points2add /= 2
            Log.d("bla", "points to add $points2add")
        })
        hint_container.setOnClickListener({ v ->
            hint_container.visibility = View.GONE
        })
        ib_next_question.setOnClickListener({ v ->
            ib_next_question.isEnabled = false
            // Skipping a fresh question still credits the halved reward: 100 becomes 50, and
            // nextQuestion adds those 50. A skip after a wrong answer adds 0.
            points2add /= 2
            Log.d("bla", "points to add $points2add")
            // A skip during the delay after an answer replaces its pending nextQuestion.
            handler.removeCallbacksAndMessages(null)
            nextQuestion()
        })

        tv_lives_number.text = "$lives"

        setQuestion()
        ib_menu.setOnClickListener({ v -> menu_container.visibility = View.VISIBLE })
        ib_continue.setOnClickListener({ v -> menu_container.visibility = View.GONE })
        ib_achievements.setOnClickListener({ v -> startActivity<AchievementsActivity>() })
        ib_rate.setOnClickListener({ v ->
            var intent = Intent(Intent.ACTION_VIEW).apply {
                // This uses the Play Store market scheme. When no app handles it, startActivity
                // throws ActivityNotFoundException, which is only logged.
                data = Uri.parse("market://details?id=$packageName")
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("bla", "fail to rate", e)
            }
        })
        ib_repeat.setOnClickListener({ v ->
            menu_container.visibility = View.GONE
            reset()
        })
    }

    private fun setQuestion() {
        tv_question.setText(questions[questionIndex])
        tv_question_number.text = "${(questionIndex + 1)}"
        // Each question starts clean: nothing hidden by 50/50 and no friend's hint.
        indexes_50_50.clear()
        hint_container.visibility = View.GONE
        // Entries 0 to 3 of the answer set are the variant texts.
        b_var1.setText(ANSWERS[questions[questionIndex]]!![0])
        b_var2.setText(ANSWERS[questions[questionIndex]]!![1])
        b_var3.setText(ANSWERS[questions[questionIndex]]!![2])
        b_var4.setText(ANSWERS[questions[questionIndex]]!![3])
        for ((index, button) in varButtons.withIndex()) {
            button.visibility = View.VISIBLE
            button.isEnabled = true
            // Even and odd buttons alternate backgrounds, and checkAnswer keeps the same parity
            // when it paints green or red.
            button.setBackgroundResource(if (index % 2 == 0) R.drawable.blue_button else R.drawable.blue_2_button)
        }
    }

    private fun checkAnswer(answerIndex: Int) {
        // A correct answer keeps points2add as it is. A wrong one zeroes it and costs a life, so
        // three wrong answers end the game at once through showResult.
        if (isCorrectAnswer(answerIndex)) {
            varButtons[answerIndex].setBackgroundResource(if (answerIndex % 2 == 0) R.drawable.blue_green_button else R.drawable.blue_2_green_button)
            delayedNextQuestion()
        } else {
            varButtons[answerIndex].setBackgroundResource(if (answerIndex % 2 == 0) R.drawable.blue_red_button else R.drawable.blue_2_red_button)
            points2add = 0
            setLives(lives - 1)
            if (lives <= 0) {
                showResult()
            } else {
                delayedNextQuestion()
            }
        }
    }

    // The fifth entry of an answer set holds the index of the correct variant
    private fun isCorrectAnswer(answerIndex: Int): Boolean {
        return answerIndex == ANSWERS[questions[questionIndex]]!![4]
    }

    private fun delayedNextQuestion() {
        // Only the variant buttons are locked during the 2000 ms delay, which blocks a second
        // answer. The lifeline buttons stay enabled.
        varButtons.forEach({ it.isEnabled = false })
        handler.postDelayed({ nextQuestion() }, 2000)
    }

    private fun nextQuestion() {
        Log.d("bla", "adding points $points2add")
        setPoints(points + points2add)
        points2add = 100
        // The index is incremented before the test, so after the 30th question it becomes 30 and
        // the game ends with that question's points already added.
        if (++questionIndex >= QUESTIONS_COUNT) {
            showResult()
            return
        }
        // An ad is shown before questions 11 and 21, at indexes 10 and 20.
        if (questionIndex % 10 == 0) {
             StartAppAd.showAd(this)
        }
        setQuestion()
    }

    private fun showResult() {
        varButtons.forEach { it.isEnabled = false }
        // The score is saved before leaving, and AchievementsActivity gets the replay flag and the
        // name.
        prefs.addAchievement(Achievement(name, points))
        startActivity<AchievementsActivity>(EXTRA_REPLAY to true, EXTRA_NAME to name)
        StartAppAd.showAd(this)
        finish()
    }

    override fun onBackPressed() {
        // Back first closes an open menu and leaves the activity only when the menu is hidden.
        if (menu_container.visibility == View.VISIBLE) {
            menu_container.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // A game that is left drops its pending nextQuestion, so no result opens after it.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
