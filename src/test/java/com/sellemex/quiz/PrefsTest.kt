/*
 * Checks Prefs against fresh instances on the same app, so each value must reach storage rather
 * than stay in one object: ads JSON, the mixes count, and achievements kept highest first.
 */
package com.sellemex.quiz

import android.util.Log
import com.sellemex.quiz.app.Achievement
import com.sellemex.quiz.app.Prefs
import com.snatik.matches.app.AdInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    private val ads = """{"ads":[{"bannerUrl":"file:///b.png","appName":"Cards","appUrl":"market://details?id=cards"}]}"""

    @Test
    fun adsAreStoredAndBadJsonIsLoggedAndIgnored() {
        val prefs = Prefs(app)
        prefs.setAds(ads)
        prefs.setAds("{\"ads\":[")
        // Malformed JSON logs one error and leaves the ads stored before it in place.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("bla").single().type)
        assertEquals(listOf(AdInfo("file:///b.png", "Cards", "market://details?id=cards")), prefs.ads)
        // A new Prefs reads the same list, so the ads persisted.
        assertEquals(prefs.ads, Prefs(app).ads)
    }

    @Test
    fun mixesAreKeptAndTheClearCallsEmptyWhatTheyName() {
        val prefs = Prefs(app)
        prefs.mixes = 4
        prefs.setAds(ads)
        prefs.addAchievement(Achievement("Ann", 10))
        assertEquals(4, Prefs(app).mixes)
        prefs.clearAds()
        // Clearing ads leaves the achievement stored above.
        assertTrue(prefs.ads.isEmpty() && Prefs(app).ads.isEmpty())
        assertEquals(1, Prefs(app).achievements.size)
        prefs.clearAchievements()
        assertTrue(prefs.achievements.isEmpty() && Prefs(app).achievements.isEmpty())
    }

    @Test
    fun achievementsAreKeptHighestFirst() {
        val prefs = Prefs(app)
        for (points in listOf(10, 30, 20)) prefs.addAchievement(Achievement("Ann", points))
        // Added 10, 30, 20, read back 30, 20, 10 by a new instance.
        assertEquals(listOf(30, 20, 10), Prefs(app).achievements.map { it.points })
    }
}
