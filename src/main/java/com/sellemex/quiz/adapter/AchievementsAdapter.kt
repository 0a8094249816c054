/*
 * Supplies an AdapterView with one row per Achievement read from prefs, showing the name and the
 * points as text, both in the main typeface. getCount, getItem and getView all index the same
 * cached list, so they agree until refreshAchievements replaces it and notifies observers so the
 * list asks for its rows again. A row view is inflated only when no recycled view is passed in.
 */
package com.sellemex.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sellemex.quiz.R
import com.sellemex.quiz.app.Achievement
import com.sellemex.quiz.app.prefs
import com.sellemex.quiz.app.typefaceTools

class AchievementsAdapter(val context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater
    /**
     * Read once here and reread only in refreshAchievements, so changes in prefs do not show until
     * that call.
     */
    private var achievements: List<Achievement> = prefs.achievements

    /**
     * Kept in the row's tag so a recycled row is rebound without repeating the findViewById
     * lookups.
     */
    private class ViewHolder(var view: View) {
        val tvAchievement: TextView = view.findViewById(R.id.tv_achievement)
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val vh: ViewHolder
        val view: View
        if (convertView == null) {
            // Passing false for attachToRoot lets the list attach the row itself; the holder set
            // as the tag is what the else branch casts back later.
            view = inflater.inflate(R.layout.item_achievement, parent, false)
            vh = ViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = convertView.tag as ViewHolder
        }

        val achievement = getItem(position)
        vh.tvName.text = achievement.name
        vh.tvAchievement.text = achievement.points.toString()

        typefaceTools.setMainTypeFace(vh.tvName)
        typefaceTools.setMainTypeFace(vh.tvAchievement)
        return view
    }

    override fun getItem(i: Int): Achievement {
        return achievements[i]
    }

    /**
     * The position doubles as the id, so ids follow positions and shift whenever the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        return achievements.size
    }

    fun refreshAchievements() {
        achievements = prefs.achievements
        notifyDataSetChanged()
    }
}
