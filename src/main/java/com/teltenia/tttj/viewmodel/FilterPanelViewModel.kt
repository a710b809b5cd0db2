package com.teltenia.tttj.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect

/**
 * Puts filters on video assets; each asset keeps one filter.
 */
class FilterPanelViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        const val FILTER_STRENGTH_KEY = "FILTER_STRENTH_KEY"
    }

    private val assetOfEffect = HashMap<HVEEffect, HVEVisibleAsset>()

    /**
     * Applies the filter at the given strength to the asset. play replays startTime..endTime to
     * show it; otherwise refresh seeks to the current time.
     */
    fun disPlayFilter(
        editPreviewViewModel: EditPreviewViewModel, editor: HuaweiVideoEditor, asset: HVEVisibleAsset,
        name: String, path: String, fileName: String, strength: Float,
        startTime: Long, endTime: Long, refresh: Boolean, play: Boolean
    ): HVEEffect {
        val effect = applyFilter(asset, name, path, fileName, strength)
        if (play) {
            editor.playTimeLine(startTime, endTime)
        } else if (refresh) {
            editor.seekTimeLine(editor.timeLine.currentTime)
        }
        return effect
    }

    /**
     * Swaps a filter put on by disPlayFilter for another; null when the effect is not one of them.
     */
    fun replaceFilter(
        editPreviewViewModel: EditPreviewViewModel, effect: HVEEffect,
        name: String, path: String, fileName: String, strength: Float
    ): HVEEffect? {
        val asset = assetOfEffect.remove(effect) ?: return null
        return applyFilter(asset, name, path, fileName, strength)
    }

    private fun applyFilter(asset: HVEVisibleAsset, name: String, path: String, fileName: String, strength: Float): HVEEffect {
        val effect = asset.appendEffectUniqueOfType(HVEEffect.Options(name, fileName, path), HVEEffect.HVEEffectType.FILTER)
        effect.setFloatVal(FILTER_STRENGTH_KEY, strength)
        assetOfEffect[effect] = asset
        return effect
    }
}
