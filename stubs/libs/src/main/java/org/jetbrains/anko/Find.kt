/*
 * Stand-in for Anko's `find` (org.jetbrains.anko), which no registry serves: the one member the app
 * calls, findViewById that fails loudly when the id is missing.
 */
package org.jetbrains.anko

import android.app.Activity
import android.view.View

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.find(id: Int): T =
    (findViewById<View>(id) ?: throw IllegalArgumentException("no view with id $id")) as T
