/*
 * Runs the one-tap video screen: the user picks a playlet task from a horizontal strip, picks
 * episodes, a model and configuration, then submits a generation task. onCreate seeds taskBean and
 * the point cost before the base class sets up. initData then loads the task strip and the model,
 * tone, font, BGM and caption lists in one loading coroutine, and callback classes write the
 * results back into the internal fields. The generate button goes through a trial count, then a
 * guide/VIP gate, a point balance check and non-null selections before it launches the submit
 * step. A three-step guide chain blocks the back key until its last step is dismissed.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.DefaultConfigBean
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.FontBean
import com.teltenia.tttj.bean.ModelBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.TaskEmptyBean
import com.teltenia.tttj.bean.TemplateBean
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.databinding.ActivityMakeVideoQuickBinding
import com.teltenia.tttj.databinding.ItemModelBinding
import com.teltenia.tttj.databinding.ItemQuickTaskBinding
import com.teltenia.tttj.databinding.ItemQuickTaskEmptyBinding
import com.teltenia.tttj.guide.GuideHelper
import com.teltenia.tttj.ui.dialog.ConfigSubtitleDialog
import com.teltenia.tttj.ui.dialog.ConfigVideoRatioDialog
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.dialog.SeriesSelectDialog
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.ChannelHelper
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.applicationViewModels
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.viewmodel.ConfigViewModel
import com.teltenia.tttj.viewmodel.HomeViewModel
import com.teltenia.tttj.viewmodel.MakeViewModel
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一键做视频
 */
class MakeVideoQuickActivity : BaseActivity<ActivityMakeVideoQuickBinding>() {

    /**
     * Computed once, with this order of precedence: the template's option, then the stored default
     * config, then a literal fallback. The same instance is assigned to taskBean.option in
     * onCreate and on every task click, so all tasks picked here share one config object.
     */
    internal val defaultConfigBean: DefaultConfigBean by lazy {
        templateBean?.option
            ?: MMKVUtil.getDefaultConfig()
            ?: DefaultConfigBean(
                0, 1.0f, 1.0f * 0.5f, 1, 0.5f,
                0, "bottom", "small", 0, 0, "9:16"
            )
    }

    /**
     * Null when the screen was opened with launch(context) and no template. API 33 and above use
     * the typed overload of getParcelableExtra.
     */
    private val templateBean: TemplateBean? by lazy {
        intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(TEMPLATE_BEAN_KEY, TemplateBean::class.java)
            } else {
                getParcelableExtra(TEMPLATE_BEAN_KEY)
            }
        }
    }

    /** 当前选中的任务 */
    lateinit var taskBean: TaskBean
    /**
     * The initData callbacks and the dialogs fill these selections. taskSubmit dereferences them
     * with !!, so the generate handler checks each one for null first.
     */
    internal var selectModel: ModelBean? = null
    internal var selectToneBean: ToneBean? = null
    internal var fontList: List<FontBean>? = null
    internal var captionList: List<CaptionBean>? = null
    internal var selectBgmBean: BgmBean? = null
    internal var selectCaption: CaptionBean? = null
    internal var selectFontBean: FontBean? = null

    private val homeViewModel: HomeViewModel by viewModels()
    private val configViewModel: ConfigViewModel by applicationViewModels()
    private val makeViewModel: MakeViewModel by viewModels()
    private val taskViewModel: TaskViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /** 本次消耗积分 */
    internal var expendPoint = 0

    /** 首次 */
    private var isFirst = true

    /** 我的积分 */
    private var myPoint = 0

    /**
     * The adapter position of the current task, recorded whenever its strip item is bound. Later
     * initData runs refresh only this item.
     */
    private var selectPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Seeds taskBean with a mostly null TaskBean, so the lateinit field is readable at once.
        // The click handlers check isPlace() before using it.
        taskBean = TaskBean(null, null, null, null, null, "", null, null, null, "")
        taskBean.option = defaultConfigBean
        expendPoint = MMKVUtil.getVideoPoint()
        // super runs last, so that taskBean, its option and expendPoint are already set when the
        // base class setup runs.
        super.onCreate(savedInstanceState)
    }

    /**
     * Filled from option.scale in prepareData and changed by the ratio dialog callback. It is sent
     * as scale on submit.
     */
    internal var selectRatio = ""

    /**
     * The episode selection. The episode updater resets all three lists when the task changes.
     * idList is sent as sliceIds, and the trial path passes contentList to the success screen.
     */
    internal var idList = arrayListOf<Int>()
    internal var snList = arrayListOf<Int>()
    internal val contentList = arrayListOf<String>()

    /**
     * Fetches fresh user info before redrawing the balance, so the balance is current on return
     * from PointActivity or login.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            userViewModel.updateUserInfo {
                refreshPoints()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginStatusEvent: LoginStatusEvent) {
        // Any exception thrown while refreshing the user is caught and dropped.
        runCatching {
            if (UserManager.isLogin()) {
                userViewModel.updateUserInfo {
                    refreshPoints()
                }
            }
        }
    }

    override fun prepareData(bundle: Bundle?) {
        // The !! relies on option being set: onCreate sets it, and the playlet result handler
        // copies it over before calling here.
        selectRatio = taskBean.option!!.scale
        refreshUI(taskBean)
        mBinding.videoRatioValueTv.text = selectRatio
    }


    /**
     * 初始化View
     */
    override fun initView() {
        setupModelRecyclerView()
        if (MMKVUtil.needGuide()) {
            launch {
                showGuide1()
            }
        }

        // The badge shows the remaining free tries read from storage. For example, a count of 2
        // shows the label with 2.
        if (needTry()) {
            val tryNum = MMKVUtil.tryNumber()
            mBinding.tryFlagTv.visibility = View.VISIBLE
            mBinding.tryFlagTv.text = "免费试用" + tryNum + "次"
        }
    }

    override fun includeTopBar(): Boolean = false

    override fun useEventBus(): Boolean = true

    /**
     * 初始化事件
     */
    override fun initEvent() {
        mBinding.videoRatioValueTv.setOnClickListener {
            // 刷新比例
            ConfigVideoRatioDialog.show(selectRatio, InitEventRatioCallback(this))
        }

        mBinding.rSubtitle.setOnSafeClickListener {
            if (taskBean.isPlace()) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }
            // The subtitle dialog opens only after both lists have loaded in initData. It needs
            // the font and caption that initData picks from each list.
            if (fontList == null) return@setOnSafeClickListener
            if (captionList == null) return@setOnSafeClickListener
            ConfigSubtitleDialog.show(
                taskBean,
                fontList!!,
                captionList!!,
                selectRatio,
                taskBean.option!!.captionPlace,
                selectFontBean!!,
                selectCaption!!,
                InitEventStyleCallback(this)
            )
        }
        mBinding.generateVideoTv.setOnClickListener {
            if (taskBean.isPlace()) {
                ToastUtils.showShort("请选择短剧")
                return@setOnClickListener
            }
            if (idList.isEmpty()) {
                ToastUtils.showShort("请选择剧集")
                return@setOnClickListener
            }

            // The trial path skips the point check and the submit step, consumes one try, opens
            // the success screen with this task and finishes. With a count of 1, one tap uses it,
            // and the next tap falls through to the checks below.
            if (needTry() && MMKVUtil.tryNumber() > 0) {
                // 剩余次数减一
                MMKVUtil.tryOut()
                TaskSubmitSuccessActivity.launch(
                    this@MakeVideoQuickActivity,
                    FeatureWorkBean(null, null, 1, xintu = taskBean), false, true, contentList
                )
                finish()
                return@setOnClickListener
            }

            // Only users in the guide flow or VIPs reach submission; everyone else gets the
            // recharge dialog.
            if (MMKVUtil.needGuide() || UserManager.isVip()) {
                runCatching {
                    // myPoint is integral plus temporaryIntegral from the last refreshPoints. With
                    // 80 points and a cost of 100, the dialog opens and the tap stops. An
                    // exception in this check is only logged, and the flow goes on to the
                    // selection checks.
                    if (myPoint >= expendPoint) {
                        // go next
                    } else {
                        PointNotEnoughDialog.show(
                            this@MakeVideoQuickActivity, expendPoint,
                            MakeVideoQuickActivityOpenPointAction(this@MakeVideoQuickActivity)
                        )
                        return@setOnClickListener
                    }
                }.onFailure {
                    "error:${it.stackTraceToString()}".log()
                }

                // These return silently while a list is still loading or came back empty.
                if (selectModel == null) {
                    return@setOnClickListener
                }
                if (selectToneBean == null) {
                    return@setOnClickListener
                }
                if (selectBgmBean == null) {
                    return@setOnClickListener
                }
                if (selectCaption == null) {
                    return@setOnClickListener
                }
                if (selectFontBean == null) {
                    return@setOnClickListener
                }
                // Passes the screen to the submit step. taskSubmit dereferences all five
                // selections with !!, and the checks above rule out null for each of them.
                launch(MakeVideoQuickActivitySubmitTaskStep(this@MakeVideoQuickActivity))
            } else {
                RechargeDialog.showNow(MakeVideoQuickActivityEmptyAction)
            }
        }

        mBinding.selectLayout.setOnClickListener {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(this@MakeVideoQuickActivity)
                return@setOnClickListener
            }
            // The current ids and sns are passed in so the dialog can preselect them, and -1 is
            // sent when the task has no id.
            SeriesSelectDialog.show(
                taskBean.id ?: -1, taskBean.demandIcon ?: "", idList, snList,
                MakeVideoQuickActivityEpisodeSelectionUpdater(this@MakeVideoQuickActivity)
            )
        }
        mBinding.myPointGroup.setOnClickListener {
            PointActivity.launch(this@MakeVideoQuickActivity)
        }

    }

    /**
     * True only for a logged-in non-VIP user on the Xiaomi or Huawei channel whose stored config
     * under that channel's key equals the fixed string "2.0.0". A missing config gives a null
     * value, and the result is false.
     */
    private fun needTry(): Boolean {
        if (UserManager.isLogin() && !UserManager.isVip() && ChannelHelper.isXiaomi()) {
            val systemConfigBean = MMKVUtil.findSystemConfig("xiaomi_under_review_version")
            if (systemConfigBean?.value == "2.0.0") {
                return true
            }
        }

        if (UserManager.isLogin() && !UserManager.isVip() && ChannelHelper.isHuawei()) {
            val systemConfigBean = MMKVUtil.findSystemConfig("huawei_under_review_version")
            if (systemConfigBean?.value == "2.0.0") {
                return true
            }
        }
        return false
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The task strip loads only on the first run. Later runs, such as after picking a playlet,
        // only rebind selectPosition. All requests run one after another in one loading coroutine,
        // and each selection follows the task's option.
        launchLoading {
            if (isFirst) {
                // indexTask fills the task strip; its callback runs only on success.
                homeViewModel.indexTask().onSuccess(InitDataTaskListCallback(this))
                isFirst = false
            } else {
                mBinding.rcyChange.refreshItem(selectPosition)
            }
            configViewModel.onlyDefaultConfig()
            // Each list request runs in sequence after the previous one finishes. Its callback
            // runs only when that request succeeds, so a failure leaves the matching selection
            // null.
            makeViewModel.getModelList().onSuccess(InitDataModelListCallback(this))
            makeViewModel.getToneList().onSuccess(InitDataToneListCallback(this))
            makeViewModel.getFontList().onSuccess(InitDataFontListCallback(this))
            makeViewModel.getBGMList().onSuccess(InitDataBgmListCallback(this))
            makeViewModel.getCaptionList().onSuccess(InitDataCaptionListCallback(this))
        }
    }

    /**
     * The picker returns null when cancelled, and then nothing changes.
     */
    private val selectPlayletLaunch =
        registerForActivityResult(SelectPlayletActivity.resultContract()) {
            if (it != null) {
                // The picked task keeps the current config rather than the default.
                it.option = taskBean.option
                // Uses equals, so a different task clears the episode lists, while an equal one
                // keeps them.
                if (it != taskBean) MakeVideoQuickActivityEpisodeSelectionUpdater(this)(arrayListOf(), arrayListOf(), arrayListOf())
                taskBean = it
                // prepareData re-reads the ratio. Because isFirst is now false, initData refreshes
                // the item at selectPosition instead of reloading the strip.
                prepareData(null)
                initData()
                refreshUI(taskBean)
                // Rebinds the whole strip so the enlarged cover moves to the new task.
                mBinding.rcyChange.adapter?.notifyDataSetChanged()
            }
        }

    private fun setupModelRecyclerView() {
        val recyclerView = mBinding.recyclerView
        recyclerView.apply {
            // The model grid has three columns with spacing and a 15 dp divider.
            vertical(3, isUseSpacing = true)
            divider(0, 15.dpToPx)
        }
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        if (recyclerView.adapter == null) {
            recyclerView.adapter = BaseRvMultipleDataBindingAdapter()
        }
        (recyclerView.adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
            recyclerView.context,
            R.layout.item_model,
            ModelBean::class.java
        ) { binding: ItemModelBinding, data: ModelBean, _: Int ->
            binding.modelTv.text = data.name
            // Highlighted by equality with selectModel, so only one item is marked at a time.
            binding.modelTv.isSelected = data == selectModel
        } ?: throw RuntimeException("使用的适配器不支持多样式布局")

        // A tap on the current model does nothing. Otherwise both the new and the previous item
        // are rebound to move the highlight.
        recyclerView.itemClickListener { _, data: ModelBean, _ ->
            if (selectModel == data) return@itemClickListener
            val lastModel = selectModel
            selectModel = data
            mBinding.recyclerView.refreshItem(data)
            lastModel?.let {
                mBinding.recyclerView.refreshItem(it)
            }
        }

        setupTaskRecyclerView()
    }

    /**
     * The strip mixes TaskEmptyBean items, which open the playlet picker, with TaskBean items,
     * each bound through its own registered layout.
     */
    private fun setupTaskRecyclerView() {
        val rcyChange = mBinding.rcyChange
        rcyChange.horizontal()

        (rcyChange.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        if (rcyChange.adapter == null) {
            rcyChange.adapter = BaseRvMultipleDataBindingAdapter()
        }
        (rcyChange.adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
            rcyChange.context,
            R.layout.item_quick_task_empty,
            TaskEmptyBean::class.java
        ) { binding: ItemQuickTaskEmptyBinding, _: TaskEmptyBean, _: Int ->
            binding.ivCover.setOnClickListener {
                selectPlayletLaunch.launch(Unit)
            }
        } ?: throw RuntimeException("使用的适配器不支持多样式布局")

        (rcyChange.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        if (rcyChange.adapter == null) {
            rcyChange.adapter = BaseRvMultipleDataBindingAdapter()
        }
        (rcyChange.adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
            rcyChange.context,
            R.layout.item_quick_task,
            TaskBean::class.java
        ) { binding: ItemQuickTaskBinding, data: TaskBean, position: Int ->
            binding.ivCover.loadImage(data.demandIcon ?: "", radius = 8.dpToPx, isFill = true)
            // The selected cover grows to 1.13 times its size, anchored at bottom centre. The post
            // waits for layout so that width and height are nonzero; a 100×150 cover gets a pivot
            // of (50, 150).
            val scale = 1.13f
            if (data == taskBean) {
                selectPosition = position
                binding.ivCover.post {
                    binding.ivCover.pivotX = binding.ivCover.width * 0.5f
                    binding.ivCover.pivotY = binding.ivCover.height * 1.0f
                    binding.ivCover.animate().scaleX(scale).scaleY(scale).start()
                }
            } else {
                // Unselected covers animate back to full size at once, without waiting for layout.
                binding.ivCover.pivotX = binding.ivCover.width * 0.5f
                binding.ivCover.pivotY = binding.ivCover.height * 1.0f
                binding.ivCover.animate().scaleX(1f).scaleY(1f).start()
            }

            // Switching tasks clears the episodes only if the task differs. Both items are rebound
            // to move the enlargement, and the option is reset to the shared default, overwriting
            // any option the picker carried over.
            binding.ivCover.setOnClickListener {
                val lastTaskBean = taskBean
                if (lastTaskBean != data) {
                    MakeVideoQuickActivityEpisodeSelectionUpdater(this@MakeVideoQuickActivity)(arrayListOf(), arrayListOf(), arrayListOf())
                }
                taskBean = data
                rcyChange.refreshItem(taskBean)
                rcyChange.refreshItem(lastTaskBean)
                taskBean.option = defaultConfigBean
                refreshUI(taskBean)
            }
        } ?: throw RuntimeException("使用的适配器不支持多样式布局")
    }

    /**
     * Always refreshes the cost and balance text. Cover, info, title and tags are filled only for
     * a task that is not isPlace().
     */
    internal fun refreshUI(data: TaskBean) {
        mBinding.tvExpend.text = "本次消耗：$expendPoint"
        refreshPoints()

        if (!data.isPlace()) {
            mBinding.addPlayletIv.visibility = View.GONE
            mBinding.coverIv.loadImage(
                data.demandIcon ?: "",
                radius = 9.dpToPx
            )
            mBinding.timeTv.text = data.productInformation
            mBinding.titleTv.text = data.demandName
            if ((data.spliceTags?.length ?: 0) > 0) {
                // Tags come from the comma-separated spliceTags; "a,b" gives two chips.
                val tags = data.spliceTags?.split(",")
                val mTagAdapter: MyTagAdapter<String> = object : MyTagAdapter<String>(tags) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        // Each chip is inflated without a parent and is returned as the RTextView
                        // found inside it.
                        val tv = LayoutInflater.from(this@MakeVideoQuickActivity).inflate(
                            R.layout.make_video_flow_tx, null
                        ).findViewById<RTextView>(R.id.tv)
                        tv.text = s
                        return tv
                    }
                }
                mBinding.tagLayout.adapter = mTagAdapter
            }
        }
    }

    /**
     * Does nothing while logged out, so myPoint keeps its last value, or 0 at the start. The sum
     * is set inside post, so the generate check reads the value from the last run; 30 points plus
     * 20 temporary points shows "x50".
     */
    private fun refreshPoints() {
        val currentUser = UserManager.currentUser
        if (currentUser != null) {
            mBinding.tvMyPoint.post {
                myPoint = currentUser.integral + currentUser.temporaryIntegral
                mBinding.tvMyPoint.text = "x$myPoint"
            }
        }
    }

    /** 任务提交 */
    internal suspend fun taskSubmit() {
        // Configuration values come from taskBean.option, and the ratio comes from selectRatio. No
        // template id is sent. The success and failure callbacks receive this screen.
        makeViewModel.taskSubmit(
            modelId = selectModel!!.id,
            anchorId = selectToneBean!!.id,
            anchorVolume = taskBean.option!!.anchorVolume,
            anchorSpeed = taskBean.option!!.anchorSpeed,
            bgmId = selectBgmBean!!.id,
            bgmVolume = taskBean.option!!.bgmVolume,
            captionId = selectCaption!!.id,
            captionPlace = taskBean.option!!.captionPlace,
            captionSize = taskBean.option!!.captionSize,
            fontId = selectFontBean!!.id,
            scale = selectRatio,
            taskId = taskBean.id,
            templateId = null,
            sliceIds = idList
        )
            .onSuccess(MakeVideoQuickActivityTaskSubmitSuccess(this))
            .onFailed(MakeVideoQuickActivityTaskSubmitFailed(this))
    }

    /**
     * Added when the first guide step starts and removed when the third step is dismissed, so the
     * back key is held for the whole chain.
     */
    private val guideBackCallback = MakeVideoQuickActivityGuideBackPressedCallback()

    private suspend fun showGuide1() {
        // 引导期间拦截返回键
        onBackPressedDispatcher.addCallback(this, guideBackCallback)
        // Waits in 300 ms steps for the model grid to lay out, until its first row exists.
        // 列表尚未布局完成，继续等待
        while (mBinding.recyclerView.getChildAt(0) == null) delay(300)
        // The first row of the model grid is the target of the highlight.
        val firstChild = mBinding.recyclerView.getChildAt(0)
        if (firstChild != null) {
            // The dismiss action receives this screen to go on with the chain.
            GuideHelper.showBasicGuide(
                this@MakeVideoQuickActivity,
                firstChild,
                R.drawable.guide_select_model,
                14,
                4,
                fitPosition = 16,
                dismissListener = MakeVideoQuickActivityGuideNextAction(this@MakeVideoQuickActivity)
            )
        }
    }

    /**
     * Highlights the config area and opens the third step when dismissed.
     */
    internal fun showGuide2() {
        GuideHelper.showBasicGuide(
            this@MakeVideoQuickActivity,
            mBinding.configLayout,
            R.drawable.guide_effect,
            12,
            2,
            fitPosition = 32,
            yOffset = -17
        ) {
            showGuide3()
        }
    }

    private fun showGuide3() {
        GuideHelper.showBasicGuide(
            this@MakeVideoQuickActivity,
            mBinding.generateVideoTv,
            R.drawable.guide_generate,
            12,
            2,
            fitPosition = 32,
            xOffset = -20,
            yOffset = -8
        ) {
            // Removing the callback gives the back key its normal behaviour again.
            guideBackCallback.remove()
        }
    }

    companion object {
        /**
         * With a template, defaultConfigBean takes the template's option. Without one, it falls
         * back to the stored default or the literal values.
         */
        private const val TEMPLATE_BEAN_KEY = "TEMPLATE_BEAN_KEY"
        fun launch(context: Context) {
            context.startActivity(Intent(context, MakeVideoQuickActivity::class.java))
        }

        fun launch(context: Context, templateBean: TemplateBean) {
            val intent = Intent(context, MakeVideoQuickActivity::class.java)
            intent.putExtra(TEMPLATE_BEAN_KEY, templateBean)
            context.startActivity(intent)
        }
    }
}
