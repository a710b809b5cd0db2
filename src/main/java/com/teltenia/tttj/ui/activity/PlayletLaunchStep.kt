package com.teltenia.tttj.ui.activity

private suspend fun playletLaunchStep() {}
