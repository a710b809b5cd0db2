/*
 * Properties for an item that has a download URL, local path and progress.
 */
package com.teltenia.tttj.bean

interface IDownloadInterface {
	var localPath: String?
	var downloadProgress: Int?
	val downUrl: String?
}
