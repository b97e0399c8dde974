/*
 * Shows a full-screen popup for controlling music playback through JDManager. Its buttons, seek
 * bars and playlist rows send commands to JDManager, while outside code pushes playback state back
 * in through the public setters. The constructor inflates and wires the layout, then sets that
 * view as the popup's content. Volume, playlist and the extra panel are toggled by
 * showControlView, which hides them all again after a mode change, a playlist pick or a dismissal.
 * Album art spins while playing, and setAnim picks the loaded picture or the default one depending
 * on whether an album URL is stored.
 */
package com.prirolia.ui.popwindow

import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.judian.support.jdplay.api.data.JdSong
import com.prirolia.other.R
import com.prirolia.ui.activity.device.music.adapter.JDMusicPlayListAdapter
import com.prirolia.ui.activity.device.music.manager.JDManager
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.GlideCircleTransform
import com.prirolia.view.MarqueeTextView

/**
 * The class is its own click listener, so a single onClick dispatches every button by view id.
 */
class PopWindowWithJDMusicControl : PopupWindow, View.OnClickListener {

    private var view: View? = null
    private var img_close: ImageView? = null
    private var img_pic: ImageView? = null
    private var img_pic_defual: ImageView? = null
    private var img_playorpasue: ImageView? = null
    private var img_prev: ImageView? = null
    private var img_next: ImageView? = null
    private var img_mode: ImageView? = null
    private var img_volume: ImageView? = null
    private var img_list: ImageView? = null
    private var txt_start_time: TextView? = null
    private var txt_end_time: TextView? = null
    private var txt_song_name: MarqueeTextView? = null
    private var txt_singer_name: MarqueeTextView? = null
    private var seek: SeekBar? = null
    private var seek_volume: SeekBar? = null
    private var layout_6: LinearLayout? = null
    private var layout_pic_defual: RelativeLayout? = null
    private var layout_buttom: LinearLayout? = null
    private var layout_volume: LinearLayout? = null
    private var layout_playlist: LinearLayout? = null
    private var layout_other: LinearLayout? = null
    private var recyclerView: RecyclerView? = null


    /**
     * Used to inflate the layout and to load every animation the popup plays.
     */
    val context: Context

    /**
     * Track length in milliseconds as passed to setDuration. It stays 0 until setDuration runs,
     * and setPosition compares against it.
     */
    private var durationTime: Int = 0
    private var positionTime: Int = 0
    private var seekProgress: Int = 0
    private var volume: Int = 0
    private var playlistPosition: Int = 0

    private var isPlay = false
    private var songName = ""
    private var singerName = ""
    private var mode = ""
    /**
     * An empty string means there is no album art. setAnim reads this to decide which picture to
     * show and spin.
     */
    private var albumPicUrl = ""

    private var playList: MutableList<JdSong> = ArrayList()
    private var jDMusicPlayListAdapter: JDMusicPlayListAdapter? = null


    /**
     * show() must run before init(), because init() sets contentView to the view that show()
     * inflates.
     */
    constructor(context: Context) : super() {
        this.context = context
        show()
        init()
    }

    fun show() {
        // With a null root, the layout's own root params are ignored, so the popup size comes from
        // the width and height set in init().
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_jdmusic_control, null)
        // layout_6 is the part that slides up and down. The whole inflated view only fades in and
        // out.
        layout_6 = view?.findViewById(R.id.layout)

        layout_pic_defual = view?.findViewById(R.id.layout_pic_defual)
        layout_buttom = view?.findViewById(R.id.layout_buttom)
        img_close = view?.findViewById(R.id.img_close)
        txt_song_name = view?.findViewById(R.id.txt_song_name)
        txt_singer_name = view?.findViewById(R.id.txt_singer_name)
        img_pic = view?.findViewById(R.id.img_pic)
        img_pic_defual = view?.findViewById(R.id.img_pic_defual)
        img_prev = view?.findViewById(R.id.img_prev)
        img_playorpasue = view?.findViewById(R.id.img_playorpasue)
        img_next = view?.findViewById(R.id.img_next)
        txt_start_time = view?.findViewById(R.id.txt_start_time)
        txt_end_time = view?.findViewById(R.id.txt_end_time)
        seek = view?.findViewById(R.id.seek)
        img_mode = view?.findViewById(R.id.img_mode)
        img_volume = view?.findViewById(R.id.img_volume)
        img_list = view?.findViewById(R.id.img_list)
        layout_volume = view?.findViewById(R.id.layout_volume)
        layout_playlist = view?.findViewById(R.id.layout_playlist)
        layout_other = view?.findViewById(R.id.layout_other)
        recyclerView = view?.findViewById(R.id.recyclerView)
        seek_volume = view?.findViewById(R.id.seek_volume)

        recyclerView?.layoutManager = LinearLayoutManager(context)

        jDMusicPlayListAdapter = JDMusicPlayListAdapter()
        // Tapping a playlist row plays that index through JDManager, then collapses every panel.
        jDMusicPlayListAdapter?.setOnItemListener(object : JDMusicPlayListAdapter.OnItemListener {
            override fun CallBack(view: View, jdSong: JdSong, position: Int) {
                JDManager.controlplayPlaylistWithPos(position)
                showControlView(0)
            }
        })
        recyclerView?.adapter = jDMusicPlayListAdapter


        // Only the value at release is sent to JDManager, so dragging issues one seek rather than
        // one per step.
        seek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                JDManager.controlSeekTo(seekBar?.progress ?: 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })
        // Like the seek bar, volume is sent once on release, using the bar's raw progress.
        seek_volume?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                JDManager.controlVolume(seekBar?.progress ?: 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })

        img_close?.setOnClickListener(this)
        img_prev?.setOnClickListener(this)
        img_playorpasue?.setOnClickListener(this)
        img_next?.setOnClickListener(this)
        img_mode?.setOnClickListener(this)
        img_volume?.setOnClickListener(this)
        img_list?.setOnClickListener(this)
    }

    private fun init() {
        // With no background drawable of its own, only the inflated layout is drawn.
        setBackgroundDrawable(null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable, so the popup takes key events such as back presses before the window beneath
        // it.
        isFocusable = true
    }

    override fun dismiss() {
        // Panels are hidden before the exit animation, so the next showing starts collapsed.
        showControlView(0)
        val animationDown = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down)
        animationDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Really close the window only once the slide-out animation has finished
                Handler().post { super@PopWindowWithJDMusicControl.dismiss() }
            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        // The fade-out and slide-down run together. Only the slide's end triggers the real
        // dismissal.
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out))
        layout_6?.startAnimation(animationDown)
    }

    /**
     * super runs first so the content is attached to a window before its entry animations start.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
            R.id.img_playorpasue -> {
                JDManager.controlTogglePlay()
            }
            R.id.img_prev -> {
                JDManager.controlPrev()
            }
            R.id.img_next -> {
                JDManager.controlNext()
            }
            R.id.img_mode -> {
                // The mode icon does not change here. It only updates when outside code calls
                // setPlayMode with the new mode.
                JDManager.controlChangeMode()
                showControlView(0)
            }
            R.id.img_volume -> {
                showControlView(1)
            }
            R.id.img_list -> {
                showControlView(2)
            }
        }
    }

    /**
     * type 1 toggles the volume panel and type 2 toggles the playlist. Either one shows
     * layout_other alongside it. Pressing the volume button with the playlist open switches to
     * volume (volume and other visible, playlist gone). Pressing it again hides all three.
     */
    private fun showControlView(type: Int) {
        when (type) {
            1 -> {
                if (layout_volume?.visibility == View.VISIBLE) {
                    layout_volume?.visibility = View.GONE
                    layout_playlist?.visibility = View.GONE
                    layout_other?.visibility = View.GONE
                } else {
                    layout_volume?.visibility = View.VISIBLE
                    layout_playlist?.visibility = View.GONE
                    layout_other?.visibility = View.VISIBLE
                }
            }

            2 -> {
                if (layout_playlist?.visibility == View.VISIBLE) {
                    layout_volume?.visibility = View.GONE
                    layout_playlist?.visibility = View.GONE
                    layout_other?.visibility = View.GONE
                } else {
                    layout_volume?.visibility = View.GONE
                    layout_playlist?.visibility = View.VISIBLE
                    layout_other?.visibility = View.VISIBLE
                }
            }

            else -> {
                layout_volume?.visibility = View.GONE
                layout_playlist?.visibility = View.GONE
                layout_other?.visibility = View.GONE
            }
        }
    }

    fun setVolume(percent: Int) {
        this.volume = percent
        seek_volume?.progress = volume
    }

    fun setSeekProgress(percent: Int) {
        this.seekProgress = percent
        seek?.progress = percent
    }

    /**
     * A position past the stored duration stops the album spin and is not shown. Before
     * setDuration runs, durationTime is 0, so any positive position takes this path.
     */
    fun setPosition(position: Int) {
        if (position > durationTime) {
            setAnim(false)
            return
        }

        this.positionTime = position
        txt_start_time?.text = formatTime(position)
    }

    fun setDuration(position: Int) {
        this.durationTime = position
        txt_end_time?.text = formatTime(position)
    }

    fun setPlayOrPause(isOn: Boolean) {
        isPlay = isOn
        // Besides swapping the icon, this starts the album spin while playing and stops it while
        // paused.
        img_playorpasue?.setImageResource(if (isPlay) R.drawable.selector_ic_jdmusic_control_pause else R.drawable.selector_ic_jdmusic_control_play)
        setAnim(isPlay)
    }

    /**
     * SINGLE and REPEAT_ONE share the repeat-one icon. A mode string not listed here leaves the
     * current icon unchanged.
     */
    fun setPlayMode(m: String) {
        this.mode = m
        when (mode) {
            "REPEAT_ALL" -> {
                img_mode?.setImageResource(R.drawable.selector_ic_jdmusic_control_repeat_all)
            }
            "REPEAT_ONE" -> {
                img_mode?.setImageResource(R.drawable.selector_ic_jdmusic_control_repeat_one)
            }
            "SINGLE" -> {
                img_mode?.setImageResource(R.drawable.selector_ic_jdmusic_control_repeat_one)
            }
            "SHUFFLE" -> {
                img_mode?.setImageResource(R.drawable.selector_ic_jdmusic_control_shuffle)
            }
        }
    }

    fun setSongName(name: String) {
        this.songName = name
        txt_song_name?.text = songName
    }

    fun setSingerName(name: String) {
        this.singerName = name
        txt_singer_name?.text = singerName
    }

    /**
     * A null URL is stored as an empty string. That empty value makes setAnim show the default
     * picture instead of img_pic.
     */
    fun setAlbumPic(url: String?) {
        this.albumPicUrl = url ?: ""
        if (!TextUtils.isEmpty(albumPicUrl)) {
            Glide.with(Tool_Utlis.context).load(albumPicUrl).transform(GlideCircleTransform(Tool_Utlis.context)).placeholder(R.drawable.ic_music_default).into(img_pic)
        } else {
            // The default picture starts spinning here, and setAnim(true) below sets the
            // visibilities and restarts the spin on whichever picture is chosen.
            img_pic_defual?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_jdmusic_rotate))
        }

        // The spin starts whenever art is set, regardless of the current play or pause state.
        setAnim(true)
    }

    fun setPlaylist(songs: List<JdSong>) {
        // The adapter receives the same list instance that is stored here.
        this.playList = songs as MutableList<JdSong>
        jDMusicPlayListAdapter?.datas = playList
    }

    fun setPlaylistPosition(position: Int) {
        this.playlistPosition = position
        // The adapter is handed the index of the current song.
        jDMusicPlayListAdapter?.currentPosition = playlistPosition
    }

    /**
     * Integer division drops leftover milliseconds, and minutes are not wrapped into hours. For
     * example, 125000 gives 125 s, shown as 02:05, and 3725000 gives 62:05.
     */
    private fun formatTime(timeMS: Int): String {
        var totalSeconds = timeMS / 1000

        var seconds = totalSeconds % 60

        var minutes = totalSeconds / 60

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds)
    }

    /**
     * When starting, the stored albumPicUrl decides the view: with a URL, img_pic is shown and
     * spun while the default layout becomes INVISIBLE; without one, the reverse. When stopping,
     * the animations on both pictures are cleared, whichever one is visible.
     */
    private fun setAnim(isStart: Boolean) {
        if (isStart) {
            if (!TextUtils.isEmpty(albumPicUrl)) {
                layout_pic_defual?.visibility = View.INVISIBLE
                img_pic?.visibility = View.VISIBLE
                img_pic?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_jdmusic_rotate))
            } else {
                layout_pic_defual?.visibility = View.VISIBLE
                img_pic?.visibility = View.INVISIBLE
                img_pic_defual?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_jdmusic_rotate))
            }
        } else {
            img_pic?.clearAnimation()
            img_pic_defual?.clearAnimation()
        }
    }
}
