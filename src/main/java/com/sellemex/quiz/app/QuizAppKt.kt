package com.sellemex.quiz.app

import com.sellemex.quiz.util.TypefaceTools

/**
 * The first read caches the instance; reading before QuizApp.onCreate throws NullPointerException.
 */
val prefs: Prefs by lazy { QuizApp.prefs!! }

val typefaceTools: TypefaceTools by lazy { QuizApp.typefaceTools!! }
