/*
 * Gives each drawable name one public static final int, for use wherever other code needs a
 * drawable ID, read directly as R$drawable.name. The class has no methods and no state that
 * changes. Every value has the upper half 0x7f06, and the lower half counts up by one from 0x0001
 * at the first field to 0x015f at the last, so the 351 IDs are distinct and form one unbroken run
 * in name order. The fields are compile-time constants, so the Java compiler copies their values
 * into any class that reads them, and changing a value here means recompiling those readers too.
 */
package com.velvono.sudoku.mz;

/** Drawable resource IDs. */
public final class R$drawable {
	/**
	 * First and lowest ID. 0x7f060000 is 2131099648 in decimal, so 0x7f060001 is 2131099649. The
	 * leading hex digit 7 keeps the int sign bit clear, so every value in the class is positive.
	 * The lower half starts at 0x0001, never 0x0000, so no field equals 0x7f060000 itself.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f060001;
	public static final int abc_action_bar_item_background_material=0x7f060002;
	public static final int abc_btn_borderless_material=0x7f060003;
	public static final int abc_btn_check_material=0x7f060004;
	/**
	 * The _000 and _015 variants sit on adjacent values, 0x7f060005 and 0x7f060006, one apart as
	 * every pair of neighbouring fields is. Their order follows the names: "000" sorts before
	 * "015", so the _000 field always gets the smaller ID.
	 */
	public static final int abc_btn_check_to_on_mtrl_000=0x7f060005;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f060006;
	public static final int abc_btn_colored_material=0x7f060007;
	public static final int abc_btn_default_mtrl_shape=0x7f060008;
	public static final int abc_btn_radio_material=0x7f060009;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f06000a;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f06000b;
	/**
	 * As with the check and radio pairs above, _00001 sorts before _00012 by name, so it takes
	 * 0x7f06000c and its partner takes the next value, 0x7f06000d.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f06000c;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f06000d;
	public static final int abc_cab_background_internal_bg=0x7f06000e;
	public static final int abc_cab_background_top_material=0x7f06000f;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f060010;
	public static final int abc_control_background_material=0x7f060011;
	public static final int abc_dialog_material_background=0x7f060012;
	public static final int abc_edit_text_material=0x7f060013;
	/**
	 * The lower half of each value equals the field's position in the list. This field is the
	 * twentieth, and 0x14 is 20, so a value can be checked by counting fields from the top.
	 */
	public static final int abc_ic_ab_back_material=0x7f060014;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f060015;
	public static final int abc_ic_clear_material=0x7f060016;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f060017;
	public static final int abc_ic_go_search_api_material=0x7f060018;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f060019;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f06001a;
	public static final int abc_ic_menu_overflow_material=0x7f06001b;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f06001c;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f06001d;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f06001e;
	public static final int abc_ic_search_api_material=0x7f06001f;
	/**
	 * The three sizes of each star icon are consecutive: the full-star set covers 0x7f060020 to
	 * 0x7f060022, and the half-star set follows at 0x7f060023 to 0x7f060025. Ordering is by whole
	 * name, so "star_black" sorts before "star_half" and the two sets never interleave.
	 */
	public static final int abc_ic_star_black_16dp=0x7f060020;
	public static final int abc_ic_star_black_36dp=0x7f060021;
	public static final int abc_ic_star_black_48dp=0x7f060022;
	public static final int abc_ic_star_half_black_16dp=0x7f060023;
	public static final int abc_ic_star_half_black_36dp=0x7f060024;
	public static final int abc_ic_star_half_black_48dp=0x7f060025;
	public static final int abc_ic_voice_search_api_material=0x7f060026;
	/**
	 * Each dark and light pair in this group is adjacent, with "dark" sorting before "light". The
	 * dark ID is therefore always the light ID minus one, here 0x7f060027 and 0x7f060028.
	 */
	public static final int abc_item_background_holo_dark=0x7f060027;
	public static final int abc_item_background_holo_light=0x7f060028;
	public static final int abc_list_divider_material=0x7f060029;
	public static final int abc_list_divider_mtrl_alpha=0x7f06002a;
	public static final int abc_list_focused_holo=0x7f06002b;
	public static final int abc_list_longpressed_holo=0x7f06002c;
	public static final int abc_list_pressed_holo_dark=0x7f06002d;
	public static final int abc_list_pressed_holo_light=0x7f06002e;
	/**
	 * Ordering goes character by character: "transition" sorts before "disabled" and "holo" only
	 * because the shared prefix "abc_list_selector_" is followed by "background", "disabled" and
	 * "holo" in that order. The transition pair comes first at 0x2f and 0x30, the disabled pair at
	 * 0x31 and 0x32, and the plain pair at 0x33 and 0x34.
	 */
	public static final int abc_list_selector_background_transition_holo_dark=0x7f06002f;
	public static final int abc_list_selector_background_transition_holo_light=0x7f060030;
	public static final int abc_list_selector_disabled_holo_dark=0x7f060031;
	public static final int abc_list_selector_disabled_holo_light=0x7f060032;
	public static final int abc_list_selector_holo_dark=0x7f060033;
	public static final int abc_list_selector_holo_light=0x7f060034;
	/**
	 * Each field is a constant expression, so it can serve as a case label in a switch on a
	 * drawable ID. Duplicate case labels would fail to compile, and none can arise from these
	 * fields because no two values repeat.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f060035;
	public static final int abc_popup_background_mtrl_mult=0x7f060036;
	public static final int abc_ratingbar_indicator_material=0x7f060037;
	public static final int abc_ratingbar_material=0x7f060038;
	public static final int abc_ratingbar_small_material=0x7f060039;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f06003a;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f06003b;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f06003c;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f06003d;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f06003e;
	public static final int abc_seekbar_thumb_material=0x7f06003f;
	public static final int abc_seekbar_tick_mark_material=0x7f060040;
	public static final int abc_seekbar_track_material=0x7f060041;
	public static final int abc_spinner_mtrl_am_alpha=0x7f060042;
	public static final int abc_spinner_textfield_background_material=0x7f060043;
	public static final int abc_switch_thumb_material=0x7f060044;
	public static final int abc_switch_track_mtrl_alpha=0x7f060045;
	public static final int abc_tab_indicator_material=0x7f060046;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f060047;
	public static final int abc_text_cursor_material=0x7f060048;
	public static final int abc_text_select_handle_left_mtrl_dark=0x7f060049;
	public static final int abc_text_select_handle_left_mtrl_light=0x7f06004a;
	public static final int abc_text_select_handle_middle_mtrl_dark=0x7f06004b;
	public static final int abc_text_select_handle_middle_mtrl_light=0x7f06004c;
	public static final int abc_text_select_handle_right_mtrl_dark=0x7f06004d;
	public static final int abc_text_select_handle_right_mtrl_light=0x7f06004e;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f06004f;
	public static final int abc_textfield_default_mtrl_alpha=0x7f060050;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f060051;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f060052;
	public static final int abc_textfield_search_material=0x7f060053;
	/**
	 * Worked position check: 0x54 is 84, and this is the 84th field. It is also the last field
	 * whose name begins with "abc_"; the run of values then carries straight on into the next name
	 * group.
	 */
	public static final int abc_vector_test=0x7f060054;
	/**
	 * A new name group starts here, but numbering does not restart: 0x7f060055 follows 0x7f060054
	 * directly. All prefix groups share one sequence, and no gap marks where one group ends and
	 * the next begins.
	 */
	public static final int appdownloader_action_bg=0x7f060055;
	public static final int appdownloader_action_new_bg=0x7f060056;
	public static final int appdownloader_ad_detail_download_progress=0x7f060057;
	public static final int appdownloader_detail_download_success_bg=0x7f060058;
	public static final int appdownloader_download_progress_bar_horizontal=0x7f060059;
	public static final int appdownloader_download_progress_bar_horizontal_new=0x7f06005a;
	public static final int appdownloader_download_progress_bar_horizontal_night=0x7f06005b;
	/**
	 * Two fields with a short prefix fall between the groups above and below, at 0x5c and 0x5d,
	 * because "bd" sorts after "appdownloader" and before "gdt".
	 */
	public static final int bd_bg_square_round_corner_blue=0x7f06005c;
	public static final int bd_progress_bar_horizontal_blue=0x7f06005d;
	/**
	 * The block from here through 0x7f060075 holds 24 fields (0x75 - 0x5e + 1 = 24). Names with an
	 * "express_" or "native_" part sort among the plain "ic_" names by their next letters, not as
	 * separate blocks.
	 */
	public static final int gdt_ic_back=0x7f06005e;
	public static final int gdt_ic_browse=0x7f06005f;
	public static final int gdt_ic_download=0x7f060060;
	public static final int gdt_ic_enter_fullscreen=0x7f060061;
	public static final int gdt_ic_exit_fullscreen=0x7f060062;
	public static final int gdt_ic_express_back_to_port=0x7f060063;
	public static final int gdt_ic_express_close=0x7f060064;
	public static final int gdt_ic_express_enter_fullscreen=0x7f060065;
	public static final int gdt_ic_express_pause=0x7f060066;
	public static final int gdt_ic_express_play=0x7f060067;
	public static final int gdt_ic_express_volume_off=0x7f060068;
	public static final int gdt_ic_express_volume_on=0x7f060069;
	public static final int gdt_ic_native_back=0x7f06006a;
	public static final int gdt_ic_native_download=0x7f06006b;
	public static final int gdt_ic_native_volume_off=0x7f06006c;
	public static final int gdt_ic_native_volume_on=0x7f06006d;
	public static final int gdt_ic_pause=0x7f06006e;
	public static final int gdt_ic_play=0x7f06006f;
	public static final int gdt_ic_progress_thumb_normal=0x7f060070;
	public static final int gdt_ic_replay=0x7f060071;
	public static final int gdt_ic_seekbar_background=0x7f060072;
	public static final int gdt_ic_seekbar_progress=0x7f060073;
	public static final int gdt_ic_volume_off=0x7f060074;
	public static final int gdt_ic_volume_on=0x7f060075;
	/**
	 * The launcher background and foreground are neighbours at 0x76 and 0x77, with "background"
	 * sorting first. The next field, at 0x78, starts with "ic_stat", which sorts after
	 * "ic_launcher".
	 */
	public static final int ic_launcher_background=0x7f060076;
	public static final int ic_launcher_foreground=0x7f060077;
	public static final int ic_stat_bd_notif_download=0x7f060078;
	/**
	 * The next block runs from 0x7f060079 to 0x7f0600c2, which is 74 fields (0xc2 - 0x79 + 1).
	 * "banner" and "close" sort ahead of "cm_", so the plain close icon and its background come
	 * before the cm_ fields.
	 */
	public static final int mintegral_banner_close=0x7f060079;
	public static final int mintegral_close=0x7f06007a;
	public static final int mintegral_close_background=0x7f06007b;
	/**
	 * Each cm_ action has a base name followed by _disabled, _nor and _selected variants in that
	 * order, so the base ID is the smallest. For example, backward is 0x7c, and its variants are
	 * 0x7d to 0x7f.
	 */
	public static final int mintegral_cm_backward=0x7f06007c;
	public static final int mintegral_cm_backward_disabled=0x7f06007d;
	public static final int mintegral_cm_backward_nor=0x7f06007e;
	public static final int mintegral_cm_backward_selected=0x7f06007f;
	public static final int mintegral_cm_end_animation=0x7f060080;
	public static final int mintegral_cm_exits=0x7f060081;
	public static final int mintegral_cm_exits_nor=0x7f060082;
	public static final int mintegral_cm_exits_selected=0x7f060083;
	public static final int mintegral_cm_forward=0x7f060084;
	public static final int mintegral_cm_forward_disabled=0x7f060085;
	public static final int mintegral_cm_forward_nor=0x7f060086;
	public static final int mintegral_cm_forward_selected=0x7f060087;
	public static final int mintegral_cm_head=0x7f060088;
	public static final int mintegral_cm_highlight=0x7f060089;
	public static final int mintegral_cm_progress=0x7f06008a;
	public static final int mintegral_cm_refresh=0x7f06008b;
	public static final int mintegral_cm_refresh_nor=0x7f06008c;
	public static final int mintegral_cm_refresh_selected=0x7f06008d;
	public static final int mintegral_cm_tail=0x7f06008e;
	public static final int mintegral_demo_star_nor=0x7f06008f;
	public static final int mintegral_demo_star_sel=0x7f060090;
	public static final int mintegral_interstitial_close=0x7f060091;
	public static final int mintegral_interstitial_over=0x7f060092;
	public static final int mintegral_loading_bg=0x7f060093;
	public static final int mintegral_native_bg_loading_camera=0x7f060094;
	public static final int mintegral_nativex_close=0x7f060095;
	public static final int mintegral_nativex_cta_land_nor=0x7f060096;
	public static final int mintegral_nativex_cta_land_pre=0x7f060097;
	public static final int mintegral_nativex_cta_por_nor=0x7f060098;
	public static final int mintegral_nativex_cta_por_pre=0x7f060099;
	public static final int mintegral_nativex_full_land_close=0x7f06009a;
	public static final int mintegral_nativex_full_protial_close=0x7f06009b;
	public static final int mintegral_nativex_fullview_background=0x7f06009c;
	public static final int mintegral_nativex_pause=0x7f06009d;
	public static final int mintegral_nativex_play=0x7f06009e;
	public static final int mintegral_nativex_play_bg=0x7f06009f;
	public static final int mintegral_nativex_play_progress=0x7f0600a0;
	/**
	 * The eight numbered sound fields are adjacent, so soundN equals sound1 + (N - 1) for N from 1
	 * to 8. For example, sound5 is 0xa1 + 4 = 0xa5. The animation, bg, close and open fields
	 * follow because "sound_" sorts after "sound" plus a digit.
	 */
	public static final int mintegral_nativex_sound1=0x7f0600a1;
	public static final int mintegral_nativex_sound2=0x7f0600a2;
	public static final int mintegral_nativex_sound3=0x7f0600a3;
	public static final int mintegral_nativex_sound4=0x7f0600a4;
	public static final int mintegral_nativex_sound5=0x7f0600a5;
	public static final int mintegral_nativex_sound6=0x7f0600a6;
	public static final int mintegral_nativex_sound7=0x7f0600a7;
	public static final int mintegral_nativex_sound8=0x7f0600a8;
	public static final int mintegral_nativex_sound_animation=0x7f0600a9;
	public static final int mintegral_nativex_sound_bg=0x7f0600aa;
	public static final int mintegral_nativex_sound_close=0x7f0600ab;
	public static final int mintegral_nativex_sound_open=0x7f0600ac;
	public static final int mintegral_reward_activity_ad_end_land_des_rl_hot=0x7f0600ad;
	public static final int mintegral_reward_close=0x7f0600ae;
	public static final int mintegral_reward_end_close_shape_oval=0x7f0600af;
	public static final int mintegral_reward_end_land_shape=0x7f0600b0;
	public static final int mintegral_reward_end_pager_logo=0x7f0600b1;
	public static final int mintegral_reward_end_shape_oval=0x7f0600b2;
	public static final int mintegral_reward_shape_end_pager=0x7f0600b3;
	public static final int mintegral_reward_shape_progress=0x7f0600b4;
	public static final int mintegral_reward_sound_close=0x7f0600b5;
	public static final int mintegral_reward_sound_open=0x7f0600b6;
	public static final int mintegral_reward_vast_end_close=0x7f0600b7;
	public static final int mintegral_reward_vast_end_ok=0x7f0600b8;
	/**
	 * Each alert-view background appears as a base name plus _nor and _pressed variants, giving
	 * runs of three consecutive IDs: 0xba to 0xbc for cancel and 0xbd to 0xbf for confirm. The
	 * plain alertview_bg field comes before them at 0xb9.
	 */
	public static final int mintegral_video_common_alertview_bg=0x7f0600b9;
	public static final int mintegral_video_common_alertview_cancel_bg=0x7f0600ba;
	public static final int mintegral_video_common_alertview_cancel_bg_nor=0x7f0600bb;
	public static final int mintegral_video_common_alertview_cancel_bg_pressed=0x7f0600bc;
	public static final int mintegral_video_common_alertview_confirm_bg=0x7f0600bd;
	public static final int mintegral_video_common_alertview_confirm_bg_nor=0x7f0600be;
	public static final int mintegral_video_common_alertview_confirm_bg_pressed=0x7f0600bf;
	public static final int mintegral_video_common_full_star=0x7f0600c0;
	public static final int mintegral_video_common_full_while_star=0x7f0600c1;
	public static final int mintegral_video_common_half_star=0x7f0600c2;
	public static final int mz_ad_app_center_download_error=0x7f0600c3;
	public static final int mz_ad_app_center_download_success=0x7f0600c4;
	public static final int mz_ad_game_center_download_error=0x7f0600c5;
	public static final int mz_ad_game_center_download_success=0x7f0600c6;
	/**
	 * The ten numbered frames are adjacent, so animN equals anim0 + N for N from 0 to 9. anim9 is
	 * 0xc7 + 9 = 0xd0. The two "downloading" fields come right after at 0xd1 and 0xd2, because the
	 * digits 0 to 9 sort before the letter "i".
	 */
	public static final int mz_stat_sys_download_anim0=0x7f0600c7;
	public static final int mz_stat_sys_download_anim1=0x7f0600c8;
	public static final int mz_stat_sys_download_anim2=0x7f0600c9;
	public static final int mz_stat_sys_download_anim3=0x7f0600ca;
	public static final int mz_stat_sys_download_anim4=0x7f0600cb;
	public static final int mz_stat_sys_download_anim5=0x7f0600cc;
	public static final int mz_stat_sys_download_anim6=0x7f0600cd;
	public static final int mz_stat_sys_download_anim7=0x7f0600ce;
	public static final int mz_stat_sys_download_anim8=0x7f0600cf;
	public static final int mz_stat_sys_download_anim9=0x7f0600d0;
	public static final int mz_stat_sys_downloading=0x7f0600d1;
	public static final int mz_stat_sys_downloading_pause=0x7f0600d2;
	/**
	 * Twelve notification fields follow, from 0xd3 to 0xde. "notification" sorts before "notify"
	 * because "i" comes before "y", so the panel icon background is last in the group.
	 */
	public static final int notification_action_background=0x7f0600d3;
	public static final int notification_bg=0x7f0600d4;
	public static final int notification_bg_low=0x7f0600d5;
	public static final int notification_bg_low_normal=0x7f0600d6;
	public static final int notification_bg_low_pressed=0x7f0600d7;
	public static final int notification_bg_normal=0x7f0600d8;
	public static final int notification_bg_normal_pressed=0x7f0600d9;
	public static final int notification_icon_background=0x7f0600da;
	public static final int notification_template_icon_bg=0x7f0600db;
	public static final int notification_template_icon_low_bg=0x7f0600dc;
	public static final int notification_tile_bg=0x7f0600dd;
	public static final int notify_panel_notification_icon_bg=0x7f0600de;
	/**
	 * The dark and light tooltip frames are adjacent at 0xdf and 0xe0, and they sort ahead of the
	 * next group because "to" comes before "tt".
	 */
	public static final int tooltip_frame_dark=0x7f0600df;
	public static final int tooltip_frame_light=0x7f0600e0;
	/**
	 * The block from here to 0x7f06014e holds 110 fields (0x14e - 0xe1 + 1). It is the largest
	 * single prefix group in the class.
	 */
	public static final int tt_ad_backup_bk=0x7f0600e1;
	public static final int tt_ad_backup_bk2=0x7f0600e2;
	public static final int tt_ad_cover_btn_begin_bg=0x7f0600e3;
	public static final int tt_ad_cover_btn_draw_begin_bg=0x7f0600e4;
	public static final int tt_ad_download_progress_bar_horizontal=0x7f0600e5;
	/**
	 * Another position check: 0xe6 is 230, and this is the 230th field from the top. Moving or
	 * inserting a field anywhere above would break the match between position and lower half.
	 */
	public static final int tt_ad_logo=0x7f0600e6;
	public static final int tt_ad_logo_background=0x7f0600e7;
	public static final int tt_ad_logo_reward_full=0x7f0600e8;
	public static final int tt_ad_logo_small=0x7f0600e9;
	public static final int tt_ad_skip_btn_bg=0x7f0600ea;
	public static final int tt_app_detail_back_btn=0x7f0600eb;
	public static final int tt_app_detail_bg=0x7f0600ec;
	public static final int tt_app_detail_black=0x7f0600ed;
	public static final int tt_app_detail_info=0x7f0600ee;
	public static final int tt_back_video=0x7f0600ef;
	public static final int tt_backup_btn_1=0x7f0600f0;
	public static final int tt_backup_btn_2=0x7f0600f1;
	public static final int tt_browser_download_selector=0x7f0600f2;
	public static final int tt_browser_progress_style=0x7f0600f3;
	public static final int tt_circle_solid_mian=0x7f0600f4;
	public static final int tt_close_move_detail=0x7f0600f5;
	public static final int tt_close_move_details_normal=0x7f0600f6;
	public static final int tt_close_move_details_pressed=0x7f0600f7;
	public static final int tt_comment_tv=0x7f0600f8;
	public static final int tt_common_download_bg=0x7f0600f9;
	public static final int tt_common_download_btn_bg=0x7f0600fa;
	public static final int tt_custom_dialog_bg=0x7f0600fb;
	public static final int tt_detail_video_btn_bg=0x7f0600fc;
	public static final int tt_dislike_bottom_seletor=0x7f0600fd;
	public static final int tt_dislike_cancle_bg_selector=0x7f0600fe;
	public static final int tt_dislike_dialog_bg=0x7f0600ff;
	public static final int tt_dislike_icon=0x7f060100;
	/**
	 * "icon2" follows "icon" directly, at 0x101 after 0x100, because a name that is a prefix of
	 * another sorts first.
	 */
	public static final int tt_dislike_icon2=0x7f060101;
	public static final int tt_dislike_middle_seletor=0x7f060102;
	public static final int tt_dislike_son_tag=0x7f060103;
	public static final int tt_dislike_top_bg=0x7f060104;
	public static final int tt_dislike_top_seletor=0x7f060105;
	public static final int tt_download_btn_bg=0x7f060106;
	public static final int tt_download_corner_bg=0x7f060107;
	public static final int tt_download_dialog_btn_bg=0x7f060108;
	public static final int tt_draw_back_bg=0x7f060109;
	public static final int tt_enlarge_video=0x7f06010a;
	public static final int tt_forward_video=0x7f06010b;
	public static final int tt_install_bk=0x7f06010c;
	public static final int tt_install_btn_bk=0x7f06010d;
	public static final int tt_leftbackbutton_titlebar_photo_preview=0x7f06010e;
	public static final int tt_leftbackicon_selector=0x7f06010f;
	public static final int tt_leftbackicon_selector_for_dark=0x7f060110;
	public static final int tt_lefterbackicon_titlebar=0x7f060111;
	public static final int tt_lefterbackicon_titlebar_for_dark=0x7f060112;
	public static final int tt_lefterbackicon_titlebar_press=0x7f060113;
	public static final int tt_lefterbackicon_titlebar_press_for_dark=0x7f060114;
	public static final int tt_mute=0x7f060115;
	public static final int tt_mute_btn_bg=0x7f060116;
	public static final int tt_new_pause_video=0x7f060117;
	public static final int tt_new_pause_video_press=0x7f060118;
	public static final int tt_new_play_video=0x7f060119;
	public static final int tt_normalscreen_loading=0x7f06011a;
	public static final int tt_open_app_detail_download_btn_bg=0x7f06011b;
	public static final int tt_open_app_detail_list_item=0x7f06011c;
	public static final int tt_play_movebar_textpage=0x7f06011d;
	public static final int tt_playable_btn_bk=0x7f06011e;
	public static final int tt_playable_l_logo=0x7f06011f;
	public static final int tt_playable_progress_style=0x7f060120;
	public static final int tt_refreshing_video_textpage=0x7f060121;
	public static final int tt_refreshing_video_textpage_normal=0x7f060122;
	public static final int tt_refreshing_video_textpage_pressed=0x7f060123;
	public static final int tt_reward_countdown_bg=0x7f060124;
	public static final int tt_reward_dislike_icon=0x7f060125;
	public static final int tt_reward_full_new_bar_bg=0x7f060126;
	public static final int tt_reward_full_new_bar_btn_bg=0x7f060127;
	public static final int tt_reward_full_video_backup_btn_bg=0x7f060128;
	public static final int tt_reward_video_download_btn_bg=0x7f060129;
	public static final int tt_seek_progress=0x7f06012a;
	public static final int tt_seek_thumb=0x7f06012b;
	/**
	 * The fullscreen thumb appears in plain, _press and _selector forms at 0x12c to 0x12e. The
	 * normal and press thumbs follow at 0x12f and 0x130, since "fullscreen" sorts before "normal"
	 * and "press".
	 */
	public static final int tt_seek_thumb_fullscreen=0x7f06012c;
	public static final int tt_seek_thumb_fullscreen_press=0x7f06012d;
	public static final int tt_seek_thumb_fullscreen_selector=0x7f06012e;
	public static final int tt_seek_thumb_normal=0x7f06012f;
	public static final int tt_seek_thumb_press=0x7f060130;
	public static final int tt_shadow_btn_back=0x7f060131;
	public static final int tt_shadow_btn_back_withoutnight=0x7f060132;
	public static final int tt_shadow_fullscreen_top=0x7f060133;
	public static final int tt_shadow_lefterback_titlebar=0x7f060134;
	public static final int tt_shadow_lefterback_titlebar_press=0x7f060135;
	/**
	 * The "press_withoutnight" variant sorts before the bare "withoutnight" variant, since "p"
	 * comes before "w". That gives this field 0x136 and its sibling 0x137.
	 */
	public static final int tt_shadow_lefterback_titlebar_press_withoutnight=0x7f060136;
	public static final int tt_shadow_lefterback_titlebar_withoutnight=0x7f060137;
	public static final int tt_shrink_fullscreen=0x7f060138;
	public static final int tt_shrink_video=0x7f060139;
	public static final int tt_skip_text_bg=0x7f06013a;
	public static final int tt_splash_mute=0x7f06013b;
	public static final int tt_splash_unmute=0x7f06013c;
	public static final int tt_star_empty_bg=0x7f06013d;
	public static final int tt_star_full_bg=0x7f06013e;
	public static final int tt_stop_movebar_textpage=0x7f06013f;
	public static final int tt_suggestion_logo=0x7f060140;
	public static final int tt_titlebar_close_drawable=0x7f060141;
	public static final int tt_titlebar_close_for_dark=0x7f060142;
	public static final int tt_titlebar_close_press=0x7f060143;
	public static final int tt_titlebar_close_press_for_dark=0x7f060144;
	public static final int tt_titlebar_close_seletor=0x7f060145;
	public static final int tt_titlebar_close_seletor_for_dark=0x7f060146;
	public static final int tt_unmute=0x7f060147;
	public static final int tt_video_black_desc_gradient=0x7f060148;
	public static final int tt_video_close_drawable=0x7f060149;
	public static final int tt_video_loading_progress_bar=0x7f06014a;
	public static final int tt_video_progress_drawable=0x7f06014b;
	public static final int tt_video_traffic_continue_play_bg=0x7f06014c;
	public static final int tt_white_lefterbackicon_titlebar=0x7f06014d;
	public static final int tt_white_lefterbackicon_titlebar_press=0x7f06014e;
	/**
	 * This group follows the "tt_white" fields even though its name starts with the same two
	 * letters. In ASCII, "_" (0x5F) sorts before "d" (0x64), so every "tt_" name comes before
	 * every "ttdownloader" name.
	 */
	public static final int ttdownloader_bg_ad_corner_red_button=0x7f06014f;
	public static final int ttdownloader_bg_ad_install_vivo=0x7f060150;
	public static final int ttdownloader_bg_ad_left_corner_gray=0x7f060151;
	public static final int ttdownloader_bg_ad_right_corner_gray=0x7f060152;
	public static final int ttdownloader_bg_ad_white_top_corner=0x7f060153;
	public static final int ttdownloader_bg_button_blue_corner=0x7f060154;
	/**
	 * The numbered button pairs are adjacent, with btn1 always one below btn2: 0x155 and 0x156
	 * here, and likewise for the other two pairs in this group.
	 */
	public static final int ttdownloader_bg_huawei_btn1=0x7f060155;
	public static final int ttdownloader_bg_huawei_btn2=0x7f060156;
	public static final int ttdownloader_bg_kllk_btn1=0x7f060157;
	public static final int ttdownloader_bg_kllk_btn2=0x7f060158;
	public static final int ttdownloader_bg_phone_border=0x7f060159;
	public static final int ttdownloader_bg_phone_cover=0x7f06015a;
	public static final int ttdownloader_bg_transparent=0x7f06015b;
	public static final int ttdownloader_bg_vivo_btn1=0x7f06015c;
	public static final int ttdownloader_bg_vivo_btn2=0x7f06015d;
	public static final int ttdownloader_bg_white_corner=0x7f06015e;
	/**
	 * Last and highest ID. 0x15f is 351, which matches the number of fields in the class. The full
	 * range is 0x7f060001 through 0x7f06015f, with no value skipped or used twice.
	 */
	public static final int ttdownloader_icon_finger=0x7f06015f;
}
