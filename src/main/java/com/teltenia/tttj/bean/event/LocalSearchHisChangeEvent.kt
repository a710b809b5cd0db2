/*
 * Empty event class; posting an instance signals the change by its type alone.
 */
package com.teltenia.tttj.bean.event

class LocalSearchHisChangeEvent
