package com.teltenia.tttj.ui.view

import com.zhy.view.flowlayout.TagAdapter

/**
 * TagAdapter over a list that may be missing (no tags then).
 */
abstract class MyTagAdapter<T>(datas: List<T>?) : TagAdapter<T>(datas)
