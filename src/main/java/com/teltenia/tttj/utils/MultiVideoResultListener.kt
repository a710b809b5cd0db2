/*
 * Passes the real path of every picked item to onSuccess; a null or empty pick, or a cancel, calls
 * nothing.
 */
package com.teltenia.tttj.utils

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class MultiVideoResultListener(private val onSuccess: (List<String>) -> Unit) :
  OnResultCallbackListener<LocalMedia> {
  override fun onResult(result: ArrayList<LocalMedia>?) {
    if (!result.isNullOrEmpty()) {
      onSuccess(result.map { it.realPath })
    }
  }

  override fun onCancel() {
  }
}
