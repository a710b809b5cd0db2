/*
 * Banner adapter whose items are drawable resource ids, each set straight onto the holder's
 * ImageView.
 */
package com.teltenia.tttj.ui.adapter

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class VipBannerAdapter(mData: ArrayList<Int>) :
    BannerImageAdapter<Int>(mData) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: Int,
        position: Int,
        size: Int
    ) {
        holder.imageView.setImageResource(data)
    }
}
