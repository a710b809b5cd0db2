/*
 * Holds the app's remote configuration as one bean. Gson maps each JSON key named in
 * @SerializedName onto a property, and the result can be passed between Android components as a
 * Parcelable. Several keys share the MiniConfigBean type, so each mini-program entry is read the
 * same way.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppConfigBean(

    @SerializedName("is_show_vip_icon") var isShowVipIcon: Boolean = true,
    @SerializedName("referer") var referer: String? = null,
    @SerializedName("mini_config") var miniConfig: MiniConfigBean? = null,   //小程序
    @SerializedName("app_weapp_tutor_v2_config") var app_weapp_tutor_v2_config: MiniConfigBean? = null,   //小程序
    @SerializedName("app_weapp_tutor_forever_config") var app_weapp_tutor_forever_config: MiniConfigBean? = null,   //小程序
    @SerializedName("app_weapp_tutor_impermanent_config") var app_weapp_tutor_impermanent_config: MiniConfigBean? = null,   //小程序
    @SerializedName("app_weapp_tutor_live_config") var app_weapp_tutor_live_config: MiniConfigBean? = null,   //小程序
    @SerializedName("app_mini_business_config") var businessConfig: MiniConfigBean? = null,   //小程序
    @SerializedName("app_fx_config") var appShareConfig: MiniConfigBean? = null,   //小程序
    @SerializedName("app_wxkf_config") var appWxkfConfig: AppWxkfConfig? = null,
    @SerializedName("app_index_bottom_jump_type") var appIndexBottomJumpType: String? = "1",   //首页底部跳转类型，默认 1
    @SerializedName("version") var version: VersionConfigBean? = null,
    @SerializedName("app_fenxiao") var appFenxiao: String? = "0",
    @SerializedName("app_fenxiao_url") var appfenxiaoUrl: String? = "",
    @SerializedName("app_fenxiao_fx") var appfenxiaoFx: String? = "",
    @SerializedName("announcement_popup") var announce: AnnouncementPopup? = null,
    @SerializedName("app_jsp_hyh_num") var appjsphyh: String = "0",
    @SerializedName("app_dy_fb_url") var appDyFbUrl: String = "",
    @SerializedName("app_sy_show") var appPrivateShow: String = "0",
    @SerializedName("app_bpb_seg_config") var exConfig: ExpConfigBean? = null,
    @SerializedName("app_cloud") var appCloud: String = "0",
    @SerializedName("app_sy_show_after_purchase") var appPrivateShowAfter: String = "0",       //私有域购买之后是否显示
    @SerializedName("app_jtk_guide_config") var guideConfigList: ArrayList<GuideConfig>? = null,
    @SerializedName("app_ys_gm_config") var vipPayConfig: VIPPayConfig? = null,

) : Parcelable
