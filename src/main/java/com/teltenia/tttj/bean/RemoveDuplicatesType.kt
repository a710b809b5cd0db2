/*
 * Lists the de-duplication options offered to the user, each with a display title and drawable
 * icon; entry names line up with RemoveDuplicationConfig's fields.
 */
package com.teltenia.tttj.bean

import com.teltenia.tttj.R

enum class RemoveDuplicatesType(val title: String, val icon: Int) {
    EFFECT("特效", R.drawable.icon_reedit_effect),
    FILTER("滤镜", R.drawable.icon_reedit_filter),
    MASK("蒙版", R.drawable.icon_mask_dark),
    FRAME("边框", R.drawable.icon_reedit_frame),
    MD5("MD5值", R.drawable.icon_reedit_md5),
    RESOLUTION("分辨率", R.drawable.icon_reedit_resolution),
    FRAME_RATE("提帧率", R.drawable.icon_reedit_frame_rate),
    MIRROR("视频镜像", R.drawable.icon_mirror_dark)
}
