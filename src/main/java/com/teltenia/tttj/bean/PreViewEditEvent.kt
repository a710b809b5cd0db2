package com.teltenia.tttj.bean

const val TYPE_EFFECT = 1 //特效

const val TYPE_FILTER = 2 //滤镜

const val TYPE_MASK = 3 //面具

const val TYPE_FRAME = 4 //相框

const val TYPE_STICKER = 5 //贴纸

const val TYPE_MIRROR = 6 //镜像



/**
 * editType holds one of the TYPE_ constants above. The default 0 matches none.
 */
class PreViewEditEvent {

    var editType = 0//编辑的类型

    var effectRange = 0

    var effectPath = ""

}
