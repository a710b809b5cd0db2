/*
 * Hosts a user's works screen: a tab strip and a ViewPager2 of MyWorkChildFragment pages, a
 * work-count header, and an edit mode for deleting selected works. Visibility changes, login
 * events and resume all funnel into setWorkCount and refreshAllFragments, which reload the count
 * and every child page. Selected IDs arrive through SharedFlowManager.idListFlow into idList,
 * which the delete button reads. initTab must run before anything touches fragments or curPos,
 * because it builds both the page list and the tab listener.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.databinding.FragmentMineWorkBinding
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.ui.dialog.DelWorksConfirmDialog
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.SharedFlowManager
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.viewmodel.UserViewModel
import com.teltenia.tttj.viewmodel.WorkViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineWorkFragment : BaseFragment<FragmentMineWorkBinding>() {

    /**
     * Scoped to this fragment; provides updateUserInfo and getTodayData for the header count.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Scoped to this fragment; only used here for delWorkList when deleting the selected works.
     */
    private val workViewModel: WorkViewModel by viewModels()

    /**
     * Null until initTab fills it during initView, so every caller goes through ?. and does
     * nothing before that.
     */
    private var fragments: ArrayList<Fragment>? = null


    /**
     * Null when no arguments Bundle exists. It is -1 when newInstance got a null status and so
     * stored no key.
     */
    private val status: Int? by lazy { arguments?.getInt(STATUS_KEY, -1) }


    /**
     * Written only by onPageSelected; nothing else in this class reads it.
     */
    private var curFragment: MyWorkChildFragment? = null
    private val tabs = arrayOf("我的作品")

    private var isEditing = false
    /**
     * Index of the selected tab, kept in step by onTabSelected. changeEditStatus uses it to pick
     * the page to switch.
     */
    private var curPos = 0

    /**
     * Replaced wholesale by each idListFlow emission, so it always holds the latest selection
     * rather than an accumulated one.
     */
    internal var idList: ArrayList<Int> = ArrayList()

    override fun prepareData(arguments: Bundle?) {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    /**
     * Returning true is what lets loginEvent receive LoginStatusEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginStatusEvent: LoginStatusEvent) {
        // Refreshes only on login; a logout event changes nothing here until the fragment is shown
        // again. Any exception from the refresh is swallowed.
        runCatching {
            if (UserManager.isLogin()) {
                refreshAllFragments()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        runCatching {
            // Runs the work from the view's message queue, so it happens after the current
            // visibility change completes. When hidden is true the block does nothing.
            mBinding.backIv.post {
                if (!hidden) {
                    if (UserManager.isLogin()) {
                        // Child pages reload only after the user info update calls back.
                        userViewModel.updateUserInfo {
                            refreshAllFragments()
                        }
                    } else {
                        setFragmentEmpty()
                    }
                }
            }
        }

    }

    /**
     * Reloads the header count and asks each child page to refetch its list.
     */
    fun refreshAllFragments() {
        setWorkCount()
        fragments?.forEach {
            if (it is MyWorkChildFragment) {
                it.refreshData()
            }
        }
    }

    private fun setFragmentEmpty() {
        fragments?.forEach {
            if (it is MyWorkChildFragment) {
                it.setNoData()
            }
        }
    }

    override fun initView() {
        initTab()
        // Any status other than 1 hides the back arrow, including null and the -1 default.
        if (status != 1) {
            mBinding.backIv.visibility = View.INVISIBLE
        } else {
            mBinding.backIv.visibility = View.VISIBLE
            mBinding.backIv.setOnSafeClickListener {
                activity?.finish()
            }
            // On its own screen (MineWorkActivity) it is never hidden and shown again: it loads as a shown tab does.
            onHiddenChanged(false)
        }

        //查看数据
        mBinding.tvCheckData.setOnClickListener {
            context?.let {
                OtherUtils.goDouYinStar(it)
            }
        }

        //打开管理模式
        mBinding.ivEdit.setOnClickListener {
            changeEditStatus()
        }

        mBinding.tablayoutView.setOnClickListener {

        }

        //删除选中作品
        mBinding.tvDelete.setOnClickListener {
            if (idList.isEmpty()) {
                ToastUtils.showShort("请选择要删除的作品")
                return@setOnClickListener
            }

            val dialog =
                DelWorksConfirmDialog(requireContext(), "即将删除选中的作品，删除后不可恢复。是否继续？", "提示")
            // changeEditStatus toggles the mode, so after a successful delete it flips whatever
            // the current state is. It does not force the mode off.
            dialog.onAgree = {
                launchLoading {
                    onSuccess(workViewModel.delWorkList(idList)) {
                        refreshAllFragments()
                        changeEditStatus()
                    }

                }
            }
            dialog.show()
        }

        mBinding.fragmentMaterialViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards the list lookup. If fragments is still null, no page is recorded.
                if (position < fragments?.size ?: 0) {
                    curFragment = fragments?.get(position) as MyWorkChildFragment
                }
                // Keeps the tab strip in step with swipes. A change of selection then updates
                // curPos through onTabSelected.
                mBinding.tablayout.selectTab(mBinding.tablayout.getTabAt(position))
            }
        })
        //观察的订阅
        lifecycleScope.launch {
            SharedFlowManager.idListFlow.collect {
                ThreadUtils.runOnUiThread {
                    mBinding.tvSelectNumber.post {
                        mBinding.tvSelectNumber.text = "已选${it.size}个"
                        // Copies the emitted collection into a new ArrayList, so idList stays
                        // independent of the flow's instance.
                        idList = it.toCollection(ArrayList())
                        LogUtils.e("当前选中：$it")
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count each time the fragment resumes, even when the child lists are not
        // reloaded.
        setWorkCount()
    }

    /**
     * 设置作品数量
     */
    private fun setWorkCount() {
        // Logged out users see 0 without a network call. Otherwise both labels show the same count
        // from getTodayData.
        if (UserManager.isLogin()) {
            launch {
                onSuccess(userViewModel.getTodayData()) {
                    mBinding.tvTodayValue.text = it.count.toString()
                    mBinding.tvXingtu.text = "星图推剧 " + it.count
                }
            }
        } else {
            mBinding.tvTodayValue.text = "0"
            mBinding.tvXingtu.text = "星图推剧 0"
        }
    }

    /**
     * 切换编辑状态
     */
    fun changeEditStatus() {
        // While editing, swiping is disabled, so curPos cannot drift away from the page that was
        // told to edit.
        isEditing = !isEditing
        mBinding.editLayout.visibility = if (isEditing) View.VISIBLE else View.GONE
        mBinding.fragmentMaterialViewpager.isUserInputEnabled = !isEditing
        val fragment = fragments?.get(curPos) as? MyWorkChildFragment
        fragment?.setCurEditStatus(isEditing)
        if (isEditing.not()) {
            // Leaving edit mode lets the page restore its list state and resets the selection
            // label.
            fragment?.recoverData()
            mBinding.tvSelectNumber.text = "当前选中（0）"
        }
    }

    fun initTab() {
        tabs.forEach {
            mBinding.tablayout.addTab(mBinding.tablayout.newTab().setText(it))
        }
        fragments = ArrayList()
        for (i in 0 until tabs.size) {
            // Tab index 0 maps to null, 1 to 2 and 2 to 1. With the single tab, only one page is
            // built and it gets null.
            var position = when (i) {
                1 -> 2
                2 -> 1
                else -> null
            }
            fragments?.add(MyWorkChildFragment.newInstance(position))
        }

        val adapter = CckViewPagerAdapter(childFragmentManager, lifecycle, fragments)
        mBinding.fragmentMaterialViewpager.adapter = adapter
        // A limit of 3 keeps every page of the list alive off-screen, so refreshAllFragments
        // reaches pages that are not visible.
        mBinding.fragmentMaterialViewpager.offscreenPageLimit = 3
        mBinding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                curPos = tab?.position ?: 0
                tab?.let {
                    //切换ViewPager
                    mBinding.fragmentMaterialViewpager.currentItem = it.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * 下载作品视频
     */
    private fun download(data: FeatureWorkBean, successListener: (String) -> Unit) {
        launchLoading {
            val s = data.video?.download()
            if (s != null) {
                successListener(s)
            }
        }
    }

    companion object {
        private const val STATUS_KEY = "status_key"
        /**
         * A null status stores no key, which makes status read back as -1 and hides the back
         * arrow.
         */
        fun newInstance(status: Int? = null) = MineWorkFragment().apply {
            arguments = Bundle().apply {
                status?.let {
                    putInt(STATUS_KEY, it)
                }
            }

        }
    }
}
