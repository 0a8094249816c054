// Stand-in for the StartApp ads SDK (an ad service, not served): it shows no ads, it logs each call.
package com.startapp.android.publish.adsCommon

import android.content.Context
import android.util.Log

object StartAppAd {
    fun showAd(context: Context) {
        Log.i("StartAppAd", "showAd from ${context.javaClass.simpleName}")
    }
}
