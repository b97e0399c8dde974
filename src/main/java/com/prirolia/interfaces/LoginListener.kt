/*
 * Receives the username, password and remember flag as separate callbacks.
 */
package com.prirolia.interfaces

interface LoginListener {
    fun onUserName(username: String)
    fun onPassword(password: String)
    fun onRemember(isremember: Boolean)
}
