// Stand-in for the AppMetrica analytics SDK: it sends nothing, it logs each call.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

object YandexMetrica {
    /**
     * Config ignored; the SDK activates with its key.
     */
    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i("YandexMetrica", "activate")
    }

    fun enableActivityAutoTracking(application: Application) {
        Log.i("YandexMetrica", "enableActivityAutoTracking")
    }
}
