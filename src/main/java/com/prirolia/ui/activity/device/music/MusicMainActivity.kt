/*
 * Shows a browsable music catalogue for one device and mirrors the playback state reported back to
 * it. onCreate reads the device bean from the intent; initData hands this activity to JDManager,
 * stores the device UUID (from the bean, or from the local database on a background thread) and
 * starts control; initView then adds the root CategoryFragment. Choosing a non-final item stacks
 * another CategoryFragment and pushes its name onto titleList, and back pops both together. Each
 * playback callback caches its value so showControlView can fill the control pop-up when opening
 * it, and forwards the value only while the pop-up is showing.
 */
package com.prirolia.ui.activity.device.music

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.judian.support.jdplay.api.data.JdSong
import com.judian.support.jdplay.api.data.resource.BCategory
import com.judian.support.jdplay.api.data.resource.EglSong
import com.judian.support.jdplay.sdk.JdPlayControlContract
import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.MusicJDBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.music.fragment.CategoryFragment
import com.prirolia.ui.activity.device.music.manager.JDManager
import com.prirolia.ui.popwindow.PopWindowWithJDMusicControl
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.GlideCircleTransform
import java.io.Serializable

class MusicMainActivity : BaseActivity(), CategoryFragment.CategoryFragmentListener,
    JdPlayControlContract.View {


    private var baseBean: BaseBean? = null
    /**
     * Title stack with the newest level at index 0 and the library title at the bottom once
     * initData has added it.
     */
    val titleList = ArrayList<String>()

    /**
     * Last values received through the playback callbacks; they seed the pop-up each time it
     * opens, so callbacks that arrive while it is hidden are not lost.
     */
    private var songName = ""
    private var singerName = ""
    /**
     * Stays "" until the first setPlayMode call, which never stores null.
     */
    private var mode = ""
    private var albumPicUrl = ""
    private var playList: List<JdSong> = ArrayList()
    private var seekProgress: Int = 0
    private var volume: Int = 0
    private var position: Int = 0
    private var duration: Int = 0
    private var isPlay: Boolean = false
    private var playlistPosition: Int = 0

    private var popWindowWithJDMusicControl: PopWindowWithJDMusicControl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jdmusic_main)
        // The cast is to a non-null type, so a missing "BaseBean" extra throws here rather than
        // later.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initData()
        initView()
        initTitle()
    }

    private fun initData() {
        // initData further requires the bean to be a MusicJDBean, or this cast throws.
        val bean = baseBean as MusicJDBean
        JDManager.initListener(this)

        val uUid = bean.uUid
        if (uUid == null) {
            // No UUID on the bean: look it up in the local database first
            Tool_ThreadPool.getCachedThreadPool().execute {
                val quertJDMusic = PriroliaDBOperation.getInstance().queryJDMusic(bean.sn)
                // The database result is applied on the UI thread after onCreate has returned, so
                // initTitle has already run with the fallback title by then.
                Tool_Utlis.runOnUIThread {
                    JDManager.saveUUID(quertJDMusic.uUid)
                    JDManager.initControl()
                    titleList.add(0, getResString(R.string.o_jdmusic_resource_library))
                }
            }
        } else {
            JDManager.saveUUID(uUid)
            JDManager.initControl()
            titleList.add(0, getResString(R.string.o_jdmusic_resource_library))
        }

    }

    private fun initView() {
        val fromResId = resources.getString(R.string.o_device_info)
        initTxt(fromResId)
        val callBackFragment = CategoryFragment()
        callBackFragment.categoryFragmentListener = this@MusicMainActivity
        val fragmentManager = supportFragmentManager
        val args = Bundle()

        // The root fragment gets type "BCategory" and no "data"; fragments opened from onItemClick
        // get "EglSong" plus the chosen category.
        args.putString("type", "BCategory")

        callBackFragment.arguments = args
        // The root fragment is not put on the back stack, so backStackEntryCount counts only
        // nested levels and back at the root finishes the activity.
        fragmentManager.beginTransaction().add(R.id.layout_root, callBackFragment).commit()
    }


    /**
     * 初始化抬头
     */
    private fun initTitle() {
        // At the root the list holds only the library title, so the same string is shown. After
        // one drill-down it is [item.name, library] and item.name is shown. If the database lookup
        // has not finished yet, it is [item.name] and the library title shows instead.
        if (titleList.size < 2)
            initTitle(getResString(R.string.o_jdmusic_resource_library))
        else
            initTitle(titleList[0])
    }


    override fun onDestroy() {
        // Player resources and control are released before the activity itself is torn down.
        JDManager.destroyResource()
        JDManager.destroyControl()
        super.onDestroy()

    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager

        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()

            // Each nested fragment pushed exactly one title, so one pop removes one; the size
            // guard keeps the bottom title in place.
            if (titleList.size > 1) {
                titleList.removeAt(0)
                initTitle()
            }
        } else {
            finish()
        }
    }


    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt -> {
                val intent = Intent(this, DeviceInfoActivity::class.java)
                intent.putExtra("BaseBean", baseBean as Serializable?)
                startActivity(intent)
            }

            // Only sends the toggle; the icon changes later, when setPlayOrPause is called back.
            R.id.img_play -> JDManager.controlTogglePlay()

            R.id.layout_buttom -> showControlView()
        }
    }


    /**
     * When isLast is true the item is played and the pop-up opened; otherwise the item must be a
     * BCategory (the cast below throws if not) and a deeper list opens.
     */
    override fun onItemClick(item: Any, objectList: List<*>?, isLast: Boolean, position: Int) {
        if (isLast) {
            if (item is EglSong) {
                val songList: MutableList<EglSong> = ArrayList()
                if (objectList != null)
                    for (i in objectList) {
                        // Every element of objectList is cast to EglSong, so a mixed list throws;
                        // position is passed on with the list.
                        songList.add(i as EglSong)
                    }
                JDManager.controlPlayList(songList, position)
            } else if (item is BCategory) {
                JDManager.controlPlay(item)
            }

            showControlView()
        } else {
            val callBackFragment = CategoryFragment()
            callBackFragment.categoryFragmentListener = this@MusicMainActivity
            val fragmentManager = supportFragmentManager
            val args = Bundle()
            args.putString("type", "EglSong")
            args.putParcelable("data", item as BCategory)

            callBackFragment.arguments = args
            fragmentManager.beginTransaction().add(R.id.layout_root, callBackFragment).addToBackStack(null).commit()
            titleList.add(0, item.name)

            initTitle()
        }
    }


    /**
     * The pop-up is created once and reused, and every cached value is pushed before showing so it
     * reflects the latest state.
     */
    private fun showControlView() {
        if (popWindowWithJDMusicControl == null)
            popWindowWithJDMusicControl = PopWindowWithJDMusicControl(this)

        popWindowWithJDMusicControl?.setDuration(duration)
        popWindowWithJDMusicControl?.setSeekProgress(seekProgress)
        popWindowWithJDMusicControl?.setPlayOrPause(isPlay)
        popWindowWithJDMusicControl?.setVolume(volume)
        popWindowWithJDMusicControl?.setPosition(position)
        popWindowWithJDMusicControl?.setPlayMode(mode)
        popWindowWithJDMusicControl?.setSongName(songName)
        popWindowWithJDMusicControl?.setSingerName(singerName)
        popWindowWithJDMusicControl?.setAlbumPic(albumPicUrl)
        popWindowWithJDMusicControl?.setPlaylist(playList)
        popWindowWithJDMusicControl?.setPlaylistPosition(playlistPosition)

        // Anchored to the window's decor view at bottom centre with no offset.
        popWindowWithJDMusicControl?.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    /**
     * The setters below share this pattern: cache the value, then forward it only if the pop-up is
     * visible.
     */
    override fun setDuration(duration: Int) {
        this.duration = duration
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setDuration(this.duration)
        }
    }

    override fun setSeekProgress(percent: Int) {
        this.seekProgress = percent
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setSeekProgress(this.seekProgress)
        }
    }

    override fun setPlayOrPause(isOn: Boolean) {
        isPlay = isOn
        // Unlike the other setters, this also updates the play button on the activity's own
        // layout, whether or not the pop-up is showing.
        val imgPlay = findViewById<ImageView>(R.id.img_play)
        imgPlay.setImageResource(if (isPlay) R.drawable.selector_ic_jdmusic_pause else R.drawable.selector_ic_jdmusic_play)

        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setPlayOrPause(isPlay)
        }

    }

    override fun setVolume(percent: Int) {
        this.volume = percent
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setVolume(this.volume)
        }

    }

    override fun setPosition(position: Int) {
        this.position = position
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setPosition(this.position)
        }
    }

    override fun setSongName(name: String?) {
        // The field turns null into "", but the TextView below receives the raw name.
        this.songName = name ?: ""
        val txtSongName = findViewById<TextView>(R.id.txt_song_name)
        txtSongName.text = name

        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setSongName(this.songName)
        }
    }

    override fun setPlaylist(songs: List<JdSong>?) {
        // A null list is stored as an empty list, so showControlView never passes null.
        this.playList = songs ?: ArrayList()
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setPlaylist(songs ?: ArrayList())
        }
    }

    override fun setPlaylistPosition(position: Int) {
        playlistPosition = position
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setPlaylistPosition(position)
        }
    }

    override fun setSingerName(name: String?) {
        this.singerName = name ?: ""
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setSingerName(this.singerName)
        }
    }

    override fun setAlbumPic(url: String?) {
        // Only the exact string "airplay" reaches the else branch; null, empty and every other
        // value go to Glide.
        if (url == null || "" == url || url != "airplay") {
            this.albumPicUrl = url ?: ""
            // The placeholder is shown while the image loads, and the circle transform is applied
            // to the result.
            Glide.with(Tool_Utlis.context)
                .load(url)
                .placeholder(R.drawable.ic_music_default)
                .transform(GlideCircleTransform(Tool_Utlis.context))
                .into(findViewById<ImageView>(R.id.img_song))
        } else {
            // "airplay" is not an image URL: show the default cover instead
            findViewById<ImageView>(R.id.img_song).setImageResource(R.drawable.ic_music_default)
            this.albumPicUrl = ""
        }

        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setAlbumPic(this.albumPicUrl)
        }
    }

    override fun setPlayMode(playMode: String?) {
        // A null mode is stored as "REPEAT_ALL", so after the first callback the pop-up never gets
        // "" or null.
        mode = playMode ?: "REPEAT_ALL"
        if (popWindowWithJDMusicControl?.isShowing == true) {
            popWindowWithJDMusicControl?.setPlayMode(mode)
        }
    }


}
