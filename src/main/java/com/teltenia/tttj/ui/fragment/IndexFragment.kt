/*
 * Builds the home screen: a collapsing header whose scroll drives a motion animation, an animated
 * mesh background, a horizontally paged list of tasks, a two-column template list and an image
 * banner, plus entry points into the video tool screens. initView configures both lists and
 * registers their item layouts, initEvent wires the click handlers, and initData then fills the
 * lists and banner from HomeViewModel. Banner and task taps open the task details screen through
 * TaskViewModel, and a template tap downloads its video before previewing it. onResume refreshes
 * the user info through UserViewModel only while a user is logged in.
 */
package com.teltenia.tttj.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.BannerBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.TemplateBean
import com.teltenia.tttj.databinding.FragmentIndexBinding
import com.teltenia.tttj.databinding.ItemHomeTaskBinding
import com.teltenia.tttj.databinding.ItemHomeTemplateBinding
import com.teltenia.tttj.guide.GuideHelper
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.activity.MakeVideoQuickActivity
import com.teltenia.tttj.ui.activity.PopularizeDetailsActivity
import com.teltenia.tttj.ui.activity.ReeditEntranceActivity
import com.teltenia.tttj.ui.activity.RemoveSubtitlesEntranceActivity
import com.teltenia.tttj.ui.activity.SearchHistoryActivity
import com.teltenia.tttj.ui.activity.VideoDownloadActivity
import com.teltenia.tttj.ui.activity.VideoQualityRestorationEntranceActivity
import com.teltenia.tttj.ui.activity.VideoRemoveDuplicatesEntranceActivity
import com.teltenia.tttj.ui.activity.VideoSplitSceneEntranceActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.HomeViewModel
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.vertical
import unnamed.ColumnPagerLayoutManager

class IndexFragment : BaseFragment<FragmentIndexBinding>() {

    /**
     * Each view model is created by viewModels(), so it is scoped to this fragment and kept across
     * configuration changes for as long as the fragment lives.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    private val taskViewModel by viewModels<TaskViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    companion object {
        fun newInstance(): IndexFragment {
            return IndexFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            userViewModel.updateUserInfo { }
        }
    }

    override fun initView() {
        // The header's collapse is mirrored in motionLayout, so the two move in step as the app
        // bar scrolls.
        mBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            //verticalOffset 取值 0 ~ -totalScrollRange，取反后除以总滚动范围即为折叠进度
            val progress = (-verticalOffset.toFloat()) / mBinding.appBarLayout.totalScrollRange
            mBinding.motionLayout.progress = progress
        }
        // Both lists get their layout managers and item layouts here, before initData calls
        // refreshData on them.
        setupTaskRecyclerView()
        setupTemplateRecyclerView()

        mBinding.mesh.colors = intArrayOf(
            Color.parseColor("#80D3A7FF"), Color.parseColor("#6E7CFD"),
            Color.parseColor("#80C3C9FF"), Color.parseColor("#6E7CFD")
        )

        mBinding.mesh.frequency = 5.0f
        mBinding.mesh.speed = 8.0f

        // The guide check is posted to the root view instead of run inline, so it runs after
        // initView returns and the highlighted layout has been attached to the view tree.
        mBinding.root.post {
            if (MMKVUtil.needGuide()) {
                showGuide()
            }
        }
    }

    override fun initEvent() {
        mBinding.llMore.setOnClickListener {

        }

        mBinding.playletNarrateLayout.setOnClickListener {
            MakeVideoQuickActivity.launch(requireContext())
        }
        mBinding.searchLayout.setOnClickListener {
            SearchHistoryActivity.launch(requireContext())
        }
        mBinding.removeSubtitlesLayout.setOnClickListener {
            RemoveSubtitlesEntranceActivity.launch(requireContext())
        }
        mBinding.videoRemoveDuplicatesTv.setOnClickListener {
            VideoRemoveDuplicatesEntranceActivity.launch(requireContext())
        }
        mBinding.videoSplitSceneTv.setOnClickListener {
            VideoSplitSceneEntranceActivity.launch(requireContext())
        }
        mBinding.videoQualityRestorationTv.setOnClickListener {
            VideoQualityRestorationEntranceActivity.launch(requireContext())
        }
        mBinding.root.findViewById<View>(R.id.reedit_tv).setOnClickListener {
            ReeditEntranceActivity.launch(requireContext())
        }

        // Logged-out users go to the login screen, and the recharge dialog is shown only to a
        // logged-in user.
        mBinding.vipIv.setOnClickListener {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(requireContext())
                return@setOnClickListener
            }
            RechargeDialog.showNow { }
        }
        mBinding.videoDownloadTv.setOnClickListener {
            VideoDownloadActivity.launch(requireContext())
        }
        mBinding.moreTv.setOnClickListener {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(requireContext())
                return@setOnClickListener
            }
            // 获取主页面，选中第二个页签
            val mainActivity = requireActivity() as? MainActivity
            mainActivity?.selectTabPosition(1)
        }
    }

    override fun initData() {
        // The three requests run one after another in the same coroutine, in the order tasks,
        // templates, banners, and each block updates its view only from onSuccess.
        launch {
            homeViewModel.indexTask().onSuccess {
                // The result is copied into a fresh ArrayList before it is handed to refreshData.
                mBinding.taskRecyclerView.refreshData(arrayListOf<TaskBean>().apply { addAll(it) })
            }
            homeViewModel.indexTemplate().onSuccess {
                mBinding.templateRecyclerView.refreshData(it)
            }
            homeViewModel.indexBanner().onSuccess {
                // The banner is set up inside runOnUiThread, so its adapter is always set on the
                // main thread.
                requireActivity().runOnUiThread {
                    setupBanner(it)
                }
            }
        }
    }

    /**
     * 设置 Banner
     */
    fun setupBanner(list: List<BannerBean>) {
        // addBannerLifecycleObserver ties the banner to this fragment's lifecycle, and the click
        // listener passes an item on only when it is a BannerBean.
        mBinding.banner.setAdapter(
            object : BannerImageAdapter<BannerBean>(list) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerBean?,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(holder.itemView).load(data?.cover ?: "").into(holder.imageView)
                }
            },
        ).addBannerLifecycleObserver(this).setOnBannerListener { bean, p ->
            if (bean is BannerBean) {
                bannerClick(bean)
            }
        }
    }

    /**
     * 处理 banner 点击
     */
    private fun bannerClick(bannerBean: BannerBean) {
        //重定向类型 1、2 打开网页，3 打开任务详情
        when (bannerBean.redirectType) {
            // Redirect types 1 and 2 both open redirectTo in the web screen, and any type other
            // than 1, 2 or 3 is ignored.
            1, 2 -> {
                WebActivity.toThis(bannerBean.redirectTo ?: "")
            }

            3 -> {
                launchLoading {
                    // redirectTo carries the task id as text: "42" becomes 42, while null or
                    // non-numeric text such as "abc" falls back to 0 before the details request.
                    val intValue = bannerBean.redirectTo?.toIntOrNull() ?: 0
                    taskViewModel.taskDetails(intValue).onSuccess {
                        // The details screen opens only after taskDetails succeeds, and
                        // launchLoading wraps the request.
                        PopularizeDetailsActivity.launch(requireContext(), it)
                    }
                }
            }
        }
    }

    /**
     * 设置要看的
     */
    private fun setupTaskRecyclerView() {
        // The snap helper stops a fling on a single page, and the 80 px of right padding, with
        // clipToPadding off, leaves room at the edge for the next item to show.
        PagerSnapHelper().attachToRecyclerView(mBinding.taskRecyclerView)
        mBinding.taskRecyclerView.clipToPadding = false
        mBinding.taskRecyclerView.setPadding(0, 0, 80, 0)
        // The same 80 that is used as the right padding is passed to the layout manager here.
        mBinding.taskRecyclerView.layoutManager = ColumnPagerLayoutManager(3, 80)
        (mBinding.taskRecyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            // Change animations are switched off, so a refresh redraws items in place without a
            // fade.
            supportsChangeAnimations = false
            changeDuration = 0
        }
        //创建适配器
        if (mBinding.taskRecyclerView.adapter == null) {
            //没有适配器，创建一个适配器并进行绑定
            mBinding.taskRecyclerView.adapter = BaseRvMultipleDataBindingAdapter()
        }
        val adapter = mBinding.taskRecyclerView.adapter
        // Only the multi-type adapter provides registerItemLayout, so any other adapter already
        // set on this list stops setup with an exception.
        if (adapter !is BaseRvMultipleDataBindingAdapter) {
            //如果适配器不适合多样式布局，报错
            throw RuntimeException("使用的适配器不支持多样式布局")
        }

        // Each TaskBean item is bound to item_home_task, and the lambda fills one row from one
        // bean.
        adapter.registerItemLayout<ItemHomeTaskBinding, TaskBean>(
            mBinding.taskRecyclerView.context,
            R.layout.item_home_task,
            TaskBean::class.java
        ) { binding, data, position ->
            //要看的样式
            binding.timeTv.text = data.productInformation
            binding.titleTv.text = data.demandName
            binding.coverIv.loadImage(
                data.demandIcon ?: "",
                radius = getDpToPx(9)
            )
            // Tags arrive as one comma-separated string, so "a,b" becomes two tag chips, while a
            // null or empty string leaves the tag layout untouched.
            data.spliceTags?.let {s->
                if (s.isNotEmpty()){
                    val list = s.split(",")
                    binding.tagLayout.adapter = object : MyTagAdapter<String>(list) {
                        override fun getView(parent: FlowLayout, position: Int, t: String): View {
                            val view =
                                LayoutInflater.from(requireContext()).inflate(R.layout.series_flow_tx, null)
                            val tv = view.findViewById<RTextView>(R.id.tv)
                            tv.text = t
                            return tv
                        }
                    }
                }
            }
            // The promote button and the whole-row click further down both open the same details
            // screen for this bean.
            binding.popularizeTv.setOnClickListener {
                PopularizeDetailsActivity.launch(requireContext(),data)
            }
        }
        mBinding.taskRecyclerView.itemClickListener { _, data: TaskBean, _ ->
            PopularizeDetailsActivity.launch(requireContext(),data)
        }
    }

    /**
     * 设置模板跟随
     */
    private fun setupTemplateRecyclerView() {
        // The template list is set up in the same way as the task list, with change animations
        // switched off and a multi-type adapter created when missing.
        mBinding.templateRecyclerView.vertical(2, true, true)
        // The 15 passed here is in dp and is converted to pixels by getDpToPx.
        mBinding.templateRecyclerView.divider(0, 0, getDpToPx(15))
        (mBinding.templateRecyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        //创建适配器
        if (mBinding.templateRecyclerView.adapter == null) {
            //没有适配器，创建一个适配器并进行绑定
            mBinding.templateRecyclerView.adapter = BaseRvMultipleDataBindingAdapter()
        }
        val adapter = mBinding.templateRecyclerView.adapter
        if (adapter !is BaseRvMultipleDataBindingAdapter) {
            //如果适配器不适合多样式布局，报错
            throw RuntimeException("使用的适配器不支持多样式布局")
        }

        adapter.registerItemLayout<ItemHomeTemplateBinding, TemplateBean>(
            mBinding.templateRecyclerView.context,
            R.layout.item_home_template,
            TemplateBean::class.java
        ) { binding, data, _ ->

            binding.titleTv.text = data.title
            binding.nameTv.text = data.title
            binding.descriptionTv.text = data.desc

            binding.nameTv.text = data.nick_name
            binding.img
                .updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The image keeps the aspect ratio from option.scale, and it falls back to
                    // "16:9" when option or scale is null.
                    dimensionRatio = data.option?.scale ?: "16:9"
                }
            binding.img.loadImage(data.cover ?: "", radius = getDpToPx(12))
            // The avatar is loaded as a circle, while the cover above gets 12 dp rounded corners.
            binding.avatarIv.loadImage(data.avatar ?: "", isCircle = true)


        }
        mBinding.templateRecyclerView.itemClickListener {_,data: TemplateBean,_->
            //下载视频后打开作品预览页面
            launchLoading {
                // If video is null or download returns null, the block returns early and no
                // preview opens.
                val uri =  data.video?.download() ?: return@launchLoading
                WorkPreviewActivity.launch(requireContext(),uri, data)
            }
        }
    }

    /**
     * 显示引导
     */
    private fun showGuide() {
        // The guide highlights the playlet narrate entry with rounded corners of 12, using the
        // guide_index drawable.
        GuideHelper.showBasicGuide(
            activity = requireActivity(),
            mBinding.playletNarrateLayout,
            R.drawable.guide_index,
            highTargetCorner = 12,
            anchor = 4,
            fitPosition = 16,
        )
    }
}
