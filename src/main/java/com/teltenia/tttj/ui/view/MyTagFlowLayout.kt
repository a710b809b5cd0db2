package com.teltenia.tttj.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The app's tag row: a TagFlowLayout fed by a MyTagAdapter.
 */
class MyTagFlowLayout(context: Context, attrs: AttributeSet?) : TagFlowLayout(context, attrs)
