/*
 * Application subclass that builds the shared Prefs and TypefaceTools once in onCreate and
 * activates AppMetrica with automatic activity tracking.
 */
package com.sellemex.quiz.app

import android.app.Application

import com.sellemex.quiz.util.TypefaceTools
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class QuizApp : Application() {

    override fun onCreate() {
        super.onCreate()

        Companion.prefs = Prefs(applicationContext)
        Companion.typefaceTools = TypefaceTools(applicationContext)
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    companion object {
        var prefs: Prefs? = null

        var typefaceTools: TypefaceTools? = null
    }
}

/**
 * The lazy delegate caches the first value it reads; !! throws if this is read before onCreate has
 * assigned the companion field.
 */
val prefs: Prefs by lazy { QuizApp.prefs!! }

val typefaceTools: TypefaceTools by lazy { QuizApp.typefaceTools!! }
