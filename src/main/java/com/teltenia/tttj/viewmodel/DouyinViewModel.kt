/*
 * Forwards a video URL to one of four server calls and returns the raw BaseResp. Parsing goes
 * through serviceApiNoToast, while subtitle removal, splitting and quality restoration go through
 * serviceApi.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.DouyinParseBean
import com.teltenia.tttj.bean.FeatureWorkBean

class DouyinViewModel(val app: Application) : BaseViewModel(app) {

    suspend fun parseDouyinUrl(url: String): BaseResp<DouyinParseBean> {
        return serviceApiNoToast.parseDouyinUrl(url)
    }

    suspend fun removeSubtitle(url: String): BaseResp<FeatureWorkBean>{
        return serviceApi.removeSubtitle(url)
    }

    suspend fun videoSplit(url:String): BaseResp<FeatureWorkBean>{
        return serviceApi.videoSplit(url)
    }

    /**
     * Quality restoration is carried out by the server's videoEnhance call.
     */
    suspend fun videoQualityRestoration(url: String): BaseResp<FeatureWorkBean>{
        return serviceApi.videoEnhance(url)
    }

}
