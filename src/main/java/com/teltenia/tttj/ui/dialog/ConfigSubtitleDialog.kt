/*
 * A bottom sheet that lets the user choose a subtitle style, video aspect ratio, subtitle
 * position, font and font size, with a live preview of the result. show() puts the task, the
 * option lists and the current choices into the arguments Bundle, and hands over the result
 * callback directly. initView() seeds the working selection fields from those arguments, then
 * builds one RecyclerView per option. Each item click updates its field, re-binds the affected
 * rows so only the match shows as selected, and calls refreshPreview(). Confirming passes the
 * working selection to the callback and closes the dialog.
 */
package com.teltenia.tttj.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import coil.load
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.FontBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.DialogConfigSubtitleBinding
import com.teltenia.tttj.databinding.ItemConfigMainBinding
import com.teltenia.tttj.databinding.ItemSubtitleStyleBinding
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

class ConfigSubtitleDialog : BaseDataBindingDialog<DialogConfigSubtitleBinding>() {
    /**
     * The !! throws if the arguments or the task entry are missing. show() always stores the task,
     * so this only fails when the dialog is created some other way.
     */
    private val taskDetailsBean: TaskBean by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    TASK_DETAILS_KEY, TaskBean::class.java
                )
            } else {
                @Suppress("DEPRECATION") // Use old API (as fallback for older Android versions)
                it.getParcelable<TaskBean>(TASK_DETAILS_KEY)
            }
        }!!
    }

    /**
     * This is null when the key is absent. On older APIs the untyped array is cast element by
     * element, so a stored element of any other type would throw ClassCastException.
     */
    private val fontList: List<FontBean>? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArray(
                    FONT_LIST_KEY, FontBean::class.java
                )?.toList()
            } else {
                @Suppress("DEPRECATION") // Use old API (as fallback for older Android versions)
                it.getParcelableArray(FONT_LIST_KEY)?.let { array -> array.map { a -> a as FontBean } }
            }
        }
    }

    /**
     * This is read the same way as fontList, and an absent key gives null. The style list then
     * binds an empty list.
     */
    private val captionList: List<CaptionBean>? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArray(
                    CAPTION_LIST_KEY, CaptionBean::class.java
                )?.toList()
            } else {
                @Suppress("DEPRECATION") // Use old API (as fallback for older Android versions)
                it.getParcelableArray(CAPTION_LIST_KEY)
                    ?.let { array -> array.map { a -> a as CaptionBean } }
            }
        }
    }

    /**
     * The callback is kept in a plain field rather than the Bundle, so it does not survive
     * re-creation of the dialog. It receives ratio, location, caption, font and font size, in that
     * order.
     */
    private var selectHandler: ((String, String, CaptionBean, FontBean, String) -> Unit)? = null

    /**
     * The working selection is seeded in initView, changed by item clicks, and read by
     * refreshPreview and the confirm button.
     */
    private var newRatio: String? = null
    private var newLocation: String? = null
    private var newCaption: CaptionBean? = null
    private var newFont: FontBean? = null
    private var fontSize: String? = null

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidthRatio() = 1F

    override fun getHeightRatio() = 0.7F

    override fun initView() {
        // A re-created dialog has no handler to report to, so it closes instead.
        if (selectHandler == null) {
            dismissAllowingStateLoss()
            return
        }
        // A missing ratio or location becomes an empty string, which matches no row, so nothing
        // starts selected.
        newRatio = arguments?.getString(CURRENT_RATIO_KEY) ?: ""
        newLocation = arguments?.getString(CURRENT_LOCATION_KEY) ?: ""
        arguments?.let {
            newFont = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    CURRENT_FONT_KEY, FontBean::class.java
                )
            } else {
                @Suppress("DEPRECATION") // Use old API (as fallback for older Android versions)
                it.getParcelable(CURRENT_FONT_KEY)
            }
            newCaption = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    CURRENT_CAPTION_KEY, CaptionBean::class.java
                )
            } else {
                @Suppress("DEPRECATION") // Use old API (as fallback for older Android versions)
                it.getParcelable(CURRENT_CAPTION_KEY)
            }
        }

        // The !! throws when the task has no option object.
        fontSize = taskDetailsBean.option!!.captionSize

        mBinding.titleView.setBackListener { dismissAllowingStateLoss() }
        // The !! on newCaption and newFont holds only because show() always supplies both. The
        // font size is the only value with a fallback, an empty string.
        mBinding.titleView.setConfirmListener {
            selectHandler?.invoke(
                newRatio!!, newLocation!!, newCaption!!, newFont!!, fontSize ?: ""
            )
            dismissAllowingStateLoss()
        }

        // All lists are bound before the first preview, and the preview reads the fields already
        // seeded above.
        setupSubtitleStyleRecyclerView()
        setupVideoRatioRecyclerView()
        setupSubtitleLocationRecyclerView()
        setupFontRecyclerView()
        setupFontSizeRecyclerView()

        refreshPreview()
    }

    /**
     * Each font-size row is a key-to-label pair. The key is what gets stored in fontSize and
     * passed to the callback, and the label is what the row shows.
     */
    private fun setupFontSizeRecyclerView() {
        mBinding.fontSizeRecyclerView.apply {
            vertical(4, false, true)
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            // Class literals cannot carry type arguments, so the Pair class is cast unchecked. Any
            // Pair item is then bound with this layout.
            @Suppress("UNCHECKED_CAST")
            val itemClass = Pair::class.java as Class<Pair<String, String>>
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_config_main, itemClass
            ) { binding: ItemConfigMainBinding, data: Pair<String, String>, _: Int ->
                binding.contentTv.text = data.second
                // This line is the selection rule: a row is selected when its key equals fontSize.
                binding.root.isSelected = fontSize == data.first
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            itemClickListener { _, data: Pair<String, String>, _ ->
                fontSize = data.first
                // There are exactly three rows, so re-binding indices 0 to 2 updates every row.
                // For example, tapping the "small" row sets fontSize to "small", and the big and
                // medium rows re-bind as unselected.
                refreshItem(0)
                refreshItem(1)
                refreshItem(2)
                refreshPreview()
            }
            refreshData(listOf("big" to "大", "medium" to "中", "small" to "小"))
        }
    }

    private fun setupSubtitleStyleRecyclerView() {
        mBinding.subtitleStyleRecyclerView.apply {
            horizontal()
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_subtitle_style, CaptionBean::class.java
            ) { binding: ItemSubtitleStyleBinding, data: CaptionBean, i: Int ->
                binding.root.isSelected = data == newCaption
                // The 15dp start margin goes only on the first card. Other positions are reset to
                // 0, so a recycled first-card view does not keep the margin.
                binding.img.load(data.image)
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = if (i == 0) {
                        15.dpToPx
                    } else {
                        0
                    }
                }
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // Only the new and previous captions are re-bound, instead of the whole list. When
            // there was no previous caption, only the new one refreshes.
            itemClickListener { _, data: CaptionBean, _ ->
                val oldItem = newCaption
                newCaption = data
                refreshItem(data)
                oldItem?.let { refreshItem(it) }
                refreshPreview()
            }
            refreshData(captionList ?: emptyList())
        }
    }

    private fun setupVideoRatioRecyclerView() {
        mBinding.videoRatioRecyclerView.apply {
            vertical(4, false, true)
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_config_main, String::class.java
            ) { binding: ItemConfigMainBinding, data: String, _: Int ->
                binding.contentTv.text = data
                // Selection here compares the whole ratio string, such as "16:9", with newRatio.
                binding.root.isSelected = newRatio == data
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            itemClickListener { _, data: String, _ ->
                newRatio = data
                // The four indices cover all four ratio rows.
                refreshItem(0)
                refreshItem(1)
                refreshItem(2)
                refreshItem(3)
                refreshPreview()
            }
            refreshData(listOf("9:16", "4:3", "16:9", "3:4"))
        }
    }

    private fun setupSubtitleLocationRecyclerView() {
        mBinding.subtitleLocationRecyclerView.apply {
            vertical(4, false, true)
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            @Suppress("UNCHECKED_CAST")
            val itemClass = Pair::class.java as Class<Pair<String, String>>
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_config_main, itemClass
            ) { binding: ItemConfigMainBinding, data: Pair<String, String>, _: Int ->
                binding.contentTv.text = data.second
                // Location rows use the same key-to-label pairing as font size. newLocation holds
                // "bottom", "middle" or "top".
                binding.root.isSelected = newLocation == data.first
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            itemClickListener { _, data: Pair<String, String>, _ ->
                newLocation = data.first
                refreshItem(0)
                refreshItem(1)
                refreshItem(2)
                refreshPreview()
            }
            refreshData(listOf("bottom" to "底部", "middle" to "中部", "top" to "顶部"))
        }
    }

    private fun setupFontRecyclerView() {
        mBinding.fontRecyclerView.apply {
            vertical(3, false, true)
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_config_main, FontBean::class.java
            ) { binding: ItemConfigMainBinding, data: FontBean, _: Int ->
                binding.root.isSelected = data == newFont
                // Font rows show the font's preview image instead of text, so the text view is
                // hidden and the image view is shown.
                binding.contentTv.isVisible = false
                binding.contentIv.isVisible = true
                binding.contentIv.load(data.image)
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // As with captions, only the newly chosen font and the previously chosen font are
            // re-bound.
            itemClickListener { _, data: FontBean, _ ->
                val oldItem = newFont
                newFont = data
                refreshItem(data)
                oldItem?.let { refreshItem(it) }
                refreshPreview()
            }
            refreshData(fontList ?: emptyList())
        }
    }

    private fun refreshPreview() {
        mBinding.previewSubtitleTv.apply {
            // The sizes map as medium to 14, big to 18, and anything else, including the empty
            // fallback, to 10. The Kotlin textSize setter treats the value as sp.
            textSize = when (fontSize) {
                "medium" -> 14F
                "big" -> 18F
                else -> 10F
            }
            // Color.parseColor throws on a malformed colour string. A missing colour gives 0,
            // which is fully transparent.
            setTextColor(newCaption?.color?.let { Color.parseColor(it) } ?: 0)
            setBorderWidth(newCaption?.outline?.toInt() ?: 1)
            // Without a caption, the border falls back to width 1 and white.
            borderColor = newCaption?.outlineColor ?: "#ffffff"
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // CENTER supplies horizontal centring, and the vertical bits of TOP or BOTTOM
                // override CENTER_VERTICAL. For example, "top" yields centred-top and an unknown
                // value yields centred-bottom.
                gravity = Gravity.CENTER or when (newLocation) {
                    "top" -> Gravity.TOP
                    "middle" -> Gravity.CENTER
                    else -> Gravity.BOTTOM
                }
            }
            // The font file is fetched asynchronously. The typeface is applied only if the same
            // font is still selected when the download returns, so a slow download for an
            // abandoned font cannot overwrite a newer choice.
            launch {
                val font = newFont ?: return@launch
                download(
                    font.fileName ?: return@launch
                )?.let {
                    if (font == newFont) typeface = Typeface.createFromFile(it)
                }
            }
        }
        mBinding.previewImage.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The ratio string, such as "9:16", is used directly as the ConstraintLayout
                // dimension ratio. An empty ratio is passed through unchanged.
                dimensionRatio = newRatio
            }
        }
    }

    companion object {
        /**
         * These keys tie show() to the readers above, so each key must be written and read under
         * the same constant.
         */
        private const val TASK_DETAILS_KEY = "TASK_DETAILS_KEY"
        private const val FONT_LIST_KEY = "FONT_LIST_KEY"
        private const val CAPTION_LIST_KEY = "CAPTION_LIST_KEY"
        private const val CURRENT_RATIO_KEY = "CURRENT_RATIO_KEY"
        private const val CURRENT_LOCATION_KEY = "CURRENT_LOCATION_KEY"
        private const val CURRENT_FONT_KEY = "CURRENT_FONT_KEY"
        private const val CURRENT_CAPTION_KEY = "CURRENT_CAPTION_KEY"

        fun show(
            taskDetailsBean: TaskBean,
            fontList: List<FontBean>,
            captionList: List<CaptionBean>,
            currentRatio: String,
            currentLocation: String,
            currentFont: FontBean,
            currentCaption: CaptionBean,
            selectHandler: (String, String, CaptionBean, FontBean, String) -> Unit,
        ) {
            val dialog = ConfigSubtitleDialog()
            val args = Bundle()
            args.putParcelable(TASK_DETAILS_KEY, taskDetailsBean)
            args.putParcelable(CURRENT_FONT_KEY, currentFont)
            args.putParcelable(CURRENT_CAPTION_KEY, currentCaption)
            args.putString(CURRENT_RATIO_KEY, currentRatio)
            args.putString(CURRENT_LOCATION_KEY, currentLocation)
            // Bundles hold Parcelable arrays rather than lists, so the lists are converted here
            // and turned back into lists by the lazy readers.
            args.putParcelableArray(FONT_LIST_KEY, fontList.toTypedArray())
            args.putParcelableArray(CAPTION_LIST_KEY, captionList.toTypedArray())
            dialog.arguments = args
            // The handler is attached after the arguments, before showing, so initView finds it
            // set and does not dismiss the dialog.
            dialog.selectHandler = selectHandler
            dialog.showNow()
        }
    }
}
