/*
 * Main menu where the play button reveals a name field, and OK starts GameActivity with the typed
 * name as the "player_name" extra. The other buttons open achievements, the store page for this
 * package, and a dialog of promoted apps. The name field is hidden and cleared on every resume. A
 * back press while the field is open only closes it, so returning from a game or other screen
 * shows the plain menu.
 */
package com.sellemex.quiz.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import com.sellemex.quiz.R
import com.sellemex.quiz.adapter.AdsAdapter
import com.sellemex.quiz.app.typefaceTools
import kotlinx.android.synthetic.main.activity_menu.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MenuActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        typefaceTools.setMainTypeFace(et_name)
        ib_play.setOnClickListener {
            name_field_container.visibility = View.VISIBLE
        }
        ib_ok.setOnClickListener {
            val playerName = et_name.text
            // An empty or blank name only shows a prompt and stays here.
            if (playerName.isBlank()) {
                toast(R.string.enter_name)
            } else {
                // toString copies the editable text into a String before it is put in the intent
                // extras.
                startActivity<GameActivity>("player_name" to et_name.text.toString())
            }
        }
        ib_achievements.setOnClickListener {
            // No extras are passed, so AchievementsActivity hides its replay button and shows
            // brain_head.
            startActivity<AchievementsActivity>()
        }
        ib_rate.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market scheme needs a store app to handle it; without one the exception is only
            // logged and the user stays here.
            intent.data = Uri.parse("market://details?id=$packageName")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("bla", "fail to rate", e)
            }
        }
        // Lists the cross-promotion apps kept in prefs; a tap opens the app's page.
        ib_more_apps.setOnClickListener {
            val adsAdapter = AdsAdapter(this)
            AlertDialog.Builder(this).setAdapter(adsAdapter) { _, which ->
                try {
                    // The tapped position selects the adapter item whose appUrl is opened; a URL
                    // no app can handle is only logged.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adsAdapter.getItem(which).appUrl)))
                } catch (e: ActivityNotFoundException) {
                    Log.e("bla", "fail to open app", e)
                }
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        hideNameFieldContainer()
    }

    private fun hideNameFieldContainer() {
        name_field_container.visibility = View.GONE
        // Clearing the text means the next play tap starts with an empty field.
        et_name.text = null
    }

    /**
     * Back first closes an open name field; only a second press leaves the menu.
     */
    override fun onBackPressed() {
        if (name_field_container.visibility == View.VISIBLE){
            hideNameFieldContainer()
        } else {
            super.onBackPressed()
        }
    }
}
