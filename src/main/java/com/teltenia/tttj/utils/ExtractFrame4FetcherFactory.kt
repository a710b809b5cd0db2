package com.teltenia.tttj.utils

import coil.ImageLoader
import coil.fetch.Fetcher
import coil.request.Options
import com.teltenia.tttj.bean.VideoFrameBean

/**
 * Lets coil load a video frame (VideoFrameBean) through ExtractFrameFetcher.
 */
class ExtractFrame4FetcherFactory : Fetcher.Factory<VideoFrameBean> {
    override fun create(data: VideoFrameBean, options: Options, imageLoader: ImageLoader): Fetcher =
        ExtractFrameFetcher(data)
}
