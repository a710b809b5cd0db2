/*
 * Shows paged search results for a keyword passed in the launch intent. The user can search again
 * from the edit box, and each row either opens a task for creation or, when started through
 * resultContract, returns the chosen TaskBean to the caller. Both pull-to-refresh and load-more
 * call searchHttp with the current searchName, so typed text only affects results once the search
 * action copies it into searchName. searchHttp records the keyword in local history, posts a
 * change event, then loads the page from MaterilaViewModel into the list.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.teltenia.tttj.databinding.ActivitySearchResultBinding
import com.teltenia.tttj.databinding.ItemNewTaskBinding
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.MaterilaViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.vertical
import org.greenrobot.eventbus.EventBus

class SearchResultActivity : BaseActivity<ActivitySearchResultBinding>() {

    private val materilaViewModel: MaterilaViewModel by viewModels()

    /**
     * Read lazily from the intent: true only when started through resultContract, false through
     * launch or when the extra is absent; it sets the row button label and what that button does.
     */
    private val needResult: Boolean by lazy {
        intent?.getBooleanExtra(NEED_RESULT_KEY, false) ?: false
    }

    /**
     * Keyword used by every refresh and load-more request; set from the intent in initView and
     * replaced on each accepted search action.
     */
    private var searchName = ""

    companion object {

        private const val SEARCH_KEY = "SEARCH_KEY"

        /**
         * Starts the screen without NEED_RESULT_KEY, so row buttons open MakeVideoActivity instead
         * of returning a result.
         */
        fun launch(context: Context,searchKey:String) {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra(SEARCH_KEY,searchKey)
            context.startActivity(intent)
        }

        const val SELECT_RESULT_KEY = "SELECT_RESULT_KEY"
        const val NEED_RESULT_KEY = "NEED_RESULT_KEY"

        /**
         *    返回 TaskBean
         * */
        fun resultContract() = object : ActivityResultContract<String, TaskBean?>() {
            override fun createIntent(context: Context, input: String): Intent {
                val intent = Intent(context, SearchResultActivity::class.java)
                intent.putExtra(NEED_RESULT_KEY, true)
                intent.putExtra(SEARCH_KEY,input)
                return intent
            }

            // resultCode is not checked; a null intent, as when the screen finishes without
            // setResult, gives null, and API 33+ uses the typed getParcelableExtra.
            override fun parseResult(resultCode: Int, intent: Intent?): TaskBean? {
                return intent?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(SELECT_RESULT_KEY, TaskBean::class.java)
                    } else {
                        it.getParcelableExtra(SELECT_RESULT_KEY)
                    }
                }
            }
        }

    }

    override fun prepareData(intent: Bundle?) {

    }


    override fun initView() {

        setupTaskRecyclerView()

        // If the extra is missing, toString() turns the null into the text "null", which is then
        // shown and searched.
        searchName = intent.getStringExtra(SEARCH_KEY).toString()

        mBinding.activitySearchResultEdit.setText(searchName)
        // Puts the cursor after the prefilled keyword.
        mBinding.activitySearchResultEdit.setSelection(searchName.length)

        mBinding.activitySearchResultCancel.setOnClickListener {
            finish()
        }

        mBinding.activitySearchResultEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                val trim = mBinding.activitySearchResultEdit.text.toString()

                // Whitespace-only input is rejected, but the untrimmed text is what gets stored
                // and searched; returning true consumes the action either way.
                if (trim.trim().isEmpty()) {
                    ToastUtils.showShort("搜索内容不能为空 !");
                    return@setOnEditorActionListener true
                }

                searchName = trim
                // Triggers the refresh listener, which requests page 1 with the new searchName.
                mBinding.smartRefreshLayout.autoRefresh()
                return@setOnEditorActionListener true
            }
            // Other IME actions are left to the default handling.
            return@setOnEditorActionListener false;
        }

    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    private fun setupTaskRecyclerView(){
        mBinding.recyclerView.apply {
            vertical()
            divider(Color.parseColor("#80D8D8D8"), 0.5f.dpToPx)
            enablePullToRefresh(true)
            enableLoadMore()
            // A refresh always asks for page 1, so searchHttp replaces the list.
            listenerRefresh { searchHttp(searchName, 1) }
            // The page number supplied by the load-more callback decides whether results are
            // appended.
            listenerLoadMore { _, page, _ -> searchHttp(searchName, page) }
            registerEmptyLayout(mBinding.recyclerView, R.layout.layout_empty_collect)

            // 关闭条目变更动画
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            // Keeps an existing adapter; registerItemLayout needs the multiple-type adapter, and
            // any other type reaches the throw below.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(context, R.layout.item_new_task, TaskBean::class.java)
            { binding: ItemNewTaskBinding, data: TaskBean, position: Int ->
                binding.timeTv.setText("截止时间:  ${data.deadlineStr()}")
                binding.titleTv.setText(data.demandName)
                binding.tvDetail.setText(data.productInformation)
                binding.coverIv.loadImage(data.demandIcon ?: "", radius = 9.dpToPx)
                binding.popularizeTv.setText(if(needResult) "选择" else "创作")

                binding.popularizeTv.setOnClickListener {
                    // The TaskBean goes back as a parcelable under SELECT_RESULT_KEY, and
                    // resultContract.parseResult reads it from there.
                    if(needResult){
                        val intent = Intent().apply {
                            putExtra(SELECT_RESULT_KEY,data)
                        }
                        setResult(RESULT_OK,intent)
                        finish()
                    }else{
                        MakeVideoActivity.launch(this@SearchResultActivity,data)
                    }
                }

                // Tags are a comma-separated string, so "a,b" gives two chips; with no tags the
                // adapter is left as it was.
                if(!data.spliceTags.isNullOrEmpty()){
                    binding.tagLayout.adapter = object : MyTagAdapter<String>(data.spliceTags?.split(",")){
                        override fun getView(parent: FlowLayout, position: Int, t: String): View {
                            return LayoutInflater.from(this@SearchResultActivity).inflate(R.layout.series_flow_tx, null)
                                .findViewById<RTextView>(R.id.tv).apply {
                                    text = t
                                }
                        }
                    }
                }
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")

            // Tapping a row opens the detail screen whether or not a result is expected.
            itemClickListener { _, data: TaskBean, _ ->
                PopularizeDetailsActivity.launch(this@SearchResultActivity,data)
            }
        }
    }

    private fun searchHttp(keyword:String,page:Int){

        // A blank keyword skips the history update but is still sent to the request.
        if (keyword.isNotEmpty()){
            var localHistoryBean = LocalHistoryBean(keyword)
            MMKVUtil.upSearchLocal(localHistoryBean)
            EventBus.getDefault().post(LocalSearchHisChangeEvent())
        }

        launch {
            materilaViewModel.getCategoryChildMaterialList(keyword,page).onSuccess {
                // page 1 replaces the list and page 2 or higher appends; null data counts as an
                // empty page.
                mBinding.recyclerView.refreshData(it.data?:emptyList(),page>1)
                // hasMore() tells the list whether further load-more requests are allowed.
                mBinding.recyclerView.finishRefreshOrLoadMore(true,it.hasMore())
            }.onFailed { _, _ ->
                mBinding.recyclerView.finishRefreshOrLoadMore(false,true)
            }
        }
    }
}
