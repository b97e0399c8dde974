/*
 * Login screen that registers itself with its base class as the LoginListener and supplies server
 * settings and a file name from ConfigPlatfrom. onCreate hands the username and password fields,
 * with the list and its toggle views, to setUserAdapter. The onUserName, onPassword and onRemember
 * callbacks write the given values back into those views. Clicks either call login with the
 * trimmed fields or open the forget-password or register screens, and onJumpMain opens
 * MainActivity.
 */
package com.prirolia.activities.login

import android.content.Intent
import android.view.View

import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.activities.MainActivity
import com.prirolia.interfaces.LoginListener
import com.prirolia.ui.activity.login.BaseLoginActivity
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseLoginActivity(), LoginListener {
    override fun getLoginModel(): Int {
        return 0
    }

    override fun onCreate() {
        setOnLoginListener(this)
        // Hands the dropdown, clear button, list and both fields to the base class in this order.
        setUserAdapter(img_more, img_clear, recyclerView, edit_username, edit_password)
    }

    override fun onBarState() {
    }

    override val suffix: String get() {
        return ConfigPlatfrom.suffix
    }

    override val host: String get() {
        return ConfigPlatfrom.host
    }

    override val port: Int get() {
        return ConfigPlatfrom.port
    }

    override val fileName: String get() {
        return ConfigPlatfrom.fileName
    }

    override val defaultRoomName: String get() {
        // Takes the first entry of the room-name string array. An empty array would throw here.
        return resources.getStringArray(R.array.o_room_name_array)[0]
    }

    override val remember: Boolean get() {
        // Read on each access, so it reflects the checkbox as it is at that moment.
        return checkbox_remember.isChecked
    }

    override fun onLogin() {
        // Hides the saved-user list once login starts.
        recyclerView.visibility = View.GONE
    }

    override fun onJumpMain() {
        // Starts MainActivity without finishing this activity.
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
    }

    override fun onClick(i: Int) {
        when (i) {
            // Both values are trimmed before login, so surrounding spaces are never sent.
            R.id.txt_login -> login(edit_username.text.toString().trim(), edit_password.text.toString().trim())
            R.id.txt_forget -> startActivity(Intent(this@LoginActivity, ForgetSMSActivity::class.java))
            R.id.txt_register -> startActivity(Intent(this@LoginActivity, RegisterSMSActivity::class.java))
        }
    }

    override fun onUserName(username: String) {
        edit_username?.setText(username)
        // Moves the cursor to the end of the inserted username.
        edit_username.setSelection(edit_username.text.length)
    }

    override fun onPassword(password: String) {
        edit_password?.setText(password)
        // Moves the cursor to the end of the inserted password.
        edit_password.setSelection(edit_password.text.length)
    }

    override fun onRemember(isremember: Boolean) {
        checkbox_remember?.isChecked = isremember
    }

    override val layoutID: Int get() {
        return R.layout.activity_login
    }
}
