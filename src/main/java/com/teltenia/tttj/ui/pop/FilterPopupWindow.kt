/*
 * Shows up to three text options in a popup and marks as selected each option whose text equals
 * curSelect. Tapping an option dismisses the popup and then passes that option's index and string
 * to changeListener.
 */
package com.teltenia.tttj.ui.pop

import android.content.Context
import android.view.View
import com.teltenia.tttj.base.BaseDataBindingPopupWindow
import com.teltenia.tttj.databinding.PopupFilterBinding

class FilterPopupWindow(ctx: Context, list: List<String>, curSelect: String, changeListener: (position: Int, key: String) -> Unit) :
    BaseDataBindingPopupWindow<PopupFilterBinding>(ctx) {
    init {
        val window = this
        mBinding.filter1Tv.text = list.first()
        // The list needs at least two entries, since list[1] is read unconditionally.
        mBinding.filter2Tv.text = list[1]
        // With only two entries, the third view is hidden, so its click listener can never fire.
        if (list.size >= 3) {
            mBinding.filter3Tv.text = list[2]
        }else{
            mBinding.filter3Tv.visibility = View.GONE
        }

        mBinding.filter1Tv.isSelected = mBinding.filter1Tv.text == curSelect
        mBinding.filter2Tv.isSelected = mBinding.filter2Tv.text == curSelect
        mBinding.filter3Tv.isSelected = mBinding.filter3Tv.text == curSelect
        mBinding.filter1Tv.setOnClickListener {
            window.dismiss()
            changeListener(0, list[0])
        }
        mBinding.filter2Tv.setOnClickListener {
            window.dismiss()
            changeListener(1, list[1])
        }
        mBinding.filter3Tv.setOnClickListener {
            window.dismiss()
            changeListener(2, list[2])
        }
    }
}
