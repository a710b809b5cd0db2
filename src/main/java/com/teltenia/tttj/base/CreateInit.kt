/*
 * Declares hooks for preparing data from a possibly null saved state, loading data, building views
 * and binding events.
 */
package com.teltenia.tttj.base

import android.os.Bundle

interface CreateInit {
    fun prepareData(savedInstanceState: Bundle?)
    fun initData()
    fun initView()
    fun initEvent()
}
