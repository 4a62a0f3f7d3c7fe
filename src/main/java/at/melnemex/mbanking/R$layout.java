package at.melnemex.mbanking;

/**
 * Holds one int constant per layout resource, used wherever a layout is inflated or set by ID. The
 * values follow the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
 * entry index. Every value here shares the same upper 16 bits, so they all belong to one package
 * and one resource type. The constants are compile-time, so callers inline the literal ints. If an
 * ID changes, every class that read it must be rebuilt together with this one, or it will inflate
 * the wrong layout.
 */
public final class R$layout {
    /**
     * This is the entry with index 0. 2131623936 is 0x7F0E0000: package 0x7F, type 0x0E, entry
     * 0x0000. Each following constant is exactly one higher than the one before it. The names are
     * in ascending alphabetical order, so adding or removing a layout shifts the index of every
     * name sorted after it.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * The app's own layouts sit in the same sequence as the library ones. Their IDs therefore
     * depend on sort position, not on which module declared them. Nothing should store these ints
     * outside the process lifetime, for example in saved preferences or across installs, because
     * they can differ between builds.
     */
    public static final int account_activity = 2131623964;
    public static final int account_card_layout = 2131623965;
    public static final int account_fragment = 2131623966;
    public static final int account_selection_fragment = 2131623967;
    public static final int account_selection_item = 2131623968;
    public static final int activity_account_balance_push_notification = 2131623969;
    public static final int activity_account_push_notification = 2131623970;
    public static final int activity_add_authorization_device = 2131623971;
    public static final int activity_add_push_alert = 2131623972;
    public static final int activity_authorization_device_detail = 2131623973;
    public static final int activity_authorization_device_selection = 2131623974;
    public static final int activity_authorization_devices_list = 2131623975;
    public static final int activity_privatra = 2131623976;
    public static final int activity_privatra_onboarding = 2131623977;
    public static final int activity_privatra_pin = 2131623978;
    public static final int activity_ebox = 2131623979;
    public static final int activity_ebox_message_detail = 2131623980;
    public static final int activity_ebox_search_result = 2131623981;
    public static final int activity_endisable_service = 2131623982;
    public static final int activity_finish_privatra_onboarding = 2131623983;
    public static final int activity_iban_scanner = 2131623984;
    public static final int activity_logout = 2131623985;
    public static final int activity_order_recipient_detail = 2131623986;
    public static final int activity_order_recipient_list = 2131623987;
    public static final int activity_push_notification = 2131623988;
    public static final int activity_qr_scanner = 2131623989;
    public static final int activity_update_contact_data = 2131623990;
    public static final int adviser_activity = 2131623991;
    public static final int adviser_fragment = 2131623992;
    public static final int adviser_fragment_hms = 2131623993;
    public static final int agreement_document = 2131623994;
    public static final int app_bar = 2131623995;
    public static final int app_toolbar = 2131623996;
    public static final int privatra_onboarding_document = 2131623997;
    /**
     * The entries with this prefix come from the bundled Privatra SDK UI. They occupy one
     * contiguous run (2131623998 to 2131624036) only because their names share a prefix. A mixed
     * set of names would not form such a run.
     */
    public static final int privatra_sdk_ui_bottom_sheet_webview = 2131623998;
    public static final int privatra_sdk_ui_cardview_retailer = 2131623999;
    public static final int privatra_sdk_ui_cell_bluebuy = 2131624000;
    public static final int privatra_sdk_ui_cell_cardselect = 2131624001;
    public static final int privatra_sdk_ui_cell_settings = 2131624002;
    public static final int privatra_sdk_ui_dialog = 2131624003;
    public static final int privatra_sdk_ui_dialog_input = 2131624004;
    public static final int privatra_sdk_ui_dialog_overlay = 2131624005;
    public static final int privatra_sdk_ui_dialog_progress = 2131624006;
    public static final int privatra_sdk_ui_fragment_bc_card = 2131624007;
    public static final int privatra_sdk_ui_fragment_bluebuy = 2131624008;
    public static final int privatra_sdk_ui_fragment_bluecodebox = 2131624009;
    public static final int privatra_sdk_ui_fragment_card = 2131624010;
    public static final int privatra_sdk_ui_fragment_card_menu = 2131624011;
    public static final int privatra_sdk_ui_fragment_cards = 2131624012;
    public static final int privatra_sdk_ui_fragment_cardselect = 2131624013;
    public static final int privatra_sdk_ui_fragment_gradient = 2131624014;
    public static final int privatra_sdk_ui_fragment_main = 2131624015;
    public static final int privatra_sdk_ui_fragment_merchant_token_update = 2131624016;
    public static final int privatra_sdk_ui_fragment_opaque = 2131624017;
    public static final int privatra_sdk_ui_fragment_overlay_webview = 2131624018;
    public static final int privatra_sdk_ui_fragment_payment = 2131624019;
    public static final int privatra_sdk_ui_fragment_payment_cancel = 2131624020;
    public static final int privatra_sdk_ui_fragment_payment_confirmed = 2131624021;
    public static final int privatra_sdk_ui_fragment_payment_done = 2131624022;
    public static final int privatra_sdk_ui_fragment_pin = 2131624023;
    public static final int privatra_sdk_ui_fragment_scanner = 2131624024;
    public static final int privatra_sdk_ui_fragment_selection = 2131624025;
    public static final int privatra_sdk_ui_fragment_settings = 2131624026;
    public static final int privatra_sdk_ui_fragment_transparent = 2131624027;
    public static final int privatra_sdk_ui_fragment_webview = 2131624028;
    public static final int privatra_sdk_ui_loyalty_notification = 2131624029;
    public static final int privatra_sdk_ui_payment_screen = 2131624030;
    public static final int privatra_sdk_ui_view_badge_drawable = 2131624031;
    public static final int privatra_sdk_ui_view_card_overlay = 2131624032;
    public static final int privatra_sdk_ui_view_numberpad = 2131624033;
    public static final int privatra_sdk_ui_view_numberpad_bubble = 2131624034;
    public static final int privatra_sdk_ui_view_numberpad_bubbles = 2131624035;
    public static final int privatra_sdk_ui_view_numberpad_button = 2131624036;
    public static final int card_swipe_item = 2131624037;
    public static final int cardlock_activity = 2131624038;
    public static final int cardlock_button = 2131624039;
    public static final int cardlock_fragment = 2131624040;
    public static final int cardlock_headline = 2131624041;
    public static final int constant_symbol_list_fragment = 2131624042;
    public static final int currencyconverterchoosefavorites_activity = 2131624043;
    public static final int currencyconverterchoosefavorites_listitem = 2131624044;
    public static final int currencyconverterfavorites_activity = 2131624045;
    public static final int currencyconverterfavorites_lastlistentry = 2131624046;
    public static final int currencyconverterfavorites_list = 2131624047;
    public static final int currencyconverterfavorites_listitem = 2131624048;
    public static final int custom_dialog = 2131624049;
    public static final int debitcard_view = 2131624050;
    public static final int default_error_view = 2131624051;
    public static final int default_error_view_with_button = 2131624052;
    public static final int depot_activity = 2131624053;
    public static final int depot_fragment = 2131624054;
    public static final int depot_header = 2131624055;
    public static final int depot_list_header = 2131624056;
    public static final int design_bottom_navigation_item = 2131624057;
    public static final int design_bottom_sheet_dialog = 2131624058;
    public static final int design_layout_snackbar = 2131624059;
    public static final int design_layout_snackbar_include = 2131624060;
    public static final int design_layout_tab_icon = 2131624061;
    public static final int design_layout_tab_text = 2131624062;
    public static final int design_menu_item_action_area = 2131624063;
    public static final int design_navigation_item = 2131624064;
    public static final int design_navigation_item_header = 2131624065;
    public static final int design_navigation_item_separator = 2131624066;
    public static final int design_navigation_item_subheader = 2131624067;
    public static final int design_navigation_menu = 2131624068;
    public static final int design_navigation_menu_item = 2131624069;
    public static final int design_text_input_end_icon = 2131624070;
    public static final int design_text_input_start_icon = 2131624071;
    /**
     * This one is 2131624072. Subtracting the base 2131623936 gives 136, so its entry index is
     * 0x0088 inside the 0x7F0E type block.
     */
    public static final int device_credential_handler_activity = 2131624072;
    public static final int dialog_rating_custom_feedback = 2131624073;
    public static final int dialog_rating_overview = 2131624074;
    public static final int dialog_rating_store = 2131624075;
    public static final int dot_layout = 2131624076;
    public static final int ebox_message_item_attachment = 2131624077;
    public static final int ebox_search_activity = 2131624078;
    public static final int ebox_search_fragment = 2131624079;
    public static final int electroniccash_detail_fragment = 2131624080;
    public static final int electroniccash_overview_activity = 2131624081;
    public static final int electroniccash_overview_fragment = 2131624082;
    public static final int eservice_contract_document = 2131624083;
    public static final int eservice_limit_row = 2131624084;
    public static final int eservice_order_listitem = 2131624085;
    public static final int eservice_orderstate_details_fragment = 2131624086;
    public static final int extended_list_view = 2131624087;
    public static final int faq_imprint_activity = 2131624088;
    public static final int financial_overview_activity = 2131624089;
    public static final int financial_overview_fragment = 2131624090;
    /**
     * The name is used exactly as spelled, because callers refer to the field by that identifier.
     * Renaming it means renaming the layout resource as well.
     */
    public static final int financtial_overview_activity_old = 2131624091;
    public static final int finder_activity = 2131624092;
    public static final int finder_address_dialog_container = 2131624093;
    public static final int finder_address_dialog_item = 2131624094;
    public static final int finder_atm_fragment = 2131624095;
    public static final int finder_branch_employeerow = 2131624096;
    public static final int finder_branch_facilityrow = 2131624097;
    public static final int finder_branch_fragment = 2131624098;
    public static final int finder_branch_openinghourrow = 2131624099;
    public static final int finder_list_activity = 2131624100;
    public static final int finder_list_fragment = 2131624101;
    public static final int finder_navigator = 2131624102;
    public static final int finder_poi_listitem = 2131624103;
    public static final int finder_settings_fragment = 2131624104;
    public static final int fingerprint_dialog_layout = 2131624105;
    public static final int fragment_account_balance_push_notification = 2131624106;
    public static final int fragment_account_turnover_push_alert = 2131624107;
    public static final int fragment_add_authorization_device = 2131624108;
    public static final int fragment_add_push_alert = 2131624109;
    public static final int fragment_affirmation_agreement = 2131624110;
    public static final int fragment_authorization_device_detail = 2131624111;
    public static final int fragment_authorization_device_list = 2131624112;
    public static final int fragment_authorization_device_selection = 2131624113;
    public static final int fragment_privatra_onboarding = 2131624114;
    public static final int fragment_privatra_pin = 2131624115;
    public static final int fragment_ebox = 2131624116;
    public static final int fragment_ebox_agreement = 2131624117;
    public static final int fragment_ebox_message_detail = 2131624118;
    public static final int fragment_ebox_message_list = 2131624119;
    public static final int fragment_ebox_push_alert = 2131624120;
    public static final int fragment_faqimprint = 2131624121;
    public static final int fragment_finish_privatra_onboarding = 2131624122;
    public static final int fragment_iban_scanner = 2131624123;
    public static final int fragment_limit = 2131624124;
    public static final int fragment_on_boarding = 2131624125;
    public static final int fragment_orderrecipient_detail = 2131624126;
    public static final int fragment_orderrecipient_list = 2131624127;
    public static final int fragment_push_notification = 2131624128;
    public static final int fragment_qr_scanner = 2131624129;
    public static final int fragment_splash = 2131624130;
    public static final int fragment_transfer_new = 2131624131;
    public static final int fragment_update_contact_data = 2131624132;
    public static final int geocontrol_activity = 2131624133;
    public static final int geocontrol_confirm_fragment = 2131624134;
    public static final int geocontrol_form = 2131624135;
    public static final int geocontrol_order_widget = 2131624136;
    public static final int geocontrol_orderstate_widget = 2131624137;
    public static final int geocontrol_submit_fragment = 2131624138;
    public static final int help_contact_item = 2131624139;
    public static final int help_faq_button_item = 2131624140;
    public static final int help_imprint_button_item = 2131624141;
    public static final int hms_download_progress = 2131624142;
    public static final int icon_text_header_item = 2131624143;
    public static final int infobox = 2131624144;
    public static final int item_debitcard_swiper = 2131624145;
    public static final int item_onboarding = 2131624146;
    /**
     * ZXing scanner layouts. The QR and IBAN scanner screens listed above are separate entries
     * with their own IDs.
     */
    public static final int lib_zxing_barcode_scanner = 2131624147;
    public static final int lib_zxing_capture = 2131624148;
    public static final int license_activity = 2131624149;
    public static final int license_fragment = 2131624150;
    public static final int limit_initial_fragment = 2131624151;
    public static final int limit_order_widget = 2131624152;
    public static final int limit_orderstate_widget = 2131624153;
    public static final int listfooter_placeholder = 2131624154;
    public static final int listitem_account = 2131624155;
    public static final int listitem_authorization_device = 2131624156;
    public static final int listitem_authorization_device_selection = 2131624157;
    public static final int listitem_ebox_conversation_header = 2131624158;
    public static final int listitem_ebox_message = 2131624159;
    public static final int listitem_ebox_message_detail = 2131624160;
    public static final int listitem_financial_overview = 2131624161;
    public static final int listitem_financial_overview_header = 2131624162;
    public static final int listitem_generic_single_line = 2131624163;
    public static final int listitem_header = 2131624164;
    public static final int listitem_orderrecipient = 2131624165;
    public static final int listitem_orderrecipient_autocomplete = 2131624166;
    public static final int listitem_push_alert_account_balance = 2131624167;
    public static final int listitem_push_alert_account_turnover = 2131624168;
    public static final int listitem_push_alert_ebox = 2131624169;
    public static final int listitem_push_alert_header = 2131624170;
    public static final int listitem_transfer_state = 2131624171;
    public static final int load_more_widget = 2131624172;
    public static final int lock_screen_filler = 2131624173;
    public static final int login_activity = 2131624174;
    public static final int login_form = 2131624175;
    public static final int login_fragment = 2131624176;
    /**
     * Material drawer layouts form a contiguous block of 21 IDs, from 2131624177 to 2131624197.
     */
    public static final int material_drawer = 2131624177;
    public static final int material_drawer_compact_header = 2131624178;
    public static final int material_drawer_fits_not = 2131624179;
    public static final int material_drawer_header = 2131624180;
    public static final int material_drawer_item_container = 2131624181;
    public static final int material_drawer_item_divider = 2131624182;
    public static final int material_drawer_item_expandable = 2131624183;
    public static final int material_drawer_item_expandable_badge = 2131624184;
    public static final int material_drawer_item_mini = 2131624185;
    public static final int material_drawer_item_mini_profile = 2131624186;
    public static final int material_drawer_item_primary = 2131624187;
    public static final int material_drawer_item_profile = 2131624188;
    public static final int material_drawer_item_profile_setting = 2131624189;
    public static final int material_drawer_item_secondary = 2131624190;
    public static final int material_drawer_item_secondary_switch = 2131624191;
    public static final int material_drawer_item_secondary_toggle = 2131624192;
    public static final int material_drawer_item_section = 2131624193;
    public static final int material_drawer_item_switch = 2131624194;
    public static final int material_drawer_item_toggle = 2131624195;
    public static final int material_drawer_recycler_view = 2131624196;
    public static final int material_drawer_slider = 2131624197;
    public static final int materialize = 2131624198;
    /**
     * Date and time picker layouts. Each _v2 variant gets its own ID right after its base name,
     * because "_v2" sorts immediately after the shorter name.
     */
    public static final int mdtp_date_picker_dialog = 2131624199;
    public static final int mdtp_date_picker_dialog_v2 = 2131624200;
    public static final int mdtp_date_picker_header_view = 2131624201;
    public static final int mdtp_date_picker_header_view_v2 = 2131624202;
    public static final int mdtp_date_picker_selected_date = 2131624203;
    public static final int mdtp_date_picker_selected_date_v2 = 2131624204;
    public static final int mdtp_date_picker_view_animator = 2131624205;
    public static final int mdtp_date_picker_view_animator_v2 = 2131624206;
    public static final int mdtp_daypicker_group = 2131624207;
    public static final int mdtp_done_button = 2131624208;
    public static final int mdtp_time_header_label = 2131624209;
    public static final int mdtp_time_picker_dialog = 2131624210;
    public static final int mdtp_time_picker_dialog_v2 = 2131624211;
    public static final int mdtp_time_title_view = 2131624212;
    public static final int mdtp_time_title_view_v2 = 2131624213;
    public static final int mdtp_year_label_text_view = 2131624214;
    public static final int mtrl_alert_dialog = 2131624215;
    public static final int mtrl_alert_dialog_actions = 2131624216;
    public static final int mtrl_alert_dialog_title = 2131624217;
    public static final int mtrl_alert_select_dialog_item = 2131624218;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624219;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624220;
    public static final int mtrl_calendar_day = 2131624221;
    public static final int mtrl_calendar_day_of_week = 2131624222;
    public static final int mtrl_calendar_days_of_week = 2131624223;
    public static final int mtrl_calendar_horizontal = 2131624224;
    public static final int mtrl_calendar_month = 2131624225;
    public static final int mtrl_calendar_month_labeled = 2131624226;
    public static final int mtrl_calendar_month_navigation = 2131624227;
    public static final int mtrl_calendar_months = 2131624228;
    public static final int mtrl_calendar_vertical = 2131624229;
    public static final int mtrl_calendar_year = 2131624230;
    public static final int mtrl_layout_snackbar = 2131624231;
    public static final int mtrl_layout_snackbar_include = 2131624232;
    public static final int mtrl_picker_actions = 2131624233;
    public static final int mtrl_picker_dialog = 2131624234;
    public static final int mtrl_picker_fullscreen = 2131624235;
    public static final int mtrl_picker_header_dialog = 2131624236;
    public static final int mtrl_picker_header_fullscreen = 2131624237;
    public static final int mtrl_picker_header_selection_text = 2131624238;
    public static final int mtrl_picker_header_title_text = 2131624239;
    public static final int mtrl_picker_header_toggle = 2131624240;
    public static final int mtrl_picker_text_input_date = 2131624241;
    public static final int mtrl_picker_text_input_date_range = 2131624242;
    public static final int nav_header_main = 2131624243;
    public static final int navigation_drawer_header = 2131624244;
    public static final int news_activity = 2131624245;
    public static final int news_fragment = 2131624246;
    public static final int newsarticle = 2131624247;
    public static final int notification_action = 2131624248;
    public static final int notification_action_tombstone = 2131624249;
    public static final int notification_media_action = 2131624250;
    public static final int notification_media_cancel_action = 2131624251;
    public static final int notification_template_big_media = 2131624252;
    public static final int notification_template_big_media_custom = 2131624253;
    public static final int notification_template_big_media_narrow = 2131624254;
    public static final int notification_template_big_media_narrow_custom = 2131624255;
    public static final int notification_template_custom_big = 2131624256;
    public static final int notification_template_icon_group = 2131624257;
    public static final int notification_template_lines_media = 2131624258;
    public static final int notification_template_media = 2131624259;
    public static final int notification_template_media_custom = 2131624260;
    public static final int notification_template_part_chronometer = 2131624261;
    public static final int notification_template_part_time = 2131624262;
    public static final int on_boarding_activity = 2131624263;
    public static final int order_transfer_widget = 2131624264;
    public static final int qr_info_activity = 2131624265;
    public static final int qr_info_fragment = 2131624266;
    public static final int secure_login_activity = 2131624267;
    public static final int secure_login_fragment = 2131624268;
    public static final int security_detail_activity = 2131624269;
    public static final int security_detail_fragment = 2131624270;
    public static final int security_listitem = 2131624271;
    public static final int select_dialog_item_material = 2131624272;
    public static final int select_dialog_multichoice_material = 2131624273;
    public static final int select_dialog_singlechoice_material = 2131624274;
    public static final int self_transfer_activity = 2131624275;
    public static final int selftransfer_confirm_fragment = 2131624276;
    public static final int selftransfer_submit_fragment = 2131624277;
    public static final int sepa_confirm_fragment = 2131624278;
    public static final int sepa_submit_fragment = 2131624279;
    public static final int sepa_template_selection_fragment = 2131624280;
    public static final int settings_activity = 2131624281;
    /**
     * An ordinary layout entry. Nothing in this class limits which build or screen may inflate it.
     */
    public static final int settings_backend_selector = 2131624282;
    public static final int settings_fragment = 2131624283;
    public static final int settlement_account_activity = 2131624284;
    public static final int settlement_account_fragment = 2131624285;
    public static final int settlement_account_header = 2131624286;
    public static final int settlement_account_listitem = 2131624287;
    public static final int splash_activity = 2131624288;
    public static final int spring_dot_layout = 2131624289;
    public static final int statement_detail_activity = 2131624290;
    public static final int statement_detail_fragment = 2131624291;
    public static final int statement_listitem = 2131624292;
    public static final int statement_search_activity = 2131624293;
    public static final int statement_search_detail_activity = 2131624294;
    public static final int statement_search_detail_fragment = 2131624295;
    public static final int statement_search_fragment = 2131624296;
    public static final int statement_search_listitem = 2131624297;
    public static final int support_simple_spinner_dropdown_item = 2131624298;
    public static final int swipey_tab_indicator = 2131624299;
    public static final int symbol_listitem = 2131624300;
    public static final int template_listitem = 2131624301;
    /**
     * Layouts prefixed test_ share the same ID space as production layouts. They still take up
     * indices, so they affect the numbering of every name that sorts after them.
     */
    public static final int test_action_chip = 2131624302;
    public static final int test_chip_zero_corner_radius = 2131624303;
    public static final int test_design_checkbox = 2131624304;
    public static final int test_design_radiobutton = 2131624305;
    public static final int test_reflow_chipgroup = 2131624306;
    public static final int test_toolbar = 2131624307;
    public static final int test_toolbar_custom_background = 2131624308;
    public static final int test_toolbar_elevation = 2131624309;
    public static final int test_toolbar_surface = 2131624310;
    public static final int text_view_with_line_height_from_appearance = 2131624311;
    public static final int text_view_with_line_height_from_layout = 2131624312;
    public static final int text_view_with_line_height_from_style = 2131624313;
    public static final int text_view_with_theme_line_height = 2131624314;
    public static final int text_view_without_line_height = 2131624315;
    public static final int transfer_activity_new = 2131624316;
    public static final int transfer_buttons = 2131624317;
    public static final int transfer_container = 2131624318;
    public static final int transfer_details_activity = 2131624319;
    public static final int transfer_details_fragment = 2131624320;
    public static final int transfer_tan_fragment = 2131624321;
    public static final int transfer_widget = 2131624322;
    public static final int transfers_activity = 2131624323;
    public static final int transfers_state_fragment = 2131624324;
    /**
     * Update SDK layouts. These are the last two entries before worm_dot_layout.
     */
    public static final int upsdk_app_dl_progress_dialog = 2131624325;
    public static final int upsdk_ota_update_view = 2131624326;
    /**
     * This is the highest index in this type: 2131624327 - 2131623936 = 391, which is 0x0187. The
     * class holds 392 layouts in total. Because the entry field is 16 bits, one type can hold at
     * most 65536 entries.
     */
    public static final int worm_dot_layout = 2131624327;
}
