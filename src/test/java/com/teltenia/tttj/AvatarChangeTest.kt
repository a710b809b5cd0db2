/*
 * Checks that a new avatar picked from the gallery reaches the main card. It signs in, opens the
 * person-info screen and taps the avatar row, which first explains the camera and album
 * permissions. After the permission is allowed and photo.jpg is picked, the crop screen opens.
 * Once the crop is taken, the avatar URL the server returns must appear on the main card. The
 * LegacyGraphics shadows are applied so that uCrop can decode and transform the picture on
 * Robolectric's plain graphics.
 */
package com.teltenia.tttj

import com.bumptech.glide.R
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.activity.PersonInfoActivity
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LegacyGraphics.Decoding::class, LegacyGraphics.Transform::class])
class AvatarChangeTest {

    @Test
    fun aPickedAndCroppedPhotoBecomesTheAvatarOnTheCard() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()

        // The user name opens person-info; the avatar row there shows the rationale before any
        // picker.
        app.tap("用户8000").tap("头像")
        assertTrue(app.texts().contains("为了换头像,我们需要使用您的相机和相册权限"))
        app.permissions(true).pick("photo.jpg")
        assertEquals(UCropActivity::class.java, app.top?.javaClass)
        app.tap("menu_crop").settle(3000)
        assertEquals(PersonInfoActivity::class.java, app.top?.javaClass)

        // The crop went up to the server, which now names it as the user's avatar; the card shows it.
        val avatar = UserManager.currentUser?.avatarUrl!!
        assertTrue(avatar.contains("/uploads/"))
        app.back().settle(2000)
        assertEquals(MainActivity::class.java, app.top?.javaClass)
        val card = app.find("img_header")!!
        // The card is checked through Glide's tag on the view, whose text must contain the stored
        // avatar URL.
        assertTrue(card.getTag(R.id.glide_custom_view_target_tag).toString().contains(avatar))
    }
}
