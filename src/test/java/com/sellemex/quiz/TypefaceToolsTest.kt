/*
 * Checks that setAllTextViewsTypeFace walks view groups at any depth and picks the typeface by
 * style: bold text gets the main face, the rest the board face, with a lone text view accepted as
 * the root too.
 */
package com.sellemex.quiz

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.sellemex.quiz.util.TypefaceTools
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypefaceToolsTest {
    @Test
    fun boldTextGetsGalponAndTheRestAdleryInNestedGroups() {
        val tools = TypefaceTools(app)
        val galpon = TextView(app).apply { tools.setMainTypeFace(this) }.typeface
        val adlery = TextView(app).apply { tools.setBoardTypeFace(this) }.typeface
        // Even indices are bold: 0 sits in the root, 1 and 2 in a nested frame, 3 stands alone.
        val views = List(4) { TextView(app).apply { if (it % 2 == 0) setTypeface(null, Typeface.BOLD) } }
        val root = LinearLayout(app).apply {
            addView(views[0])
            addView(FrameLayout(app).apply { addView(views[1]); addView(views[2]) })
        }
        tools.setAllTextViewsTypeFace(root)
        tools.setAllTextViewsTypeFace(views[3])
        views.forEachIndexed { index, view -> assertSame(if (index % 2 == 0) galpon else adlery, view.typeface) }
    }
}
