/*
 * Shows a horizontal row of deduplication options and lets the user switch them on or off. The
 * starting selection comes from the config passed to newInstance, read back from the arguments and
 * copied into selectPositions. Each row binds its selected state from that set. Taps change the
 * set in one of two ways: boolean options flip directly, and material options open a dialog whose
 * confirmed path decides the state. Each change is reported through selectChangeListener and the
 * row is refreshed. initSelectData must run before the list is built so the first bind sees the
 * starting state.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.RemoveDuplicatesType
import com.teltenia.tttj.bean.RemoveDuplicationConfig
import com.teltenia.tttj.databinding.AdapterChangeVideoSettingLayoutBinding
import com.teltenia.tttj.databinding.FragmentReeditRemoveDuplicationBinding
import com.teltenia.tttj.ui.dialog.MaterialEffectDialog2
import com.teltenia.tttj.ui.dialog.MaterialFilterDialog
import com.teltenia.tttj.ui.dialog.MaterialFrameDialog
import com.teltenia.tttj.ui.dialog.MaterialMaskDialog
import com.teltenia.tttj.utils.getDpToPx
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem

class ReeditRemoveDuplicationFragment :
    BaseFragment<FragmentReeditRemoveDuplicationBinding>() {


    companion object {
        private const val CURRENT_CONFIG_KEY = "CURRENT_CONFIG_KEY"

        /**
         * The config goes into the arguments bundle, but the listener is only kept on this
         * instance. A fragment recreated without newInstance has a null listener, so its changes
         * are not reported.
         */
        fun newInstance(
            currentRemoveDuplicateConfigBean: RemoveDuplicationConfig,
            selectChangeListener: (RemoveDuplicatesType, String?) -> Unit
        ): ReeditRemoveDuplicationFragment {
            val reeditSettingFragment = ReeditRemoveDuplicationFragment()
            val bundle = Bundle()
            bundle.putParcelable(CURRENT_CONFIG_KEY, currentRemoveDuplicateConfigBean)
            reeditSettingFragment.arguments = bundle
            reeditSettingFragment.selectChangeListener = selectChangeListener

            return reeditSettingFragment
        }
    }

    var selectChangeListener: ((RemoveDuplicatesType, String?) -> Unit)? = null


    private val removeDuplicationConfig by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(CURRENT_CONFIG_KEY, RemoveDuplicationConfig::class.java)
            } else {
                it.getParcelable<RemoveDuplicationConfig>(CURRENT_CONFIG_KEY)
            }
        }!!
    }

    /**
     * The dialogs are created on the first tap of their row and the same instance is reused
     * afterwards. requireActivity throws if the fragment is not attached at that moment.
     */
    private val effectDialog by lazy {
        MaterialEffectDialog2(requireActivity())
    }

    private val filterDialog by lazy {
        MaterialFilterDialog(requireActivity())
    }

    private val maskDialog by lazy {
        MaterialMaskDialog(requireActivity())
    }

    private val frameDialog by lazy {
        MaterialFrameDialog(requireActivity())
    }

    /**
     * Holds the types shown as selected. Because it is a set, adding a type that is already there
     * changes nothing.
     */
    var selectPositions = mutableSetOf<RemoveDuplicatesType>()

    override fun initView() {
        initSelectData()
        setupRecyclerView()
    }

    /**
     * Maps the config onto the set. The four boolean flags add their type when true, and the four
     * material fields add theirs when non-null. For example, md5 = true with a non-null mask gives
     * {MD5, MASK}, so only those two rows start selected.
     */
    private fun initSelectData() {
        removeDuplicationConfig.let { config ->
            if (config.md5) {
                selectPositions.add(RemoveDuplicatesType.MD5)
            }
            if (config.mirror) {
                selectPositions.add(RemoveDuplicatesType.MIRROR)
            }
            if (config.frameRate) {
                selectPositions.add(RemoveDuplicatesType.FRAME_RATE)
            }
            if (config.resolution) {
                selectPositions.add(RemoveDuplicatesType.RESOLUTION)
            }
            if (config.mask != null) {
                selectPositions.add(RemoveDuplicatesType.MASK)
            }
            if (config.filter != null) {
                selectPositions.add(RemoveDuplicatesType.FILTER)
            }
            if (config.effect != null) {
                selectPositions.add(RemoveDuplicatesType.EFFECT)
            }
            if (config.frame != null) {
                selectPositions.add(RemoveDuplicatesType.FRAME)
            }
        }
    }

    /**
     * 初始化recyclerView
     */
    private fun setupRecyclerView() {
        // Rows follow the order of the enum entries, so the modelPosition passed to a click is
        // that type's index in this list.
        val data = RemoveDuplicatesType.entries.toList()
        mBinding.recyclerView.run {
            horizontal()
            divider(0, getDpToPx(10))
            // Item change animations are turned off so refreshed items don't flicker
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            // Throws if the RecyclerView already holds an adapter of another type.
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            multipleAdapter.registerItemLayout(
                context,
                R.layout.adapter_change_video_setting_layout,
                RemoveDuplicatesType::class.java
            ) { binding: AdapterChangeVideoSettingLayoutBinding, model: RemoveDuplicatesType, _: Int ->
                binding.apply {
                    titleTv.text = model.title
                    iconIv.setImageResource(model.icon)

                    // Selection is read from selectPositions on every bind, so a row only reflects
                    // a change after it is bound again.
                    titleTv.isSelected = selectPositions.contains(model)
                    iconIv.isSelected = selectPositions.contains(model)
                }
            }

            itemClickListener { _: View, model: RemoveDuplicatesType, modelPosition: Int ->
                when (model) {
                    RemoveDuplicatesType.EFFECT -> {
                        // A null or empty path counts as clearing the material, so the type is
                        // removed; any other path adds it. The path, which may be null or empty,
                        // is passed on unchanged.
                        effectDialog.setOnConfirmCallback {
                            if (it.path.isNullOrEmpty()) {
                                selectPositions.remove(model)
                            } else {
                                selectPositions.add(model)
                            }
                            selectChangeListener?.invoke(model, it.path)
                            mBinding.recyclerView.refreshItem(modelPosition)
                        }
                        effectDialog.show()
                    }

                    RemoveDuplicatesType.FILTER -> {
                        filterDialog.setOnConfirmCallback {
                            if (it.path.isNullOrEmpty()) {
                                selectPositions.remove(model)
                            } else {
                                selectPositions.add(model)
                            }
                            selectChangeListener?.invoke(model, it.path)
                            mBinding.recyclerView.refreshItem(modelPosition)
                        }
                        filterDialog.show()

                    }

                    RemoveDuplicatesType.MASK -> {
                        maskDialog.setOnConfirmCallback {
                            if (it.path.isNullOrEmpty()) {
                                selectPositions.remove(model)
                            } else {
                                selectPositions.add(model)
                            }
                            selectChangeListener?.invoke(model, it.path)
                            mBinding.recyclerView.refreshItem(modelPosition)
                        }
                        maskDialog.show()


                    }

                    RemoveDuplicatesType.FRAME -> {
                        frameDialog.setOnConfirmCallback {
                            // The frame dialog reports localPath rather than path, with the same
                            // empty-means-cleared rule.
                            if (it.localPath.isNullOrEmpty()) {
                                selectPositions.remove(model)
                            } else {
                                selectPositions.add(model)
                            }
                            selectChangeListener?.invoke(model, it.localPath)
                            mBinding.recyclerView.refreshItem(modelPosition)
                        }

                        frameDialog.show()

                    }

                    // These four flip on each tap and report a null value. For example, if MD5 is
                    // selected, a tap removes it and the listener receives (MD5, null).
                    RemoveDuplicatesType.MD5, RemoveDuplicatesType.RESOLUTION, RemoveDuplicatesType.FRAME_RATE, RemoveDuplicatesType.MIRROR -> {

                        if (selectPositions.contains(model)) {
                            selectPositions.remove(model)
                        } else {
                            selectPositions.add(model)
                        }
                        mBinding.recyclerView.refreshItem(modelPosition)
                        selectChangeListener?.invoke(model, null)

                    }

                    else -> {
                    }
                }
            }
            // Hands the full type list to the adapter after the layout and click handler are
            // registered.
            refreshData(data)
        }
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    override fun initData() {
    }

    override fun initEvent() {
    }

    /**
     * The bundle parameter is not used; the config is read lazily through removeDuplicationConfig.
     */
    override fun prepareData(bundle: Bundle?) {
    }
}
