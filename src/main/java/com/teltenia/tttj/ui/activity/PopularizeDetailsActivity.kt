/*
 * Shows one promotion task passed in through the intent, lists its episodes from TaskViewModel,
 * and routes taps to video playback or video making. The companion launch stores the task as a
 * parcelable extra, and the lazy taskBean reads it back on first use. initView prepares the list
 * and, on a guided run, schedules the guide overlay. initData fills the header through refreshUI
 * and then loads the episode list in a coroutine. The rules text shown is the part of the task's
 * HTML description from the rules heading onward, cut out by splitHtmlByRuleKeepFormatting.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.huawei.hms.base.ui.LogUtil
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.SeriesBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.ActivityPopularizeDetailsBinding
import com.teltenia.tttj.databinding.ItemSeriesBinding
import com.teltenia.tttj.guide.GuideHelper
import com.teltenia.tttj.ui.VideoPlayActivity
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.formatSecondsToMMSS
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerItemLayout
import com.zl.recyclerviewext.vertical

class PopularizeDetailsActivity : BaseActivity<ActivityPopularizeDetailsBinding>() {

    /**
     * Read once on first access. The !! makes a start without the extra fail with a
     * NullPointerException, so the activity must be opened through launch. API 33 and above use
     * the typed overload.
     */
    private val taskBean: TaskBean by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableExtra(TASK_BEAN_KEY, TaskBean::class.java)
        } else {
            intent?.getParcelableExtra(TASK_BEAN_KEY)
        }!!
    }
    /**
     * Filled in initView before the list is set up, so every episode row shows this same task
     * cover rather than a per-episode image.
     */
    private var coverImageUrl: String = ""
    private val taskViewModel by viewModels<TaskViewModel>()
    override fun initView() {
        if (MMKVUtil.needGuide()) {
            // Posted so the guide is measured against laid-out views.
            mBinding.root.post { showGuide() }
        }
        coverImageUrl = taskBean.demandIcon ?: ""
        setupRecyclerView()
    }


    override fun initData() {
        mBinding.makeVideoTv.setOnClickListener {
            MakeVideoActivity.launch(this,taskBean)
        }
        refreshUI(taskBean)
        launch {

            // A missing task id is sent as 0.
            val resp = taskViewModel.popularizeList(taskBean.id ?: 0)
            resp.onSuccess {
                LogUtil.e("数据:", " " + Gson().toJson(it))
                // A null list from the server clears the rows instead of leaving old ones.
                mBinding.rcvSeries.refreshData(it.data ?: listOf())
            }.onFailed { code, errorMsg ->
                ToastUtils.showShort(errorMsg)
            }
        }
    }


    override fun initEvent() {
    }

    override fun prepareData(bundle: Bundle?) {
    }

    override fun includeTopBar(): Boolean {
        return false
    }


    companion object {
        private const val TASK_BEAN_KEY = "TASK_BEAN_KEY"
        fun launch(context: Context, taskBean: TaskBean) {

            // Users still in the guide flow get in without logging in. Everyone else must be
            // logged in or is sent to the login screen.
            if (MMKVUtil.needGuide()||UserManager.isLogin()){
                val intent = Intent(context, PopularizeDetailsActivity::class.java)
                intent.putExtra(TASK_BEAN_KEY, taskBean)
                context.startActivity(intent)
            } else {
                UserManager.toLogin(context)
            }

        }
    }


    private fun setupRecyclerView() {
        mBinding.rcvSeries.vertical(4)
            .divider(0, 9.dpToPx)
            .registerItemLayout(
                itemLayoutId = R.layout.item_series,
                clazz = SeriesBean::class.java,
                holder = { binding: ItemSeriesBinding, data: SeriesBean, position: Int ->
                    binding.ivCover.loadImage(coverImageUrl, radius = 9.dpToPx)
                    binding.tvSn.text = "第${data.sn}集"
                    binding.tvDurationTop.isVisible = true
                    binding.tvDurationTop.text = data.duration?.formatSecondsToMMSS()
                })
            .itemClickListener { _, data: SeriesBean, _ ->
                launchLoading {
                    // The episode URL is downloaded under a loading indicator. A null URL or a
                    // null download result shows the link-error toast instead of playing.
                    data.url?.download()?.let {
                        VideoPlayActivity.launch(this@PopularizeDetailsActivity, it)
                    } ?: ToastUtils.showShort("试看链接错误")
                }
            }
    }

    private fun refreshUI(data: TaskBean) {
        mBinding.coverIv.loadImage(data.demandIcon ?: "", radius = 9.dpToPx)
        mBinding.timeTv.text = "任务截止时间:  ${data.deadlineStr()}"
        mBinding.titleTv.text = data.demandName
        mBinding.descTv.text = data.productInformation
        // Tags and the payment detail block are exclusive. A non-empty comma-separated tag string
        // hides llDetail and fills the flow layout; otherwise the pay type, commission and
        // settlement period are shown.
        if (!data.spliceTags.isNullOrEmpty()){
            mBinding.llDetail.isVisible = false
            val mVals = ("${data.spliceTags}").split(",")
            mBinding.tagLayout.adapter = object : MyTagAdapter<String>(mVals) {
                override fun getView(parent: FlowLayout, position: Int, text: String): View {
                    val tv: RTextView =
                        LayoutInflater.from(this@PopularizeDetailsActivity)
                            .inflate(R.layout.popularize_flow_tx, null)
                            .findViewById(R.id.tv)
                    tv.text = text
                    return tv
                }
            }
        }else{
            mBinding.llDetail.isVisible = true
            mBinding.tipsTv1.text = data.payType
            mBinding.tipsTv2.text = data.commissionRateText
            mBinding.tipsTv3.text = "${data.accountDivideDay}周期"
        }


        // The template turns a null description into the text "null". That text has no rules
        // heading, so the result is null and the rules view is hidden.
        val pair = splitHtmlByRuleKeepFormatting("${data.productDescH5}")

        mBinding.rulesTv.isVisible = pair!=null

        if (pair!=null){
            // Only the part from the heading on is shown, and the text before it is dropped.
            mBinding.rulesTv.text = Html.fromHtml(pair.second)
        }else{
            mBinding.rulesTv.text = ""
        }


        mBinding.tryOutTv.setOnClickListener {
            launchLoading {
                // Same download-then-play path as the episode rows, using the task's trial link.
                data.tryLink?.download()?.let {
                    VideoPlayActivity.launch(this@PopularizeDetailsActivity, it)
                } ?: ToastUtils.showShort("试看链接错误")
            }
        }
    }


    private fun showGuide() {
        // 禁用返回键
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        // On dismissal the back callback is removed. A synthetic click on makeVideoTv then runs
        // its listener, which initData sets to open MakeVideoActivity.
        GuideHelper.showBasicGuide(
            activity = this,
            targetView = mBinding.makeVideoTv ,
            R.drawable.guide_make_video,
            highTargetCorner = 12,
            anchor = 2,
            fitPosition = 32,
            xOffset = -20,
            yOffset = -8,
            dismissListener = {
                backCallback.remove()
                mBinding.makeVideoTv.performClick()
            }
        )


    }

    /**
     * Returns null for blank input or when no rules heading is found. Otherwise it returns the
     * trimmed text before and after the cut.
     */
    fun splitHtmlByRuleKeepFormatting(html: String): Pair<String, String>? {
        if (html.isBlank()) return null

        // 用 DOT_MATCHES_ALL，兼容换行写法（RegexOption，非 Pattern.DOTALL）
        val ruleRegex = Regex(
            pattern = """规则说明\s*[:：]?""",
            options = setOf(RegexOption.DOT_MATCHES_ALL)
        )
        // The heading may be followed by spaces and a half-width or full-width colon, and only the
        // first occurrence counts.
        val match = ruleRegex.find(html) ?: return null

        // 尝试把起始位置调整到“规则说明”所在标签的开始，避免保留不完整的 <p> 之类
        var cutIndex = match.range.first
        // The cut moves back to the nearest opening tag of these kinds that starts at or before
        // the heading, so the heading keeps its enclosing tag. Example: for
        // "<p>Intro</p><p>规则说明：x</p>" the heading is at 15 and the last "<p" before it is at 12,
        // giving "<p>Intro</p>" and "<p>规则说明：x</p>".
        val candidates = listOf("<p", "<div", "<span", "<strong", "<section", "<h1", "<h2", "<h3", "<h4", "<h5", "<h6")
        var lastTagStart = -1
        for (tag in candidates) {
            // lastIndexOf with startIndex searches backward from the heading, and the largest
            // index over all tags wins.
            val idx = html.lastIndexOf(tag, startIndex = cutIndex, ignoreCase = true)
            if (idx > lastTagStart) lastTagStart = idx
        }
        // A tag found at index 0 is not used, so the cut then stays at the heading itself.
        if (lastTagStart >= 0 && lastTagStart != 0) {
            // 要保证这个位置是某个以 '<' 开头的标签
            if (html[lastTagStart] == '<') cutIndex = lastTagStart
        }

        val part1 = html.substring(0, cutIndex).trim()
        val part2 = html.substring(cutIndex).trim()
        return part1 to part2
    }

}
