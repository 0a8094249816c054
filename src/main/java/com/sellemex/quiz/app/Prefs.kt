package com.sellemex.quiz.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.snatik.matches.app.AdInfo
import com.snatik.matches.app.AdInfos

class Prefs(context: Context) {

    /**
     * Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(Prefs.PREFS_FILENAME, 0)

    /**
     * -1 marks the in-memory value as never set; until then the getter reads the stored count,
     * defaulting to 0.
     */
    var mixes = -1
        get() {
            if (field == -1) {
                return prefs.getInt(MIXED_SOLVED_COUNT, 0)
            }
            return field
        }
        set(value) {
            // Writes only on change. The first assignment of anything but -1 always persists.
            if (field != value) {
                field = value
                prefs.edit().putInt(MIXED_SOLVED_COUNT, value).apply()
            }
        }

    var ads = emptyList<AdInfo>()
        get() {
            // An empty list triggers a reload, so with nothing stored every read goes back to
            // storage.
            if (field.isEmpty()) {
                val strings = getString(CROSS_ADS_INFO)
                if (strings.isNotEmpty()) {
                    val adsString = Gson().fromJson(strings, AdInfos::class.java)
                    ads = adsString.ads
                }
            }
            return field
        }
        private set

    var achievements: MutableList<Achievement> = ArrayList()
        get() {
            // Loaded once and kept sorted by points, highest first; addAchievement keeps that
            // order.
            if (field.isEmpty()) {
                val achievementsString = getString(Prefs.ACHIEVEMENTS)
                if (achievementsString.isNotEmpty()) {
                    val achievements = Gson().fromJson(achievementsString, Achievements::class.java)
                    field = achievements.achievements.toMutableList()
                    field.sortByDescending { it.points }
                }
            }
            return field
        }

    private fun getBoolean(key: String, defaultValue: Boolean = false) = prefs.getBoolean(key, defaultValue)
    private fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * A missing or null value becomes "", which callers test with isNotEmpty before parsing.
     */
    private fun getString(key: String, defaultValue: String? = "") = prefs.getString(key, defaultValue) ?: ""
    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun setAds(adsJson: String) {
        // If parsing throws, the JSON is not stored and the current list stays.
        try {
            val adsString = Gson().fromJson(adsJson, AdInfos::class.java)
            ads = adsString.ads
            putString(CROSS_ADS_INFO, adsJson)
        } catch (e: Exception) {
            Log.e("bla", "error converting $adsJson to object", e)
        }
    }

    fun addAchievement(achievement: Achievement) {
        achievements.add(achievement)
        achievements.sortByDescending { it.points }
        // The whole list is rewritten on every add, not just the new entry.
        val achievementsJson = Gson().toJson(Achievements(achievements))
        putString(Prefs.ACHIEVEMENTS, achievementsJson)
    }

    fun clearAds() {
        ads = emptyList()
        putString(CROSS_ADS_INFO, null)
    }

    fun clearAchievements() {
        achievements.clear()
        putString(Prefs.ACHIEVEMENTS, null)
    }

    companion object {
        const val MIXED_SOLVED_COUNT = "mixed_solved"
        const val PREFS_FILENAME = "shared_prefs"
        const val CROSS_ADS_INFO = "cross_ads"
        const val ACHIEVEMENTS = "achievements"
    }
}
