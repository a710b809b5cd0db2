/*
 * Loads the option lists needed to build a video task (models, tones, BGM, fonts and captions) and
 * submits the chosen options as one flat string map. Each list comes from the MMKVUtil cache when
 * it is non-empty and from the server otherwise. None of these methods refreshes the cache itself,
 * so a cached list stays in use here for as long as it is non-empty.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.FontBean
import com.teltenia.tttj.bean.ModelBean
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.utils.MMKVUtil

class MakeViewModel(val app: Application) : BaseViewModel(app) {

    suspend fun getModelList(): BaseResp<List<ModelBean>> {
        val modelList = MMKVUtil.getModelList()
        // A null cache and an empty list are treated alike, and both fall through to the server
        // call; the four lists below follow the same rule.
        return if (!modelList.isNullOrEmpty()) {
            BaseResp.withSuccess(modelList)
        } else {
            serviceApi.getModelList()
        }
    }

    suspend fun getToneList(): BaseResp<List<ToneBean>> {
        val toneList = MMKVUtil.getToneList()
        return if (!toneList.isNullOrEmpty()) {
            BaseResp.withSuccess(toneList)
        } else {
            serviceApi.getToneList()
        }
    }

    suspend fun getBGMList(): BaseResp<List<BgmBean>> {
        val bgmList = MMKVUtil.getBgmList()
        return if (!bgmList.isNullOrEmpty()) {
            BaseResp.withSuccess(bgmList)
        } else {
            serviceApi.getBgmList()
        }
    }

    suspend fun getFontList(): BaseResp<List<FontBean>> {
        val fontList = MMKVUtil.getFontList()
        return if (!fontList.isNullOrEmpty()) {
            BaseResp.withSuccess(fontList)
        } else {
            serviceApi.getFontsList()
        }
    }

    suspend fun getCaptionList(): BaseResp<List<CaptionBean>> {
        val captionList = MMKVUtil.getCaptionList()
        return if (!captionList.isNullOrEmpty()) {
            BaseResp.withSuccess(captionList)
        } else {
            serviceApi.getCaptionList()
        }
    }

    suspend fun taskSubmit(
        modelId: Int,
        anchorId: Int,
        anchorVolume: Float,
        anchorSpeed: Float,
        bgmId: Int,
        bgmVolume: Float,
        captionId: Int,
        captionPlace: String,
        captionSize: String,
        fontId: Int,
        scale: String,
        taskId: Int?,
        templateId: Int?,
        sliceIds: List<Int>,
    ): BaseResp<FeatureWorkBean> {
        // Every value is sent as a string, so floats take Kotlin's toString form: a volume of 0.5f
        // becomes "0.5" and 1f becomes "1.0".
        val map = mutableMapOf<String, String>()
        map["model_id"] = modelId.toString()
        map["anchor_id"] = anchorId.toString()
        map["anchor_volume"] = anchorVolume.toString()
        map["anchor_speed"] = anchorSpeed.toString()
        map["bgm_id"] = bgmId.toString()
        map["bgm_volume"] = bgmVolume.toString()
        map["caption_id"] = captionId.toString()
        map["caption_place"] = captionPlace
        map["caption_size"] = captionSize
        map["font_id"] = fontId.toString()
        map["scale"] = scale
        // A null task or template id is sent as an empty string rather than left out, so both keys
        // are always present.
        map["xintu_task_id"] = taskId?.toString() ?: ""
        map["video_example_id"] = templateId?.toString() ?: ""

        // Each slice id gets its own indexed key; for example, sliceIds [7, 9] adds
        // "slice_ids[0]"="7" and "slice_ids[1]"="9", and an empty list adds no slice keys.
        sliceIds.forEachIndexed { index, i ->
            map["slice_ids[$index]"] = i.toString()
        }
        return serviceApi.taskSubmit(map)
    }
}
