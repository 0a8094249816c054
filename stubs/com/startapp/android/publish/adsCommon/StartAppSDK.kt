// Stand-in for the StartApp ads SDK (an ad service, not served): it shows no ads, it logs each call.
package com.startapp.android.publish.adsCommon

import android.content.Context
import android.util.Log

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {
        Log.i("StartAppSDK", "init $appId")
    }
}
