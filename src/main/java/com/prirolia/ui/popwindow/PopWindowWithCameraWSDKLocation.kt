/*
 * Shows a full-screen, dimmed popup with five image slots and two toggle buttons, and reports the
 * user's choices to an OnCameraLocationListener. The constructor runs show() and then init(), in
 * that order, because show() inflates the view that init() installs as the content view. Each
 * slot's state comes from one string field, url1 to url5, of the shared location bean. A tap
 * reports the slot's 0-based index to onCassetteLocation when that field is empty and to
 * onTransferLocation otherwise. A confirmed long press on a filled slot empties the field,
 * restores a placeholder image and reports a 1-based number to onDeleteLocation. The buttons flip
 * the ch and cv flags, refresh their look, then report a start or a stop.
 */
package com.prirolia.ui.popwindow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.prirolia.bean.WSDKCameraLocationBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis

/**
 * locationBean may be null; show() then substitutes an empty bean. cruise_h and cruise_v set the
 * starting state of the two toggle buttons.
 */
class PopWindowWithCameraWSDKLocation(ctx: Context, locationBean: WSDKCameraLocationBean?, cruise_h: Boolean, cruise_v: Boolean, callBackListener: OnCameraLocationListener) : PopupWindow(), View.OnClickListener, View.OnLongClickListener {
    private val context: Context = ctx
    private val listener: OnCameraLocationListener = callBackListener
    /**
     * Every click and long press reads this to decide whether a slot is filled, and confirmed
     * deletions write "" into it, so it always reflects the slots as currently shown.
     */
    var location: WSDKCameraLocationBean? = locationBean
    /**
     * Flipped by btn_h before the UI refresh and the listener call, so the callback always matches
     * the new look.
     */
    var ch = cruise_h
    var cv = cruise_v
    /**
     * The 1-based slot picked by the latest accepted long press, or -1 before any. The dialog
     * callback reads this field when confirm is pressed, not when the dialog opened.
     */
    var n = -1
    var view: View? = null
    private var layout: LinearLayout? = null
    private var btn_h: Button? = null
    private var btn_v: Button? = null
    private var img_location_one: ImageView? = null
    private var img_location_two: ImageView? = null
    private var img_location_three: ImageView? = null
    private var img_location_four: ImageView? = null
    private var img_location_five: ImageView? = null
    /**
     * Set true by the first accepted long press; nothing in this class sets it back to false.
     */
    var isHas: Boolean = false

    /**
     * show() must come first: init() assigns contentView from view, which would still be null
     * otherwise.
     */
    init {
        show()
        init()

    }

    fun show() {
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_camera_wsdk_location, null)
        layout = view?.findViewById(R.id.layout)
        btn_h = view?.findViewById(R.id.btn_h)
        btn_v = view?.findViewById(R.id.btn_v)
        img_location_one = view?.findViewById(R.id.img_location_one)
        img_location_two = view?.findViewById(R.id.img_location_two)
        img_location_three = view?.findViewById(R.id.img_location_three)
        img_location_four = view?.findViewById(R.id.img_location_four)
        img_location_five = view?.findViewById(R.id.img_location_five)


        btn_h?.setOnClickListener(this)
        btn_v?.setOnClickListener(this)
        img_location_one?.setOnClickListener(this)
        img_location_two?.setOnClickListener(this)
        img_location_three?.setOnClickListener(this)
        img_location_four?.setOnClickListener(this)
        img_location_five?.setOnClickListener(this)

        img_location_one?.setOnLongClickListener(this)
        img_location_two?.setOnLongClickListener(this)
        img_location_three?.setOnLongClickListener(this)
        img_location_four?.setOnLongClickListener(this)
        img_location_five?.setOnLongClickListener(this)

        // Paints the buttons from the constructor flags before any slot image is loaded.
        upDateCruiseUI()


        // After this, location is non-null unless a caller later assigns null to the public
        // property; onClick and the delete path then use a safe call and silently skip.
        if (location == null) {
            location = WSDKCameraLocationBean()
        }
        location?.let {
            // Null or empty strings leave the layout's own image in place. Other values are turned
            // into a bitmap by Tool_Utlis.stringtoBitmap.
            if (!TextUtils.isEmpty(it.url1)) {
                img_location_one?.setImageBitmap(Tool_Utlis.stringtoBitmap(it.url1))
            }
            if (!TextUtils.isEmpty(it.url2)) {
                img_location_two?.setImageBitmap(Tool_Utlis.stringtoBitmap(it.url2))
            }
            if (!TextUtils.isEmpty(it.url3)) {
                img_location_three?.setImageBitmap(Tool_Utlis.stringtoBitmap(it.url3))
            }
            if (!TextUtils.isEmpty(it.url4)) {
                img_location_four?.setImageBitmap(Tool_Utlis.stringtoBitmap(it.url4))
            }
            if (!TextUtils.isEmpty(it.url5)) {
                img_location_five?.setImageBitmap(Tool_Utlis.stringtoBitmap(it.url5))
            }
        }
    }

    private fun init() {
        // The final background is the fully transparent ColorDrawable set below, so the only
        // visible backdrop is the view's own tint.
        setBackgroundDrawable(null)
        contentView = view
        // MATCH_PARENT in both directions makes the tinted view cover the whole window, so every
        // touch outside the slot layout lands on it.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        // ARGB 0x70000000 is black at alpha 0x70 = 112/255, about 44 percent, which dims whatever
        // lies behind the popup.
        view?.setBackgroundColor(0x70000000)
        view?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Dismiss when the touch is released above the content layout
                val layout = view?.findViewById<LinearLayout>(R.id.layout)
                // getTop() and event.y are both measured from the top of the content view. For
                // example, a release at y=200 with the layout's top at 600 dismisses the popup,
                // and a release at 700 does not. The !! throws if the layout id is missing.
                val height = layout?.getTop()
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height!!) {
                        dismiss()
                    }
                }
                // Returning true for every event consumes all touches on the backdrop, including
                // presses that never reach ACTION_UP above the layout.
                return true
            }
        })
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.img_location_one -> {
                // An empty slot is a free place and goes to onCassetteLocation; a filled one goes
                // to onTransferLocation. For example, tapping the third slot passes 2 either way.
                if (TextUtils.isEmpty(location?.url1)) {
                    listener.onCassetteLocation(0)
                } else {
                    listener.onTransferLocation(0)
                }
            }
            R.id.img_location_two -> {
                if (TextUtils.isEmpty(location?.url2)) {
                    listener.onCassetteLocation(1)
                } else {
                    listener.onTransferLocation(1)
                }
            }
            R.id.img_location_three -> {
                if (TextUtils.isEmpty(location?.url3)) {
                    listener.onCassetteLocation(2)
                } else {
                    listener.onTransferLocation(2)
                }
            }
            R.id.img_location_four -> {
                if (TextUtils.isEmpty(location?.url4)) {
                    listener.onCassetteLocation(3)
                } else {
                    listener.onTransferLocation(3)
                }
            }
            R.id.img_location_five -> {
                if (TextUtils.isEmpty(location?.url5)) {
                    listener.onCassetteLocation(4)
                } else {
                    listener.onTransferLocation(4)
                }
            }
            R.id.btn_h -> {

                // The toggle happens before the callback, so the listener sees start when ch turns
                // true and stop when it turns false.
                ch = !ch
                upDateCruiseUI()
                if (ch) {
                    listener.onCruiseStartH()
                } else {
                    listener.onCruiseStopH()
                }
            }
            R.id.btn_v -> {
                cv = !cv
                upDateCruiseUI()
                if (cv) {
                    listener.onCruiseStartV()
                } else {
                    listener.onCruiseStopV()
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.img_location_one -> {
                // Returning false leaves the long press unconsumed. Android then still runs
                // onClick on release, which sends this empty slot to onCassetteLocation.
                if (TextUtils.isEmpty(location?.url1)) {
                    return false
                }
                n = 1
                isHas = true
            }
            R.id.img_location_two -> {
                if (TextUtils.isEmpty(location?.url2)) {
                    return false
                }
                n = 2
                isHas = true
            }
            R.id.img_location_three -> {
                if (TextUtils.isEmpty(location?.url3)) {
                    return false
                }
                n = 3
                isHas = true
            }
            R.id.img_location_four -> {
                if (TextUtils.isEmpty(location?.url4)) {
                    return false
                }
                n = 4
                isHas = true
            }
            R.id.img_location_five -> {
                if (TextUtils.isEmpty(location?.url5)) {
                    return false
                }
                n = 5
                isHas = true
            }
        }
        if (isHas && n > -1) {
            // The dialog is shown before its message and buttons are set, and those are applied to
            // the visible dialog.
            var dialogTip = DialogWithTip(context)
            dialogTip.show()
            dialogTip.setMessage(context.resources.getString(R.string.o_tip_is_delete_this_location))
            dialogTip.setTypeTwo(context.resources.getString(R.string.o_cancel), context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                override fun callBack(type: Int) {
                    when (type) {
                        // Only callback type 1 clears a slot; any other type closes without
                        // changes.
                        1 -> {
                            when (n) {
                                1 -> {
                                    // Emptying the string makes a later tap on this slot go to
                                    // onCassetteLocation and a later long press return false.
                                    location?.url1 = ""
                                    // The image reset is posted through Tool_Utlis.runOnUIThread,
                                    // so it can run after this callback returns.
                                    Tool_Utlis.runOnUIThread(object : Runnable {
                                        override fun run() {
                                            img_location_one?.setImageResource(R.drawable.ic_placeholder_default)
                                        }
                                    })
                                }
                                2 -> {
                                    location?.url2 = ""
                                    Tool_Utlis.runOnUIThread(object : Runnable {
                                        override fun run() {
                                            img_location_two?.setImageResource(R.drawable.ic_placeholder_default)
                                        }
                                    })
                                }
                                3 -> {
                                    location?.url3 = ""
                                    Tool_Utlis.runOnUIThread(object : Runnable {
                                        override fun run() {
                                            img_location_three?.setImageResource(R.drawable.ic_placeholder_default)
                                        }
                                    })
                                }
                                4 -> {
                                    location?.url4 = ""
                                    Tool_Utlis.runOnUIThread(object : Runnable {
                                        override fun run() {
                                            img_location_four?.setImageResource(R.drawable.ic_placeholder_default)
                                        }
                                    })
                                }
                                5 -> {
                                    location?.url5 = ""
                                    Tool_Utlis.runOnUIThread(object : Runnable {
                                        override fun run() {
                                            img_location_five?.setImageResource(R.drawable.ic_placeholder_default)
                                        }
                                    })
                                }
                            }
                            // The number passed here is 1-based, unlike the 0-based indexes used
                            // by onClick and setImage. Deleting the third slot reports 3, while
                            // tapping it reports 2.
                            listener.onDeleteLocation(n)
                        }
                    }

                }

            })

        }




        // Returning true consumes the long press, so the view's click listener does not run on
        // release.
        return true
    }

    /**
     * On sets the blue outlined shape and the selected state. Off swaps in a fully transparent
     * colour and clears the selection. Call it after every change to ch or cv.
     */
    private fun upDateCruiseUI() {
        if (ch) {
            btn_h?.setBackgroundResource(R.drawable.shape_round_100_transparent_and_blue_line)
            btn_h?.isSelected = true
        } else {
            btn_h?.setBackgroundColor(0x00000000)
            btn_h?.isSelected = false
        }
        if (cv) {
            btn_v?.setBackgroundResource(R.drawable.shape_round_100_transparent_and_blue_line)
            btn_v?.isSelected = true
        } else {
            btn_v?.setBackgroundColor(0x00000000)
            btn_v?.isSelected = false
        }

    }

    /**
     * num is 0-based like the tap indexes, and values outside 0 to 4 are ignored. Only the image
     * changes; location is untouched, so a slot whose string is empty is still treated as empty
     * when tapped.
     */
    fun setImage(b: Bitmap, num: Int) {
        when (num) {
            0 -> {
                img_location_one?.setImageBitmap(b)
            }
            1 -> {
                img_location_two?.setImageBitmap(b)
            }
            2 -> {
                img_location_three?.setImageBitmap(b)
            }
            3 -> {
                img_location_four?.setImageBitmap(b)
            }
            4 -> {
                img_location_five?.setImageBitmap(b)
            }
            else -> {
            }
        }

    }

    /**
     * Implemented by the popup's owner; all calls come from click, long-click or dialog callbacks
     * in this class.
     */
    interface OnCameraLocationListener {
        fun onCruiseStartH()
        fun onCruiseStopH()
        fun onCruiseStartV()
        fun onCruiseStopV()
        fun onCassetteLocation(num: Int)
        fun onTransferLocation(num: Int)
        fun onDeleteLocation(num: Int)

    }
}
