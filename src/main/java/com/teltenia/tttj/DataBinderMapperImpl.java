/*
 * Resolves a layout resource id plus the tag on an inflated root view to the matching binding
 * class for each of the 99 layouts listed here. It also answers two reverse lookups: tag string to
 * layout id, and binding-variable id to name. getDataBinder first turns the resource id into a
 * private number from 1 to 99 through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that number
 * checks the root tag against the one string expected for that layout before constructing the
 * binding. Layouts missing from the tables produce null or 0 instead of an error, and
 * collectDependencies supplies three further mappers for library layouts. The tag table and the
 * name table live in nested holder classes whose static blocks run only on first use, and every
 * table is filled once and only read afterwards.
 */
package com.teltenia.tttj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.databinding.ActivityAboutMeBindingImpl;
import com.teltenia.tttj.databinding.ActivityBindPhoneBindingImpl;
import com.teltenia.tttj.databinding.ActivityEarnRankBindingImpl;
import com.teltenia.tttj.databinding.ActivityFeatureWorkBindingImpl;
import com.teltenia.tttj.databinding.ActivityMainBindingImpl;
import com.teltenia.tttj.databinding.ActivityMakeVideoBindingImpl;
import com.teltenia.tttj.databinding.ActivityMakeVideoQuickBindingImpl;
import com.teltenia.tttj.databinding.ActivityMemberCenterBindingImpl;
import com.teltenia.tttj.databinding.ActivityMineWorkBindingImpl;
import com.teltenia.tttj.databinding.ActivityNewTodayBindingImpl;
import com.teltenia.tttj.databinding.ActivityOtherSettingBindingImpl;
import com.teltenia.tttj.databinding.ActivityPersonInfoBindingImpl;
import com.teltenia.tttj.databinding.ActivityPhoneLoginBindingImpl;
import com.teltenia.tttj.databinding.ActivityPointBindingImpl;
import com.teltenia.tttj.databinding.ActivityPointRecordBindingImpl;
import com.teltenia.tttj.databinding.ActivityPopularizeDetailsBindingImpl;
import com.teltenia.tttj.databinding.ActivityPrivateXyBindingImpl;
import com.teltenia.tttj.databinding.ActivityReeditEntranceBindingImpl;
import com.teltenia.tttj.databinding.ActivityReeditHomeBindingImpl;
import com.teltenia.tttj.databinding.ActivityReeditVideoBindingImpl;
import com.teltenia.tttj.databinding.ActivityRemoveSubtitlesEntranceBindingImpl;
import com.teltenia.tttj.databinding.ActivitySearchHistoryBindingImpl;
import com.teltenia.tttj.databinding.ActivitySearchResultBindingImpl;
import com.teltenia.tttj.databinding.ActivitySelectPlayletBindingImpl;
import com.teltenia.tttj.databinding.ActivitySplashBindingImpl;
import com.teltenia.tttj.databinding.ActivityTaskSubmitSuccessBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoDownloadBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoQualityRestorationBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoRemoveDulicationBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoRemoveDuplicatesEntranceBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoSplitEntranceBindingImpl;
import com.teltenia.tttj.databinding.ActivityVideoSplitSceneResultBindingImpl;
import com.teltenia.tttj.databinding.ActivityWebBindingImpl;
import com.teltenia.tttj.databinding.ActivityWorkPreviewBindingImpl;
import com.teltenia.tttj.databinding.AdapterChangeVideoSettingLayoutBindingImpl;
import com.teltenia.tttj.databinding.DialogCheckDataBindingImpl;
import com.teltenia.tttj.databinding.DialogCloseAccountBindingImpl;
import com.teltenia.tttj.databinding.DialogCommonBindingImpl;
import com.teltenia.tttj.databinding.DialogConfigBgMusicBindingImpl;
import com.teltenia.tttj.databinding.DialogConfigDubBindingImpl;
import com.teltenia.tttj.databinding.DialogConfigSubtitleBindingImpl;
import com.teltenia.tttj.databinding.DialogConfigVideoRatioBindingImpl;
import com.teltenia.tttj.databinding.DialogCopyKoulingBindingImpl;
import com.teltenia.tttj.databinding.DialogEffectLibBindingImpl;
import com.teltenia.tttj.databinding.DialogLoadingBindingImpl;
import com.teltenia.tttj.databinding.DialogLoginBindingImpl;
import com.teltenia.tttj.databinding.DialogLoginInputVerificationCodeBindingImpl;
import com.teltenia.tttj.databinding.DialogPhoneLoginBindingImpl;
import com.teltenia.tttj.databinding.DialogPlusLoadingBindingImpl;
import com.teltenia.tttj.databinding.DialogRechargeBindingImpl;
import com.teltenia.tttj.databinding.DialogReeditAddVideoBindingImpl;
import com.teltenia.tttj.databinding.DialogSeriesBindingImpl;
import com.teltenia.tttj.databinding.DialogUrlImportBindingImpl;
import com.teltenia.tttj.databinding.EmptyReeditBindingImpl;
import com.teltenia.tttj.databinding.FragmentIndexBindingImpl;
import com.teltenia.tttj.databinding.FragmentMaterialChildBindingImpl;
import com.teltenia.tttj.databinding.FragmentMineBindingImpl;
import com.teltenia.tttj.databinding.FragmentMineWorkBindingImpl;
import com.teltenia.tttj.databinding.FragmentReeditCutBindingImpl;
import com.teltenia.tttj.databinding.FragmentReeditRatioBindingImpl;
import com.teltenia.tttj.databinding.FragmentReeditRemoveDuplicationBindingImpl;
import com.teltenia.tttj.databinding.FragmentReeditVolumeBindingImpl;
import com.teltenia.tttj.databinding.FragmentSelectPlayletBindingImpl;
import com.teltenia.tttj.databinding.FragmentTaskBindingImpl;
import com.teltenia.tttj.databinding.FragmentTaskChildBindingImpl;
import com.teltenia.tttj.databinding.GuideLayoutBindingImpl;
import com.teltenia.tttj.databinding.ItemConfigMainBindingImpl;
import com.teltenia.tttj.databinding.ItemDubBindingImpl;
import com.teltenia.tttj.databinding.ItemFeatureWorkBindingImpl;
import com.teltenia.tttj.databinding.ItemFlowSelectEffectBindingImpl;
import com.teltenia.tttj.databinding.ItemHomeTaskBindingImpl;
import com.teltenia.tttj.databinding.ItemHomeTemplateBindingImpl;
import com.teltenia.tttj.databinding.ItemMineWorkBindingImpl;
import com.teltenia.tttj.databinding.ItemMineWorkDateBindingImpl;
import com.teltenia.tttj.databinding.ItemMineWorkNewBindingImpl;
import com.teltenia.tttj.databinding.ItemModelBindingImpl;
import com.teltenia.tttj.databinding.ItemNewTaskBindingImpl;
import com.teltenia.tttj.databinding.ItemNewTodayTaskBindingImpl;
import com.teltenia.tttj.databinding.ItemNewTodayTitleBindingImpl;
import com.teltenia.tttj.databinding.ItemOrderConsumeDetailBindingImpl;
import com.teltenia.tttj.databinding.ItemOrderDetailBindingImpl;
import com.teltenia.tttj.databinding.ItemQuickTaskBindingImpl;
import com.teltenia.tttj.databinding.ItemQuickTaskEmptyBindingImpl;
import com.teltenia.tttj.databinding.ItemReeditAddBindingImpl;
import com.teltenia.tttj.databinding.ItemReeditVideoBindingImpl;
import com.teltenia.tttj.databinding.ItemReeditVideoRatioBindingImpl;
import com.teltenia.tttj.databinding.ItemSeriesBindingImpl;
import com.teltenia.tttj.databinding.ItemShopBindingImpl;
import com.teltenia.tttj.databinding.ItemSubtitleStyleBindingImpl;
import com.teltenia.tttj.databinding.ItemVideoRatioBindingImpl;
import com.teltenia.tttj.databinding.ItemVideoSplitSceneResultBindingImpl;
import com.teltenia.tttj.databinding.ItemVipCommentBindingImpl;
import com.teltenia.tttj.databinding.ItemVipRightsBindingImpl;
import com.teltenia.tttj.databinding.LayoutEmptyWorkBindingImpl;
import com.teltenia.tttj.databinding.LayoutTestLabelBindingImpl;
import com.teltenia.tttj.databinding.PopupFilterBindingImpl;
import com.teltenia.tttj.databinding.ViewTitleBarBindingImpl;
import com.teltenia.tttj.databinding.ViewTitleBarDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One link in a chain of mappers: it answers for this module's own layouts and names three other
 * mappers through collectDependencies. It keeps no instance state, since every field is static, so
 * separate instances behave identically and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private numbers for the layouts run from 1 to 99 without gaps, in the alphabetical order of
   * the layout names; activity layouts take 1 to 35. They serve only as switch labels and as
   * values in INTERNAL_LAYOUT_ID_LOOKUP. The value 0 is never used, and it must stay unused,
   * because getDataBinder reads 0 from the lookup as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYEARNRANK = 3;

  private static final int LAYOUT_ACTIVITYFEATUREWORK = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMAKEVIDEO = 6;

  private static final int LAYOUT_ACTIVITYMAKEVIDEOQUICK = 7;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 8;

  private static final int LAYOUT_ACTIVITYMINEWORK = 9;

  private static final int LAYOUT_ACTIVITYNEWTODAY = 10;

  private static final int LAYOUT_ACTIVITYOTHERSETTING = 11;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 12;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 13;

  private static final int LAYOUT_ACTIVITYPOINT = 14;

  private static final int LAYOUT_ACTIVITYPOINTRECORD = 15;

  private static final int LAYOUT_ACTIVITYPOPULARIZEDETAILS = 16;

  private static final int LAYOUT_ACTIVITYPRIVATEXY = 17;

  private static final int LAYOUT_ACTIVITYREEDITENTRANCE = 18;

  private static final int LAYOUT_ACTIVITYREEDITHOME = 19;

  private static final int LAYOUT_ACTIVITYREEDITVIDEO = 20;

  private static final int LAYOUT_ACTIVITYREMOVESUBTITLESENTRANCE = 21;

  private static final int LAYOUT_ACTIVITYSEARCHHISTORY = 22;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 23;

  private static final int LAYOUT_ACTIVITYSELECTPLAYLET = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYTASKSUBMITSUCCESS = 26;

  /**
   * Example of the numbering in use: a root inflated from activity_video arrives with
   * R.layout.activity_video, the lookup returns 27, and the switch picks the LAYOUT_ACTIVITYVIDEO
   * case.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 27;

  private static final int LAYOUT_ACTIVITYVIDEODOWNLOAD = 28;

  private static final int LAYOUT_ACTIVITYVIDEOQUALITYRESTORATION = 29;

  private static final int LAYOUT_ACTIVITYVIDEOREMOVEDULICATION = 30;

  private static final int LAYOUT_ACTIVITYVIDEOREMOVEDUPLICATESENTRANCE = 31;

  private static final int LAYOUT_ACTIVITYVIDEOSPLITENTRANCE = 32;

  private static final int LAYOUT_ACTIVITYVIDEOSPLITSCENERESULT = 33;

  private static final int LAYOUT_ACTIVITYWEB = 34;

  private static final int LAYOUT_ACTIVITYWORKPREVIEW = 35;

  /**
   * The only layout with the adapter_ prefix takes 36, between the activity block and the dialog
   * block; its place follows purely from alphabetical order.
   */
  private static final int LAYOUT_ADAPTERCHANGEVIDEOSETTINGLAYOUT = 36;

  /**
   * Dialog layouts take 37 to 54. The values themselves carry no meaning beyond being unique and
   * positive, since nothing outside this class can see these private constants.
   */
  private static final int LAYOUT_DIALOGCHECKDATA = 37;

  private static final int LAYOUT_DIALOGCLOSEACCOUNT = 38;

  private static final int LAYOUT_DIALOGCOMMON = 39;

  private static final int LAYOUT_DIALOGCONFIGBGMUSIC = 40;

  private static final int LAYOUT_DIALOGCONFIGDUB = 41;

  private static final int LAYOUT_DIALOGCONFIGSUBTITLE = 42;

  private static final int LAYOUT_DIALOGCONFIGVIDEORATIO = 43;

  private static final int LAYOUT_DIALOGCOPYKOULING = 44;

  private static final int LAYOUT_DIALOGEFFECTLIB = 45;

  private static final int LAYOUT_DIALOGLOADING = 46;

  private static final int LAYOUT_DIALOGLOGIN = 47;

  private static final int LAYOUT_DIALOGLOGININPUTVERIFICATIONCODE = 48;

  private static final int LAYOUT_DIALOGPHONELOGIN = 49;

  private static final int LAYOUT_DIALOGPLUSLOADING = 50;

  private static final int LAYOUT_DIALOGRECHARGE = 51;

  private static final int LAYOUT_DIALOGREEDITADDVIDEO = 52;

  private static final int LAYOUT_DIALOGSERIES = 53;

  private static final int LAYOUT_DIALOGURLIMPORT = 54;

  /**
   * If two constants ever shared a value, the switch in getDataBinder would fail to compile,
   * because Java rejects duplicate case labels. A numbering clash therefore shows up at build
   * time, not at run time.
   */
  private static final int LAYOUT_EMPTYREEDIT = 55;

  /**
   * Fragment layouts take 56 to 66, followed by guide_layout at 67.
   */
  private static final int LAYOUT_FRAGMENTINDEX = 56;

  private static final int LAYOUT_FRAGMENTMATERIALCHILD = 57;

  private static final int LAYOUT_FRAGMENTMINE = 58;

  private static final int LAYOUT_FRAGMENTMINEWORK = 59;

  private static final int LAYOUT_FRAGMENTREEDITCUT = 60;

  private static final int LAYOUT_FRAGMENTREEDITRATIO = 61;

  private static final int LAYOUT_FRAGMENTREEDITREMOVEDUPLICATION = 62;

  private static final int LAYOUT_FRAGMENTREEDITVOLUME = 63;

  private static final int LAYOUT_FRAGMENTSELECTPLAYLET = 64;

  private static final int LAYOUT_FRAGMENTTASK = 65;

  private static final int LAYOUT_FRAGMENTTASKCHILD = 66;

  private static final int LAYOUT_GUIDELAYOUT = 67;

  /**
   * Item layouts take 68 to 94. Several share long name prefixes, for example item_mine_work at 74
   * next to item_mine_work_date at 75 and item_mine_work_new at 76, and they stay apart only
   * because every tag comparison is exact.
   */
  private static final int LAYOUT_ITEMCONFIGMAIN = 68;

  private static final int LAYOUT_ITEMDUB = 69;

  private static final int LAYOUT_ITEMFEATUREWORK = 70;

  private static final int LAYOUT_ITEMFLOWSELECTEFFECT = 71;

  private static final int LAYOUT_ITEMHOMETASK = 72;

  private static final int LAYOUT_ITEMHOMETEMPLATE = 73;

  private static final int LAYOUT_ITEMMINEWORK = 74;

  private static final int LAYOUT_ITEMMINEWORKDATE = 75;

  private static final int LAYOUT_ITEMMINEWORKNEW = 76;

  private static final int LAYOUT_ITEMMODEL = 77;

  private static final int LAYOUT_ITEMNEWTASK = 78;

  private static final int LAYOUT_ITEMNEWTODAYTASK = 79;

  private static final int LAYOUT_ITEMNEWTODAYTITLE = 80;

  private static final int LAYOUT_ITEMORDERCONSUMEDETAIL = 81;

  private static final int LAYOUT_ITEMORDERDETAIL = 82;

  private static final int LAYOUT_ITEMQUICKTASK = 83;

  private static final int LAYOUT_ITEMQUICKTASKEMPTY = 84;

  private static final int LAYOUT_ITEMREEDITADD = 85;

  private static final int LAYOUT_ITEMREEDITVIDEO = 86;

  private static final int LAYOUT_ITEMREEDITVIDEORATIO = 87;

  private static final int LAYOUT_ITEMSERIES = 88;

  private static final int LAYOUT_ITEMSHOP = 89;

  private static final int LAYOUT_ITEMSUBTITLESTYLE = 90;

  private static final int LAYOUT_ITEMVIDEORATIO = 91;

  private static final int LAYOUT_ITEMVIDEOSPLITSCENERESULT = 92;

  private static final int LAYOUT_ITEMVIPCOMMENT = 93;

  private static final int LAYOUT_ITEMVIPRIGHTS = 94;

  /**
   * The remaining layouts with the layout_, popup_ and view_ prefixes take 95 to 99.
   */
  private static final int LAYOUT_LAYOUTEMPTYWORK = 95;

  private static final int LAYOUT_LAYOUTTESTLABEL = 96;

  private static final int LAYOUT_POPUPFILTER = 97;

  private static final int LAYOUT_VIEWTITLEBAR = 98;

  /**
   * A new layout would take the next free number, 100, and needs four matching edits. These are a
   * constant here, a put in the static block below, a case in getDataBinder, and a tag entry in
   * InnerLayoutIdLookup. Missing the put makes getDataBinder return null; missing the tag entry
   * makes getLayoutId return 0.
   */
  private static final int LAYOUT_VIEWTITLEBARDIALOG = 99;

  /**
   * Maps a resource id from R.layout to the private number. The capacity of 99 equals the number
   * of puts below, so the backing arrays are sized once. Keys are resource ids, so two puts with
   * the same R.layout key would leave only the later value and the earlier layout would stop
   * resolving.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // Runs once during class initialisation. An instance must exist before getDataBinder can be
    // called, and creating one forces initialisation first, so no call ever sees a partly filled
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_earn_rank, LAYOUT_ACTIVITYEARNRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feature_work, LAYOUT_ACTIVITYFEATUREWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_video, LAYOUT_ACTIVITYMAKEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_video_quick, LAYOUT_ACTIVITYMAKEVIDEOQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_work, LAYOUT_ACTIVITYMINEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_today, LAYOUT_ACTIVITYNEWTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_setting, LAYOUT_ACTIVITYOTHERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point, LAYOUT_ACTIVITYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_record, LAYOUT_ACTIVITYPOINTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popularize_details, LAYOUT_ACTIVITYPOPULARIZEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_xy, LAYOUT_ACTIVITYPRIVATEXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reedit_entrance, LAYOUT_ACTIVITYREEDITENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reedit_home, LAYOUT_ACTIVITYREEDITHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reedit_video, LAYOUT_ACTIVITYREEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_subtitles_entrance, LAYOUT_ACTIVITYREMOVESUBTITLESENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_history, LAYOUT_ACTIVITYSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_playlet, LAYOUT_ACTIVITYSELECTPLAYLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_submit_success, LAYOUT_ACTIVITYTASKSUBMITSUCCESS);
    // Entries are looked up by key, so their order here does not matter; this one makes
    // R.layout.activity_video resolve to 27.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_download, LAYOUT_ACTIVITYVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_quality_restoration, LAYOUT_ACTIVITYVIDEOQUALITYRESTORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_remove_dulication, LAYOUT_ACTIVITYVIDEOREMOVEDULICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_remove_duplicates_entrance, LAYOUT_ACTIVITYVIDEOREMOVEDUPLICATESENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_split_entrance, LAYOUT_ACTIVITYVIDEOSPLITENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_split_scene_result, LAYOUT_ACTIVITYVIDEOSPLITSCENERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_preview, LAYOUT_ACTIVITYWORKPREVIEW);
    // Each put pairs a layout's resource id with the constant of the same name; a mismatched pair
    // would send that layout to another layout's case, where the tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_change_video_setting_layout, LAYOUT_ADAPTERCHANGEVIDEOSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_data, LAYOUT_DIALOGCHECKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_account, LAYOUT_DIALOGCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config_bg_music, LAYOUT_DIALOGCONFIGBGMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config_dub, LAYOUT_DIALOGCONFIGDUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config_subtitle, LAYOUT_DIALOGCONFIGSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config_video_ratio, LAYOUT_DIALOGCONFIGVIDEORATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_copy_kouling, LAYOUT_DIALOGCOPYKOULING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_effect_lib, LAYOUT_DIALOGEFFECTLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_input_verification_code, LAYOUT_DIALOGLOGININPUTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_phone_login, LAYOUT_DIALOGPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plus_loading, LAYOUT_DIALOGPLUSLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge, LAYOUT_DIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reedit_add_video, LAYOUT_DIALOGREEDITADDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_series, LAYOUT_DIALOGSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_url_import, LAYOUT_DIALOGURLIMPORT);
    // Entries at 55 and 56 mark the move from the dialog block to empty_reedit and then the
    // fragment block, keeping the puts in the same order as the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_reedit, LAYOUT_EMPTYREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_material_child, LAYOUT_FRAGMENTMATERIALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_work, LAYOUT_FRAGMENTMINEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reedit_cut, LAYOUT_FRAGMENTREEDITCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reedit_ratio, LAYOUT_FRAGMENTREEDITRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reedit_remove_duplication, LAYOUT_FRAGMENTREEDITREMOVEDUPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reedit_volume, LAYOUT_FRAGMENTREEDITVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_playlet, LAYOUT_FRAGMENTSELECTPLAYLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_child, LAYOUT_FRAGMENTTASKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_layout, LAYOUT_GUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_main, LAYOUT_ITEMCONFIGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dub, LAYOUT_ITEMDUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_work, LAYOUT_ITEMFEATUREWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flow_select_effect, LAYOUT_ITEMFLOWSELECTEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_task, LAYOUT_ITEMHOMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_template, LAYOUT_ITEMHOMETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_work, LAYOUT_ITEMMINEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_work_date, LAYOUT_ITEMMINEWORKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_work_new, LAYOUT_ITEMMINEWORKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model, LAYOUT_ITEMMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_task, LAYOUT_ITEMNEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_today_task, LAYOUT_ITEMNEWTODAYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_today_title, LAYOUT_ITEMNEWTODAYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_consume_detail, LAYOUT_ITEMORDERCONSUMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail, LAYOUT_ITEMORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_task, LAYOUT_ITEMQUICKTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_task_empty, LAYOUT_ITEMQUICKTASKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reedit_add, LAYOUT_ITEMREEDITADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reedit_video, LAYOUT_ITEMREEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reedit_video_ratio, LAYOUT_ITEMREEDITVIDEORATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series, LAYOUT_ITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop, LAYOUT_ITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle_style, LAYOUT_ITEMSUBTITLESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_ratio, LAYOUT_ITEMVIDEORATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_split_scene_result, LAYOUT_ITEMVIDEOSPLITSCENERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_comment, LAYOUT_ITEMVIPCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_rights, LAYOUT_ITEMVIPRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_work, LAYOUT_LAYOUTEMPTYWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_label, LAYOUT_LAYOUTTESTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_filter, LAYOUT_POPUPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar, LAYOUT_VIEWTITLEBAR);
    // This last put covers 99, so after the block every number from 1 to 99 appears exactly once
    // as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar_dialog, LAYOUT_VIEWTITLEBARDIALOG);
  }

  /**
   * Builds the binding for a layout with a single root view. The steps run in order: lookup, then
   * tag read, then switch. The tag is fetched only once the layout is known to be one of these 99,
   * so an unknown layout with an untagged view returns null without throwing. Each case accepts
   * exactly one tag string and constructs its binding from the given component and view. Any other
   * tag raises IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put; that is how layouts
    // belonging to other modules or libraries are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored number is at least 1, so this test separates known layouts from unknown ones.
    // When it fails, control skips straight to the final return of null.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. What decides the match is the tag's content under
      // String.equals, not its type.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any binding, so this throws.
      // Returning null instead would make the failure look like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 99 numbers has its own case, and each case either returns or throws, so
      // control never falls through into the next case.
      switch(localizedLayoutId) {
        // Calling equals on the string literal means a tag that is not a String simply fails the
        // comparison instead of raising a cast error. The tag is already known to be non-null
        // here.
        case  LAYOUT_ACTIVITYABOUTME: {
          if ("layout/activity_about_me_0".equals(tag)) {
            // The component and root view go to the constructor unchanged. This mapper adds
            // nothing else, so whatever further setup happens is up to the binding class.
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // String concatenation uses the tag's toString, so the message shows whatever was found.
          // For example, a dialog_common root passed with this layout id would report "Received:
          // layout/dialog_common_0".
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEARNRANK: {
          if ("layout/activity_earn_rank_0".equals(tag)) {
            return new ActivityEarnRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_earn_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATUREWORK: {
          if ("layout/activity_feature_work_0".equals(tag)) {
            return new ActivityFeatureWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEVIDEO: {
          if ("layout/activity_make_video_0".equals(tag)) {
            return new ActivityMakeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEVIDEOQUICK: {
          if ("layout/activity_make_video_quick_0".equals(tag)) {
            return new ActivityMakeVideoQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_video_quick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEWORK: {
          if ("layout/activity_mine_work_0".equals(tag)) {
            return new ActivityMineWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWTODAY: {
          if ("layout/activity_new_today_0".equals(tag)) {
            return new ActivityNewTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_today is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSETTING: {
          if ("layout/activity_other_setting_0".equals(tag)) {
            return new ActivityOtherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        // The comparison is exact, so the tag "layout/activity_point_record_0" does not match here
        // even though it starts with the same text. That tag belongs to case 15, not this one.
        case  LAYOUT_ACTIVITYPOINT: {
          if ("layout/activity_point_0".equals(tag)) {
            return new ActivityPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTRECORD: {
          if ("layout/activity_point_record_0".equals(tag)) {
            return new ActivityPointRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULARIZEDETAILS: {
          if ("layout/activity_popularize_details_0".equals(tag)) {
            return new ActivityPopularizeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popularize_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVATEXY: {
          if ("layout/activity_private_xy_0".equals(tag)) {
            return new ActivityPrivateXyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_xy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREEDITENTRANCE: {
          if ("layout/activity_reedit_entrance_0".equals(tag)) {
            return new ActivityReeditEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reedit_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREEDITHOME: {
          if ("layout/activity_reedit_home_0".equals(tag)) {
            return new ActivityReeditHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reedit_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREEDITVIDEO: {
          if ("layout/activity_reedit_video_0".equals(tag)) {
            return new ActivityReeditVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reedit_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVESUBTITLESENTRANCE: {
          if ("layout/activity_remove_subtitles_entrance_0".equals(tag)) {
            return new ActivityRemoveSubtitlesEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_subtitles_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHHISTORY: {
          if ("layout/activity_search_history_0".equals(tag)) {
            return new ActivitySearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPLAYLET: {
          if ("layout/activity_select_playlet_0".equals(tag)) {
            return new ActivitySelectPlayletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_playlet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKSUBMITSUCCESS: {
          if ("layout/activity_task_submit_success_0".equals(tag)) {
            return new ActivityTaskSubmitSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_submit_success is invalid. Received: " + tag);
        }
        // Tags of activity_video_download and the other activity_video_ layouts fail this
        // comparison. Paired with this layout id, they throw instead of being bound with the wrong
        // class.
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODOWNLOAD: {
          if ("layout/activity_video_download_0".equals(tag)) {
            return new ActivityVideoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOQUALITYRESTORATION: {
          if ("layout/activity_video_quality_restoration_0".equals(tag)) {
            return new ActivityVideoQualityRestorationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_quality_restoration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOREMOVEDULICATION: {
          if ("layout/activity_video_remove_dulication_0".equals(tag)) {
            return new ActivityVideoRemoveDulicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_remove_dulication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOREMOVEDUPLICATESENTRANCE: {
          if ("layout/activity_video_remove_duplicates_entrance_0".equals(tag)) {
            return new ActivityVideoRemoveDuplicatesEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_remove_duplicates_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSPLITENTRANCE: {
          if ("layout/activity_video_split_entrance_0".equals(tag)) {
            return new ActivityVideoSplitEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_split_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSPLITSCENERESULT: {
          if ("layout/activity_video_split_scene_result_0".equals(tag)) {
            return new ActivityVideoSplitSceneResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_split_scene_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKPREVIEW: {
          if ("layout/activity_work_preview_0".equals(tag)) {
            return new ActivityWorkPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHANGEVIDEOSETTINGLAYOUT: {
          if ("layout/adapter_change_video_setting_layout_0".equals(tag)) {
            return new AdapterChangeVideoSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_change_video_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKDATA: {
          if ("layout/dialog_check_data_0".equals(tag)) {
            return new DialogCheckDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSEACCOUNT: {
          if ("layout/dialog_close_account_0".equals(tag)) {
            return new DialogCloseAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIGBGMUSIC: {
          if ("layout/dialog_config_bg_music_0".equals(tag)) {
            return new DialogConfigBgMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_config_bg_music is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIGDUB: {
          if ("layout/dialog_config_dub_0".equals(tag)) {
            return new DialogConfigDubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_config_dub is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIGSUBTITLE: {
          if ("layout/dialog_config_subtitle_0".equals(tag)) {
            return new DialogConfigSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_config_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIGVIDEORATIO: {
          if ("layout/dialog_config_video_ratio_0".equals(tag)) {
            return new DialogConfigVideoRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_config_video_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOPYKOULING: {
          if ("layout/dialog_copy_kouling_0".equals(tag)) {
            return new DialogCopyKoulingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_copy_kouling is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEFFECTLIB: {
          if ("layout/dialog_effect_lib_0".equals(tag)) {
            return new DialogEffectLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_effect_lib is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        // dialog_login and dialog_login_input_verification_code share a prefix but sit in separate
        // cases, 47 and 48, each comparing its own full tag.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGININPUTVERIFICATIONCODE: {
          if ("layout/dialog_login_input_verification_code_0".equals(tag)) {
            return new DialogLoginInputVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_input_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHONELOGIN: {
          if ("layout/dialog_phone_login_0".equals(tag)) {
            return new DialogPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLUSLOADING: {
          if ("layout/dialog_plus_loading_0".equals(tag)) {
            return new DialogPlusLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plus_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGE: {
          if ("layout/dialog_recharge_0".equals(tag)) {
            return new DialogRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREEDITADDVIDEO: {
          if ("layout/dialog_reedit_add_video_0".equals(tag)) {
            return new DialogReeditAddVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reedit_add_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERIES: {
          if ("layout/dialog_series_0".equals(tag)) {
            return new DialogSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_series is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGURLIMPORT: {
          if ("layout/dialog_url_import_0".equals(tag)) {
            return new DialogUrlImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_url_import is invalid. Received: " + tag);
        }
        // This layout is the only one named with the empty_ prefix; it is matched the same way as
        // all others, by its single full tag string.
        case  LAYOUT_EMPTYREEDIT: {
          if ("layout/empty_reedit_0".equals(tag)) {
            return new EmptyReeditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_reedit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATERIALCHILD: {
          if ("layout/fragment_material_child_0".equals(tag)) {
            return new FragmentMaterialChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_material_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEWORK: {
          if ("layout/fragment_mine_work_0".equals(tag)) {
            return new FragmentMineWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_work is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREEDITCUT: {
          if ("layout/fragment_reedit_cut_0".equals(tag)) {
            return new FragmentReeditCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reedit_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREEDITRATIO: {
          if ("layout/fragment_reedit_ratio_0".equals(tag)) {
            return new FragmentReeditRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reedit_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREEDITREMOVEDUPLICATION: {
          if ("layout/fragment_reedit_remove_duplication_0".equals(tag)) {
            return new FragmentReeditRemoveDuplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reedit_remove_duplication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREEDITVOLUME: {
          if ("layout/fragment_reedit_volume_0".equals(tag)) {
            return new FragmentReeditVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reedit_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPLAYLET: {
          if ("layout/fragment_select_playlet_0".equals(tag)) {
            return new FragmentSelectPlayletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_playlet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASK: {
          if ("layout/fragment_task_0".equals(tag)) {
            return new FragmentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCHILD: {
          if ("layout/fragment_task_child_0".equals(tag)) {
            return new FragmentTaskChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_child is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDELAYOUT: {
          if ("layout/guide_layout_0".equals(tag)) {
            return new GuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIGMAIN: {
          if ("layout/item_config_main_0".equals(tag)) {
            return new ItemConfigMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_config_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUB: {
          if ("layout/item_dub_0".equals(tag)) {
            return new ItemDubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREWORK: {
          if ("layout/item_feature_work_0".equals(tag)) {
            return new ItemFeatureWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOWSELECTEFFECT: {
          if ("layout/item_flow_select_effect_0".equals(tag)) {
            return new ItemFlowSelectEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flow_select_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETASK: {
          if ("layout/item_home_task_0".equals(tag)) {
            return new ItemHomeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETEMPLATE: {
          if ("layout/item_home_template_0".equals(tag)) {
            return new ItemHomeTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_template is invalid. Received: " + tag);
        }
        // Three layouts share the item_mine_work prefix, numbered 74, 75 and 76. A root tagged for
        // the date or new variant but passed with R.layout.item_mine_work throws here rather than
        // receiving this binding.
        case  LAYOUT_ITEMMINEWORK: {
          if ("layout/item_mine_work_0".equals(tag)) {
            return new ItemMineWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEWORKDATE: {
          if ("layout/item_mine_work_date_0".equals(tag)) {
            return new ItemMineWorkDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_work_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEWORKNEW: {
          if ("layout/item_mine_work_new_0".equals(tag)) {
            return new ItemMineWorkNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_work_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODEL: {
          if ("layout/item_model_0".equals(tag)) {
            return new ItemModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWTASK: {
          if ("layout/item_new_task_0".equals(tag)) {
            return new ItemNewTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWTODAYTASK: {
          if ("layout/item_new_today_task_0".equals(tag)) {
            return new ItemNewTodayTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_today_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWTODAYTITLE: {
          if ("layout/item_new_today_title_0".equals(tag)) {
            return new ItemNewTodayTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_today_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCONSUMEDETAIL: {
          if ("layout/item_order_consume_detail_0".equals(tag)) {
            return new ItemOrderConsumeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_consume_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAIL: {
          if ("layout/item_order_detail_0".equals(tag)) {
            return new ItemOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        // The same exact-match rule keeps this case apart from item_quick_task_empty at 84. The
        // longer tag never equals the shorter one.
        case  LAYOUT_ITEMQUICKTASK: {
          if ("layout/item_quick_task_0".equals(tag)) {
            return new ItemQuickTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKTASKEMPTY: {
          if ("layout/item_quick_task_empty_0".equals(tag)) {
            return new ItemQuickTaskEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_task_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREEDITADD: {
          if ("layout/item_reedit_add_0".equals(tag)) {
            return new ItemReeditAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reedit_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREEDITVIDEO: {
          if ("layout/item_reedit_video_0".equals(tag)) {
            return new ItemReeditVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reedit_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREEDITVIDEORATIO: {
          if ("layout/item_reedit_video_ratio_0".equals(tag)) {
            return new ItemReeditVideoRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reedit_video_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIES: {
          if ("layout/item_series_0".equals(tag)) {
            return new ItemSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOP: {
          if ("layout/item_shop_0".equals(tag)) {
            return new ItemShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBTITLESTYLE: {
          if ("layout/item_subtitle_style_0".equals(tag)) {
            return new ItemSubtitleStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subtitle_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEORATIO: {
          if ("layout/item_video_ratio_0".equals(tag)) {
            return new ItemVideoRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOSPLITSCENERESULT: {
          if ("layout/item_video_split_scene_result_0".equals(tag)) {
            return new ItemVideoSplitSceneResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_split_scene_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPCOMMENT: {
          if ("layout/item_vip_comment_0".equals(tag)) {
            return new ItemVipCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPRIGHTS: {
          if ("layout/item_vip_rights_0".equals(tag)) {
            return new ItemVipRightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_rights is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYWORK: {
          if ("layout/layout_empty_work_0".equals(tag)) {
            return new LayoutEmptyWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_work is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTESTLABEL: {
          if ("layout/layout_test_label_0".equals(tag)) {
            return new LayoutTestLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_test_label is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFILTER: {
          if ("layout/popup_filter_0".equals(tag)) {
            return new PopupFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_filter is invalid. Received: " + tag);
        }
        // view_title_bar at 98 and view_title_bar_dialog at 99 differ only by a suffix; each case
        // accepts only its own full string.
        case  LAYOUT_VIEWTITLEBAR: {
          if ("layout/view_title_bar_0".equals(tag)) {
            return new ViewTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEBARDIALOG: {
          if ("layout/view_title_bar_dialog_0".equals(tag)) {
            return new ViewTitleBarDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_bar_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // known id either returns a binding or throws inside the switch. Null tells the caller this
    // mapper does not own the layout, which leaves room to ask another mapper, such as those
    // listed by collectDependencies.
    return null;
  }

  /**
   * Variant for layouts whose content arrives as several root views. It consults only the first
   * view's tag, and for a known layout it requires that tag to be non-null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the views[0] access below
    // within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method: 0 means the layout is not one of the 99
    // listed, and control goes to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the tags of any further views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in the table this method returns null once
      // the tag check passes. None of the 99 layouts is bound through this path; each is bound
      // through the single-view method.
      switch(localizedLayoutId) {
      }
    }
    // Null results here cover four cases: an empty or null array, an unknown layout, and any known
    // layout whose first view carries a tag.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder. For example, "layout/item_dub_0" yields
   * R.layout.item_dub, which getDataBinder maps to 69. The LAYOUT_ITEMDUB case then accepts that
   * same tag string and builds ItemDubBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; 0 is this method's only not-found answer.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The 99-entry table is
    // therefore built on the first call to this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The explicit test is needed because unboxing a
    // null Integer into the int return value would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. Only id 0 is registered, with the name "_all". Any
   * other id returns null, because SparseArray.get gives null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here initialises that holder class on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of libraries this module depends on, so their layouts can be resolved
   * alongside the ones above. Each call builds a new list with new mapper instances, and the list
   * is sized for exactly the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base-adapters mapper is added first; the entries keep this order in the
    // returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second and third entries are the mappers of two library packages. This method only
    // creates them; it does not call their own collectDependencies.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zl.recyclerviewext.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable name table. As a nested static class it is initialised only
   * when convertBrIdToString first reads sKeys, following Java's rule that a class initialises on
   * first access to one of its non-constant static fields.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Maps id 0 to "_all", the only name this table knows; convertBrIdToString returns null for
      // every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource table that getLayoutId reads. Its keys must be exactly the
   * strings the getDataBinder cases compare against. Otherwise a tag resolved here would then
   * throw IllegalArgumentException when passed to getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 99 becomes a 128-slot table with a resize threshold of 96 under the default
     * load factor of 0.75. The table therefore grows once, to 256 slots, when the 97th of the 99
     * entries goes in, and lookups are unaffected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Each key joins "layout/" with the layout name and the same "_0" ending as the case
      // strings. For example, "layout/activity_about_me_0" resolves to R.layout.activity_about_me,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to 1.
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_earn_rank_0", R.layout.activity_earn_rank);
      sKeys.put("layout/activity_feature_work_0", R.layout.activity_feature_work);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_make_video_0", R.layout.activity_make_video);
      sKeys.put("layout/activity_make_video_quick_0", R.layout.activity_make_video_quick);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_mine_work_0", R.layout.activity_mine_work);
      sKeys.put("layout/activity_new_today_0", R.layout.activity_new_today);
      sKeys.put("layout/activity_other_setting_0", R.layout.activity_other_setting);
      sKeys.put("layout/activity_person_info_0", R.layout.activity_person_info);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_point_0", R.layout.activity_point);
      sKeys.put("layout/activity_point_record_0", R.layout.activity_point_record);
      sKeys.put("layout/activity_popularize_details_0", R.layout.activity_popularize_details);
      sKeys.put("layout/activity_private_xy_0", R.layout.activity_private_xy);
      sKeys.put("layout/activity_reedit_entrance_0", R.layout.activity_reedit_entrance);
      sKeys.put("layout/activity_reedit_home_0", R.layout.activity_reedit_home);
      sKeys.put("layout/activity_reedit_video_0", R.layout.activity_reedit_video);
      sKeys.put("layout/activity_remove_subtitles_entrance_0", R.layout.activity_remove_subtitles_entrance);
      sKeys.put("layout/activity_search_history_0", R.layout.activity_search_history);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_select_playlet_0", R.layout.activity_select_playlet);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_task_submit_success_0", R.layout.activity_task_submit_success);
      // The key for activity_video is a full string distinct from the longer activity_video_ keys
      // that follow, so HashMap lookup never confuses them despite the shared prefix.
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_video_download_0", R.layout.activity_video_download);
      sKeys.put("layout/activity_video_quality_restoration_0", R.layout.activity_video_quality_restoration);
      sKeys.put("layout/activity_video_remove_dulication_0", R.layout.activity_video_remove_dulication);
      sKeys.put("layout/activity_video_remove_duplicates_entrance_0", R.layout.activity_video_remove_duplicates_entrance);
      sKeys.put("layout/activity_video_split_entrance_0", R.layout.activity_video_split_entrance);
      sKeys.put("layout/activity_video_split_scene_result_0", R.layout.activity_video_split_scene_result);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_work_preview_0", R.layout.activity_work_preview);
      sKeys.put("layout/adapter_change_video_setting_layout_0", R.layout.adapter_change_video_setting_layout);
      sKeys.put("layout/dialog_check_data_0", R.layout.dialog_check_data);
      sKeys.put("layout/dialog_close_account_0", R.layout.dialog_close_account);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_config_bg_music_0", R.layout.dialog_config_bg_music);
      sKeys.put("layout/dialog_config_dub_0", R.layout.dialog_config_dub);
      sKeys.put("layout/dialog_config_subtitle_0", R.layout.dialog_config_subtitle);
      sKeys.put("layout/dialog_config_video_ratio_0", R.layout.dialog_config_video_ratio);
      sKeys.put("layout/dialog_copy_kouling_0", R.layout.dialog_copy_kouling);
      sKeys.put("layout/dialog_effect_lib_0", R.layout.dialog_effect_lib);
      // dialog_loading and dialog_plus_loading have separate keys and separate resource ids; each
      // tag resolves only to its own layout.
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_login_input_verification_code_0", R.layout.dialog_login_input_verification_code);
      sKeys.put("layout/dialog_phone_login_0", R.layout.dialog_phone_login);
      sKeys.put("layout/dialog_plus_loading_0", R.layout.dialog_plus_loading);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/dialog_reedit_add_video_0", R.layout.dialog_reedit_add_video);
      sKeys.put("layout/dialog_series_0", R.layout.dialog_series);
      sKeys.put("layout/dialog_url_import_0", R.layout.dialog_url_import);
      sKeys.put("layout/empty_reedit_0", R.layout.empty_reedit);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_material_child_0", R.layout.fragment_material_child);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_work_0", R.layout.fragment_mine_work);
      sKeys.put("layout/fragment_reedit_cut_0", R.layout.fragment_reedit_cut);
      sKeys.put("layout/fragment_reedit_ratio_0", R.layout.fragment_reedit_ratio);
      sKeys.put("layout/fragment_reedit_remove_duplication_0", R.layout.fragment_reedit_remove_duplication);
      sKeys.put("layout/fragment_reedit_volume_0", R.layout.fragment_reedit_volume);
      sKeys.put("layout/fragment_select_playlet_0", R.layout.fragment_select_playlet);
      sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
      sKeys.put("layout/fragment_task_child_0", R.layout.fragment_task_child);
      // Keys need not be in any order for HashMap lookup; they follow the constants' alphabetical
      // order, which makes it easy to check that each of the 99 layouts appears once.
      sKeys.put("layout/guide_layout_0", R.layout.guide_layout);
      sKeys.put("layout/item_config_main_0", R.layout.item_config_main);
      sKeys.put("layout/item_dub_0", R.layout.item_dub);
      sKeys.put("layout/item_feature_work_0", R.layout.item_feature_work);
      sKeys.put("layout/item_flow_select_effect_0", R.layout.item_flow_select_effect);
      sKeys.put("layout/item_home_task_0", R.layout.item_home_task);
      sKeys.put("layout/item_home_template_0", R.layout.item_home_template);
      sKeys.put("layout/item_mine_work_0", R.layout.item_mine_work);
      sKeys.put("layout/item_mine_work_date_0", R.layout.item_mine_work_date);
      sKeys.put("layout/item_mine_work_new_0", R.layout.item_mine_work_new);
      sKeys.put("layout/item_model_0", R.layout.item_model);
      sKeys.put("layout/item_new_task_0", R.layout.item_new_task);
      sKeys.put("layout/item_new_today_task_0", R.layout.item_new_today_task);
      sKeys.put("layout/item_new_today_title_0", R.layout.item_new_today_title);
      sKeys.put("layout/item_order_consume_detail_0", R.layout.item_order_consume_detail);
      sKeys.put("layout/item_order_detail_0", R.layout.item_order_detail);
      sKeys.put("layout/item_quick_task_0", R.layout.item_quick_task);
      sKeys.put("layout/item_quick_task_empty_0", R.layout.item_quick_task_empty);
      sKeys.put("layout/item_reedit_add_0", R.layout.item_reedit_add);
      sKeys.put("layout/item_reedit_video_0", R.layout.item_reedit_video);
      sKeys.put("layout/item_reedit_video_ratio_0", R.layout.item_reedit_video_ratio);
      sKeys.put("layout/item_series_0", R.layout.item_series);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/item_subtitle_style_0", R.layout.item_subtitle_style);
      sKeys.put("layout/item_video_ratio_0", R.layout.item_video_ratio);
      sKeys.put("layout/item_video_split_scene_result_0", R.layout.item_video_split_scene_result);
      sKeys.put("layout/item_vip_comment_0", R.layout.item_vip_comment);
      sKeys.put("layout/item_vip_rights_0", R.layout.item_vip_rights);
      sKeys.put("layout/layout_empty_work_0", R.layout.layout_empty_work);
      sKeys.put("layout/layout_test_label_0", R.layout.layout_test_label);
      sKeys.put("layout/popup_filter_0", R.layout.popup_filter);
      sKeys.put("layout/view_title_bar_0", R.layout.view_title_bar);
      // This is the 99th key, matching the 99 entries in INTERNAL_LAYOUT_ID_LOOKUP. Every tag
      // resolved here therefore leads to a layout that getDataBinder knows.
      sKeys.put("layout/view_title_bar_dialog_0", R.layout.view_title_bar_dialog);
    }
  }
}
