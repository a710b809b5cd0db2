/*
 * Search entry screen: it shows the locally stored search history as tags and four random hot
 * items in rcvHot, and starts a search from the keyboard's search action or a tapped tag. Each
 * search is saved through MMKVUtil. The shared `locals` list is then refilled in place from
 * storage, and the tag adapter is told to redraw, because the adapter holds that same list. When
 * opened through resultContract, searches go through searchResultLaunch and a TaskBean picked on
 * the result screen is returned as this activity's result; otherwise the result screen is simply
 * started.
 */
package com.teltenia.tttj.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.LocalHistoryBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.event.LocalSearchHisChangeEvent
import com.teltenia.tttj.databinding.ActivitySearchHistoryBinding
import com.teltenia.tttj.databinding.ItemSeriesBinding
import com.teltenia.tttj.utils.KeyboardUtils
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.MyAlertDialogUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.MaterilaViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.vertical
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchHistoryActivity : BaseActivity<ActivitySearchHistoryBinding>() {
    private val materilaViewModel by viewModels<MaterilaViewModel>()
    /**
     * Read once, lazily, from the intent. It is false when the extra is missing, so a start
     * through launch() behaves as a normal search page.
     */
    private val needResult: Boolean by lazy { intent?.getBooleanExtra(NEED_RESULT_KEY, false) ?: false }
    /**
     * Registered while the activity is being constructed, as the activity result API requires. A
     * null bean (result screen closed without a pick) leaves this screen open; a non-null one is
     * returned under SELECT_RESULT_KEY with RESULT_OK, and this screen finishes.
     */
    private val searchResultLaunch: ActivityResultLauncher<String> = registerForActivityResult(
        SearchResultActivity.resultContract(),
    ) { bean: TaskBean? ->
        bean?.let {
            val intent = Intent()
            intent.putExtra(SELECT_RESULT_KEY, it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    /**
     * This exact list instance is handed to the TagAdapter in initView, so every update clears and
     * refills it instead of reassigning it; a new list would leave the adapter showing the old
     * one. It is null until initView runs.
     */
    var locals: ArrayList<LocalHistoryBean>? = null;

    override fun prepareData(b: Bundle?) {
    }

    /**
     * Focus is requested first so the keyboard has a target view.
     */
    private fun showKeyBoard(edit: EditText) {
        edit.requestFocus()
        KeyboardUtils.showKeyboard(this@SearchHistoryActivity, edit)
    }

    /**
     * Delivered on the main thread because useEventBus returns true. It reloads the history and
     * puts the first entry's name in the box with the caret at its end; with empty history the
     * name is null, so the box is emptied and the caret goes to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocalSearchHisChangeEvent) {
        locals?.let {
            it.clear()
            it.addAll(MMKVUtil.getSearchLocalHistory())
            mBinding.historyLayout.visibility =
                if (it.isEmpty()) View.GONE
                else View.VISIBLE
            Log.e(TAG, "onEvent: ++++++++++++++++++++++++++++")
            mBinding.activitySearchHistoryFlowView.adapter.notifyDataChanged()
            val bean9 = it.getOrNull(0)
            mBinding.activitySearchHistoryEdit.setText(bean9?.name)
            mBinding.activitySearchHistoryEdit.setSelection(bean9?.name?.length ?: 0)
            Log.e(TAG, "onEvent: +++++++++++++++++++++++++++++++++" + bean9)
        }


    }

    override fun initView() {
        setupRecyclerView()
        // Posted 500 ms later instead of called directly, so the request runs after the view is
        // attached and laid out.
        mBinding.root.postDelayed(
            {
                showKeyBoard(mBinding.activitySearchHistoryEdit)
            }, 500
        )
        locals = MMKVUtil.getSearchLocalHistory()
        mBinding.historyLayout.visibility = if (locals.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each tag inflates a fresh view with no parent and shows only the entry's name.
        mBinding.activitySearchHistoryFlowView.adapter = object : TagAdapter<LocalHistoryBean>(locals) {
            override fun getView(parent: FlowLayout, position: Int, t: LocalHistoryBean): View {
                val view: RTextView = LayoutInflater.from(this@SearchHistoryActivity)
                    .inflate(R.layout.widgt_flow_tx, null)
                    .findViewById(R.id.tv)
                view.text = t.name
                return view
            }
        }
        mBinding.activitySearchHistoryEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled; returning false leaves other actions to
                // default handling. Blank text shows a toast and is consumed. The untrimmed text
                // is searched and stored, so " cat " keeps its spaces.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val s = mBinding.activitySearchHistoryEdit.text.toString()
                    if (s.trim().isEmpty()) {
                        ToastUtils.showShort("搜索内容不能为空 !")
                        return true
                    }
                    if (needResult) {
                        searchResultLaunch.launch(s)
                    } else {
                        SearchResultActivity.launch(this@SearchHistoryActivity, s)
                    }

                    // 执行搜索操作
                    val bean = LocalHistoryBean(s)
                    //本地搜索历史记录
                    MMKVUtil.upSearchLocal(bean)
                    // The list is reloaded from storage rather than appending bean, so order and
                    // duplicates follow whatever MMKVUtil stored.
                    locals?.let {
                        it.clear()
                        it.addAll(MMKVUtil.getSearchLocalHistory())
                    }
                    mBinding.activitySearchHistoryFlowView.adapter.notifyDataChanged()
                    mBinding.historyLayout.visibility =
                        if (locals.isNullOrEmpty()) View.GONE
                        else View.VISIBLE

                    true
                } else {
                    false
                }
            }
        })

        // 标签点击事件的处理
        mBinding.activitySearchHistoryFlowView.setOnTagClickListener { view, position, parent ->
            val bean9 = locals?.get(position)
            // position indexes `locals`, which is the adapter's own list, so the tapped tag and
            // the entry match.
            mBinding.activitySearchHistoryEdit.setText(bean9?.name)
            mBinding.activitySearchHistoryEdit.setSelection(bean9?.name?.length ?: 0)
            val s = mBinding.activitySearchHistoryEdit.text.toString()
            if (s.trim().isEmpty()) {
                ToastUtils.showShort("搜索内容不能为空 !")
                return@setOnTagClickListener true
            }
            if (needResult) {
                searchResultLaunch.launch(s)
            } else {
                SearchResultActivity.launch(this@SearchHistoryActivity, s)
            }
            // The tapped entry itself is re-saved, not a new bean built from the text.
            MMKVUtil.upSearchLocal(bean9)
            //本地搜索历史记录
            locals?.let {
                it.clear()
                it.addAll(MMKVUtil.getSearchLocalHistory())
            }
            mBinding.activitySearchHistoryFlowView.adapter.notifyDataChanged()
            // The keyboard is reopened because the search result screen was started above.
            showKeyBoard(mBinding.activitySearchHistoryEdit)
            true
        }
        // 取消：收起键盘并关闭页面
        mBinding.activitySearchHistoryCancel.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@SearchHistoryActivity, mBinding.activitySearchHistoryEdit)
            finish()
        }
        // 清空全部搜索历史
        mBinding.activitySearchHistoryDeleteBtn.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@SearchHistoryActivity, mBinding.activitySearchHistoryEdit)
            // The keyboard is hidden first so the dialog isn't covered. Confirm empties the shared
            // list, hides the history block, wipes storage with argument 1 and redraws; both
            // confirm and cancel reopen the keyboard.
            MyAlertDialogUtil.alerBaseDialog(
                this@SearchHistoryActivity,
                "确认清空全部历史搜索?",
                "确认",
                "取消",
                {
                    locals?.clear()
                    //隐藏历史布局
                    mBinding.historyLayout.visibility = View.GONE
                    //清空本地记录
                    MMKVUtil.clearSearchLocalHistory(1)
                    mBinding.activitySearchHistoryFlowView.adapter.notifyDataChanged()
                    showKeyBoard(mBinding.activitySearchHistoryEdit)
                },
            ) {
                 showKeyBoard(mBinding.activitySearchHistoryEdit)
            }
        }
        //热门数据刷新
        mBinding.ivRefreshBtn.setOnClickListener {
            getHotList()
        }
    }

    override fun initData() {
        getHotList()
    }

    override fun useEventBus() = true

    override fun initEvent() {
    }

    fun getHotList() {
        // Failure is ignored, so rcvHot keeps whatever items it showed before.
        launchLoading {
            // The items are shuffled and then the first 4 are taken: from 10 results, 4 random
            // distinct items; from 3 results, all 3 in random order.
            materilaViewModel.hotList("热门")
                .onSuccess {
                    // 随机取4条热门数据
                    mBinding.rcvHot.refreshData(it.shuffled().take(4))
                }
                .onFailed { _, _ ->
                }
        }
    }


    /**
     * Change animations are turned off so rebinding an item draws it in place without a
     * cross-fade. An adapter is created only if none is set, and any other adapter type throws,
     * because item layouts can only be registered on the multi-type adapter.
     */
    private fun setupRecyclerView() = mBinding.rcvHot.apply {
        vertical(4)
        divider(0, 9.dpToPx)
        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false // 关闭change动画
            changeDuration = 0L
        }
        if (adapter == null) {
            adapter = BaseRvMultipleDataBindingAdapter()
        }
        when (val a = adapter) {
            is BaseRvMultipleDataBindingAdapter -> {
                // Every TaskBean is bound to item_series with the play icon hidden, the cover
                // loaded with 9 dp rounded corners, and demandName as its title.
                a.registerItemLayout(
                    context,
                    R.layout.item_series,
                    TaskBean::class.java
                ) { itemBinding: ItemSeriesBinding, data: TaskBean, layoutPosition ->
                    itemBinding.ivPlayVideo.visibility = View.GONE
                    itemBinding.ivCover.loadImage(
                        data.demandIcon,
                        radius = 9.dpToPx
                    )
                    itemBinding.tvSn.setText(data.demandName)
                }
            }

            else -> {
                throw RuntimeException("使用的适配器不支持多样式布局")
            }
        }
        // Tapping a hot item opens its details page directly; this bypasses searchResultLaunch, so
        // no result is returned even when needResult is true.
        itemClickListener { _: View, data: TaskBean, _: Int ->
            PopularizeDetailsActivity.launch(this@SearchHistoryActivity, data)
        }

    }


    companion object {
        const val NEED_RESULT_KEY = "NEED_RESULT_KEY"
        const val SELECT_RESULT_KEY = "SELECT_RESULT_KEY"
        /**
         * A logged-out user is sent to login and this screen is not opened. This path never sets
         * NEED_RESULT_KEY.
         */
        fun launch(context: Context) {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
            } else {
                context.startActivity(Intent(context, SearchHistoryActivity::class.java))
            }
        }

        /**
         * The input is Unit; the intent only flags NEED_RESULT_KEY. parseResult ignores resultCode
         * and reads only the extra, so a screen closed without an intent yields null. From API 33
         * the typed getParcelableExtra overload is used; the old one is deprecated there.
         */
        fun resultContract(): ActivityResultContract<Unit, TaskBean?> = object : ActivityResultContract<Unit, TaskBean?>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                val intent = Intent(context, SearchHistoryActivity::class.java)
                intent.putExtra(NEED_RESULT_KEY, true)
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): TaskBean? {
                return intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra<TaskBean>(SELECT_RESULT_KEY, TaskBean::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra(SELECT_RESULT_KEY)
                    }
                }
            }
        }
    }
}
