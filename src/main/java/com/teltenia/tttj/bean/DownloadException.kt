/*
 * Unchecked RuntimeException subclass that carries only a message string.
 */
package com.teltenia.tttj.bean

class DownloadException(msg: String) : RuntimeException(msg)
