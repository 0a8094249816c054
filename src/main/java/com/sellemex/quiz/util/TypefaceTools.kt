/*
 * Loads two asset fonts once per instance and applies them to TextViews. setAllTextViewsTypeFace
 * walks a view tree recursively and picks a font per view from its current style. The two public
 * setters force one font regardless of style.
 */
package com.sellemex.quiz.util

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class TypefaceTools(context: Context) {

    private val galpon: Typeface = Typeface.createFromAsset(context.assets, "fonts/galpon.otf")
    private val adlery: Typeface = Typeface.createFromAsset(context.assets, "fonts/adlery.ttf")

    /**
     * Every nested ViewGroup is descended into. A child that is both a TextView and a ViewGroup
     * gets its own font and then has its children handled. A lone TextView passed in directly is
     * also handled.
     */
    fun setAllTextViewsTypeFace(view: View) {
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val v = view.getChildAt(index)
                if (v is TextView) {
                    setTypeFace(v)
                }
                if (v is ViewGroup) {
                    setAllTextViewsTypeFace(v)
                }
            }
        } else if (view is TextView) {
            setTypeFace(view)
        }
    }

    private fun setTypeFace(textView: TextView) {
        // Bold text views get galpon, all others adlery.
        val typeface = textView.typeface
        // Only an exact BOLD style matches, so bold-italic (style 3) and views with no typeface
        // both fall to adlery.
        if (typeface == null || typeface.style != Typeface.BOLD) {
            textView.typeface = adlery
        } else {
            textView.typeface = galpon
        }
    }

    fun setMainTypeFace(textView: TextView) {
        textView.typeface = galpon
    }

    fun setBoardTypeFace(textView: TextView) {
        textView.typeface = adlery
    }
}
