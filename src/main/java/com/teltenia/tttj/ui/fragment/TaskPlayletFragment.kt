/*
 * Shows a paged list of task items fetched through TaskViewModel, with a channel filter and time
 * or commission sort buttons that restart a refresh. newInstance writes the tabs, a parent
 * category id, the fragment type and a pick-mode flag into the arguments, and lazy properties read
 * them back. initView wires the filter, hides the tab layout and builds the list, whose refresh
 * and load-more listeners call requestData with the current sort fields, channel and category. In
 * pick mode an item's button returns that task to the calling activity instead of opening the
 * creation screen.
 */
package com.teltenia.tttj.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.Children
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.FragmentSelectPlayletBinding
import com.teltenia.tttj.databinding.ItemNewTaskBinding
import com.teltenia.tttj.ui.activity.MakeVideoActivity
import com.teltenia.tttj.ui.activity.PopularizeDetailsActivity
import com.teltenia.tttj.ui.pop.FilterPopupWindow
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setDrawable
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.autoRefresh
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.vertical

class TaskPlayletFragment : BaseFragment<FragmentSelectPlayletBinding>() {
  companion object {
    private const val TABS_KEY = "TABS_KEY"
    private const val PARENT_ID_KEY = "PARENT_ID_KEY" // 剧一级分类的ID（可以为 -1 ）
    private const val TYPE_KEY = "TYPE_KEY"
    private const val NEED_RESULT_KEY = "NEED_RESULT_KEY" // 需要选中的剧

    /**
     * A non-empty list gets an "全部" tab carrying the parent id put in front. For example, two
     * children and id 5 give three tabs, the first being Children(id = 5). A null or empty list
     * stores a null array, which the tabs property turns into an empty list.
     */
    fun newInstance(list: List<Children>?, id: Int, type: TaskFragmentType, needResult: Boolean = false): TaskPlayletFragment {
      val tabs = if (!list.isNullOrEmpty()) {
        val t = list.toMutableList()
        t.add(0, Children(id = id, name = "全部"))
        t
      } else null
      val fragment = TaskPlayletFragment()
      val bundle = Bundle()
      bundle.putParcelableArray(TABS_KEY, tabs?.toTypedArray())
      bundle.putInt(PARENT_ID_KEY, id)
      bundle.putSerializable(TYPE_KEY, type)
      bundle.putBoolean(NEED_RESULT_KEY, needResult)
      fragment.arguments = bundle
      return fragment
    }
  }

  private val taskViewModel: TaskViewModel by viewModels()

  /**
   * The type argument must be present: a missing value makes the cast to the non-null type throw.
   * API 33 and later use the typed getter, and older releases use the deprecated one.
   */
  private val taskType: TaskFragmentType by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getSerializable(TYPE_KEY, TaskFragmentType::class.java)
    } else {
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      arguments?.getSerializable(TYPE_KEY)
    } as TaskFragmentType
  }
  /**
   * Each parcelable element is cast to Children, and a missing array yields an empty list.
   */
  private val tabs: List<Children> by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelableArray(TABS_KEY, Children::class.java)
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelableArray(TABS_KEY)
    }?.map { it as Children }
      ?: emptyList()
  }
  /**
   * getInt also returns 0 for a missing key, so 0 is the default in both cases.
   */
  private val parentId by lazy { arguments?.getInt(PARENT_ID_KEY) ?: 0 }
  private val needResult: Boolean by lazy { arguments?.getBoolean(NEED_RESULT_KEY, false) ?: false }

  override fun initView() {
    setupFilter()
    setupTabLayout()
    setupTaskRecyclerView()
  }

  override fun initData() {
  }

  override fun initEvent() {
  }

  override fun prepareData(bundle: Bundle?) {
  }

  /**
   * 筛选视图，排序视图
   */
  private fun setupFilter() {
    // The popup offers three channel labels and marks the current one. The label text shown on the
    // button is the filter state that the channel getter reads back later.
    mBinding.filterChannelTv.setOnSafeClickListener {
      if (mBinding.smartRefreshLayout.isRefreshing) return@setOnSafeClickListener
      val list = listOf("全部频道", "男频", "女频")
      FilterPopupWindow(requireContext(), list, mBinding.filterChannelTv.text.toString()) { _, channel ->
        if (channel != mBinding.filterChannelTv.text.toString()) {
          mBinding.filterChannelTv.text = channel
          // "全部频道" restores the neutral icon, and a specific channel shows the up arrow.
          mBinding.filterChannelTv.setDrawable(0, 0, if (channel == "全部频道") R.drawable.icon_sort_normal else R.drawable.icon_sort_select_up, 0)
          mBinding.smartRefreshLayout.autoRefresh()
        }
      }.showAsDropDown(it, (-10).dpToPx, (-5).dpToPx)
    }

    mBinding.sortTimeTv.setOnSafeClickListener {
      if (mBinding.smartRefreshLayout.isRefreshing) return@setOnSafeClickListener
      // The time sort cycles null to asc to desc to asc. The commission sort is cleared, so at
      // most one sort is sent per request.
      sortTime = if (sortTime == "asc") "desc" else if (sortTime == "desc") "asc" else "asc"
      sortCommission = null
      mBinding.sortTimeTv.setDrawable(0, 0, getArrow(sortTime), 0)
      mBinding.sortCommissionTv.setDrawable(0, 0, getArrow(sortCommission), 0)
      mBinding.smartRefreshLayout.autoRefresh().toString().log()
    }

    mBinding.sortCommissionTv.setOnSafeClickListener {
      if (mBinding.smartRefreshLayout.isRefreshing) return@setOnSafeClickListener
      // This mirrors the time toggle. Clearing sortTime keeps the two sorts mutually exclusive.
      sortCommission = if (sortCommission == "asc") "desc" else if (sortCommission == "desc") "asc" else "asc"
      sortTime = null
      mBinding.sortTimeTv.setDrawable(0, 0, getArrow(sortTime), 0)
      mBinding.sortCommissionTv.setDrawable(0, 0, getArrow(sortCommission), 0)
      mBinding.smartRefreshLayout.autoRefresh()
    }

    // The TASK type hides the channel filter. Its channel getter also returns null, so no channel
    // is sent.
    if (taskType == TaskFragmentType.TASK) {
      mBinding.filterChannelTv.visibility = View.GONE
      mBinding.holderView.visibility = View.GONE
    }
  }

  // 记录排序的值
  private var sortTime: String? = null
  /**
   * A null value means the field is unsorted. Otherwise the value is sent as is, either "asc" or
   * "desc".
   */
  private var sortCommission: String? = null

  /**
   * 更改排序文本上图标的方法
   */
  private fun getArrow(sort: String?): Int = when (sort) {
    "asc" -> R.drawable.icon_sort_select_up
    "desc" -> R.drawable.icon_sort_select_down
    else -> R.drawable.icon_sort_normal
  }

  /**
   * 初始化分类视图
   */
  private fun setupTabLayout() {
    // The tabs are never shown, so requests always use parentId as the category.
    mBinding.tabLayout.visibility = View.GONE
  }

  /**
   * 初始化视频和员工任务列表视图
   */
  private fun setupTaskRecyclerView() {
    mBinding.recyclerView.vertical()
    // post runs after this method finishes on the main thread, so the first refresh fires only
    // once the listeners and adapter below are in place.
    mBinding.recyclerView.post { mBinding.recyclerView.autoRefresh() }
    // With pull-down disabled, refreshes only start programmatically.
    mBinding.recyclerView.enablePullToRefresh(false)
    mBinding.recyclerView.enableLoadMore()
    // A refresh always restarts at page 1, and load-more uses the page number the list supplies.
    mBinding.recyclerView.listenerRefresh { requestData(1, categoryId) }
    mBinding.recyclerView.listenerLoadMore { _, currentPage, _ ->
      requestData(currentPage, categoryId)
    }
    mBinding.recyclerView.registerEmptyLayout(
      mBinding.recyclerView,
      R.layout.layout_empty_collect
    ) { root ->
      root.findViewById<TextView>(R.id.content_tv).text = ""
    }
    (mBinding.recyclerView.itemAnimator as? SimpleItemAnimator)?.let {
      it.supportsChangeAnimations = false
      it.changeDuration = 0
    }
    // 注册视图
    if (mBinding.recyclerView.adapter == null) {
      mBinding.recyclerView.adapter = BaseRvMultipleDataBindingAdapter()
    }
    val adapter = mBinding.recyclerView.adapter
    if (adapter !is BaseRvMultipleDataBindingAdapter) throw RuntimeException("使用的适配器不支持多样式布局")
    // 视频布局
    adapter.registerItemLayout(mBinding.recyclerView.context, R.layout.item_new_task, TaskBean::class.java) { binding: ItemNewTaskBinding, data: TaskBean, _: Int ->
      binding.timeTv.text = "截止时间:  " + data.deadlineStr()
      binding.titleTv.text = data.demandName
      binding.tvDetail.text = data.productInformation
      binding.coverIv.loadImage(data.demandIcon ?: "", radius = 9.dpToPx)
      // The button label and its action both depend on pick mode.
      binding.popularizeTv.text = if (needResult) "选择" else "创作"
      binding.popularizeTv.setOnClickListener {
        // In pick mode the task goes back under "SELECT_RESULT_KEY" with RESULT_OK, and the host
        // activity closes.
        if (needResult) {
          val intent = Intent()
          intent.putExtra("SELECT_RESULT_KEY", data)
          requireActivity().setResult(Activity.RESULT_OK, intent)
          requireActivity().finish()
        } else { MakeVideoActivity.launch(requireContext(), data) }
      }
      // 适配标签
      if (data.spliceTags != null && data.spliceTags!!.isNotEmpty()) {
        val tagList = data.spliceTags?.split(",")
        binding.tagLayout.adapter = object : MyTagAdapter<String>(tagList) {
          override fun getView(parent: FlowLayout, position: Int, t: String): View {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.series_flow_tx, null)
            val tag = view.findViewById<RTextView>(R.id.tv)
            tag.text = t
            return tag
          }
        }
      } else {
        binding.tagLayout.removeAllViews()
      }
    }
    // Tapping the row itself, rather than its button, opens the details screen.
    mBinding.recyclerView.itemClickListener { _, data: TaskBean, _ ->
      PopularizeDetailsActivity.launch(requireContext(), data)
    }
  }

  /**
   * 请求数据：从接口。
   */
  private fun requestData(page: Int, id: Int) {
    // An id of -1 means no category filter and is sent as null. For example, -1 gives null and 7
    // gives 7.
    val categoryId = if (id == -1) null else id
    launch {
      val response = taskViewModel.taskList(
        usage = if (MMKVUtil.needGuide()) "guide" else "list",
        page = page,
        categoryId = categoryId,
        timeSort = sortTime,
        commissionSort = sortCommission,
        channel = channel  // 创作时无需筛选频道
      )
      // On failure the refresh or load ends unsuccessfully, with more data still reported as
      // available.
      response.onSuccess {
        // 刷新
        mBinding.recyclerView.refreshData(it.data ?: emptyList(), page > 1)
        mBinding.recyclerView.finishRefreshOrLoadMore(true, it.hasMore())
      }.onFailed { _, _ ->
        mBinding.recyclerView.finishRefreshOrLoadMore(false, true)
      }
    }
  }

  // 跳转过来的频道筛选
  private val channel: Int?
    get() = when (taskType) {
      TaskFragmentType.TASK -> null // 默认是全部
      // The channel label maps "男频" to 1 and "女频" to 2, and any other label to null. Reading it
      // needs the view binding, so requests must run while the view exists.
      TaskFragmentType.SELECT_PLAYLET -> when (mBinding.filterChannelTv.text.toString()) {
        "男频" -> 1
        "女频" -> 2
        else -> null
      }
    }

  /**
   * Because the tabs are hidden, this always equals parentId.
   */
  private val categoryId: Int
    get() = parentId

  // 上层才能获取
  val recyclerView: RecyclerView
    get() = mBinding.recyclerView
}
