/*
 * Shows an animated sequence of analysis steps after a work task is submitted, then opens
 * WorkPreviewActivity with a downloaded video. launch packs a FeatureWorkBean, the guide and
 * tryUse flags and a string list into the Intent. initView starts the step reveal, which runs on a
 * main-looper Handler every 1500 ms; when tryUse is set, the last step's animation end downloads a
 * configured video. When neither guide nor tryUse is set, a five-tick countdown leads into
 * checkStatus, which polls the work until it is finished, and downloadAndJump then downloads the
 * result and closes this screen.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.Step
import com.teltenia.tttj.databinding.ActivityTaskSubmitSuccessBinding
import com.teltenia.tttj.ui.adapter.TaskAnalyzeAdapter
import com.teltenia.tttj.ui.view.SpaceItemDecoration
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.countDownByFlow
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.isSuccess
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.viewmodel.WorkViewModel
import kotlinx.coroutines.delay

class TaskSubmitSuccessActivity : BaseActivity<ActivityTaskSubmitSuccessBinding>() {

    companion object {
        private const val WORK_BEAN_KEY = "task_details_key"
        private const val GUIDE_KEY = "GUIDE_KEY"
        private const val TRY_KEY = "TRY_KEY"
        private const val LIST_KEY = "LIST_KEY"

        /**
         * Starts this screen from any Context; the list feeds the three analysis RecyclerViews and
         * defaults to empty, in which case they show no items.
         */
        fun launch(
            context: Context,
            bean: FeatureWorkBean,
            guide: Boolean = false,
            tryUse: Boolean = false,
            list: ArrayList<String> = arrayListOf(),
        ) {
            Intent(context, TaskSubmitSuccessActivity::class.java).apply {
                putExtra(WORK_BEAN_KEY, bean)
                putExtra(GUIDE_KEY, guide)
                putExtra(TRY_KEY, tryUse)
                putStringArrayListExtra(LIST_KEY, list)
            }.run {
                context.startActivity(this)
            }
        }
    }
    /**
     * Set inside startShowSteps, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var steps: List<Step>
    private lateinit var textViews: List<TextView>
    /**
     * Read lazily on first use, with the typed getParcelableExtra on API 33 and later and the
     * older overload below it; a missing intent or extra makes the !! throw NullPointerException.
     */
    private val workBean: FeatureWorkBean by lazy {
        intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(WORK_BEAN_KEY, FeatureWorkBean::class.java)
            } else {
                getParcelableExtra(WORK_BEAN_KEY)
            }
        }.run { this!! }
    }

    /**
     * Fills one list with up to six entries from contentList in random order, and each call
     * shuffles on its own. With 3 entries subList(0, 3) keeps all of them; with none the adapter
     * gets an empty list. Each call also adds another SpaceItemDecoration to the view.
     */
    private fun initHorizontalRecycler(
        rcy: RecyclerView
    ) {
        val listRaw = contentList
        val shuffled: List<String> = listRaw.shuffled()
        val firstItemList = shuffled.subList(0, minOf(6, shuffled.size))
        val list = firstItemList.toMutableList()
        rcy.adapter = TaskAnalyzeAdapter(list)
        rcy.addItemDecoration(
            SpaceItemDecoration(0, 0, 10, 0)
        )
    }


    private val workViewModel: WorkViewModel by viewModels()

    /**
     * Both flags fall back to false when the intent or the extra is absent.
     */
    private val guide by lazy { intent?.getBooleanExtra(GUIDE_KEY, false) ?: false }

    private val tryUse by lazy { intent?.getBooleanExtra(TRY_KEY, false) ?: false }

    private val contentList: ArrayList<String> by lazy { intent?.getStringArrayListExtra(LIST_KEY) ?: arrayListOf() }

    override fun initData() {

    }

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    /**
     * Runs the step reveal on the main thread; onDestroy clears every pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The $ anchor matches only a trailing 中, so text without that ending comes back unchanged.
     */
    internal fun replaceSuffixToCompleted(text: String): String {
        return text.replace(Regex("中$"), "完成")
    }


    /**
     * Depth-first pre-order search: the root wins if it is a TextView, otherwise children are
     * searched in index order and the first hit in any subtree is returned; other leaf views yield
     * null.
     */
    private fun findFirstTextViewIn(root: View): TextView? {
        when (root) {
            is TextView -> return root
            is ViewGroup -> {
                for (i in 0 until root.childCount) {
                    val child = root.getChildAt(i)
                    val tv = findFirstTextViewIn(child)
                    if (tv != null) return tv            // 找到就直接返回
                }
            }
        }
        return null                                    // 完全没找到
    }

    private fun startShowSteps() {
        mBinding.lineView.startSweepAnimation(mBinding.flFrame)

        mBinding.ivCorver.loadImage(workBean.xintu?.demandIcon)
        mBinding.coverIv.loadImage(workBean.xintu?.demandIcon)
        val tvSubmit = findViewById<TextView>(R.id.tv_submit)
        val tvMatch = findViewById<TextView>(R.id.tv_match)
        val tvBgMatch = findViewById<TextView>(R.id.tv_bg_match)

        val tvContentMatch = findViewById<TextView>(R.id.tv_content_match)
        val tvRealMatch = findViewById<TextView>(R.id.tv_real_match)

        val ctAnalyze3 = findViewById<View>(R.id.ct_analyze_3)
        val ivAnalyze3 = findViewById<ImageView>(R.id.iv_analyze_3)
        val rcyAnalyze3 = findViewById<RecyclerView>(R.id.rcy_analyze_3)

        val ctAnalyze2 = findViewById<View>(R.id.ct_analyze_2)
        val ivAnalyze2 = findViewById<ImageView>(R.id.iv_analyze_2)
        val rcyAnalyze2 = findViewById<RecyclerView>(R.id.rcy_analyze_2)

        val rcyAnalyze = findViewById<RecyclerView>(R.id.rcy_analyze)
        // Falls back to the RecyclerView itself when its parent is not a View, so the step still
        // has a container to show and hide.
        val ctAnalyze = rcyAnalyze.parent as? View ?: rcyAnalyze
        val ivAnalyze1 = findViewById<ImageView>(R.id.iv_analyze_1)
        // Lists are filled now but hidden; each is shown only while its step is the newest one
        // revealed.
        initHorizontalRecycler(rcyAnalyze3)
        initHorizontalRecycler(rcyAnalyze2)
        initHorizontalRecycler(rcyAnalyze)

        rcyAnalyze3.visibility = View.GONE
        rcyAnalyze2.visibility = View.GONE
        rcyAnalyze.visibility = View.GONE

        // 取每个分析块中的第一个TextView
        val textView3 = findFirstTextViewIn(ctAnalyze3)
        val textView2 = findFirstTextViewIn(ctAnalyze2)
        val textView1 = findFirstTextViewIn(ctAnalyze)

        //注意这是反着的
        val steps = listOf(
            Step(tvSubmit, tvSubmit, null, null),
            Step(tvMatch, tvMatch, null, null),
            Step(tvBgMatch, tvBgMatch, null, null),
            Step(ctAnalyze3, textView3, ivAnalyze3, rcyAnalyze3),
            Step(tvContentMatch, tvContentMatch, null, null),
            Step(ctAnalyze2, textView2, ivAnalyze2, rcyAnalyze2),
            Step(tvRealMatch, tvRealMatch, null, null),
            Step(ctAnalyze, textView1, ivAnalyze1, rcyAnalyze)
        ).asReversed().also {
            // The local val shadows the field, so the reversed list is stored in both. Reversed,
            // the reveal starts with the rcy_analyze block and ends with tv_submit.
            this.steps = it
        }
        steps.forEach { it.container.visibility = View.GONE }

        // 逐步显示
        var index = 0
        // One Animation instance is shared by every step except the last, which gets its own so
        // that only it carries the completion listener.
        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        // Each run reveals steps[index], marks the previous step done, scrolls down and reposts
        // itself. With 8 steps, the runs at indices 0 to 7 reveal, and the ninth run finds index
        // == size, so it does nothing and ends the chain.
        val revealRunnable = object : Runnable {
            override fun run() {
                if (index < steps.size) {
                    val currentStep = steps[index]

                    //显示当前的item及其列表
                    currentStep.container.visibility = View.VISIBLE
                    currentStep.recyclerView?.visibility = View.VISIBLE
                    // Glide rejects loads for a destroyed Activity, so the GIF is loaded only
                    // while this one is alive.
                    if (!isDestroyed){
                        currentStep.iconView?.run { Glide.with(this@TaskSubmitSuccessActivity).asGif().load(R.raw.analyze).into(this) }
                    }

                    //显示当前的item
                    if (index == steps.size - 1) {
                        //在结束后显示完成
                        val lastStepAnimation =
                            AnimationUtils.loadAnimation(this@TaskSubmitSuccessActivity, R.anim.fade_in)
                        lastStepAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            // No later run marks the last step done, so it is completed here; the
                            // progress panel is hidden and the sweep started in startShowSteps
                            // stops.
                            override fun onAnimationEnd(animation: Animation) {
                                currentStep.textView?.run { text = replaceSuffixToCompleted(text.toString()) }
                                currentStep.iconView?.run { Glide.with(this@TaskSubmitSuccessActivity).load(R.drawable.ic_analyze_finish).into(this) }
                                currentStep.recyclerView?.visibility = View.GONE
                                mBinding.ctProgress.visibility = View.GONE

                                mBinding.lineView.stopSweepAnimation()
                                // In try mode the video comes from system config: the key is
                                // guide_video_link when guide is set, else try_video. A missing
                                // config, a null value or a null download ends the coroutine and
                                // leaves the screen open.
                                if (tryUse) {
                                    launch {
                                        val startTime = System.currentTimeMillis()
                                        val s = if (guide) "guide_video_link" else "try_video"
                                        val findSystemConfig = MMKVUtil.findSystemConfig(s) ?: return@launch
                                        val url = findSystemConfig.value ?: return@launch
                                        val download = download(url) {
                                            mBinding.progressBar.setProgress(it)
                                        } ?: return@launch
                                        val endTime = System.currentTimeMillis()
                                        // Keeps at least 2 seconds between start and handoff: a
                                        // download done in 500 ms sets progress to 98 and waits
                                        // another 1500 ms.
                                        if (endTime - startTime < 2000) {
                                            mBinding.progressBar.setProgress(98)
                                            delay(2000 - (endTime - startTime))
                                        }
                                        WorkPreviewActivity.launch(
                                            this@TaskSubmitSuccessActivity,
                                            download,
                                            workBean,
                                            guide,
                                            tryUse
                                        )
                                        finish()
                                    }
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                                // 动画重复时的回调
                            }
                        })
                        currentStep.container.startAnimation(lastStepAnimation)
                    } else {
                        currentStep.container.startAnimation(fadeInAnimation)

                    }

                    // The previous step is completed as this one appears, so at most one analysis
                    // list is visible at a time.
                    if (index > 0) {
                        steps[index - 1].textView?.text =
                            replaceSuffixToCompleted(steps[index - 1].textView?.text.toString())
                        steps[index - 1].iconView?.run {
                            Glide.with(this@TaskSubmitSuccessActivity).load(R.drawable.ic_analyze_finish).into(this)
                        }
                        steps[index - 1].recyclerView?.visibility = View.GONE
                    }

                    //保证时刻触底
                    mBinding.scrollView.post {
                        mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }

                    index++
                    handler.postDelayed(this, 1500)
                }
            }
        }

        // 启动初始交叉淡入效果
        handler.postDelayed(revealRunnable, 1500)

    }

    /**
     * Other activities except MainActivity and instances of this class are finished inside a
     * coroutine.
     */
    override fun initView() {
        startShowSteps()
        mBinding.titleView.setTitle("视频制作中")
        // 如果是试用、指导，就不需要执行后面的检查状态
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 屏蔽返回键
            }
        })

        if (!tryUse && !guide) {
            // A tick value of 0 is skipped, which also avoids dividing by zero. Integer division
            // gives 20/5 = 4, 20/4 = 5, 20/3 = 6, 20/2 = 10 and 20/1 = 20; the finish callback
            // sets 20 and only then starts polling.
            countDownByFlow(
                5,
                lifecycleScope, {
                    if (it == 0) {
                        return@countDownByFlow
                    }
                    mBinding.progressBar.setProgress(20 / it)
                }, {
                    mBinding.progressBar.setProgress(20)
                    launch { checkStatus() }
                })
        }

        launch {
            ActivityUtils.getActivityList().forEach {
                if (it is MainActivity || it is TaskSubmitSuccessActivity) return@forEach
                it.finish()
            }
        }
    }

    /**
     * Waits 3 seconds before each request, including the first. An unsuccessful response or a
     * failed work ends polling with no change on screen; a successful one must carry data or the
     * !! throws. A finished work goes to downloadAndJump, a work in the making sets progress to
     * 80, and any other state polls again through a recursive call.
     */
    internal suspend fun checkStatus() {
        delay(3000)
        val workDetails = workViewModel.getWorkDetails(workBean.id)
        if (!workDetails.isSuccess()) return
        val data = workDetails.data!!
        if (data.isFinish) {
            downloadAndJump(data)
            return
        }
        if (data.isFailed) {

            return
        }
        if (data.isMaking) {
            mBinding.progressBar.setProgress(80)
            checkStatus()
            return
        }
        // 继续检查状态，以3秒为间距
        checkStatus()
    }

    /**
     * Progress reads 90 before the download and 100 after it; a null video or a null download
     * result returns without leaving the screen.
     */
    private suspend fun downloadAndJump(featureWorkBean: FeatureWorkBean) {
        mBinding.progressBar.setProgress(90)
        val video = featureWorkBean.video ?: return
        val downloadUrl = download(video) ?: return
        mBinding.progressBar.setProgress(100)
        WorkPreviewActivity.launch(this, downloadUrl, workBean)
        finish()
    }

    override fun initEvent() {
        mBinding.goHomeTv.setOnClickListener {
            MainActivity.launch(this)
        }
    }

    /**
     * Removing all handler messages stops the reveal chain, so no step runnable touches views
     * after the Activity is destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
