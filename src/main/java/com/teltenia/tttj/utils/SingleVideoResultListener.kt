/*
 * Hands only the first picked item's real path to onSuccess; extra items, an empty pick and cancel
 * are ignored.
 */
package com.teltenia.tttj.utils

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SingleVideoResultListener(private val onSuccess: (String) -> Unit) :
  OnResultCallbackListener<LocalMedia> {
  override fun onResult(result: ArrayList<LocalMedia>?) {
    if (!result.isNullOrEmpty()) {
      onSuccess(result[0].realPath)
    }
  }

  override fun onCancel() {

  }
}
