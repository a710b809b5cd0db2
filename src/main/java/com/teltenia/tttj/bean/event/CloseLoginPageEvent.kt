/*
 * Stateless marker event; its type alone carries the message.
 */
package com.teltenia.tttj.bean.event

class CloseLoginPageEvent
