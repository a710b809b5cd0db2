/*
 * Shows a tips dialog while the system permission prompt runs and stores permanently denied
 * permissions, hooking the three IPermissionInterceptor callbacks. requestPermissions picks the
 * dialog text, replaces any earlier dialog, then hands off to the default request.
 * grantedPermissions and deniedPermissions run the default handling first and then close that same
 * dialog. deniedPermissions also saves each denied permission through MMKVUtil when never is true.
 */
package com.teltenia.tttj.utils

import android.Manifest
import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.teltenia.tttj.ui.activity.PersonInfoActivity
import com.teltenia.tttj.ui.dialog.PermissionTopTipsDialog

class PermissionInterceptor  : IPermissionInterceptor {

    /**
     * Kept across callbacks so the grant or denial callback can close the dialog opened in
     * requestPermissions.
     */
    private var permissionTopTipsDialog : PermissionTopTipsDialog? = null

    var videoOrPic="为了选取视频或图片,我们需要使用您的相册权限"
    var cameraTips_head="为了换头像,我们需要使用您的相机和相册权限"


    /**
     * 用户授权了一系列权限，回调这个方法
     */
    override fun grantedPermissions(
        activity: Activity,
        allPermissions: MutableList<String>?,
        grantedPermissions: MutableList<String>?,
        all: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.grantedPermissions(activity, allPermissions, grantedPermissions, all, callback)

        try {
            if (!activity.isFinishing) {
                permissionTopTipsDialog?.dismiss()
            }
        } catch (e: java.lang.Exception) {

        }


    }

    /**
     * 申请授权
     */
    override fun requestPermissions(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {

        // 如有缓存本地 则说明用户之前已经选择过永久拒绝权限 就不再弹窗 直接走系统权限申请弹窗
        if (MMKVUtil.isPermissionLocalDenied(allPermissions.get(0)))
        {
            // Only the first permission in the list is checked; when it is marked, no dialog is
            // shown.
            super.requestPermissions(activity, allPermissions, callback)
            return
        }


        var cameraTips = cameraTips_head

        // Outside PersonInfoActivity, a request that includes READ_MEDIA_IMAGES or READ_MEDIA_VIDEO
        // shows the media text instead of the avatar text.
        if (activity !is PersonInfoActivity && (allPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) || allPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)))
        {
            cameraTips = videoOrPic
        }


        // Dismissing the dialog first means this interceptor has at most one dialog open when
        // requests overlap.
        permissionTopTipsDialog?.dismiss()
        permissionTopTipsDialog = PermissionTopTipsDialog(activity,cameraTips)
        permissionTopTipsDialog!!.show()
        super.requestPermissions(activity, allPermissions, callback)

    }

    /**
     *消失 拒绝了某些权限
     */
    override fun deniedPermissions(
        activity: Activity,
        allPermissions: MutableList<String>?,
        deniedPermissions: MutableList<String>?,
        never: Boolean,
        callback: OnPermissionCallback?
    ) {

        super.deniedPermissions(activity, allPermissions, deniedPermissions, never, callback)

        try {

            // Nothing is saved for denials that the system may still ask about again.
            if (never && deniedPermissions != null)
            {
                //被永久拒绝的权限 逐个存到本地

                for (item in deniedPermissions) {
                    MMKVUtil.setPermiassionDenied(item)
                }

            }


            // Any exception from dismissing the dialog or from saving is swallowed by the empty
            // catch.
            if (!activity.isFinishing){
                permissionTopTipsDialog?.dismiss()
            }
        }catch (e:Exception)
        {

        }

    }
}
