package com.teltenia.tttj.service

import cn.jpush.android.service.JCommonService

/**
 * 极光推送自定义Service
 */
class CustomJPushService : JCommonService()
