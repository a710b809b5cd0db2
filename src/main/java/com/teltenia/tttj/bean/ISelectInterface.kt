/*
 * Mutable play and selection flags for an item shown in a list.
 */
package com.teltenia.tttj.bean

interface ISelectInterface {

	var isPlay: Boolean

    var isSelect: Boolean
}
