/*
 * Immutable value holding one ad's banner URL, app name and app URL.
 */
package com.snatik.matches.app

data class AdInfo(
        val bannerUrl: String,
        val appName : String,
        val appUrl: String
)
