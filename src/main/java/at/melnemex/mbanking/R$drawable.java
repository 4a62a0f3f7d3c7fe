package at.melnemex.mbanking;

/**
 * Integer handles for drawable resources, one public static final int per drawable name. Entries
 * are listed in ascending name order, and the values rise with the names. Because each field is a
 * compile-time constant, the Java compiler copies the number into every class that reads it rather
 * than looking it up here. If a value in this class changes, any class compiled against the old
 * value keeps the old number until it is rebuilt too. Treat each value as an opaque handle to pass
 * to resource lookups, not as an index or a count.
 */
public final class R$drawable {
   /**
    * This is the lowest value in the class. Each following entry is normally one higher than the
    * one before, but the numbering skips in several places further down, so the set is not a dense
    * range. Code must not derive one handle from another by adding an offset to this base.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131232085;
   public static final int abc_action_bar_item_background_material = 2131232086;
   public static final int abc_btn_borderless_material = 2131232087;
   public static final int abc_btn_check_material = 2131232088;
   /**
    * A name that extends another name sorts directly after it. Here the _anim entry follows
    * abc_btn_check_material and takes the next value. So adding a longer variant of an existing
    * name moves every later entry up by one.
    */
   public static final int abc_btn_check_material_anim = 2131232089;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131232090;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131232091;
   public static final int abc_btn_colored_material = 2131232092;
   public static final int abc_btn_default_mtrl_shape = 2131232093;
   public static final int abc_btn_radio_material = 2131232094;
   public static final int abc_btn_radio_material_anim = 2131232095;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131232096;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131232097;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131232098;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131232099;
   public static final int abc_cab_background_internal_bg = 2131232100;
   public static final int abc_cab_background_top_material = 2131232101;
   public static final int abc_cab_background_top_mtrl_alpha = 2131232102;
   public static final int abc_control_background_material = 2131232103;
   public static final int abc_dialog_material_background = 2131232104;
   public static final int abc_edit_text_material = 2131232105;
   public static final int abc_ic_ab_back_material = 2131232106;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131232107;
   public static final int abc_ic_clear_material = 2131232108;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131232109;
   public static final int abc_ic_go_search_api_material = 2131232110;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131232111;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131232112;
   public static final int abc_ic_menu_overflow_material = 2131232113;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131232114;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131232115;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131232116;
   public static final int abc_ic_search_api_material = 2131232117;
   public static final int abc_ic_star_black_16dp = 2131232118;
   public static final int abc_ic_star_black_36dp = 2131232119;
   public static final int abc_ic_star_black_48dp = 2131232120;
   public static final int abc_ic_star_half_black_16dp = 2131232121;
   public static final int abc_ic_star_half_black_36dp = 2131232122;
   public static final int abc_ic_star_half_black_48dp = 2131232123;
   public static final int abc_ic_voice_search_api_material = 2131232124;
   public static final int abc_item_background_holo_dark = 2131232125;
   public static final int abc_item_background_holo_light = 2131232126;
   public static final int abc_list_divider_material = 2131232127;
   public static final int abc_list_divider_mtrl_alpha = 2131232128;
   public static final int abc_list_focused_holo = 2131232129;
   public static final int abc_list_longpressed_holo = 2131232130;
   public static final int abc_list_pressed_holo_dark = 2131232131;
   public static final int abc_list_pressed_holo_light = 2131232132;
   public static final int abc_list_selector_background_transition_holo_dark = 2131232133;
   public static final int abc_list_selector_background_transition_holo_light = 2131232134;
   public static final int abc_list_selector_disabled_holo_dark = 2131232135;
   public static final int abc_list_selector_disabled_holo_light = 2131232136;
   public static final int abc_list_selector_holo_dark = 2131232137;
   public static final int abc_list_selector_holo_light = 2131232138;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131232139;
   public static final int abc_popup_background_mtrl_mult = 2131232140;
   public static final int abc_ratingbar_indicator_material = 2131232141;
   public static final int abc_ratingbar_material = 2131232142;
   public static final int abc_ratingbar_small_material = 2131232143;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131232144;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131232145;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131232146;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131232147;
   public static final int abc_scrubber_track_mtrl_alpha = 2131232148;
   public static final int abc_seekbar_thumb_material = 2131232149;
   public static final int abc_seekbar_tick_mark_material = 2131232150;
   public static final int abc_seekbar_track_material = 2131232151;
   public static final int abc_spinner_mtrl_am_alpha = 2131232152;
   public static final int abc_spinner_textfield_background_material = 2131232153;
   public static final int abc_switch_thumb_material = 2131232154;
   public static final int abc_switch_track_mtrl_alpha = 2131232155;
   public static final int abc_tab_indicator_material = 2131232156;
   public static final int abc_tab_indicator_mtrl_alpha = 2131232157;
   public static final int abc_text_cursor_material = 2131232158;
   public static final int abc_text_select_handle_left_mtrl_dark = 2131232159;
   public static final int abc_text_select_handle_left_mtrl_light = 2131232160;
   public static final int abc_text_select_handle_middle_mtrl_dark = 2131232161;
   public static final int abc_text_select_handle_middle_mtrl_light = 2131232162;
   public static final int abc_text_select_handle_right_mtrl_dark = 2131232163;
   public static final int abc_text_select_handle_right_mtrl_light = 2131232164;
   public static final int abc_textfield_activated_mtrl_alpha = 2131232165;
   public static final int abc_textfield_default_mtrl_alpha = 2131232166;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131232167;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131232168;
   public static final int abc_textfield_search_material = 2131232169;
   public static final int abc_vector_test = 2131232170;
   public static final int avd_hide_password = 2131232171;
   public static final int avd_show_password = 2131232172;
   public static final int block_below_accountnav = 2131232173;
   public static final int block_item_selector = 2131232174;
   /**
    * Every privatra_sdk_ui_ entry shares one name prefix, which keeps the group together in sorted
    * order from 2131232175 to 2131232242. That is 68 consecutive values. The group stays unbroken
    * only as long as no other name sorts between its members.
    */
   public static final int privatra_sdk_ui_badge_blue = 2131232175;
   public static final int privatra_sdk_ui_badge_white = 2131232176;
   public static final int privatra_sdk_ui_bage_circle = 2131232177;
   public static final int privatra_sdk_ui_bg_progress = 2131232178;
   public static final int privatra_sdk_ui_button_bordered = 2131232179;
   public static final int privatra_sdk_ui_button_bordered_selected = 2131232180;
   public static final int privatra_sdk_ui_button_bordered_selected_inverse = 2131232181;
   public static final int privatra_sdk_ui_button_bordered_selector = 2131232182;
   public static final int privatra_sdk_ui_button_bordered_selector_inverse = 2131232183;
   public static final int privatra_sdk_ui_button_bordered_selector_transparent_bg = 2131232184;
   public static final int privatra_sdk_ui_button_bordered_selector_transparent_bg_inverse = 2131232185;
   public static final int privatra_sdk_ui_button_bordered_transparent_bg = 2131232186;
   public static final int privatra_sdk_ui_button_not_bordered = 2131232187;
   public static final int privatra_sdk_ui_button_not_bordered_selector = 2131232188;
   public static final int privatra_sdk_ui_dialog_button_background = 2131232189;
   public static final int privatra_sdk_ui_gradient = 2131232190;
   public static final int privatra_sdk_ui_greenconfirm = 2131232191;
   public static final int privatra_sdk_ui_greenconfirm_no_stripes = 2131232192;
   public static final int privatra_sdk_ui_ic_alert = 2131232193;
   public static final int privatra_sdk_ui_ic_arrow_back = 2131232194;
   public static final int privatra_sdk_ui_ic_arrow_forward = 2131232195;
   public static final int privatra_sdk_ui_ic_arrow_left = 2131232196;
   public static final int privatra_sdk_ui_ic_arrow_right = 2131232197;
   public static final int privatra_sdk_ui_ic_attention = 2131232198;
   public static final int privatra_sdk_ui_ic_barcode = 2131232199;
   public static final int privatra_sdk_ui_ic_privatra_full = 2131232200;
   public static final int privatra_sdk_ui_ic_privatra_full_white = 2131232201;
   public static final int privatra_sdk_ui_ic_privatra_notification = 2131232202;
   public static final int privatra_sdk_ui_ic_bluetooth = 2131232203;
   public static final int privatra_sdk_ui_ic_close_black_24dp = 2131232204;
   public static final int privatra_sdk_ui_ic_default_card_arrow_up_left = 2131232205;
   public static final int privatra_sdk_ui_ic_default_card_arrow_up_right = 2131232206;
   public static final int privatra_sdk_ui_ic_fingerprint = 2131232207;
   public static final int privatra_sdk_ui_ic_flash = 2131232208;
   public static final int privatra_sdk_ui_ic_flash_off = 2131232209;
   public static final int privatra_sdk_ui_ic_lock = 2131232210;
   public static final int privatra_sdk_ui_ic_more = 2131232211;
   public static final int privatra_sdk_ui_ic_scan = 2131232212;
   public static final int privatra_sdk_ui_ic_success = 2131232213;
   public static final int privatra_sdk_ui_ic_toolbar_arrow_back = 2131232214;
   public static final int privatra_sdk_ui_img_barcode = 2131232215;
   public static final int privatra_sdk_ui_numberpad_back_btn = 2131232216;
   public static final int privatra_sdk_ui_overlay_error = 2131232217;
   public static final int privatra_sdk_ui_overlay_warning = 2131232218;
   public static final int privatra_sdk_ui_pin_arrow = 2131232219;
   public static final int privatra_sdk_ui_redconfirm = 2131232220;
   public static final int privatra_sdk_ui_redconfirm_no_stripes = 2131232221;
   public static final int privatra_sdk_ui_rounded_shape = 2131232222;
   public static final int privatra_sdk_ui_rounded_shape_pressed = 2131232223;
   public static final int privatra_sdk_ui_rounded_shape_selector = 2131232224;
   public static final int privatra_sdk_ui_selector_view_pager = 2131232225;
   public static final int privatra_sdk_ui_shape_card_border = 2131232226;
   public static final int privatra_sdk_ui_shape_rect = 2131232227;
   public static final int privatra_sdk_ui_shape_rect_border = 2131232228;
   public static final int privatra_sdk_ui_shape_round = 2131232229;
   public static final int privatra_sdk_ui_shape_round_pressed = 2131232230;
   public static final int privatra_sdk_ui_shape_round_top = 2131232231;
   public static final int privatra_sdk_ui_shape_round_top_card = 2131232232;
   public static final int privatra_sdk_ui_shape_swipe_indicator = 2131232233;
   public static final int privatra_sdk_ui_swipe_pfeil = 2131232234;
   public static final int privatra_sdk_ui_swipe_pfeil_flaeche = 2131232235;
   public static final int privatra_sdk_ui_tab_selected = 2131232236;
   public static final int privatra_sdk_ui_tab_unselected = 2131232237;
   public static final int privatra_sdk_ui_tipping_button_checked = 2131232238;
   public static final int privatra_sdk_ui_tipping_button_selector = 2131232239;
   public static final int privatra_sdk_ui_tipping_button_unchecked = 2131232240;
   public static final int privatra_sdk_ui_transaction_failure = 2131232241;
   public static final int privatra_sdk_ui_transaction_success = 2131232242;
   public static final int btn_checkbox_checked_mtrl = 2131232243;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232244;
   public static final int btn_checkbox_unchecked_mtrl = 2131232245;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232246;
   public static final int btn_radio_off_mtrl = 2131232247;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131232248;
   public static final int btn_radio_on_mtrl = 2131232249;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131232250;
   public static final int category_head_block = 2131232251;
   /**
    * The numbering skips 2131232252 between category_head_block at 2131232251 and this entry at
    * 2131232253. Anything that assumes neighbours differ by exactly one fails here.
    */
   public static final int checkbox_favorite = 2131232253;
   public static final int color_overlay = 2131232254;
   public static final int common_full_open_on_phone = 2131232255;
   public static final int common_google_signin_btn_icon_dark = 2131232256;
   public static final int common_google_signin_btn_icon_dark_focused = 2131232257;
   public static final int common_google_signin_btn_icon_dark_normal = 2131232258;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131232259;
   public static final int common_google_signin_btn_icon_disabled = 2131232260;
   public static final int common_google_signin_btn_icon_light = 2131232261;
   public static final int common_google_signin_btn_icon_light_focused = 2131232262;
   public static final int common_google_signin_btn_icon_light_normal = 2131232263;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131232264;
   public static final int common_google_signin_btn_text_dark = 2131232265;
   public static final int common_google_signin_btn_text_dark_focused = 2131232266;
   public static final int common_google_signin_btn_text_dark_normal = 2131232267;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131232268;
   public static final int common_google_signin_btn_text_disabled = 2131232269;
   public static final int common_google_signin_btn_text_light = 2131232270;
   public static final int common_google_signin_btn_text_light_focused = 2131232271;
   public static final int common_google_signin_btn_text_light_normal = 2131232272;
   public static final int common_google_signin_btn_text_light_normal_background = 2131232273;
   /**
    * The numbering skips 2131232274, so this entry is two above
    * common_google_signin_btn_text_light_normal_background at 2131232273.
    */
   public static final int design_bottom_navigation_item_background = 2131232275;
   public static final int design_fab_background = 2131232276;
   public static final int design_ic_visibility = 2131232277;
   public static final int design_ic_visibility_off = 2131232278;
   public static final int design_password_eye = 2131232279;
   public static final int design_snackbar_background = 2131232280;
   public static final int dot_background = 2131232281;
   public static final int edittext_border = 2131232282;
   public static final int etxt_inputform_failure = 2131232283;
   public static final int finder_actionbar_selector = 2131232284;
   public static final int fingerprint_dialog_error_to_fp = 2131232285;
   public static final int fingerprint_dialog_fp_to_error = 2131232286;
   /**
    * The flag_ entries form one unbroken run. It goes from flag_ad at 2131232287 to flag_zw at
    * 2131232557, which is 2131232557 - 2131232287 + 1 = 271 values on 271 lines. The run is
    * contiguous only as the class stands. Inserting or removing one flag name shifts the value of
    * every flag that sorts after it, so a table keyed by position in this run goes out of step
    * with the names.
    */
   public static final int flag_ad = 2131232287;
   public static final int flag_ae = 2131232288;
   public static final int flag_af = 2131232289;
   public static final int flag_ag = 2131232290;
   public static final int flag_ai = 2131232291;
   public static final int flag_al = 2131232292;
   public static final int flag_am = 2131232293;
   public static final int flag_ao = 2131232294;
   public static final int flag_ar = 2131232295;
   public static final int flag_as = 2131232296;
   public static final int flag_at = 2131232297;
   public static final int flag_au = 2131232298;
   public static final int flag_aw = 2131232299;
   public static final int flag_ax = 2131232300;
   public static final int flag_az = 2131232301;
   public static final int flag_ba = 2131232302;
   public static final int flag_bb = 2131232303;
   public static final int flag_bd = 2131232304;
   public static final int flag_be = 2131232305;
   public static final int flag_bf = 2131232306;
   public static final int flag_bg = 2131232307;
   public static final int flag_bh = 2131232308;
   public static final int flag_bi = 2131232309;
   public static final int flag_bj = 2131232310;
   public static final int flag_bl = 2131232311;
   public static final int flag_bm = 2131232312;
   public static final int flag_bn = 2131232313;
   public static final int flag_bo = 2131232314;
   public static final int flag_br = 2131232315;
   public static final int flag_bs = 2131232316;
   public static final int flag_bt = 2131232317;
   public static final int flag_bv = 2131232318;
   public static final int flag_bw = 2131232319;
   public static final int flag_by = 2131232320;
   public static final int flag_bz = 2131232321;
   public static final int flag_ca = 2131232322;
   public static final int flag_cc = 2131232323;
   public static final int flag_cd = 2131232324;
   public static final int flag_cf = 2131232325;
   public static final int flag_cg = 2131232326;
   public static final int flag_ch = 2131232327;
   public static final int flag_ci = 2131232328;
   public static final int flag_ck = 2131232329;
   public static final int flag_cl = 2131232330;
   public static final int flag_cm = 2131232331;
   public static final int flag_cn = 2131232332;
   /**
    * A suffixed name such as flag_cn2 sorts directly after its base name flag_cn and before
    * flag_co. It takes the next value, so every later flag is one higher than it would be without
    * it. The same pattern recurs with the other names that end in 2.
    */
   public static final int flag_cn2 = 2131232333;
   public static final int flag_co = 2131232334;
   public static final int flag_cr = 2131232335;
   public static final int flag_cu = 2131232336;
   public static final int flag_cv = 2131232337;
   public static final int flag_cw = 2131232338;
   public static final int flag_cx = 2131232339;
   public static final int flag_cy = 2131232340;
   public static final int flag_cz = 2131232341;
   public static final int flag_cz2 = 2131232342;
   public static final int flag_de = 2131232343;
   public static final int flag_de2 = 2131232344;
   public static final int flag_dj = 2131232345;
   public static final int flag_dk = 2131232346;
   public static final int flag_dk2 = 2131232347;
   public static final int flag_dm = 2131232348;
   public static final int flag_do = 2131232349;
   public static final int flag_dz = 2131232350;
   public static final int flag_ec = 2131232351;
   public static final int flag_ee = 2131232352;
   public static final int flag_eg = 2131232353;
   public static final int flag_er = 2131232354;
   public static final int flag_es = 2131232355;
   public static final int flag_es2 = 2131232356;
   public static final int flag_et = 2131232357;
   public static final int flag_eu = 2131232358;
   public static final int flag_fi = 2131232359;
   public static final int flag_fj = 2131232360;
   public static final int flag_fk = 2131232361;
   public static final int flag_fm = 2131232362;
   public static final int flag_fo = 2131232363;
   public static final int flag_fr = 2131232364;
   public static final int flag_fr2 = 2131232365;
   public static final int flag_ga = 2131232366;
   public static final int flag_gb = 2131232367;
   public static final int flag_gb2 = 2131232368;
   public static final int flag_gd = 2131232369;
   public static final int flag_ge = 2131232370;
   public static final int flag_ge2 = 2131232371;
   public static final int flag_gf = 2131232372;
   public static final int flag_gg = 2131232373;
   public static final int flag_gh = 2131232374;
   public static final int flag_gi = 2131232375;
   public static final int flag_gl = 2131232376;
   public static final int flag_gm = 2131232377;
   public static final int flag_gn = 2131232378;
   public static final int flag_gp = 2131232379;
   public static final int flag_gq = 2131232380;
   public static final int flag_gr = 2131232381;
   public static final int flag_gr2 = 2131232382;
   public static final int flag_gs = 2131232383;
   public static final int flag_gt = 2131232384;
   public static final int flag_gu = 2131232385;
   public static final int flag_gw = 2131232386;
   public static final int flag_gy = 2131232387;
   public static final int flag_hk = 2131232388;
   public static final int flag_hk2 = 2131232389;
   public static final int flag_hn = 2131232390;
   public static final int flag_hr = 2131232391;
   public static final int flag_ht = 2131232392;
   public static final int flag_hu = 2131232393;
   public static final int flag_id = 2131232394;
   public static final int flag_ie = 2131232395;
   public static final int flag_il = 2131232396;
   public static final int flag_im = 2131232397;
   public static final int flag_in = 2131232398;
   public static final int flag_io = 2131232399;
   public static final int flag_iq = 2131232400;
   public static final int flag_ir = 2131232401;
   public static final int flag_is = 2131232402;
   public static final int flag_it = 2131232403;
   public static final int flag_it2 = 2131232404;
   public static final int flag_je = 2131232405;
   public static final int flag_jm = 2131232406;
   public static final int flag_jo = 2131232407;
   public static final int flag_jp = 2131232408;
   public static final int flag_jp2 = 2131232409;
   public static final int flag_ke = 2131232410;
   public static final int flag_kg = 2131232411;
   public static final int flag_kh = 2131232412;
   public static final int flag_ki = 2131232413;
   public static final int flag_km = 2131232414;
   public static final int flag_kn = 2131232415;
   public static final int flag_kp = 2131232416;
   public static final int flag_kr = 2131232417;
   public static final int flag_kr2 = 2131232418;
   public static final int flag_kw = 2131232419;
   public static final int flag_ky = 2131232420;
   public static final int flag_kz = 2131232421;
   public static final int flag_la = 2131232422;
   public static final int flag_lb = 2131232423;
   public static final int flag_lc = 2131232424;
   public static final int flag_li = 2131232425;
   public static final int flag_lk = 2131232426;
   public static final int flag_lr = 2131232427;
   public static final int flag_ls = 2131232428;
   public static final int flag_lt = 2131232429;
   public static final int flag_lt2 = 2131232430;
   public static final int flag_lu = 2131232431;
   public static final int flag_lv = 2131232432;
   public static final int flag_ly = 2131232433;
   public static final int flag_ma = 2131232434;
   public static final int flag_mc = 2131232435;
   public static final int flag_md = 2131232436;
   public static final int flag_me = 2131232437;
   public static final int flag_mf = 2131232438;
   public static final int flag_mg = 2131232439;
   public static final int flag_mh = 2131232440;
   public static final int flag_mk = 2131232441;
   public static final int flag_ml = 2131232442;
   public static final int flag_mm = 2131232443;
   public static final int flag_mn = 2131232444;
   public static final int flag_mo = 2131232445;
   public static final int flag_mp = 2131232446;
   public static final int flag_mq = 2131232447;
   public static final int flag_mr = 2131232448;
   public static final int flag_ms = 2131232449;
   public static final int flag_mt = 2131232450;
   public static final int flag_mu = 2131232451;
   public static final int flag_mv = 2131232452;
   public static final int flag_mw = 2131232453;
   public static final int flag_mx = 2131232454;
   public static final int flag_mx2 = 2131232455;
   public static final int flag_my = 2131232456;
   public static final int flag_my2 = 2131232457;
   public static final int flag_mz = 2131232458;
   public static final int flag_na = 2131232459;
   public static final int flag_nc = 2131232460;
   public static final int flag_ne = 2131232461;
   public static final int flag_nf = 2131232462;
   public static final int flag_ng = 2131232463;
   public static final int flag_ni = 2131232464;
   public static final int flag_nl = 2131232465;
   public static final int flag_nl2 = 2131232466;
   public static final int flag_no = 2131232467;
   public static final int flag_np = 2131232468;
   public static final int flag_nr = 2131232469;
   public static final int flag_nu = 2131232470;
   public static final int flag_nz = 2131232471;
   public static final int flag_om = 2131232472;
   public static final int flag_pa = 2131232473;
   public static final int flag_pe = 2131232474;
   public static final int flag_pf = 2131232475;
   public static final int flag_pg = 2131232476;
   public static final int flag_ph = 2131232477;
   public static final int flag_pk = 2131232478;
   public static final int flag_pl = 2131232479;
   public static final int flag_pl2 = 2131232480;
   public static final int flag_pm = 2131232481;
   public static final int flag_pn = 2131232482;
   public static final int flag_pr = 2131232483;
   public static final int flag_ps = 2131232484;
   public static final int flag_pt = 2131232485;
   public static final int flag_pw = 2131232486;
   public static final int flag_py = 2131232487;
   public static final int flag_qa = 2131232488;
   public static final int flag_qa2 = 2131232489;
   public static final int flag_re = 2131232490;
   public static final int flag_ro = 2131232491;
   public static final int flag_rs = 2131232492;
   public static final int flag_ru = 2131232493;
   public static final int flag_ru2 = 2131232494;
   public static final int flag_rw = 2131232495;
   public static final int flag_sa = 2131232496;
   public static final int flag_sb = 2131232497;
   public static final int flag_sc = 2131232498;
   public static final int flag_sd = 2131232499;
   public static final int flag_se = 2131232500;
   public static final int flag_sg = 2131232501;
   public static final int flag_sh = 2131232502;
   public static final int flag_si = 2131232503;
   public static final int flag_sj = 2131232504;
   public static final int flag_sk = 2131232505;
   public static final int flag_sl = 2131232506;
   public static final int flag_sm = 2131232507;
   public static final int flag_sn = 2131232508;
   public static final int flag_so = 2131232509;
   public static final int flag_sr = 2131232510;
   public static final int flag_ss = 2131232511;
   public static final int flag_st = 2131232512;
   public static final int flag_sv = 2131232513;
   public static final int flag_sx = 2131232514;
   public static final int flag_sy = 2131232515;
   public static final int flag_sz = 2131232516;
   public static final int flag_tc = 2131232517;
   public static final int flag_td = 2131232518;
   public static final int flag_tf = 2131232519;
   public static final int flag_tg = 2131232520;
   public static final int flag_th = 2131232521;
   public static final int flag_tj = 2131232522;
   public static final int flag_tk = 2131232523;
   public static final int flag_tl = 2131232524;
   public static final int flag_tm = 2131232525;
   public static final int flag_tn = 2131232526;
   public static final int flag_to = 2131232527;
   public static final int flag_tr = 2131232528;
   public static final int flag_tt = 2131232529;
   public static final int flag_tv = 2131232530;
   public static final int flag_tw = 2131232531;
   public static final int flag_tz = 2131232532;
   public static final int flag_ua = 2131232533;
   public static final int flag_ug = 2131232534;
   public static final int flag_uk = 2131232535;
   public static final int flag_um = 2131232536;
   public static final int flag_us = 2131232537;
   public static final int flag_us2 = 2131232538;
   /**
    * This name sorts after flag_us2 because the digit 2 orders before the underscore in plain
    * character order. The order is flag_us 2131232537, flag_us2 2131232538, flag_us_ca 2131232539.
    * Renaming an entry can move it past its neighbours and change its value.
    */
   public static final int flag_us_ca = 2131232539;
   public static final int flag_uy = 2131232540;
   public static final int flag_uz = 2131232541;
   public static final int flag_va = 2131232542;
   public static final int flag_vc = 2131232543;
   public static final int flag_ve = 2131232544;
   public static final int flag_vg = 2131232545;
   public static final int flag_vi = 2131232546;
   public static final int flag_vn = 2131232547;
   public static final int flag_vn2 = 2131232548;
   public static final int flag_vu = 2131232549;
   public static final int flag_wf = 2131232550;
   public static final int flag_ws = 2131232551;
   public static final int flag_xk = 2131232552;
   public static final int flag_ye = 2131232553;
   public static final int flag_yt = 2131232554;
   public static final int flag_za = 2131232555;
   public static final int flag_zm = 2131232556;
   public static final int flag_zw = 2131232557;
   /**
    * The values keep counting on from the end of the flag_ run without a break: flag_zw is
    * 2131232557 and this entry is 2131232558.
    */
   public static final int googleg_disabled_color_18 = 2131232558;
   public static final int googleg_standard_color_18 = 2131232559;
   public static final int iban_scan = 2131232560;
   /**
    * The numbering skips 2131232561 and 2131232562. This entry is three above iban_scan at
    * 2131232560, so there is a gap of two values here.
    */
   public static final int ic_app_push_alerts = 2131232563;
   public static final int ic_apple_pay_logo = 2131232564;
   public static final int ic_attachment = 2131232565;
   public static final int ic_privatra_blue = 2131232566;
   public static final int ic_privatra_button = 2131232567;
   public static final int ic_branch_atm = 2131232568;
   public static final int ic_branch_atm_and_dialog = 2131232569;
   public static final int ic_branch_default = 2131232570;
   public static final int ic_branch_handicapped = 2131232571;
   public static final int ic_branch_parking = 2131232572;
   public static final int ic_camera = 2131232573;
   public static final int ic_check_white = 2131232574;
   /**
    * The numbering skips 2131232575 and 2131232576, so this entry is three above ic_check_white at
    * 2131232574.
    */
   public static final int ic_content_copy = 2131232577;
   public static final int ic_delete = 2131232578;
   public static final int ic_edit_black_24dp = 2131232579;
   public static final int ic_favourite_off = 2131232580;
   public static final int ic_favourite_on = 2131232581;
   public static final int ic_file_pdf_outline = 2131232582;
   public static final int ic_format_list_text = 2131232583;
   public static final int ic_help_white = 2131232584;
   public static final int ic_info_outline_white = 2131232585;
   public static final int ic_listgrab = 2131232586;
   public static final int ic_lock = 2131232587;
   public static final int ic_mtrl_checked_circle = 2131232588;
   public static final int ic_mtrl_chip_checked_black = 2131232589;
   public static final int ic_mtrl_chip_checked_circle = 2131232590;
   public static final int ic_mtrl_chip_close_circle = 2131232591;
   public static final int ic_pdf = 2131232592;
   public static final int ic_plus_white = 2131232593;
   public static final int ic_pushnotification = 2131232594;
   public static final int ic_qr_code = 2131232595;
   public static final int ic_refresh = 2131232596;
   public static final int ic_search_white = 2131232597;
   public static final int ic_star_white = 2131232598;
   public static final int icon_adviser = 2131232599;
   public static final int icon_arrow_accordion = 2131232600;
   public static final int icon_arrow_right = 2131232601;
   public static final int icon_bankomat = 2131232602;
   public static final int icon_bankomat_marker = 2131232603;
   public static final int icon_privatra = 2131232604;
   public static final int icon_privatra_white_transparent = 2131232605;
   public static final int icon_camera = 2131232606;
   public static final int icon_camera_disabled = 2131232607;
   public static final int icon_card_control = 2131232608;
   public static final int icon_circle_alert = 2131232609;
   public static final int icon_circle_check = 2131232610;
   public static final int icon_circle_doublecheck = 2131232611;
   public static final int icon_circle_error = 2131232612;
   public static final int icon_circle_info = 2131232613;
   public static final int icon_circle_waiting = 2131232614;
   public static final int icon_currency_converter = 2131232615;
   /**
    * The numbering skips 2131232616 between icon_currency_converter at 2131232615 and this entry
    * at 2131232617.
    */
   public static final int icon_ebox = 2131232617;
   public static final int icon_filiale = 2131232618;
   public static final int icon_filiale_marker = 2131232619;
   public static final int icon_finance = 2131232620;
   public static final int icon_help_feedback = 2131232621;
   /**
    * The numbering skips 2131232622 between icon_help_feedback at 2131232621 and this entry at
    * 2131232623.
    */
   public static final int icon_login = 2131232623;
   public static final int icon_logout = 2131232624;
   public static final int icon_mail = 2131232625;
   public static final int icon_news = 2131232626;
   public static final int icon_notification = 2131232627;
   public static final int icon_notification_done = 2131232628;
   public static final int icon_notification_exclamation_mark = 2131232629;
   public static final int icon_produkt_finanzierung = 2131232630;
   public static final int icon_produkt_karten = 2131232631;
   public static final int icon_produkt_konten = 2131232632;
   public static final int icon_produkt_veranlagung = 2131232633;
   public static final int icon_produkt_versicherungen = 2131232634;
   public static final int icon_produkt_wertpapiere = 2131232635;
   public static final int icon_rate = 2131232636;
   public static final int icon_route = 2131232637;
   public static final int icon_selftransfer = 2131232638;
   public static final int icon_settings = 2131232639;
   /**
    * The numbering skips 2131232640 between icon_settings at 2131232639 and this entry at
    * 2131232641.
    */
   public static final int icon_step = 2131232641;
   public static final int icon_step_highlighted = 2131232642;
   public static final int icon_telephone = 2131232643;
   public static final int icon_transfer = 2131232644;
   public static final int icon_transfer_state = 2131232645;
   public static final int icon_wallet = 2131232646;
   public static final int iconinfo_depot = 2131232647;
   public static final int infobox_bg = 2131232648;
   public static final int infobox_bg_error = 2131232649;
   public static final int lib__swipebutton_shape_button = 2131232650;
   public static final int lib__swipebutton_shape_rounded = 2131232651;
   public static final int line_separator = 2131232652;
   public static final int listitem_account_default = 2131232653;
   public static final int listitem_divider = 2131232654;
   public static final int listitem_selector = 2131232655;
   public static final int lock_screen_image = 2131232656;
   public static final int login_bottom_line = 2131232657;
   public static final int logo_bank = 2131232658;
   public static final int logo_bank_login = 2131232659;
   /**
    * The numbering skips 2131232660 between logo_bank_login at 2131232659 and this entry at
    * 2131232661.
    */
   public static final int mat_button_secondary_background_selector = 2131232661;
   public static final int mat_button_secondary_text_selector = 2131232662;
   public static final int material_drawer_badge = 2131232663;
   public static final int material_drawer_circle_mask = 2131232664;
   public static final int material_drawer_header_shadow = 2131232665;
   public static final int material_drawer_shadow_bottom = 2131232666;
   public static final int material_drawer_shadow_left = 2131232667;
   public static final int material_drawer_shadow_right = 2131232668;
   public static final int material_drawer_shadow_top = 2131232669;
   public static final int material_ic_calendar_black_24dp = 2131232670;
   public static final int material_ic_clear_black_24dp = 2131232671;
   public static final int material_ic_edit_black_24dp = 2131232672;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232673;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232674;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131232675;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131232676;
   public static final int material_navigation_separator = 2131232677;
   public static final int mdtp_done_background_color = 2131232678;
   public static final int mdtp_done_background_color_dark = 2131232679;
   public static final int mdtp_ic_chevron_left_black_24dp = 2131232680;
   public static final int mdtp_ic_chevron_right_black_24dp = 2131232681;
   public static final int mdtp_material_button_background = 2131232682;
   public static final int mdtp_material_button_selected = 2131232683;
   public static final int mdtp_month_arrow_background = 2131232684;
   public static final int mtrl_dialog_background = 2131232685;
   public static final int mtrl_dropdown_arrow = 2131232686;
   public static final int mtrl_ic_arrow_drop_down = 2131232687;
   public static final int mtrl_ic_arrow_drop_up = 2131232688;
   public static final int mtrl_ic_cancel = 2131232689;
   public static final int mtrl_ic_error = 2131232690;
   public static final int mtrl_popupmenu_background = 2131232691;
   public static final int mtrl_popupmenu_background_dark = 2131232692;
   public static final int mtrl_tabs_default_indicator = 2131232693;
   public static final int navigation_empty_icon = 2131232694;
   public static final int news_headline_bg = 2131232695;
   public static final int notification_action_background = 2131232696;
   public static final int notification_bg = 2131232697;
   public static final int notification_bg_low = 2131232698;
   public static final int notification_bg_low_normal = 2131232699;
   public static final int notification_bg_low_pressed = 2131232700;
   public static final int notification_bg_normal = 2131232701;
   public static final int notification_bg_normal_pressed = 2131232702;
   public static final int notification_icon_background = 2131232703;
   public static final int notification_template_icon_bg = 2131232704;
   public static final int notification_template_icon_low_bg = 2131232705;
   public static final int notification_tile_bg = 2131232706;
   public static final int notify_panel_notification_icon_bg = 2131232707;
   public static final int qr_hilfe = 2131232708;
   /**
    * The numbered entries qr_hilfe1 to qr_hilfe3 sit directly after qr_hilfe, at 2131232709 to
    * 2131232711. If they are looked up by counting up from qr_hilfe, that only holds while no
    * other name sorts between them.
    */
   public static final int qr_hilfe1 = 2131232709;
   public static final int qr_hilfe2 = 2131232710;
   public static final int qr_hilfe3 = 2131232711;
   public static final int qr_scan = 2131232712;
   public static final int seekbar_progress = 2131232713;
   public static final int seekbar_thumb = 2131232714;
   public static final int separator = 2131232715;
   public static final int side_nav_bar = 2131232716;
   public static final int splash_background = 2131232717;
   public static final int splash_background_image = 2131232718;
   public static final int spring_dot_background = 2131232719;
   public static final int spring_dot_stroke_background = 2131232720;
   public static final int swipey_tab_indicator = 2131232721;
   public static final int test_custom_background = 2131232722;
   public static final int tooltip_frame_dark = 2131232723;
   public static final int tooltip_frame_light = 2131232724;
   public static final int transparent_overlay = 2131232725;
   public static final int upsdk_btn_emphasis_normal_layer = 2131232726;
   public static final int upsdk_cancel_bg = 2131232727;
   public static final int upsdk_cancel_normal = 2131232728;
   public static final int upsdk_cancel_pressed_bg = 2131232729;
   public static final int upsdk_third_download_bg = 2131232730;
   public static final int upsdk_update_all_button = 2131232731;
   public static final int worm_dot_background = 2131232732;
   /**
    * This is the highest value in the class. Across the whole class the values run from 2131232085
    * to 2131232733, a span of 649 numbers, but only 639 names are declared. The difference of 10
    * is the skipped values noted above. A range check from the first value to the last therefore
    * also accepts numbers that have no name here.
    */
   public static final int worm_dot_stroke_background = 2131232733;
}
