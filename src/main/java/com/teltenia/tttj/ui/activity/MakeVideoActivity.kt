/*
 * Drives the screen where a user configures and submits a video-generation task for a chosen
 * playlet and its episodes. onCreate builds the task from the launching intent, and its option
 * comes from a template, a stored default or a built-in fallback. initData then loads the model,
 * tone, font, BGM and caption lists one after another. Click handlers open dialogs that write back
 * into the shared selection fields, and the generate button checks those fields before submission.
 * While the guide flag is set, three chained guide overlays run with the back key blocked, and
 * submission skips the server.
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
import com.teltenia.tttj.bean.TemplateBean
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.databinding.ActivityMakeVideoBinding
import com.teltenia.tttj.databinding.ItemModelBinding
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
import com.teltenia.tttj.viewmodel.MakeViewModel
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MakeVideoActivity : BaseActivity<ActivityMakeVideoBinding>() {
    /**
     * Replaced whenever SelectPlayletActivity returns a result, so handlers must read the property
     * each time rather than keep a copy.
     */
    lateinit var taskBean: TaskBean
    /**
     * Present only when the screen was started through the TemplateBean overload of launch; the
     * TaskBean overload leaves it null.
     */
    private val templateBean: TemplateBean? by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(TEMPLATE_BEAN_KEY, TemplateBean::class.java)
            } else {
                it.getParcelableExtra(TEMPLATE_BEAN_KEY)
            }
        }
    }
    private val configViewModel: ConfigViewModel by applicationViewModels()
    /**
     * Resolved lazily in order: the template's option, then the stored default config, then a
     * literal built here, so the result is never null.
     */
    private val defaultConfigBean: DefaultConfigBean by lazy {
        templateBean?.option ?: MMKVUtil.getDefaultConfig()
        ?: DefaultConfigBean(0, 1.0f, 0.5f, 1, 0.5f, 0, "bottom", "small", 0, 0, "9:16")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no task extra, as on the template path, a placeholder with a null id and empty
        // strings is used instead.
        taskBean = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(TASK_DETAILS_KEY, TaskBean::class.java)
        } else {
            intent?.getParcelableExtra<TaskBean>(TASK_DETAILS_KEY)
        }) ?: TaskBean(id = null, productInformation = "", totalBudget = "")
        // Overwrites any option the incoming task carried, so every later taskBean.option!! in
        // this class depends on this assignment.
        taskBean.option = defaultConfigBean
        expendPoint = MMKVUtil.getVideoPoint()
        // taskBean and expendPoint are set before super.onCreate, so any overridden hook it calls
        // already finds them assigned.
        super.onCreate(savedInstanceState)
    }

    override fun prepareData(bundle: Bundle?) {
        // selectRatio is the single ratio value used by the ratio dialog, the subtitle dialog and
        // submission.
        selectRatio = taskBean.option!!.scale
        refreshUI(taskBean)
        mBinding.videoRatioValueTv.text = selectRatio
    }

    override fun includeTopBar(): Boolean = false

    override fun initView() {
        setupModelRecyclerView()
        if (MMKVUtil.needGuide()) {
            MakeVideoActivity@ this.launch {
                showGuide1()
            }
        }
        // When the trial applies, the badge shows the remaining count read from MMKVUtil.
        if (needTry()) {
            val number = MMKVUtil.tryNumber()
            mBinding.tryFlagTv.visibility = View.VISIBLE
            mBinding.tryFlagTv.text = "免费试用${number}次"
        }
    }

    override fun onResume() {
        super.onResume()
        // Points are reloaded on every resume, so a balance changed elsewhere, such as on
        // PointActivity, shows here on return.
        if (UserManager.isLogin()) {
            userViewModel.updateUserInfo {
                refreshPoints()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginStatusEvent: LoginStatusEvent) {
        // Any exception thrown while refreshing after a login event is swallowed.
        runCatching {
            if (UserManager.isLogin()) {
                userViewModel.updateUserInfo {
                    refreshPoints()
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.videoRatioValueTv.setOnClickListener {
            ConfigVideoRatioDialog.show(selectRatio, RatioCallback(this))
        }
        mBinding.rlSub.setOnSafeClickListener {
            // A placeholder task has no playlet yet, so the subtitle dialog is refused until one
            // is chosen.
            if (taskBean.isPlace()) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }
            // The dialog opens only after both font and caption lists have loaded; before that the
            // click is silently ignored.
            val fontList = this.fontList ?: return@setOnSafeClickListener
            val captionList = this.captionList ?: return@setOnSafeClickListener
            val pos = taskBean.option!!.captionPlace
            ConfigSubtitleDialog.show(taskBean, fontList, captionList, selectRatio, pos, selectFontBean!!, selectCaption!!, StyleSelectedCallback(this))
        }
        mBinding.generateVideoTv.setOnClickListener {
            // The checks run in order. Episodes and a playlet must be chosen first, and the trial
            // path then wins before any VIP, point or selection check.
            if (idList.isEmpty()) {
                ToastUtils.showShort("请选择剧集")
                return@setOnClickListener
            }
            if (taskBean.isPlace()) {
                ToastUtils.showShort("请选择短剧")
                return@setOnClickListener
            }
            if (needTry() && MMKVUtil.tryNumber() > 0) {
                // Uses one trial and jumps straight to the success screen with the chosen
                // contents, without calling taskSubmit.
                MMKVUtil.tryOut()
                TaskSubmitSuccessActivity.launch(this, FeatureWorkBean(status = 1, xintu = taskBean), false, true, contentList)
                finish()
                return@setOnClickListener
            }
            // During the guide a non-VIP user is let through to the point check instead of the
            // recharge dialog.
            if (!MMKVUtil.needGuide() && !UserManager.isVip()) {
                RechargeDialog.showNow(EmptyAction)
                return@setOnClickListener
            }
            // 检查积分是否充足
            runCatching {
                // For example, myPoint 5 and expendPoint 10 opens the dialog and stops, while
                // equal values proceed. myPoint stays 0 until refreshPoints' posted block has run.
                if (myPoint < expendPoint) {
                    PointNotEnoughDialog.show(this, expendPoint, OpenPointAction(this))
                    return@setOnClickListener
                }
            }.onFailure { ("error:" + it.stackTraceToString()).log() }
            // These null checks are the preconditions that let taskSubmit dereference each
            // selection with !!.
            if (selectModel == null) return@setOnClickListener
            if (selectToneBean == null) return@setOnClickListener
            if (selectBgmBean == null) return@setOnClickListener
            if (selectCaption == null) return@setOnClickListener
            if (selectFontBean == null) return@setOnClickListener
            launch {
                submitTaskStep()
            }
        }
        mBinding.selectLayout.setOnClickListener {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(this)
                return@setOnClickListener
            }
            // A task with no id is passed as -1.
            val id = taskBean.id ?: -1
            val icon = taskBean.demandIcon ?: ""
            // The current ids and sns are passed in so the dialog opens with them preselected.
            SeriesSelectDialog.show(id, icon, idList, snList, EpisodeSelectionUpdater(this))
        }
        mBinding.myPointGroup.setOnClickListener {
            PointActivity.launch(this)
        }
    }

    /**
     * 是否免费试用
     */
    private fun needTry(): Boolean {
        // Returns true only for a logged-in non-VIP user on the Xiaomi or Huawei channel whose
        // matching system config value equals "2.0.0".
        if (UserManager.isLogin() && !UserManager.isVip() && ChannelHelper.isXiaomi()) {
            val value = MMKVUtil.findSystemConfig("xiaomi_under_review_version")
            if (value?.value == "2.0.0") {
                return true
            }
        }
        if (UserManager.isLogin() && !UserManager.isVip() && ChannelHelper.isHuawei()) {
            val value = MMKVUtil.findSystemConfig("huawei_under_review_version")
            if (value?.value == "2.0.0") {
                return true
            }
        }
        return false
    }

    override fun initData() {
        mBinding.budgetTv.text = taskBean.totalBudget
        MakeVideoActivity@ this.launchLoading {
            configViewModel.onlyDefaultConfig()
            // Loads run one after another under a single loading state. Each selection follows
            // the task's option.
            makeViewModel.getModelList().onSuccess(ModelListCallback(this))
            makeViewModel.getToneList().onSuccess(ToneListCallback(this))
            makeViewModel.getFontList().onSuccess(FontListCallback(this))
            makeViewModel.getBGMList().onSuccess(BgmListCallback(this))
            makeViewModel.getCaptionList().onSuccess(CaptionListCallback(this))
        }
    }

    private fun setupModelRecyclerView() {
        mBinding.recyclerView.apply {
            vertical(3, wrapContentHeight = true)
            divider(0, 15.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // An adapter that is already set is reused. Any adapter that is not a
            // BaseRvMultipleDataBindingAdapter makes the when below throw.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }

            when (val ada = adapter) {
                is BaseRvMultipleDataBindingAdapter -> {
                    ada.registerItemLayout(context, R.layout.item_model, ModelBean::class.java) { bd: ItemModelBinding, item: ModelBean, _: Int ->
                        bd.modelTv.text = item.name
                        // Selection is drawn purely from equality with selectModel, so changing
                        // the field and refreshing a row is enough to repaint it.
                        bd.modelTv.isSelected = item == selectModel
                    }
                }

                else -> throw RuntimeException("使用的适配器不支持多样式布局")
            }

            itemClickListener { _, item: ModelBean, _ ->
                if (item == selectModel) {
                    return@itemClickListener
                }
                val oldSelect = selectModel
                selectModel = item
                mBinding.recyclerView.refreshItem(item)
                if (oldSelect != null) {
                    mBinding.recyclerView.refreshItem(oldSelect)
                }
            }
        }
    }

    private fun refreshUI(data: TaskBean) {
        mBinding.tvExpend.text = "本次消耗：$expendPoint"
        refreshPoints()
        // A placeholder task shows only the add button. A real task shows its cover, info, title
        // and tags, and its change button opens the same picker.
        if (data.isPlace()) {
            mBinding.addPlayletIv.visibility = View.VISIBLE
            mBinding.addPlayletIv.setOnClickListener {
                selectPlayletLaunch.launch(Unit)
            }
        } else {
            mBinding.addPlayletIv.visibility = View.GONE
            mBinding.coverIv.loadImage(data.demandIcon ?: "", radius = 9.dpToPx)
            mBinding.timeTv.text = data.productInformation
            mBinding.titleTv.text = data.demandName
            mBinding.changeTv.setOnClickListener {
                selectPlayletLaunch.launch(Unit)
            }
            val list = data.spliceTags
            if (list != null && list.isNotEmpty()) {
                // Tags arrive as one comma-separated string, so "a,b" becomes two tag views. The
                // adapter is only replaced when the string is non-empty.
                val strings = list.split(",")
                mBinding.tagLayout.adapter = object : MyTagAdapter<String>(strings) {
                    override fun getView(parent: FlowLayout, position: Int, t: String): View {
                        val view = LayoutInflater.from(this@MakeVideoActivity).inflate(R.layout.make_video_flow_tx, null)
                            .findViewById<RTextView>(R.id.tv)
                        view.text = t
                        return view
                    }
                }
            }
        }
    }

    private fun refreshPoints() {
        // Does nothing when no user is cached.
        val loginInfo = UserManager.currentUser ?: return
        mBinding.tvMyPoint.post {
            // The balance is the permanent points plus the temporary points, so 30 and 20 show
            // "x50". myPoint is updated inside the posted block, so it changes only after the
            // view's message queue runs it.
            myPoint = loginInfo.integral + loginInfo.temporaryIntegral
            mBinding.tvMyPoint.text = "x${myPoint}"
        }
    }

    internal suspend fun taskSubmit() {
        // In guide mode no server call is made, and the success screen is launched with an empty
        // list.
        if (MMKVUtil.needGuide()) {
            TaskSubmitSuccessActivity.launch(this, FeatureWorkBean(status = 1, xintu = taskBean), true, list = ArrayList())
            finish()
            return
        }
        // Ratio and episode ids come from this activity's fields, and volumes, speed and caption
        // placement come from taskBean.option. onFailed is attached to the value that onSuccess
        // returns.
        val ret = makeViewModel.taskSubmit(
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
            sliceIds = idList,
        ).onSuccess(TaskSubmitSuccessHandler(this))
        ret.onFailed(TaskSubmitFailureHandler(this))
    }

    /**
     * One instance is shared by showGuide1, which registers it, and showGuide3, which removes it.
     */
    private val guideBackCallback = GuideBackPressedCallback()

    private suspend fun showGuide1() {
        // 引导期间屏蔽返回键
        onBackPressedDispatcher.addCallback(this, guideBackCallback)
        // The loop polls every 300 ms until the model list has a first child to anchor the overlay
        // on, and it is not bounded.
        delay(300)
        // Waits in 300 ms steps until the model list has its first child, because the guide anchors
        // to that view.
        while (mBinding.recyclerView.getChildAt(0) == null) delay(300)
        val viewHolder = mBinding.recyclerView.getChildAt(0)
        GuideHelper.showBasicGuide(this, viewHolder, R.drawable.guide_select_model, 14, 4, 16, dismissListener = GuideNextAction(this))
    }

    /**
     * Public so the first guide's dismiss action can continue the chain. Its own dismiss opens
     * showGuide3.
     */
    fun showGuide2() {
        GuideHelper.showBasicGuide(
            this,
            mBinding.configLayout,
            R.drawable.guide_effect,
            12,
            2,
            32,
            yOffset = -17
        ) {
            showGuide3()
        }
    }

    private fun showGuide3() {
        GuideHelper.showBasicGuide(
            this,
            mBinding.generateVideoTv,
            R.drawable.guide_generate,
            12,
            2,
            32,
            xOffset = -20,
            yOffset = -8
        ) {
            // Back presses are blocked from showGuide1 until this final guide is dismissed.
            guideBackCallback.remove()
        }
    }

    /**
     * Registers the activity for EventBus, which is what delivers LoginStatusEvent to loginEvent.
     */
    override fun useEventBus(): Boolean = true

    companion object {
        private const val TASK_DETAILS_KEY = "task_details_key"
        private const val TEMPLATE_BEAN_KEY = "TEMPLATE_BEAN_KEY"
        private const val SELECT_SERIES_IDS = "SELECT_SERIES_IDS"
        private const val SELECT_SERIES_SN = "SELECT_SERIES_SN"

        /**
         * Passes a TaskBean, so templateBean stays null and the option falls back to the stored or
         * literal default.
         */
        fun launch(context: Context, taskDetailsBean: TaskBean) {
            context.startActivity(Intent(context, MakeVideoActivity::class.java).apply {
                putExtra(TASK_DETAILS_KEY, taskDetailsBean)
            })
        }

        /**
         * Passes only a TemplateBean. taskBean then starts as the placeholder, and its option
         * comes from the template.
         */
        fun launch(context: Context, templateBean: TemplateBean) {
            context.startActivity(Intent(context, MakeVideoActivity::class.java).apply {
                putExtra(TEMPLATE_BEAN_KEY, templateBean)
            })
        }
    }

    private val userViewModel: UserViewModel by viewModels()
    /**
     * Read from MMKVUtil in onCreate. It is both the displayed cost and the threshold in the point
     * check.
     */
    var expendPoint = 0
    private var myPoint = 0
    private val makeViewModel: MakeViewModel by viewModels()
    private val taskViewModel: TaskViewModel by viewModels()
    internal var selectModel: ModelBean? = null

    var captionList: List<CaptionBean>? = null
    var selectCaption: CaptionBean? = null

    var fontList: List<FontBean>? = null
    var selectFontBean: FontBean? = null
    internal var selectToneBean: ToneBean? = null
    internal var selectBgmBean: BgmBean? = null
    var selectRatio = ""

    /**
     * idList and snList hold the chosen episode ids and numbers and are handed to
     * SeriesSelectDialog to preselect. contentList goes to the success screen on the trial path.
     */
    var idList = ArrayList<Int>()
    var snList = ArrayList<Int>()
    var contentList = ArrayList<String>()

    private val selectPlayletLaunch = registerForActivityResult(SelectPlayletActivity.resultContract()) { result ->
        result ?: return@registerForActivityResult
        // Carries the current option over to the new task, so configured volumes and captions
        // survive a playlet change.
        result.option = taskBean.option
        // Only a different playlet triggers EpisodeSelectionUpdater, called with three empty
        // lists.
        if (result != taskBean) EpisodeSelectionUpdater(this)(arrayListOf(), arrayListOf(), arrayListOf())
        taskBean = result
        // Re-runs setup for the new task: prepareData (which itself calls refreshUI), initData to
        // reload all lists, then refreshUI again.
        prepareData(null)
        initData()
        refreshUI(taskBean)
        launchLoading {
            playletLaunchStep()
        }
    }
}
