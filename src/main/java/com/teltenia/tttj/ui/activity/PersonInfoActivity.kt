/*
 * Shows the signed-in user's profile (avatar, nickname, id, phone and WeChat binding) and lets the
 * user change it. initView fills the views once from UserManager.currentUser, and initEvent wires
 * each row to a flow: a permission request, a dialog, the image picker with cropping, WeChat
 * login, or the phone-binding activity. Every server call runs inside launchLoading through
 * UserViewModel or ConfigViewModel. On success the affected view text is set directly and the user
 * info is refreshed. Avatar and nickname edits share updateUserInfo, which uploads the image
 * before saving its URL.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityPersonInfoBinding
import com.teltenia.tttj.ui.dialog.CommonDialog
import com.teltenia.tttj.ui.dialog.EditNameDialog
import com.teltenia.tttj.utils.GlideEngine
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.isSuccess
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.ConfigViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.yalantis.ucrop.UCrop
import java.io.File

class PersonInfoActivity : BaseActivity<ActivityPersonInfoBinding>() {

    private val userViewModel: UserViewModel by viewModels()

    private val configViewModel: ConfigViewModel by viewModels()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires. An empty returned string means nothing was bound. Otherwise the new
     * number is shown and the view's click listener is swapped for an empty one, so the binding
     * screen cannot be launched again from here.
     */
    private val bindPhoneLaunch = registerForActivityResult(PhoneBindActivity.resultContract()) { returnResult ->
        if (returnResult.isNotEmpty()) {
            mBinding.mobileTv.text = returnResult
            mBinding.mobileTv.setOnClickListener {
            }
            ToastUtils.showShort("绑定成功")
        }
    }

    override fun initView() {
        UserManager.loadAvatar(mBinding.imgUserHead)
        mBinding.txUserName.text = UserManager.currentUser?.nickname
        mBinding.txUserId.text = "${UserManager.currentUser?.id}"
        val phone = UserManager.currentUser?.phone
        // Shows the placeholder when the phone is null or an empty string.
        mBinding.mobileTv.text = if (phone.isNullOrEmpty()) "未绑定" else phone
        mBinding.wechatValueTv.text = if (UserManager.currentUser?.wechatBound == true) "已绑定" else "未绑定"
    }

    override fun initData() {
    }

    override fun initEvent() {

        mBinding.txUserId.setOnClickListener {
            // Copies the same id string that initView put into txUserId.
            ClipboardUtils.copyText("${UserManager.currentUser?.id}")
            ToastUtils.showShort("已复制")
        }

        mBinding.otherLayout.setOnClickListener {
            OtherSettingActivity.launch(this)
        }

        mBinding.btnLoginOut.setOnClickListener {
            // The local session is cleared only after the server confirms logout. Then this screen
            // closes and MainActivity opens. On failure the server message is toasted and the user
            // stays signed in.
            launchLoading {
                userViewModel.logout().onSuccess {
                    UserManager.signOut()
                    finish()
                    MainActivity.launch(this)
                }.onFailed { _, msg ->
                    ToastUtils.showShort(msg)
                }
            }
        }

        mBinding.relaUserHead.setOnClickListener {
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.READ_MEDIA_IMAGES)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // Camera and image-read permissions must both be granted. A partial grant
                        // returns without opening the picker.
                        if (!allGranted) return

                        selectPic()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // Any denial opens this app's system details page, where permissions can
                        // be granted by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                        ToastUtils.showShort("授权失败")
                    }
                })
        }

        mBinding.relaUserName.setOnClickListener {
            val dialog = EditNameDialog()
            dialog.show(supportFragmentManager, "edit_name")
            // The entered name goes in as the second argument, so updateUserInfo takes its name
            // branch and skips the avatar upload.
            dialog.onConfirmCallback = {
                updateUserInfo(null, it)
            }
        }

        mBinding.wechatValueTv.setOnClickListener {
            // Decides the action from the cached wechatBound flag. A bound account is unbound only
            // after the confirm dialog; an unbound one starts WeChat login first.
            if (UserManager.currentUser?.wechatBound == true){
                CommonDialog.show("确认解绑微信吗？", "") {
                    launchLoading {
                        userViewModel.unbindWechat().onSuccess {
                            mBinding.wechatValueTv.text = "未绑定"
                            ToastUtils.showShort("解绑成功")
                            // The label is set directly before the refresh, so it is correct even
                            // if the refresh fails.
                            userViewModel.updateUserInfo {

                            }
                        }
                    }
                }
            }else {
                OtherUtils.wxLogin {
                    launchLoading {
                        // Passes the value from the WeChat login callback straight to the bind
                        // request.
                        userViewModel.bindWechat(it).onSuccess {
                            mBinding.wechatValueTv.text = "已绑定"
                            ToastUtils.showShort("绑定成功")
                            userViewModel.updateUserInfo {

                            }
                        }
                    }
                }
            }
        }

        // 绑定手机号
        mBinding.mobileTv.setOnClickListener {
            val phone = UserManager.currentUser?.phone
            // Starts binding only when the cached user has no phone number. Tapping a shown number
            // does nothing.
            if (phone.isNullOrEmpty()) {
                bindPhoneLaunch.launch(Unit)
            }
        }
    }

    override fun prepareData(bundle: Bundle?) {
    }

    /**
     * Opens the gallery in single-select mode with a camera entry. Each chosen image goes through
     * uCrop before the result callback runs.
     */
    private fun selectPic() {
        // 1. 自定义样式
        val selectorStyle = PictureSelectorStyle()
        val bottomNavBarStyle = BottomNavBarStyle().apply {
            isCompleteCountTips = false
            setBottomPreviewSelectText("")
        }

        // 2. 打开相册
        // 2.1 以下是图片选择直接调用uCrop裁剪
        PictureSelector.create(this)
            .openGallery(1)
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                val options = UCrop.Options()
                // 设置是否圆形裁剪
                options.setCircleDimmedLayer(true)
                // Fixes a square crop capped at 500x500 pixels, with a circular dimmed overlay
                // matching the round avatar.
                UCrop.of(srcUri, destinationUri).withAspectRatio(1F, 1F)
                    .withMaxResultSize(500, 500).withOptions(options)
                    .start(fragment.requireActivity(), fragment, requestCode)
            }
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true).setSelectorUIStyle(selectorStyle)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) return
                    //图片裁切后的本地路径
                    val path = result[0].cutPath
                    // cutPath is the cropped file. It is shown at once as a local preview, before
                    // the upload finishes.
                    val uri = Uri.fromFile(File(result[0].cutPath))
                    Glide.with(mBinding.imgUserHead).load(uri)
                        .into(mBinding.imgUserHead)
                    updateUserInfo(path)
                }

                override fun onCancel() {}
            })
        selectorStyle.bottomBarStyle = bottomNavBarStyle
    }

    /**
     * The avatar takes precedence: if both arguments are non-empty, only the avatar is saved. For
     * example, updateUserInfo("/a.jpg", "Tom") uploads the image and ignores "Tom". If both are
     * null or empty, nothing is sent. A failed upload skips setupUserInfo and shows no message.
     */
    private fun updateUserInfo(avatarPath: String? = null, name: String? = null) {
        launchLoading {
            if (!avatarPath.isNullOrEmpty()) {
                val resp = configViewModel.uploadImage(avatarPath)
                if (resp.isSuccess) {
                    val imageBean = resp.data
                    // Saves the URL returned by the upload as the second argument, with null as
                    // the first, so the avatar is stored by its server URL.
                    userViewModel.setupUserInfo(null, imageBean.url).onSuccess {
                        userViewModel.updateUserInfo()
                        ToastUtils.showShort("成功")
                    }
                }
            } else if (!name.isNullOrEmpty()) {
                userViewModel.setupUserInfo(name).onSuccess {
                    userViewModel.updateUserInfo()
                    // The name label is updated only here. The avatar view was already updated in
                    // the picker's onResult.
                    mBinding.txUserName.text = name
                    ToastUtils.showShort("成功")
                }
            }
        }
    }

    companion object {
        /**
         * Starts this screen from any Context with no extras. prepareData receives nothing from
         * it.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, PersonInfoActivity::class.java))
        }
    }

}
