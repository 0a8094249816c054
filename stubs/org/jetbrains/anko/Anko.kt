// Stand-in for the Anko helpers that the app calls (Anko is not served): written from its callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * An intent for activity T, with each pair as an extra (String or Boolean values, as the app passes).
 */
inline fun <reified T : Activity> Context.intentFor(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Non-String values fail this cast; Anko also accepts Int, Long and more.
        if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value as String?)
    }
    return intent
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
        startActivity(intentFor<T>(*params))

fun Context.toast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
