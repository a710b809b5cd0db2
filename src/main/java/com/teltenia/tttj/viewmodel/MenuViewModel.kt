package com.teltenia.tttj.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset

/**
 * Edits that the menu adds onto the timeline.
 */
class MenuViewModel(app: Application) : AndroidViewModel(app) {

    private var editPreviewViewModel: EditPreviewViewModel? = null

    fun setEditPreviewViewModel(editPreviewViewModel: EditPreviewViewModel) {
        this.editPreviewViewModel = editPreviewViewModel
    }

    /**
     * Puts the image on the first sticker lane (made when missing). wholeVideo spans it over the
     * video's length instead of duration.
     */
    fun addGraffiti(editor: HuaweiVideoEditor, path: String, startTime: Long, duration: Long, wholeVideo: Boolean): HVEAsset {
        val timeLine = editor.timeLine
        val lane = timeLine.getStickerLane(0) ?: timeLine.appendStickerLane()
        val length = if (wholeVideo) editPreviewViewModel?.videoDuration?.value ?: timeLine.duration else duration
        return lane.appendStickerAsset(path, startTime, length)
    }
}
