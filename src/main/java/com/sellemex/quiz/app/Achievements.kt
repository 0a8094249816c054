/*
 * Wraps a list of Achievement values in one data object.
 */
package com.sellemex.quiz.app

data class Achievements(var achievements: List<Achievement>)
