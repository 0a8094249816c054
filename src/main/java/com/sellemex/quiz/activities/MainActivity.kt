/*
 * Splash screen that starts the ad SDK, prepares a frame animation on the loading view and then
 * queues two delayed steps on one Handler. The first step starts the animation after 800 ms and
 * the second opens the menu after 2050 ms. The menu is started with NEW_TASK and CLEAR_TASK, so
 * the splash is cleared from the task and back from the menu does not return to it.
 */
package com.sellemex.quiz.activities

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.sellemex.quiz.R
import com.sellemex.quiz.app.typefaceTools
import com.startapp.android.publish.adsCommon.StartAppSDK
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.intentFor

class MainActivity : AppCompatActivity() {
    private val handler by lazy { Handler() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartAppSDK.init(this, getString(R.string.startAppId), false)
        setContentView(R.layout.activity_main)
        v_loading.setBackgroundResource(R.drawable.loading_animation)
        // The cast holds because the background was set to the animation resource on the line
        // above.
        val animation = v_loading.background as AnimationDrawable
        // One-shot plays the frames once and stays on the last frame instead of looping.
        animation.isOneShot = true
        typefaceTools.setMainTypeFace(tv_loading)

        handler.postDelayed(
                {animation.start()}, 800
        )
        // At 2050 ms this step runs 1250 ms after the animation begins at 800 ms.
        handler.postDelayed(
                {
                    val intent = intentFor<MenuActivity>()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                },
                2050
        )
    }

    override fun onDestroy() {
        // A splash that is left drops its pending steps, so the menu does not open after it.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
