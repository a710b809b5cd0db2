/*
 * Alias that lets code refer to the Pay type as WxPayBean.
 */
package com.teltenia.tttj.bean

typealias WxPayBean = Pay
