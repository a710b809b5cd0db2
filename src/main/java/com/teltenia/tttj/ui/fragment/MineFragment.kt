/*
 * Shows the personal-center screen: avatar, nickname, VIP status, point and work counts, plus
 * entries that open other screens or share the app. The user state comes from UserManager, and
 * refreshInfoUI copies it into the binding. The screen is redrawn from cached state whenever it
 * resumes or receives a LoginStatusEvent. On resume, and on becoming visible while logged in,
 * UserViewModel.updateUserInfo is also called and its callback redraws again. The push switch
 * starts as the inverse of JPush's stopped flag, and toggling it stops or resumes push.
 */
package com.teltenia.tttj.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import cn.jpush.android.api.JPushInterface

import coil.load

import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.databinding.FragmentMineBinding
import com.teltenia.tttj.ui.activity.AboutMeActivity
import com.teltenia.tttj.ui.activity.MemberCenterActivity
import com.teltenia.tttj.ui.activity.MineWorkActivity
import com.teltenia.tttj.ui.activity.PersonInfoActivity
import com.teltenia.tttj.ui.activity.PointActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.viewmodel.UserViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Scoped to this fragment and used only to call updateUserInfo before a redraw.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Returns true because loginEvent is an EventBus subscriber and needs this fragment
     * registered.
     */
    override fun useEventBus() = true

    companion object {

        /**
         * Attaches an empty Bundle, so arguments is never null even though no keys are read.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sets the push switch to checked when JPush reports that push is not stopped.
     */
    override fun initView() {
        mBinding.tvVersionName.text = "版本2.0.0(211)"

        //获取推送是否开启
        mBinding.notificationSwitch.isChecked = !JPushInterface.isPushStopped(requireContext())
    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.mineWorkTv.setOnClickListener {
            MineWorkActivity.launch(requireContext())
        }
        mBinding.mineWorkGroup.setOnClickListener {
            MineWorkActivity.launch(requireContext())
        }
        mBinding.minePointGroup.setOnClickListener {
            // The points screen needs a login; a logged-out tap opens the login flow instead.
            if (UserManager.isLogin()) PointActivity.launch(requireContext()) else UserManager.toLogin(requireContext())
        }
        mBinding.aboutTv.setOnClickListener {
            AboutMeActivity.launch(requireContext())
        }
        mBinding.groupVipCard.setOnClickListener {
            // A tap does nothing for VIP users, so only non-VIP users reach the member center.
            if (UserManager.isVip()) return@setOnClickListener
            MemberCenterActivity.launch(requireContext())
        }
        mBinding.infoLayout.setOnClickListener {
            // The return carries toLogin's result, so a logged-out tap never reaches
            // PersonInfoActivity.
            if (!UserManager.isLogin()) return@setOnClickListener UserManager.toLogin(requireContext())
            PersonInfoActivity.launch(requireContext())
        }
        mBinding.feedBackLayout.setOnClickListener {
            // If the feedback_link config or its value is missing, the tap is silently ignored.
            MMKVUtil.findSystemConfig("feedback_link")?.value?.also {
                WebActivity.toThis(it, "意见反馈")
            }
        }
        mBinding.serviceTv.setOnClickListener {
            OtherUtils.goToWxKefu(requireContext())
        }
        // Any change to isChecked made after this listener is attached, including one from code,
        // also calls stopPush or resumePush.
        mBinding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                JPushInterface.resumePush(requireContext())
            } else {
                JPushInterface.stopPush(requireContext())
            }
        }
        mBinding.share.setOnClickListener {
            shareAppOther(requireContext())
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the target app.
     */
    fun shareAppOther(context: Context) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.share-app.example/")
        context.startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

    override fun prepareData(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        refreshInfoUI()
        // The first redraw shows cached data at once; the callback redraws again once
        // updateUserInfo finishes.
        if (UserManager.isLogin()) userViewModel.updateUserInfo {
            refreshInfoUI()
        }
    }

    //切换页面时，隐藏的fragment加载完会收到
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // runCatching discards any exception thrown while fetching or redrawing here.
        runCatching {
            if (!hidden && UserManager.isLogin()) userViewModel.updateUserInfo {
                refreshInfoUI()
            }
        }
    }

    private fun refreshInfoUI() {
        // The VIP badge is set before the login check, so it is also updated when logged out.
        mBinding.vipStatusIv.setImageResource(if (UserManager.isVip()) R.drawable.icon_vip_status else R.drawable.icon_vip_no_status)
        if (UserManager.isLogin()) {
            UserManager.loadAvatar(mBinding.imgHeader)
            mBinding.nameTv.text = UserManager.currentUser?.nickname
            mBinding.tipsTv2.text = if (UserManager.isVip()) "有效期至：${UserManager.currentUser?.vipExpireAt()}" else "解锁全部功能，体验更多权益"
            mBinding.tipsTv1.text = if (UserManager.isVip()) "已开通会员" else "未开通会员"
            mBinding.groupVipBtn.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE
            UserManager.currentUser?.also {
                // Shows the sum of both balances, for example integral 30 and temporaryIntegral 5
                // give "35".
                mBinding.remainPointTv.text = (it.integral + it.temporaryIntegral).toString()
                mBinding.workCountTv.text = it.workCount.toString()
            }
        } else {
            // When logged out, every field is reset to a default, so no values from the last user
            // remain.
            mBinding.imgHeader.load(R.drawable.head_default)
            mBinding.nameTv.text = "立即登录"
            mBinding.tipsTv1.text = "未开通会员"
            mBinding.tipsTv2.text = "解锁全部功能，体验更多权益"
            mBinding.groupVipBtn.visibility = View.VISIBLE
            mBinding.remainPointTv.text = "0"
            mBinding.workCountTv.text = "0"
        }
    }


    /**
     * MAIN mode delivers the event on the UI thread, which view updates need; runCatching drops
     * any failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginStatusEvent: LoginStatusEvent) {
        //更新页面
        runCatching {
            refreshInfoUI()
        }
    }
}
