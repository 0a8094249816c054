/*
 * Holds the quiz's fixed content as string resource ids rather than text, so a Context's resources
 * are needed to show it. QUESTIONS lists 30 question ids in order. ANSWERS maps each of those ids
 * to an array of five Ints: four answer string ids, then a plain index from 0 to 3 that the
 * existing comment marks as the correct answer. A caller can walk QUESTIONS by position and look
 * each id up in ANSWERS to get its choices. Both collections are built once, when the file's
 * top-level values are first used. Three string constants follow.
 */
package com.sellemex.quiz.app

import com.sellemex.quiz.R

/**
 * Every id here has a matching key in ANSWERS, and looking up an id that is not a key gives null.
 * Adding a question therefore needs an entry here and a five-element array in ANSWERS with the
 * index last. The array type does not separate resource ids from the index, so element 4 must
 * never be passed to getString. For example, question_02 maps to an array ending in 2. Counting
 * from zero, that picks answer_02_3, the third of its four answers.
 */
val QUESTIONS = listOf(
        R.string.question_01,
        R.string.question_02,
        R.string.question_03,
        R.string.question_04,
        R.string.question_05,
        R.string.question_06,
        R.string.question_07,
        R.string.question_08,
        R.string.question_09,
        R.string.question_10,
        R.string.question_11,
        R.string.question_12,
        R.string.question_13,
        R.string.question_14,
        R.string.question_15,
        R.string.question_16,
        R.string.question_17,
        R.string.question_18,
        R.string.question_19,
        R.string.question_20,
        R.string.question_21,
        R.string.question_22,
        R.string.question_23,
        R.string.question_24,
        R.string.question_25,
        R.string.question_26,
        R.string.question_27,
        R.string.question_28,
        R.string.question_29,
        R.string.question_30
)
// Last one is the correct answer index
val ANSWERS = mapOf(
        R.string.question_01 to arrayOf(R.string.answer_01_1, R.string.answer_01_2, R.string.answer_01_3, R.string.answer_01_4, 0),
        R.string.question_02 to arrayOf(R.string.answer_02_1, R.string.answer_02_2, R.string.answer_02_3, R.string.answer_02_4, 2),
        R.string.question_03 to arrayOf(R.string.answer_03_1, R.string.answer_03_2, R.string.answer_03_3, R.string.answer_03_4, 0),
        R.string.question_04 to arrayOf(R.string.answer_04_1, R.string.answer_04_2, R.string.answer_04_3, R.string.answer_04_4, 3),
        R.string.question_05 to arrayOf(R.string.answer_05_1, R.string.answer_05_2, R.string.answer_05_3, R.string.answer_05_4, 1),
        R.string.question_06 to arrayOf(R.string.answer_06_1, R.string.answer_06_2, R.string.answer_06_3, R.string.answer_06_4, 0),
        R.string.question_07 to arrayOf(R.string.answer_07_1, R.string.answer_07_2, R.string.answer_07_3, R.string.answer_07_4, 2),
        R.string.question_08 to arrayOf(R.string.answer_08_1, R.string.answer_08_2, R.string.answer_08_3, R.string.answer_08_4, 2),
        R.string.question_09 to arrayOf(R.string.answer_09_1, R.string.answer_09_2, R.string.answer_09_3, R.string.answer_09_4, 0),
        R.string.question_10 to arrayOf(R.string.answer_10_1, R.string.answer_10_2, R.string.answer_10_3, R.string.answer_10_4, 1),
        R.string.question_11 to arrayOf(R.string.answer_11_1, R.string.answer_11_2, R.string.answer_11_3, R.string.answer_11_4, 0),
        R.string.question_12 to arrayOf(R.string.answer_12_1, R.string.answer_12_2, R.string.answer_12_3, R.string.answer_12_4, 0),
        R.string.question_13 to arrayOf(R.string.answer_13_1, R.string.answer_13_2, R.string.answer_13_3, R.string.answer_13_4, 3),
        R.string.question_14 to arrayOf(R.string.answer_14_1, R.string.answer_14_2, R.string.answer_14_3, R.string.answer_14_4, 3),
        R.string.question_15 to arrayOf(R.string.answer_15_1, R.string.answer_15_2, R.string.answer_15_3, R.string.answer_15_4, 2),
        R.string.question_16 to arrayOf(R.string.answer_16_1, R.string.answer_16_2, R.string.answer_16_3, R.string.answer_16_4, 1),
        R.string.question_17 to arrayOf(R.string.answer_17_1, R.string.answer_17_2, R.string.answer_17_3, R.string.answer_17_4, 2),
        R.string.question_18 to arrayOf(R.string.answer_18_1, R.string.answer_18_2, R.string.answer_18_3, R.string.answer_18_4, 1),
        R.string.question_19 to arrayOf(R.string.answer_19_1, R.string.answer_19_2, R.string.answer_19_3, R.string.answer_19_4, 1),
        R.string.question_20 to arrayOf(R.string.answer_20_1, R.string.answer_20_2, R.string.answer_20_3, R.string.answer_20_4, 0),
        R.string.question_21 to arrayOf(R.string.answer_21_1, R.string.answer_21_2, R.string.answer_21_3, R.string.answer_21_4, 0),
        R.string.question_22 to arrayOf(R.string.answer_22_1, R.string.answer_22_2, R.string.answer_22_3, R.string.answer_22_4, 3),
        R.string.question_23 to arrayOf(R.string.answer_23_1, R.string.answer_23_2, R.string.answer_23_3, R.string.answer_23_4, 2),
        R.string.question_24 to arrayOf(R.string.answer_24_1, R.string.answer_24_2, R.string.answer_24_3, R.string.answer_24_4, 1),
        R.string.question_25 to arrayOf(R.string.answer_25_1, R.string.answer_25_2, R.string.answer_25_3, R.string.answer_25_4, 0),
        R.string.question_26 to arrayOf(R.string.answer_26_1, R.string.answer_26_2, R.string.answer_26_3, R.string.answer_26_4, 2),
        R.string.question_27 to arrayOf(R.string.answer_27_1, R.string.answer_27_2, R.string.answer_27_3, R.string.answer_27_4, 3),
        R.string.question_28 to arrayOf(R.string.answer_28_1, R.string.answer_28_2, R.string.answer_28_3, R.string.answer_28_4, 0),
        R.string.question_29 to arrayOf(R.string.answer_29_1, R.string.answer_29_2, R.string.answer_29_3, R.string.answer_29_4, 2),
        R.string.question_30 to arrayOf(R.string.answer_30_1, R.string.answer_30_2, R.string.answer_30_3, R.string.answer_30_4, 0)
)

/**
 * A const val is inlined at each use site, so a changed value reaches only code compiled against
 * the new one.
 */
const val TAGG = "bla"
/**
 * Also inlined where used; code that looks up by this text and code that looks up by the constant
 * agree only while the text stays the same.
 */
const val EK_SHOW_REPLAY_BUTTON = "show_replay_button"
/**
 * Same rule as the constant above: renaming the text here leaves any copy of the old text
 * elsewhere unmatched.
 */
const val EK_PLAYER_NAME = "player_name"
