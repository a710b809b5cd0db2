/*
 * Shows a static about screen. Two rows open the user agreement and the privacy policy in
 * WebActivity, a third opens an external page in the browser, and the version label gets a fixed
 * text.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.ActivityAboutMeBinding

class AboutMeActivity : BaseActivity<ActivityAboutMeBinding>() {
    override fun initView() {

    }

    override fun initEvent() {
        mBinding.userProtocol.setOnClickListener { WebActivity.toThis(ProtocolType.USER.url) }
        mBinding.privacyPolicy.setOnClickListener { WebActivity.toThis(ProtocolType.PRIVACY.url) }
        mBinding.queryLink.setOnClickListener {
            // An implicit ACTION_VIEW intent lets whichever installed app handles web links open
            // the page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")))
        }
    }

    override fun initData() {
        mBinding.versionName.text = "v2.0.0(211)"

    }

    override fun prepareData(bundle: Bundle?) {

    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, AboutMeActivity::class.java))
        }
    }
}
