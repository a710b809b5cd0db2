/*
 * Binds a list of SelectBean items to the adapter_change_video_setting_layout row layout, with an
 * optional integer type that defaults to 1.
 */
package com.teltenia.tttj.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.SelectBean

class ChangeVideoSettingAdapter(data: MutableList<SelectBean>, val type: Int = 1) :
    BaseQuickAdapter<SelectBean, BaseViewHolder>(R.layout.adapter_change_video_setting_layout, data) {
    override fun convert(holder: BaseViewHolder, item: SelectBean) {

    }


}
