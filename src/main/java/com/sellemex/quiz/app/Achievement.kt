/*
 * Holds one achievement's display name and its point count, both mutable.
 */
package com.sellemex.quiz.app

data class Achievement(var name: String,
                       var points: Int)
