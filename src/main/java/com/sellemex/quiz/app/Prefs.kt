/*
 * Wraps one private SharedPreferences file holding a solved counter, an ad list and an
 * achievements list. The counter is read through from storage until first set. The two lists are
 * cached in memory and, while empty, lazily rebuilt by parsing JSON strings with Gson. Setters and
 * the add method update memory first and then write back with apply(). The clear methods empty
 * memory and store null, so the next lazy load finds nothing.
 */
package com.sellemex.quiz.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.snatik.matches.app.AdInfo
import com.snatik.matches.app.AdInfos

class Prefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    /**
     * -1 means not yet set in this instance. Until then the getter returns the stored value,
     * defaulting to 0, without caching it. The setter compares against the raw field, so the first
     * assignment of any value other than -1 always writes.
     */
    var mixes = -1
        get() {
            if (field == -1) {
                return prefs.getInt(MIXED_SOLVED_COUNT, 0)
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                prefs.edit().putInt(MIXED_SOLVED_COUNT, value).apply()
            }
        }

    /**
     * Empty means not loaded, so every read while empty retries parsing the stored JSON.
     */
    var ads = emptyList<AdInfo>()
        get() {
            if (field.isEmpty()) {
                val adsJson = getString(CROSS_ADS_INFO)
                if (adsJson.isNotEmpty()) {
                    val adInfos = Gson().fromJson(adsJson, AdInfos::class.java)
                    ads = adInfos.ads
                }
            }
            return field
        }
        private set

    /**
     * Same lazy pattern as ads; the loaded list is kept sorted by points, highest first.
     */
    var achievements: MutableList<Achievement> = ArrayList()
        get() {
            if (field.isEmpty()) {
                val achievementsString = getString(ACHIEVEMENTS)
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
     * A null stored value becomes an empty string, which the lazy loaders read as nothing stored.
     */
    private fun getString(key: String, defaultValue: String? = "") = prefs.getString(key, defaultValue) ?: ""
    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Parsing happens before any assignment, so JSON that Gson rejects is only logged and leaves
     * both memory and storage unchanged.
     */
    fun setAds(adsJson: String) {
        try {
            val adInfos = Gson().fromJson(adsJson, AdInfos::class.java)
            ads = adInfos.ads
            putString(CROSS_ADS_INFO, adsJson)
        } catch (e: Exception) {
            Log.e("bla", "error converting $adsJson to object", e)
        }
    }

    /**
     * Reading achievements first triggers the lazy load, so the new entry joins the persisted
     * ones. The whole list is then re-sorted and rewritten as one JSON document.
     */
    fun addAchievement(achievement: Achievement) {
        achievements.add(achievement)
        achievements.sortByDescending { it.points }
        val achievementsJson = Gson().toJson(Achievements(achievements))
        putString(ACHIEVEMENTS, achievementsJson)
    }

    fun clearAds() {
        ads = emptyList()
        putString(CROSS_ADS_INFO, null)
    }

    fun clearAchievements() {
        achievements.clear()
        putString(ACHIEVEMENTS, null)
    }

    companion object {
        const val MIXED_SOLVED_COUNT = "mixed_solved"
        const val PREFS_FILENAME = "shared_prefs"
        const val CROSS_ADS_INFO = "cross_ads"
        const val ACHIEVEMENTS = "achievements"
    }
}
