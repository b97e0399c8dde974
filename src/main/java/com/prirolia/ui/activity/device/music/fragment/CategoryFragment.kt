/*
 * Shows one level of a music resource tree as a list. When the view is created, it makes itself
 * the resource view of the shared JDManager. It then asks for either the root level or the
 * children of a category passed in its arguments. Results arrive through setMusicResource, which
 * fills the adapter and keeps the list and the last-level flag. Item taps are then forwarded to
 * categoryFragmentListener together with that list.
 */
package com.prirolia.ui.activity.device.music.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.judian.support.jdplay.api.data.resource.BCategory
import com.judian.support.jdplay.api.data.resource.EglSong
import com.judian.support.jdplay.sdk.JdMusicResourceContract
import com.prirolia.other.R
import com.prirolia.ui.activity.device.music.adapter.JDMusicAdapter
import com.prirolia.ui.activity.device.music.manager.JDManager

class CategoryFragment : Fragment(), JdMusicResourceContract.View {

    var categoryFragmentListener: CategoryFragmentListener? = null

    private var jDMusicAdapter: JDMusicAdapter? = null
    /**
     * Only "EglSong" makes the fragment fetch a category's details; any other value loads the root
     * level.
     */
    private var type = "BCategory"
    private var bundle: Bundle? = null
    private var objectList: MutableList<*>? = null
    private var isLastLevel: Boolean = false

    /**
     * 创建fragment视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jdmusic_category, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "BCategory" when the arguments are missing or have no "type" entry.
        type = arguments?.getString("type") ?: "BCategory"
        initView()
        initData()
    }

    private fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        jDMusicAdapter = JDMusicAdapter()
        jDMusicAdapter?.listener = object : JDMusicAdapter.OnItemListener {
            override fun CallBackEglSong(view: View, eglSong: EglSong, position: Int) {
                categoryFragmentListener?.onItemClick(eglSong, objectList, isLastLevel, position)

            }

            override fun CallBackBCategory(view: View, bCategory: BCategory, position: Int) {
                categoryFragmentListener?.onItemClick(bCategory, objectList, isLastLevel, position)
            }
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = jDMusicAdapter
    }

    private fun initData() {
        // The listener must be set before initResource, because the presenter is built with
        // whatever listener JDManager holds at that moment.
        JDManager.initListener(this)
        JDManager.initResource()
        if (type == "EglSong") {
            bundle = arguments
            if (bundle != null) {
                // In "EglSong" mode the argument bundle must carry a BCategory under "data"; if
                // that entry is missing, the cast throws.
                val tempData = bundle!!.getParcelable<BCategory>("data") as BCategory
                JDManager.getResoucreDetails(tempData!!)
            }
        } else {
            JDManager.getAllResource()

        }
    }

    override fun setMusicResource(objs: MutableList<*>?, isLast: Boolean, isLoadMore: Boolean) {
        jDMusicAdapter?.datas = objs
        isLastLevel = isLast
        // Empties the previously received list before the reference is replaced by the new one.
        objectList?.clear()
        objectList = objs
    }

    override fun onOperationFail(errorCode: Int, message: String?) {

    }

    /**
     * Receives the tapped item along with the whole current list, its index and whether that list
     * is a last level.
     */
    interface CategoryFragmentListener {
        fun onItemClick(item: Any, objectList: List<*>?, isLast: Boolean, position: Int)
    }
}
