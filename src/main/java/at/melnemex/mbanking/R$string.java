package at.melnemex.mbanking;

/**
 * Holds one int handle per string resource, for lookups such as Context.getString(int) or
 * Resources.getText(int). The class is final and has only static constants, so it is never meant
 * to be instantiated or extended. Every value here follows the platform's 0xPPTTEEEE resource id
 * layout: package byte, type byte, then a 16-bit entry index. For example, 2131951616 is
 * 0x7F130000, which is package 0x7F, type 0x13 and entry 0. All fields in this class share the
 * 0x7F13 prefix, so the only part that varies is the entry index.
 */
public final class R$string {
    /**
     * This is the lowest id in the class, entry 0 of the type. Fields are listed by name in
     * alphabetical order, and their values rise in that same order. Keep that pairing if entries
     * are edited by hand: lookups never depend on it, but it makes a mistyped value easy to spot.
     */
    public static final int a11y_selftransfer_date = 2131951616;
    /**
     * Because these are static final int fields initialised with literals, javac inlines them as
     * compile-time constants into every class that reads them. Changing a value here does not
     * update callers that are already compiled; they keep the old number until they are rebuilt
     * too.
     */
    public static final int a11y_selftransfer_reason_of_payment = 2131951617;
    public static final int a11y_sepa_choose_account_button = 2131951618;
    /**
     * The abc_ entries sit in the same table as the app's own strings. Their ids are therefore
     * only valid for this package's resources and must not be mixed with ids taken from another
     * package's table.
     */
    public static final int abc_action_bar_home_description = 2131951619;
    public static final int abc_action_bar_up_description = 2131951620;
    public static final int abc_action_menu_overflow_description = 2131951621;
    public static final int abc_action_mode_done = 2131951622;
    public static final int abc_activity_chooser_view_see_all = 2131951623;
    public static final int abc_activitychooserview_choose_application = 2131951624;
    public static final int abc_capital_off = 2131951625;
    public static final int abc_capital_on = 2131951626;
    public static final int abc_menu_alt_shortcut_label = 2131951627;
    public static final int abc_menu_ctrl_shortcut_label = 2131951628;
    public static final int abc_menu_delete_shortcut_label = 2131951629;
    public static final int abc_menu_enter_shortcut_label = 2131951630;
    public static final int abc_menu_function_shortcut_label = 2131951631;
    public static final int abc_menu_meta_shortcut_label = 2131951632;
    public static final int abc_menu_shift_shortcut_label = 2131951633;
    public static final int abc_menu_space_shortcut_label = 2131951634;
    public static final int abc_menu_sym_shortcut_label = 2131951635;
    public static final int abc_prepend_shortcut_label = 2131951636;
    public static final int abc_search_hint = 2131951637;
    public static final int abc_searchview_description_clear = 2131951638;
    public static final int abc_searchview_description_query = 2131951639;
    public static final int abc_searchview_description_search = 2131951640;
    public static final int abc_searchview_description_submit = 2131951641;
    public static final int abc_searchview_description_voice = 2131951642;
    public static final int abc_shareactionprovider_share_with = 2131951643;
    public static final int abc_shareactionprovider_share_with_application = 2131951644;
    public static final int abc_toolbar_collapse_description = 2131951645;
    /**
     * The acc_, accessibility_ and a11y_ prefixes are kept exactly as they appear. Each name is a
     * separate key, and renaming one here without renaming its resource breaks the lookup.
     */
    public static final int acc_currencyconverterfavorites_starbutton = 2131951646;
    public static final int acc_help_faq_button_nextfaq = 2131951647;
    public static final int acc_help_faq_button_previousfaq = 2131951648;
    public static final int acc_sepa_amount_textfield = 2131951649;
    public static final int acc_settings_changed_security_warning = 2131951650;
    public static final int accessibility_call = 2131951651;
    public static final int accessibility_countryflag = 2131951652;
    public static final int accessibility_fingerprint_dialog_help_area = 2131951653;
    public static final int accessibility_grab_listitem = 2131951654;
    public static final int accessibility_mail_icon = 2131951655;
    public static final int accessibility_rate_icon = 2131951656;
    public static final int accessibility_transfer_state_icon = 2131951657;
    public static final int account_amountavailable = 2131951658;
    public static final int account_balance = 2131951659;
    public static final int account_card_limit = 2131951660;
    public static final int account_lastbillingdate = 2131951661;
    public static final int account_no_details = 2131951662;
    public static final int account_selection_not_available = 2131951663;
    public static final int account_settlementaccount = 2131951664;
    public static final int accountaction_turnover = 2131951665;
    public static final int accountdetail_availableamount = 2131951666;
    public static final int accountdetail_exchangerate = 2131951667;
    /**
     * Between here and the adviser_ group the ids rise by exactly one per field, so there is no
     * gap in the entry index along this run.
     */
    public static final int actionbar_button_cancel = 2131951668;
    public static final int actionbar_button_done = 2131951669;
    public static final int actionbar_title_account = 2131951670;
    public static final int actionbar_title_add_authorization_device = 2131951671;
    public static final int actionbar_title_adviser = 2131951672;
    public static final int actionbar_title_adviser_meeting_request = 2131951673;
    public static final int actionbar_title_agreement_affirmation = 2131951674;
    public static final int actionbar_title_agreement_contactdata = 2131951675;
    public static final int actionbar_title_agreement_ebox = 2131951676;
    public static final int actionbar_title_authentication = 2131951677;
    public static final int actionbar_title_authorization_devices = 2131951678;
    public static final int actionbar_title_privatra_main = 2131951679;
    public static final int actionbar_title_privatra_onboarding = 2131951680;
    public static final int actionbar_title_privatra_onboarding_finished = 2131951681;
    public static final int actionbar_title_privatra_pin = 2131951682;
    public static final int actionbar_title_ccaccount = 2131951683;
    public static final int actionbar_title_choose_account = 2131951684;
    public static final int actionbar_title_contact_feedback = 2131951685;
    public static final int actionbar_title_depot = 2131951686;
    public static final int actionbar_title_depot_detail = 2131951687;
    public static final int actionbar_title_detail_authorization_device = 2131951688;
    public static final int actionbar_title_detail_ebox_message = 2131951689;
    public static final int actionbar_title_ebox = 2131951690;
    public static final int actionbar_title_electroniccashoverview = 2131951691;
    public static final int actionbar_title_faq_imprint = 2131951692;
    public static final int actionbar_title_finder = 2131951693;
    public static final int actionbar_title_finder_atmdetails = 2131951694;
    public static final int actionbar_title_finder_branchdetails = 2131951695;
    public static final int actionbar_title_geocontrol = 2131951696;
    public static final int actionbar_title_gesture_help = 2131951697;
    public static final int actionbar_title_help = 2131951698;
    public static final int actionbar_title_imprint = 2131951699;
    public static final int actionbar_title_licences = 2131951700;
    public static final int actionbar_title_limit = 2131951701;
    public static final int actionbar_title_login = 2131951702;
    public static final int actionbar_title_news = 2131951703;
    public static final int actionbar_title_orderrecipient = 2131951704;
    public static final int actionbar_title_orders = 2131951705;
    public static final int actionbar_title_orderselection = 2131951706;
    public static final int actionbar_title_overview = 2131951707;
    public static final int actionbar_title_pushnotifications_edit_balance = 2131951708;
    public static final int actionbar_title_pushnotifications_edit_ebox = 2131951709;
    public static final int actionbar_title_pushnotifications_edit_turnover = 2131951710;
    public static final int actionbar_title_pushnotifications_list = 2131951711;
    public static final int actionbar_title_pushnotifications_type_selection = 2131951712;
    public static final int actionbar_title_qr_transfer = 2131951713;
    public static final int actionbar_title_qrreader_help = 2131951714;
    public static final int actionbar_title_search = 2131951715;
    public static final int actionbar_title_search_results = 2131951716;
    public static final int actionbar_title_security_detail = 2131951717;
    public static final int actionbar_title_select_authorization_device = 2131951718;
    public static final int actionbar_title_selftransfer = 2131951719;
    public static final int actionbar_title_sepatransfer = 2131951720;
    public static final int actionbar_title_settings = 2131951721;
    public static final int actionbar_title_settlement_account = 2131951722;
    public static final int actionbar_title_splash = 2131951723;
    public static final int actionbar_title_statement_detail = 2131951724;
    public static final int actionbar_title_symbols = 2131951725;
    public static final int actionbar_title_templates = 2131951726;
    public static final int actionbar_title_transfer = 2131951727;
    /**
     * The adviser_ run ends at 2131951741 (entry 0x7D). The next field,
     * agreement_affirmation_canceled, is 2131951756 (entry 0x8C), so fourteen indices, 0x7E
     * through 0x8B, have no field here. Code must not assume that a name's id equals its position
     * in this list.
     */
    public static final int adviser_branch = 2131951728;
    public static final int adviser_date = 2131951729;
    public static final int adviser_email = 2131951730;
    public static final int adviser_fixdate = 2131951731;
    public static final int adviser_fixtime = 2131951732;
    public static final int adviser_mailtemplatebodypartone = 2131951733;
    public static final int adviser_mailtemplatebodyparttwo = 2131951734;
    public static final int adviser_mailtemplateclosure = 2131951735;
    public static final int adviser_mailtemplatesalutation = 2131951736;
    public static final int adviser_mailtemplatesimplesubject = 2131951737;
    public static final int adviser_mailtemplatesubject = 2131951738;
    public static final int adviser_meeting_request = 2131951739;
    public static final int adviser_phone = 2131951740;
    public static final int adviser_technical_help = 2131951741;
    /**
     * This is the first id after the gap that follows the adviser_ group. From here the values are
     * contiguous again up to the cz_ group.
     */
    public static final int agreement_affirmation_canceled = 2131951756;
    public static final int agreement_affirmation_info = 2131951757;
    public static final int agreement_affirmation_label = 2131951758;
    public static final int agreement_affirmation_negative = 2131951759;
    public static final int agreement_affirmation_positive = 2131951760;
    public static final int agreement_contactdata_canceled = 2131951761;
    public static final int agreement_contactdata_email = 2131951762;
    public static final int agreement_contactdata_email_empty = 2131951763;
    public static final int agreement_contactdata_email_invalid_format = 2131951764;
    public static final int agreement_contactdata_info = 2131951765;
    public static final int agreement_contactdata_label = 2131951766;
    public static final int agreement_contactdata_phone = 2131951767;
    public static final int agreement_contactdata_phone_empty = 2131951768;
    public static final int agreement_contactdata_phone_invalid_format = 2131951769;
    public static final int agreement_ebox_canceled = 2131951770;
    public static final int agreement_ebox_info = 2131951771;
    public static final int agreement_ebox_label = 2131951772;
    public static final int agreement_ebox_negative = 2131951773;
    public static final int agreement_ebox_positive = 2131951774;
    public static final int alert_app_session_timeout = 2131951775;
    public static final int alert_button_back = 2131951776;
    public static final int alert_button_ok = 2131951777;
    public static final int alert_cancel_transfer_description = 2131951778;
    public static final int alert_cancel_transfer_title = 2131951779;
    public static final int alert_copyiban_description = 2131951780;
    public static final int alert_copyiban_title = 2131951781;
    public static final int alert_generic_unknown_error = 2131951782;
    public static final int alert_generic_unknown_error_title = 2131951783;
    public static final int alert_iban_reader_not_supported = 2131951784;
    public static final int alert_incomplete_login_data = 2131951785;
    public static final int alert_incomplete_login_profile_data = 2131951786;
    public static final int alert_response_timeout = 2131951787;
    public static final int alert_title_hint = 2131951788;
    public static final int alert_title_warning = 2131951789;
    public static final int alert_transfer_no_valid_auth = 2131951790;
    public static final int alert_transfer_not_possible_button = 2131951791;
    public static final int alert_transfer_not_possible_description = 2131951792;
    public static final int alert_websocket_connection_error = 2131951793;
    public static final int alert_websocket_reconnection_transfer_error = 2131951794;
    public static final int app_alert_cant_send_email = 2131951795;
    public static final int app_alert_check_input = 2131951796;
    public static final int app_alert_ebox_list_unavailable = 2131951797;
    public static final int app_alert_geocontrol_unavailable = 2131951798;
    public static final int app_alert_header_error = 2131951799;
    public static final int app_alert_noaccount = 2131951800;
    public static final int app_button_cancel = 2131951801;
    public static final int app_button_close = 2131951802;
    public static final int app_button_confirm = 2131951803;
    public static final int app_button_next = 2131951804;
    public static final int app_button_previous = 2131951805;
    public static final int app_button_skip = 2131951806;
    /**
     * app_name is an ordinary entry in this table and has no special id. Its value is just the
     * next index after app_button_skip.
     */
    public static final int app_name = 2131951807;
    public static final int appbar_scrolling_view_behavior = 2131951808;
    public static final int authentication_button_authenticate = 2131951809;
    public static final int authentication_canceled = 2131951810;
    public static final int authentication_device_info = 2131951811;
    public static final int authentication_verification_code = 2131951812;
    public static final int authorizationdevice_add_activationcode = 2131951813;
    public static final int authorizationdevice_add_canceled = 2131951814;
    public static final int authorizationdevice_add_info = 2131951815;
    public static final int authorizationdevice_add_info_result = 2131951816;
    public static final int authorizationdevice_add_label = 2131951817;
    public static final int authorizationdevice_authorize_button = 2131951818;
    public static final int authorizationdevice_authorize_info = 2131951819;
    public static final int authorizationdevice_authorize_with = 2131951820;
    public static final int authorizationdevice_delete_dialog_negative = 2131951821;
    public static final int authorizationdevice_delete_dialog_positive = 2131951822;
    public static final int authorizationdevice_delete_dialog_text = 2131951823;
    public static final int authorizationdevice_delete_dialog_title = 2131951824;
    public static final int authorizationdevice_delete_error = 2131951825;
    public static final int authorizationdevice_delete_success = 2131951826;
    public static final int authorizationdevice_deletion_not_allowed_dialog_positive = 2131951827;
    public static final int authorizationdevice_deletion_not_allowed_dialog_text = 2131951828;
    public static final int authorizationdevice_deletion_not_allowed_dialog_title = 2131951829;
    public static final int authorizationdevice_detail_button_delete = 2131951830;
    public static final int authorizationdevice_detail_button_lock = 2131951831;
    public static final int authorizationdevice_detail_button_save = 2131951832;
    public static final int authorizationdevice_detail_edit_label = 2131951833;
    public static final int authorizationdevice_detail_info_header = 2131951834;
    public static final int authorizationdevice_detail_last_changed = 2131951835;
    public static final int authorizationdevice_detail_state_locked = 2131951836;
    public static final int authorizationdevice_detail_state_unlocked = 2131951837;
    public static final int authorizationdevice_edit_label = 2131951838;
    public static final int authorizationdevice_error_empty_name = 2131951839;
    public static final int authorizationdevice_label = 2131951840;
    public static final int authorizationdevice_list_empty = 2131951841;
    public static final int authorizationdevice_lock_dialog_negative = 2131951842;
    public static final int authorizationdevice_lock_dialog_positive = 2131951843;
    public static final int authorizationdevice_lock_dialog_text = 2131951844;
    public static final int authorizationdevice_lock_dialog_title = 2131951845;
    public static final int authorizationdevice_lock_error = 2131951846;
    public static final int authorizationdevice_lock_success = 2131951847;
    public static final int authorizationdevice_name_hint = 2131951848;
    public static final int authorizationdevice_no_device_available = 2131951849;
    public static final int authorizationdevice_save_error = 2131951850;
    public static final int authorizationdevice_save_success = 2131951851;
    public static final int bank_name = 2131951852;
    public static final int biometric_activate_dialog_description = 2131951853;
    public static final int biometric_activate_no = 2131951854;
    public static final int biometric_activate_yes = 2131951855;
    public static final int biometric_fallback_title = 2131951856;
    public static final int biometric_lockpattern_dialog_description = 2131951857;
    public static final int biometric_lockpattern_dialog_title = 2131951858;
    public static final int biometric_login_cancel = 2131951859;
    public static final int biometric_login_dialog_description = 2131951860;
    public static final int biometric_login_dialog_title = 2131951861;
    public static final int biometric_login_do_not_ask = 2131951862;
    public static final int biometric_settings_dialog_title = 2131951863;
    public static final int biometrics_configure_biometrics = 2131951864;
    public static final int biometrics_open_settings = 2131951865;
    public static final int privatra_change_pin_error_dialog_text = 2131951866;
    public static final int privatra_change_pin_error_dialog_title = 2131951867;
    public static final int privatra_change_pin_success_dialog_text = 2131951868;
    public static final int privatra_change_pin_success_dialog_title = 2131951869;
    public static final int privatra_onboarding_account_selection_headline = 2131951870;
    public static final int privatra_onboarding_account_selection_text = 2131951871;
    public static final int privatra_onboarding_conditions_headline = 2131951872;
    public static final int privatra_onboarding_conditions_text = 2131951873;
    public static final int privatra_onboarding_conditions_text2 = 2131951874;
    public static final int privatra_onboarding_finished_button = 2131951875;
    public static final int privatra_onboarding_finished_headline_canceled = 2131951876;
    public static final int privatra_onboarding_finished_headline_success = 2131951877;
    public static final int privatra_onboarding_finished_text_canceled = 2131951878;
    public static final int privatra_onboarding_finished_text_success = 2131951879;
    public static final int privatra_onboarding_warning_dismissal = 2131951880;
    public static final int privatra_onboarding_warning_dismissal_title = 2131951881;
    public static final int privatra_pin_faceid = 2131951882;
    public static final int privatra_pin_sdk_reset_text = 2131951883;
    public static final int privatra_pin_sdk_reset_title = 2131951884;
    public static final int privatra_pin_touchid = 2131951885;
    /**
     * The privatra_sdk_ entries, including the endpoint, host and url names, are plain int handles
     * like every other field. The text they resolve to lives in the resource table, not in this
     * class.
     */
    public static final int privatra_sdk_bluetooth_base_endpoint_staging = 2131951886;
    public static final int privatra_sdk_bluetooth_currency_default = 2131951887;
    public static final int privatra_sdk_bluetooth_error_connection_failed = 2131951888;
    public static final int privatra_sdk_bluetooth_error_payment_done_failure = 2131951889;
    public static final int privatra_sdk_bluetooth_error_vend_failure = 2131951890;
    /**
     * The online error code suffixes run 0, 1, 3 and 4, with no field for 2. Code that builds the
     * field name or id from a numeric code will find no entry for 2.
     */
    public static final int privatra_sdk_bluetooth_online_error_code_0 = 2131951891;
    public static final int privatra_sdk_bluetooth_online_error_code_1 = 2131951892;
    public static final int privatra_sdk_bluetooth_online_error_code_3 = 2131951893;
    public static final int privatra_sdk_bluetooth_online_error_code_4 = 2131951894;
    public static final int privatra_sdk_bluetooth_rest_root_url_production = 2131951895;
    public static final int privatra_sdk_bluetooth_rest_root_url_sandbox = 2131951896;
    public static final int privatra_sdk_bluetooth_rest_root_url_staging = 2131951897;
    public static final int privatra_sdk_token_base_endpoint_staging = 2131951898;
    public static final int privatra_sdk_token_host_ca_production = 2131951899;
    public static final int privatra_sdk_token_host_ca_sandbox = 2131951900;
    public static final int privatra_sdk_token_host_ca_staging = 2131951901;
    public static final int privatra_sdk_token_host_production = 2131951902;
    public static final int privatra_sdk_token_host_sandbox = 2131951903;
    public static final int privatra_sdk_token_host_staging = 2131951904;
    public static final int privatra_sdk_token_socket_endpoint_production = 2131951905;
    public static final int privatra_sdk_token_socket_endpoint_sandbox = 2131951906;
    public static final int privatra_sdk_token_socket_endpoint_staging = 2131951907;
    public static final int privatra_sdk_ui_bluebuy_activate_bluetooth_hdr = 2131951908;
    public static final int privatra_sdk_ui_bluebuy_activate_bluetooth_msg = 2131951909;
    public static final int privatra_sdk_ui_bluebuy_activate_location_services_hdr = 2131951910;
    public static final int privatra_sdk_ui_bluebuy_activate_location_services_msg = 2131951911;
    public static final int privatra_sdk_ui_bluebuy_connect_to_vending_machine = 2131951912;
    public static final int privatra_sdk_ui_bluebuy_connected_vending_machine = 2131951913;
    public static final int privatra_sdk_ui_bluebuy_error_connection_failed = 2131951914;
    public static final int privatra_sdk_ui_bluebuy_error_direct_debit = 2131951915;
    public static final int privatra_sdk_ui_bluebuy_error_message = 2131951916;
    public static final int privatra_sdk_ui_bluebuy_error_no_vending_machines_found = 2131951917;
    public static final int privatra_sdk_ui_bluebuy_error_not_supported = 2131951918;
    public static final int privatra_sdk_ui_bluebuy_no_bluetooth = 2131951919;
    public static final int privatra_sdk_ui_bluebuy_open_settings = 2131951920;
    public static final int privatra_sdk_ui_bluebuy_payment_error = 2131951921;
    public static final int privatra_sdk_ui_bluebuy_payment_success = 2131951922;
    public static final int privatra_sdk_ui_bluebuy_scan_qr_code = 2131951923;
    public static final int privatra_sdk_ui_bluebuy_select_product = 2131951924;
    public static final int privatra_sdk_ui_bluebuy_select_vending_machine = 2131951925;
    public static final int privatra_sdk_ui_btn_cancel = 2131951926;
    public static final int privatra_sdk_ui_btn_fingerprint = 2131951927;
    public static final int privatra_sdk_ui_btn_fingerprint_later = 2131951928;
    public static final int privatra_sdk_ui_btn_next = 2131951929;
    public static final int privatra_sdk_ui_btn_no = 2131951930;
    public static final int privatra_sdk_ui_btn_ok = 2131951931;
    public static final int privatra_sdk_ui_btn_open_settings = 2131951932;
    public static final int privatra_sdk_ui_btn_reset_app = 2131951933;
    public static final int privatra_sdk_ui_btn_yes = 2131951934;
    public static final int privatra_sdk_ui_button_ok = 2131951935;
    public static final int privatra_sdk_ui_card_barcode_timeout_message = 2131951936;
    public static final int privatra_sdk_ui_card_barcode_timeout_title = 2131951937;
    public static final int privatra_sdk_ui_card_default_add = 2131951938;
    public static final int privatra_sdk_ui_card_menu_card_placeholder = 2131951939;
    public static final int privatra_sdk_ui_card_menu_wallet_placeholder = 2131951940;
    public static final int privatra_sdk_ui_card_qr_code_hint = 2131951941;
    public static final int privatra_sdk_ui_card_qr_code_hint_bold = 2131951942;
    public static final int privatra_sdk_ui_card_suspended = 2131951943;
    public static final int privatra_sdk_ui_card_suspended_action = 2131951944;
    public static final int privatra_sdk_ui_card_suspended_delete_action = 2131951945;
    public static final int privatra_sdk_ui_card_suspended_url = 2131951946;
    public static final int privatra_sdk_ui_card_token = 2131951947;
    public static final int privatra_sdk_ui_error = 2131951948;
    public static final int privatra_sdk_ui_error_connect_to_network = 2131951949;
    public static final int privatra_sdk_ui_error_http_message = 2131951950;
    public static final int privatra_sdk_ui_error_http_title = 2131951951;
    public static final int privatra_sdk_ui_error_no_connectivity_message = 2131951952;
    public static final int privatra_sdk_ui_error_no_connectivity_title = 2131951953;
    public static final int privatra_sdk_ui_error_no_network_connection = 2131951954;
    public static final int privatra_sdk_ui_error_not_supported = 2131951955;
    public static final int privatra_sdk_ui_error_payment_failed_title = 2131951956;
    public static final int privatra_sdk_ui_loading = 2131951957;
    public static final int privatra_sdk_ui_mCommerce_error_message = 2131951958;
    public static final int privatra_sdk_ui_mCommerce_select_card = 2131951959;
    public static final int privatra_sdk_ui_miniapp_error_onboarding_button_negative = 2131951960;
    public static final int privatra_sdk_ui_miniapp_error_onboarding_button_positive = 2131951961;
    public static final int privatra_sdk_ui_miniapp_error_onboarding_message = 2131951962;
    public static final int privatra_sdk_ui_miniapp_error_onboarding_title = 2131951963;
    public static final int privatra_sdk_ui_nfc_activate_nfc_cancel = 2131951964;
    public static final int privatra_sdk_ui_nfc_activate_nfc_msg = 2131951965;
    public static final int privatra_sdk_ui_nfc_activate_nfc_open_settings = 2131951966;
    public static final int privatra_sdk_ui_nfc_activate_nfc_title = 2131951967;
    public static final int privatra_sdk_ui_nfc_privatra = 2131951968;
    public static final int privatra_sdk_ui_nfc_payment_group = 2131951969;
    public static final int privatra_sdk_ui_nfc_ppse = 2131951970;
    public static final int privatra_sdk_ui_nfc_service_description = 2131951971;
    public static final int privatra_sdk_ui_no_tipping_text = 2131951972;
    public static final int privatra_sdk_ui_no_tipping_title = 2131951973;
    public static final int privatra_sdk_ui_numberpad_confirm_pin = 2131951974;
    public static final int privatra_sdk_ui_numberpad_confirm_pin_mismatch = 2131951975;
    /**
     * The digits_4 and digits_6 names are separate keys with consecutive ids. Nothing in this
     * class ties them to a numeric length.
     */
    public static final int privatra_sdk_ui_numberpad_digits_4 = 2131951976;
    public static final int privatra_sdk_ui_numberpad_digits_6 = 2131951977;
    public static final int privatra_sdk_ui_numberpad_digits_cancel = 2131951978;
    public static final int privatra_sdk_ui_numberpad_enter_pin_barcode_expired = 2131951979;
    public static final int privatra_sdk_ui_numberpad_enter_pin_current = 2131951980;
    public static final int privatra_sdk_ui_numberpad_enter_pin_old = 2131951981;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong = 2131951982;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong_last_retry = 2131951983;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong_last_try = 2131951984;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong_retry = 2131951985;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong_second_last_retry = 2131951986;
    public static final int privatra_sdk_ui_numberpad_enter_pin_wrong_second_last_try = 2131951987;
    public static final int privatra_sdk_ui_numberpad_forgot_pin = 2131951988;
    public static final int privatra_sdk_ui_numberpad_forgot_pin_url = 2131951989;
    public static final int privatra_sdk_ui_numberpad_setup_pin = 2131951990;
    public static final int privatra_sdk_ui_numberpad_terms_post_setup = 2131951991;
    public static final int privatra_sdk_ui_onboarding_cancel = 2131951992;
    public static final int privatra_sdk_ui_onboarding_cancel_desc = 2131951993;
    public static final int privatra_sdk_ui_onboarding_proceed = 2131951994;
    public static final int privatra_sdk_ui_onboarding_proceed_title = 2131951995;
    public static final int privatra_sdk_ui_payment_done_tipping = 2131951996;
    public static final int privatra_sdk_ui_payment_error = 2131951997;
    public static final int privatra_sdk_ui_payment_success = 2131951998;
    public static final int privatra_sdk_ui_payment_success_local_notification_title = 2131951999;
    public static final int privatra_sdk_ui_payment_success_notification_channel_description = 2131952000;
    public static final int privatra_sdk_ui_payment_success_notification_channel_name = 2131952001;
    public static final int privatra_sdk_ui_payment_swipe_confirm = 2131952002;
    public static final int privatra_sdk_ui_payment_swipe_confirm_done = 2131952003;
    public static final int privatra_sdk_ui_payment_value_header_cancel = 2131952004;
    public static final int privatra_sdk_ui_permission_activate_bluetooth_message = 2131952005;
    public static final int privatra_sdk_ui_permission_activate_bluetooth_title = 2131952006;
    public static final int privatra_sdk_ui_permission_activate_camera_message = 2131952007;
    public static final int privatra_sdk_ui_permission_activate_camera_title = 2131952008;
    public static final int privatra_sdk_ui_permission_activate_location_message = 2131952009;
    public static final int privatra_sdk_ui_permission_activate_location_title = 2131952010;
    public static final int privatra_sdk_ui_permission_dialog_cancel = 2131952011;
    public static final int privatra_sdk_ui_permission_dialog_next = 2131952012;
    public static final int privatra_sdk_ui_permission_dialog_open_settings = 2131952013;
    public static final int privatra_sdk_ui_permission_request_camera_message = 2131952014;
    public static final int privatra_sdk_ui_permission_request_camera_title = 2131952015;
    public static final int privatra_sdk_ui_permission_request_coarse_location_message = 2131952016;
    public static final int privatra_sdk_ui_permission_request_coarse_location_message_webview = 2131952017;
    public static final int privatra_sdk_ui_permission_request_coarse_location_title = 2131952018;
    public static final int privatra_sdk_ui_permission_request_display_overlays_detected_message = 2131952019;
    public static final int privatra_sdk_ui_permission_request_display_overlays_detected_title = 2131952020;
    public static final int privatra_sdk_ui_promo_invalid_text = 2131952021;
    public static final int privatra_sdk_ui_promo_invalid_title = 2131952022;
    public static final int privatra_sdk_ui_promo_onboarding_text = 2131952023;
    public static final int privatra_sdk_ui_promo_onboarding_title = 2131952024;
    public static final int privatra_sdk_ui_suspended_delete = 2131952025;
    public static final int privatra_sdk_ui_suspended_delete_desc = 2131952026;
    public static final int privatra_token_sdk_reset_invalid_keystore_message = 2131952027;
    public static final int privatra_token_sdk_reset_message = 2131952028;
    public static final int privatra_token_sdk_reset_title = 2131952029;
    public static final int bottom_sheet_behavior = 2131952030;
    public static final int cardlock_actionbar = 2131952031;
    public static final int ccaccount_account_balance = 2131952032;
    public static final int ccaccount_account_card_limit = 2131952033;
    public static final int ccaccount_last_billing_date = 2131952034;
    public static final int ccaccount_settlement_account = 2131952035;
    public static final int cd_adviser_navigation = 2131952036;
    public static final int cd_currencyconverter_choosefavs = 2131952037;
    public static final int cd_currencyconverter_confirm = 2131952038;
    public static final int cd_finder_branch_staff_picture = 2131952039;
    public static final int cd_finder_navigator_label = 2131952040;
    public static final int cd_placeholder = 2131952041;
    public static final int cd_sepa_takeibanpicture = 2131952042;
    public static final int cd_splash_webview = 2131952043;
    public static final int character_counter_content_description = 2131952044;
    public static final int character_counter_overflowed_content_description = 2131952045;
    public static final int character_counter_pattern = 2131952046;
    public static final int chip_text = 2131952047;
    public static final int choose_account = 2131952048;
    public static final int clear_text_end_icon_content_description = 2131952049;
    /**
     * The common_google_play_services_ and common_huawei_ entries share the app's 0x7F13 type.
     * Their ids are fixed like any other field.
     */
    public static final int common_google_play_services_enable_button = 2131952050;
    public static final int common_google_play_services_enable_text = 2131952051;
    public static final int common_google_play_services_enable_title = 2131952052;
    public static final int common_google_play_services_install_button = 2131952053;
    public static final int common_google_play_services_install_text = 2131952054;
    public static final int common_google_play_services_install_title = 2131952055;
    public static final int common_google_play_services_notification_channel_name = 2131952056;
    public static final int common_google_play_services_notification_ticker = 2131952057;
    public static final int common_google_play_services_unknown_issue = 2131952058;
    public static final int common_google_play_services_unsupported_text = 2131952059;
    public static final int common_google_play_services_update_button = 2131952060;
    public static final int common_google_play_services_update_text = 2131952061;
    public static final int common_google_play_services_update_title = 2131952062;
    public static final int common_google_play_services_updating_text = 2131952063;
    public static final int common_google_play_services_wear_update_text = 2131952064;
    public static final int common_huawei_services_unknown_issue = 2131952065;
    public static final int common_open_on_phone = 2131952066;
    public static final int common_signin_button_text = 2131952067;
    public static final int common_signin_button_text_long = 2131952068;
    public static final int confirm_device_credential_password = 2131952069;
    public static final int contact_feedback_adviser_headline = 2131952070;
    public static final int contact_feedback_feedback_headline = 2131952071;
    public static final int contact_feedback_finder = 2131952072;
    public static final int contact_feedback_finder_headline = 2131952073;
    /**
     * The countryname_ suffixes at, cz, de, hu and sk reappear in the faq_imprint_faq_ and
     * faq_imprint_imprint_ groups below. Each of those is a distinct id, so a lookup keyed by one
     * of these suffixes needs its own mapping per group.
     */
    public static final int countryname_at = 2131952074;
    public static final int countryname_cz = 2131952075;
    public static final int countryname_de = 2131952076;
    public static final int countryname_hu = 2131952077;
    public static final int countryname_sk = 2131952078;
    public static final int currencyconverter_editingdone = 2131952079;
    public static final int currencyconverterchoosefavorites_actionbartitle = 2131952080;
    public static final int currencyconverterfavorites_lastlistentry_headline = 2131952081;
    public static final int currencyconverterfavorites_lastlistentry_nodata = 2131952082;
    public static final int currencyconverterfavorites_lastlistentry_text = 2131952083;
    public static final int currencyconverterfavorites_nodaterequest = 2131952084;
    /**
     * The cz_ fields carry four-digit suffixes and are kept as they stand. Their ids run
     * contiguously from 2131952085 to 2131952168, which is 84 entries.
     */
    public static final int cz_0008 = 2131952085;
    public static final int cz_0028 = 2131952086;
    public static final int cz_0038 = 2131952087;
    public static final int cz_0058 = 2131952088;
    public static final int cz_0068 = 2131952089;
    public static final int cz_0108 = 2131952090;
    public static final int cz_0118 = 2131952091;
    public static final int cz_0134 = 2131952092;
    public static final int cz_0138 = 2131952093;
    public static final int cz_0158 = 2131952094;
    public static final int cz_0168 = 2131952095;
    public static final int cz_0258 = 2131952096;
    public static final int cz_0304 = 2131952097;
    public static final int cz_0308 = 2131952098;
    public static final int cz_0358 = 2131952099;
    public static final int cz_0379 = 2131952100;
    public static final int cz_0408 = 2131952101;
    public static final int cz_0418 = 2131952102;
    public static final int cz_0558 = 2131952103;
    public static final int cz_0728 = 2131952104;
    public static final int cz_0808 = 2131952105;
    public static final int cz_0858 = 2131952106;
    public static final int cz_0938 = 2131952107;
    public static final int cz_0968 = 2131952108;
    /**
     * Several cz_ suffixes differ only in their last digits, such as 1144 and 1148. Copy the exact
     * name when referring to one.
     */
    public static final int cz_1144 = 2131952109;
    public static final int cz_1148 = 2131952110;
    public static final int cz_1268 = 2131952111;
    public static final int cz_1318 = 2131952112;
    public static final int cz_1518 = 2131952113;
    public static final int cz_1758 = 2131952114;
    public static final int cz_1818 = 2131952115;
    public static final int cz_2058 = 2131952116;
    public static final int cz_2144 = 2131952117;
    public static final int cz_2148 = 2131952118;
    public static final int cz_2518 = 2131952119;
    public static final int cz_2558 = 2131952120;
    public static final int cz_2618 = 2131952121;
    public static final int cz_2718 = 2131952122;
    public static final int cz_2818 = 2131952123;
    public static final int cz_3018 = 2131952124;
    public static final int cz_3058 = 2131952125;
    public static final int cz_3144 = 2131952126;
    public static final int cz_3148 = 2131952127;
    public static final int cz_3218 = 2131952128;
    public static final int cz_3518 = 2131952129;
    public static final int cz_3552 = 2131952130;
    public static final int cz_3558 = 2131952131;
    public static final int cz_3618 = 2131952132;
    public static final int cz_3718 = 2131952133;
    public static final int cz_4058 = 2131952134;
    public static final int cz_4144 = 2131952135;
    public static final int cz_4148 = 2131952136;
    public static final int cz_4218 = 2131952137;
    public static final int cz_4318 = 2131952138;
    public static final int cz_4518 = 2131952139;
    public static final int cz_4618 = 2131952140;
    public static final int cz_4718 = 2131952141;
    public static final int cz_4818 = 2131952142;
    public static final int cz_4918 = 2131952143;
    public static final int cz_5018 = 2131952144;
    public static final int cz_5144 = 2131952145;
    public static final int cz_5148 = 2131952146;
    public static final int cz_5318 = 2131952147;
    public static final int cz_5518 = 2131952148;
    public static final int cz_5618 = 2131952149;
    public static final int cz_6144 = 2131952150;
    public static final int cz_6148 = 2131952151;
    public static final int cz_6418 = 2131952152;
    public static final int cz_7118 = 2131952153;
    public static final int cz_7144 = 2131952154;
    public static final int cz_7148 = 2131952155;
    public static final int cz_7218 = 2131952156;
    public static final int cz_7518 = 2131952157;
    public static final int cz_7614 = 2131952158;
    public static final int cz_7618 = 2131952159;
    public static final int cz_7718 = 2131952160;
    public static final int cz_8144 = 2131952161;
    public static final int cz_8148 = 2131952162;
    public static final int cz_9118 = 2131952163;
    public static final int cz_9144 = 2131952164;
    public static final int cz_9148 = 2131952165;
    /**
     * cz_9617 is one of the few cz_ suffixes that does not end in 4, 8 or 9. It is still an
     * ordinary entry, and its position follows plain string sorting of the names.
     */
    public static final int cz_9617 = 2131952166;
    public static final int cz_9818 = 2131952167;
    public static final int cz_9918 = 2131952168;
    /**
     * After the cz_ run the ids continue without a break into the date picker titles.
     */
    public static final int datepickerdialog_title = 2131952169;
    public static final int datetimepickerdialog_title = 2131952170;
    public static final int default_error_msg = 2131952171;
    public static final int default_placeholder = 2131952172;
    /**
     * define_AndroidIconics is 2131952174, while the previous field, default_placeholder, is
     * 2131952172. Index 2131952173 (entry 0x22D) has no field in this class.
     */
    public static final int define_AndroidIconics = 2131952174;
    public static final int define_fastadapter = 2131952175;
    public static final int define_materialdrawer = 2131952176;
    public static final int define_materialize = 2131952177;
    /**
     * The define_processor_ names are resource keys like any other. Their ids are simply the next
     * entries in sequence.
     */
    public static final int define_processor_blink_alpha = 2131952178;
    public static final int define_processor_blink_scale = 2131952179;
    public static final int define_processor_spin = 2131952180;
    public static final int delete_action_text = 2131952181;
    public static final int disposernumber = 2131952182;
    public static final int ebox_all_messages = 2131952183;
    public static final int ebox_attachment_label = 2131952184;
    public static final int ebox_delete_dialog_message = 2131952185;
    public static final int ebox_delete_dialog_negative = 2131952186;
    public static final int ebox_delete_dialog_positive = 2131952187;
    public static final int ebox_delete_dialog_title = 2131952188;
    public static final int ebox_deletion_failed_message = 2131952189;
    public static final int ebox_deletion_success_message = 2131952190;
    public static final int ebox_detailitem_message_refund_delivery = 2131952191;
    public static final int ebox_empty = 2131952192;
    public static final int ebox_from_date = 2131952193;
    public static final int ebox_listitem_important = 2131952194;
    public static final int ebox_listitem_message_confirm_until = 2131952195;
    public static final int ebox_listitem_message_confirmed = 2131952196;
    public static final int ebox_listitem_message_open_attachments = 2131952197;
    public static final int ebox_listitem_message_read_and_confirmed = 2131952198;
    public static final int ebox_listitem_message_read_at = 2131952199;
    public static final int ebox_listitem_message_received_at = 2131952200;
    public static final int ebox_listitem_message_refund_delivery = 2131952201;
    public static final int ebox_listitem_message_to_read = 2131952202;
    public static final int ebox_no_search_result = 2131952203;
    public static final int ebox_search_btn = 2131952204;
    public static final int ebox_search_from_label = 2131952205;
    public static final int ebox_search_reset_btn = 2131952206;
    public static final int ebox_search_text = 2131952207;
    public static final int ebox_to_date = 2131952208;
    public static final int electroniccash_card_services = 2131952209;
    public static final int electroniccash_carddetails_description = 2131952210;
    public static final int electroniccash_carddetails_expirationdate = 2131952211;
    public static final int electroniccash_carddetails_headline = 2131952212;
    public static final int electroniccash_carddetails_iban = 2131952213;
    public static final int electroniccash_geocontrol_button = 2131952214;
    public static final int electroniccash_geocontrol_current_state_label = 2131952215;
    public static final int electroniccash_geocontrol_disabled_label = 2131952216;
    public static final int electroniccash_geocontrol_enabled_label = 2131952217;
    public static final int electroniccash_geocontrol_label = 2131952218;
    public static final int electroniccash_geocontrol_newstatus_disabled = 2131952219;
    public static final int electroniccash_geocontrol_newstatus_enabled = 2131952220;
    public static final int electroniccash_geocontrol_scheduled_deactivation_status = 2131952221;
    public static final int electroniccash_geocontrol_status_disabled = 2131952222;
    public static final int electroniccash_geocontrol_status_enabled = 2131952223;
    public static final int electroniccash_geocontrol_status_permanently_disabled = 2131952224;
    public static final int electroniccash_limit_atm = 2131952225;
    public static final int electroniccash_limit_button_change = 2131952226;
    public static final int electroniccash_limit_change_not_allowed = 2131952227;
    public static final int electroniccash_limit_change_not_allowed_coowner = 2131952228;
    public static final int electroniccash_limit_change_not_allowed_header = 2131952229;
    public static final int electroniccash_limit_change_not_allowed_locked = 2131952230;
    public static final int electroniccash_limit_current_label = 2131952231;
    public static final int electroniccash_limit_current_limits_label = 2131952232;
    public static final int electroniccash_limit_documents_error = 2131952233;
    public static final int electroniccash_limit_new_label = 2131952234;
    public static final int electroniccash_limit_order_new_daily_limits_label = 2131952235;
    public static final int electroniccash_limit_selfservice = 2131952236;
    public static final int electroniccash_limit_terminal = 2131952237;
    public static final int electroniccash_limit_warning = 2131952238;
    public static final int electroniccash_order_duration = 2131952239;
    public static final int electroniccash_order_duration_label = 2131952240;
    public static final int electroniccash_order_from_account = 2131952241;
    public static final int electroniccash_order_from_card = 2131952242;
    public static final int electroniccash_order_from_owner = 2131952243;
    public static final int electroniccash_order_label = 2131952244;
    public static final int electroniccash_order_limit_legal_note = 2131952245;
    public static final int electroniccash_order_limit_legal_note_label = 2131952246;
    public static final int electroniccash_order_state = 2131952247;
    public static final int electroniccash_order_state_disabled = 2131952248;
    public static final int electroniccash_order_state_enabled = 2131952249;
    public static final int error_camera_not_supported = 2131952250;
    public static final int error_dialer_not_available = 2131952251;
    public static final int error_ekyc_invalid = 2131952252;
    public static final int error_ekyc_invalid_expired = 2131952253;
    public static final int error_ekyc_invalid_warning = 2131952254;
    public static final int error_google_play_not_found = 2131952255;
    public static final int error_icon_content_description = 2131952256;
    public static final int error_invalid_certificate = 2131952257;
    public static final int error_invalid_certificate_title = 2131952258;
    public static final int error_no_camera_permission = 2131952259;
    public static final int error_no_connection = 2131952260;
    public static final int error_no_connection_no_data = 2131952261;
    public static final int error_no_connection_title = 2131952262;
    public static final int error_timeout = 2131952263;
    public static final int eservice_filename_geocontrol = 2131952264;
    public static final int eservice_orderstate_geocontrol_active = 2131952265;
    public static final int eservice_orderstate_geocontrol_fromto = 2131952266;
    public static final int eservice_orderstate_geocontrol_inactive = 2131952267;
    public static final int eservice_orderstate_limitchange = 2131952268;
    public static final int execution_type_instant_payment = 2131952269;
    public static final int execution_type_standart = 2131952270;
    public static final int exposed_dropdown_menu_content_description = 2131952271;
    public static final int fab_transformation_scrim_behavior = 2131952272;
    public static final int fab_transformation_sheet_behavior = 2131952273;
    public static final int faceid_authentication_reason = 2131952274;
    public static final int faceid_tan_request_reason = 2131952275;
    public static final int faceid_unlock_app_reason = 2131952276;
    public static final int faq_imprint_faq = 2131952277;
    public static final int faq_imprint_faq_at = 2131952278;
    public static final int faq_imprint_faq_cz = 2131952279;
    public static final int faq_imprint_faq_de = 2131952280;
    public static final int faq_imprint_faq_headline = 2131952281;
    public static final int faq_imprint_faq_hu = 2131952282;
    public static final int faq_imprint_faq_information_text = 2131952283;
    public static final int faq_imprint_faq_sk = 2131952284;
    public static final int faq_imprint_imprint = 2131952285;
    public static final int faq_imprint_imprint_at = 2131952286;
    public static final int faq_imprint_imprint_cz = 2131952287;
    public static final int faq_imprint_imprint_de = 2131952288;
    public static final int faq_imprint_imprint_headline = 2131952289;
    public static final int faq_imprint_imprint_hu = 2131952290;
    public static final int faq_imprint_imprint_sk = 2131952291;
    /**
     * fastadapter_lib_version and the other *_lib_version fields are ids, not version numbers. The
     * version text is read from the resource they point to.
     */
    public static final int fastadapter_lib_version = 2131952292;
    public static final int fcm_fallback_notification_channel_label = 2131952293;
    public static final int finder_actionbar_atms = 2131952294;
    public static final int finder_actionbar_listview = 2131952295;
    public static final int finder_actionbar_mapview = 2131952296;
    public static final int finder_addresssearchdialog_noresults = 2131952297;
    public static final int finder_addresssearchdialog_title = 2131952298;
    public static final int finder_atm_headline = 2131952299;
    public static final int finder_branch_headline_business_times = 2131952300;
    public static final int finder_branch_headline_employees = 2131952301;
    public static final int finder_branch_headline_equipment = 2131952302;
    public static final int finder_btn_email_branch = 2131952303;
    public static final int finder_btn_phone_branch = 2131952304;
    public static final int finder_find_route = 2131952305;
    public static final int finder_label_address = 2131952306;
    public static final int finder_search_error = 2131952307;
    public static final int finder_segment_list = 2131952308;
    public static final int finder_segment_map = 2131952309;
    public static final int finder_showatms = 2131952310;
    public static final int finder_showbranches = 2131952311;
    public static final int finder_staff_phone = 2131952312;
    public static final int fingerprint_dialog_touch_sensor = 2131952313;
    public static final int fingerprint_error_hw_not_available = 2131952314;
    public static final int fingerprint_error_hw_not_present = 2131952315;
    public static final int fingerprint_error_lockout = 2131952316;
    public static final int fingerprint_error_no_fingerprints = 2131952317;
    public static final int fingerprint_error_user_canceled = 2131952318;
    public static final int fingerprint_not_recognized = 2131952319;
    /**
     * formatted_account_card_limit is 2131952321, and the field before it ends at 2131952319. One
     * index, 0x2C0, is skipped here.
     */
    public static final int formatted_account_card_limit = 2131952321;
    public static final int formatted_available_amount = 2131952322;
    /**
     * general_loading is 2131952324, while formatted_available_amount is 2131952322, so 2131952323
     * is also skipped.
     */
    public static final int general_loading = 2131952324;
    public static final int generic_error_user_canceled = 2131952325;
    public static final int geocontrol_confirmation_status = 2131952326;
    public static final int geocontrol_date_from = 2131952327;
    public static final int geocontrol_date_to = 2131952328;
    public static final int geocontrol_infobox_confirm_description = 2131952329;
    /**
     * help_contact_headline is 2131952334, and geocontrol_infobox_confirm_description is
     * 2131952329. The four indices 2131952330 through 2131952333 have no field here.
     */
    public static final int help_contact_headline = 2131952334;
    public static final int help_contact_label = 2131952335;
    public static final int help_faq_headline = 2131952336;
    public static final int help_faq_label = 2131952337;
    public static final int help_feedback_headline = 2131952338;
    public static final int help_feedback_label = 2131952339;
    public static final int help_feedback_opinion = 2131952340;
    public static final int help_feedback_opinion_text = 2131952341;
    public static final int help_mail_send = 2131952342;
    public static final int help_rate_app = 2131952343;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952344;
    public static final int hint_disposer = 2131952345;
    public static final int hint_pin = 2131952346;
    /**
     * The hms_ and upsdk_ groups are ordinary entries in the same table, and their ids follow on
     * without gaps.
     */
    public static final int hms_abort = 2131952347;
    public static final int hms_abort_message = 2131952348;
    public static final int hms_bindfaildlg_message = 2131952349;
    public static final int hms_bindfaildlg_title = 2131952350;
    public static final int hms_cancel = 2131952351;
    public static final int hms_check_failure = 2131952352;
    public static final int hms_checking = 2131952353;
    public static final int hms_confirm = 2131952354;
    public static final int hms_download_failure = 2131952355;
    public static final int hms_download_no_space = 2131952356;
    public static final int hms_download_retry = 2131952357;
    public static final int hms_downloading_loading = 2131952358;
    public static final int hms_install = 2131952359;
    public static final int hms_install_message = 2131952360;
    public static final int hms_retry = 2131952361;
    public static final int hms_update = 2131952362;
    public static final int hms_update_continue = 2131952363;
    public static final int hms_update_message = 2131952364;
    public static final int hms_update_message_new = 2131952365;
    public static final int hms_update_nettype = 2131952366;
    public static final int hms_update_title = 2131952367;
    public static final int icon_content_description = 2131952368;
    public static final int iconics_lib_version = 2131952369;
    public static final int imprint_url = 2131952370;
    public static final int instant_payment_additional_costs_message = 2131952371;
    public static final int instant_payment_additional_costs_title = 2131952372;
    public static final int instant_payment_amount_higher_than_limit = 2131952373;
    public static final int instant_payment_international_not_enabled = 2131952374;
    public static final int instant_payment_national_not_enabled = 2131952375;
    public static final int instant_payment_only_at_current_day = 2131952376;
    public static final int instant_payment_secondaryid_or_iban_not_allowed = 2131952377;
    public static final int ios_finder_atm_hide = 2131952378;
    public static final int ios_finder_atm_show = 2131952379;
    public static final int ios_finder_branches_hide = 2131952380;
    public static final int ios_finder_branches_show = 2131952381;
    public static final int item_view_role_description = 2131952382;
    /**
     * keystore_pwd is an int handle like every other field in this class. Whatever text it
     * resolves to is stored in the resource table, not here.
     */
    public static final int keystore_pwd = 2131952383;
    /**
     * The lib__zxing_ names contain a double underscore, which is part of the key. Do not collapse
     * it to a single one.
     */
    public static final int lib__zxing_app_name = 2131952384;
    public static final int lib__zxing_button_ok = 2131952385;
    public static final int lib__zxing_msg_camera_framework_bug = 2131952386;
    public static final int lib__zxing_msg_default_status = 2131952387;
    /**
     * Each library_<name>_ group has the same eleven suffixes, from author to year, in
     * alphabetical order. Code that walks them by name must use the library name spelled exactly
     * as it appears here, such as AndroidIconics, fastadapter, materialdrawer or materialize.
     */
    public static final int library_AndroidIconics_author = 2131952388;
    public static final int library_AndroidIconics_authorWebsite = 2131952389;
    public static final int library_AndroidIconics_isOpenSource = 2131952390;
    public static final int library_AndroidIconics_libraryDescription = 2131952391;
    public static final int library_AndroidIconics_libraryName = 2131952392;
    public static final int library_AndroidIconics_libraryVersion = 2131952393;
    public static final int library_AndroidIconics_libraryWebsite = 2131952394;
    public static final int library_AndroidIconics_licenseId = 2131952395;
    public static final int library_AndroidIconics_owner = 2131952396;
    public static final int library_AndroidIconics_repositoryLink = 2131952397;
    public static final int library_AndroidIconics_year = 2131952398;
    public static final int library_fastadapter_author = 2131952399;
    public static final int library_fastadapter_authorWebsite = 2131952400;
    public static final int library_fastadapter_isOpenSource = 2131952401;
    public static final int library_fastadapter_libraryDescription = 2131952402;
    public static final int library_fastadapter_libraryName = 2131952403;
    public static final int library_fastadapter_libraryVersion = 2131952404;
    public static final int library_fastadapter_libraryWebsite = 2131952405;
    public static final int library_fastadapter_licenseId = 2131952406;
    public static final int library_fastadapter_owner = 2131952407;
    public static final int library_fastadapter_repositoryLink = 2131952408;
    public static final int library_fastadapter_year = 2131952409;
    public static final int library_materialdrawer_author = 2131952410;
    public static final int library_materialdrawer_authorWebsite = 2131952411;
    public static final int library_materialdrawer_isOpenSource = 2131952412;
    public static final int library_materialdrawer_libraryDescription = 2131952413;
    public static final int library_materialdrawer_libraryName = 2131952414;
    public static final int library_materialdrawer_libraryVersion = 2131952415;
    public static final int library_materialdrawer_libraryWebsite = 2131952416;
    public static final int library_materialdrawer_licenseId = 2131952417;
    public static final int library_materialdrawer_owner = 2131952418;
    public static final int library_materialdrawer_repositoryLink = 2131952419;
    public static final int library_materialdrawer_year = 2131952420;
    public static final int library_materialize_author = 2131952421;
    public static final int library_materialize_authorWebsite = 2131952422;
    public static final int library_materialize_isOpenSource = 2131952423;
    public static final int library_materialize_libraryDescription = 2131952424;
    public static final int library_materialize_libraryName = 2131952425;
    public static final int library_materialize_libraryVersion = 2131952426;
    public static final int library_materialize_libraryWebsite = 2131952427;
    public static final int library_materialize_licenseId = 2131952428;
    public static final int library_materialize_owner = 2131952429;
    public static final int library_materialize_repositoryLink = 2131952430;
    public static final int library_materialize_year = 2131952431;
    public static final int list_button_retry = 2131952432;
    public static final int load_more_entries = 2131952433;
    public static final int load_more_sca_required = 2131952434;
    public static final int loading_data_progress_label = 2131952435;
    public static final int loading_entries = 2131952436;
    public static final int lock_screen_description = 2131952437;
    public static final int lock_screen_title = 2131952438;
    public static final int login = 2131952439;
    public static final int login_bankingno_hint = 2131952440;
    public static final int login_exception_error_message = 2131952441;
    public static final int login_exception_error_nr_pin = 2131952442;
    public static final int login_exception_error_ok = 2131952443;
    public static final int login_exception_error_title = 2131952444;
    public static final int login_save_disposer = 2131952445;
    public static final int login_save_disposer_pin = 2131952446;
    public static final int logout_dialog_message = 2131952447;
    public static final int logout_dialog_negative = 2131952448;
    public static final int logout_dialog_positive = 2131952449;
    public static final int logout_dialog_title = 2131952450;
    public static final int material_drawer_close = 2131952451;
    public static final int material_drawer_open = 2131952452;
    public static final int material_slider_range_end = 2131952453;
    public static final int material_slider_range_start = 2131952454;
    public static final int materialdrawer_lib_version = 2131952455;
    public static final int materialize_lib_version = 2131952456;
    /**
     * The mdtp_ entries that end in multiplier, typeface or separator are still string ids. Any
     * numeric or font value they hold is parsed from the resource text at the point of use.
     */
    public static final int mdtp_am = 2131952457;
    public static final int mdtp_ampm_circle_radius_multiplier = 2131952458;
    public static final int mdtp_cancel = 2131952459;
    public static final int mdtp_circle_radius_multiplier = 2131952460;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131952461;
    public static final int mdtp_date = 2131952462;
    public static final int mdtp_date_v1_monthyear = 2131952463;
    public static final int mdtp_date_v2_daymonthyear = 2131952464;
    public static final int mdtp_day_of_week_label_typeface = 2131952465;
    public static final int mdtp_day_picker_description = 2131952466;
    public static final int mdtp_deleted_key = 2131952467;
    public static final int mdtp_done_label = 2131952468;
    public static final int mdtp_hour_picker_description = 2131952469;
    public static final int mdtp_item_is_selected = 2131952470;
    public static final int mdtp_minute_picker_description = 2131952471;
    public static final int mdtp_next_month_arrow_description = 2131952472;
    public static final int mdtp_numbers_radius_multiplier_inner = 2131952473;
    public static final int mdtp_numbers_radius_multiplier_normal = 2131952474;
    public static final int mdtp_numbers_radius_multiplier_outer = 2131952475;
    public static final int mdtp_ok = 2131952476;
    public static final int mdtp_pm = 2131952477;
    public static final int mdtp_previous_month_arrow_description = 2131952478;
    public static final int mdtp_radial_numbers_typeface = 2131952479;
    public static final int mdtp_sans_serif = 2131952480;
    public static final int mdtp_second_picker_description = 2131952481;
    public static final int mdtp_select_day = 2131952482;
    public static final int mdtp_select_hours = 2131952483;
    public static final int mdtp_select_minutes = 2131952484;
    public static final int mdtp_select_seconds = 2131952485;
    public static final int mdtp_select_year = 2131952486;
    public static final int mdtp_selection_radius_multiplier = 2131952487;
    public static final int mdtp_text_size_multiplier_inner = 2131952488;
    public static final int mdtp_text_size_multiplier_inner_v2 = 2131952489;
    public static final int mdtp_text_size_multiplier_normal = 2131952490;
    public static final int mdtp_text_size_multiplier_outer = 2131952491;
    public static final int mdtp_text_size_multiplier_outer_v2 = 2131952492;
    public static final int mdtp_time = 2131952493;
    public static final int mdtp_time_placeholder = 2131952494;
    public static final int mdtp_time_separator = 2131952495;
    public static final int mdtp_year_picker_description = 2131952496;
    public static final int menu_help = 2131952497;
    /**
     * The mtrl_ fields are contiguous and sit alphabetically between menu_help and nav_app_bar_.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952498;
    public static final int mtrl_chip_close_icon_content_description = 2131952499;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952500;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952501;
    public static final int mtrl_picker_a11y_next_month = 2131952502;
    public static final int mtrl_picker_a11y_prev_month = 2131952503;
    public static final int mtrl_picker_announce_current_selection = 2131952504;
    public static final int mtrl_picker_cancel = 2131952505;
    public static final int mtrl_picker_confirm = 2131952506;
    public static final int mtrl_picker_date_header_selected = 2131952507;
    public static final int mtrl_picker_date_header_title = 2131952508;
    public static final int mtrl_picker_date_header_unselected = 2131952509;
    public static final int mtrl_picker_day_of_week_column_header = 2131952510;
    public static final int mtrl_picker_invalid_format = 2131952511;
    public static final int mtrl_picker_invalid_format_example = 2131952512;
    public static final int mtrl_picker_invalid_format_use = 2131952513;
    public static final int mtrl_picker_invalid_range = 2131952514;
    public static final int mtrl_picker_navigate_to_year_description = 2131952515;
    public static final int mtrl_picker_out_of_range = 2131952516;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952517;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952518;
    public static final int mtrl_picker_range_header_selected = 2131952519;
    public static final int mtrl_picker_range_header_title = 2131952520;
    public static final int mtrl_picker_range_header_unselected = 2131952521;
    public static final int mtrl_picker_save = 2131952522;
    public static final int mtrl_picker_text_input_date_hint = 2131952523;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952524;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952525;
    public static final int mtrl_picker_text_input_day_abbr = 2131952526;
    public static final int mtrl_picker_text_input_month_abbr = 2131952527;
    public static final int mtrl_picker_text_input_year_abbr = 2131952528;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952529;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952530;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952531;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952532;
    public static final int nav_app_bar_navigate_up_description = 2131952533;
    public static final int nav_app_bar_open_drawer_description = 2131952534;
    public static final int navigation_contact = 2131952535;
    public static final int navigation_ebanking = 2131952536;
    public static final int navigation_ebanking_privatra = 2131952537;
    public static final int navigation_ebanking_booktransfer = 2131952538;
    public static final int navigation_ebanking_ebox = 2131952539;
    public static final int navigation_ebanking_electroniccash = 2131952540;
    public static final int navigation_ebanking_finances = 2131952541;
    public static final int navigation_ebanking_login = 2131952542;
    public static final int navigation_ebanking_logout = 2131952543;
    public static final int navigation_ebanking_qrtransfer = 2131952544;
    public static final int navigation_ebanking_sepatransfer = 2131952545;
    public static final int navigation_ebanking_settings = 2131952546;
    public static final int navigation_ebanking_start = 2131952547;
    public static final int navigation_ebanking_transferhistory = 2131952548;
    public static final int navigation_messages = 2131952549;
    public static final int navigation_portalswitch_success = 2131952550;
    public static final int navigation_service = 2131952551;
    public static final int navigation_service_backend_chooser = 2131952552;
    public static final int navigation_service_blockcard = 2131952553;
    /**
     * navigation_service_caluclator keeps that spelling. Lookups by field name must use it
     * exactly.
     */
    public static final int navigation_service_caluclator = 2131952554;
    public static final int navigation_service_contact_feedback = 2131952555;
    public static final int navigation_service_faq_imprint = 2131952556;
    public static final int navigation_service_news = 2131952557;
    public static final int navigation_service_pushnotifications = 2131952558;
    public static final int no_more_entries = 2131952559;
    public static final int no_securities_available = 2131952560;
    public static final int no_settlement_accounts_for_this_depot_available = 2131952561;
    /**
     * This name is kept as it stands. It is an ordinary entry in the sequence.
     */
    public static final int oberbank_slogan = 2131952562;
    public static final int orderrecipient_delete_dialog_negative = 2131952563;
    public static final int orderrecipient_delete_dialog_positive = 2131952564;
    public static final int orderrecipient_delete_dialog_text = 2131952565;
    public static final int orderrecipient_delete_dialog_title = 2131952566;
    public static final int orderrecipient_delete_error = 2131952567;
    public static final int orderrecipient_delete_success = 2131952568;
    public static final int orderrecipient_detail_button_delete = 2131952569;
    public static final int orderrecipient_detail_button_save = 2131952570;
    public static final int orderrecipient_detail_edit_label = 2131952571;
    public static final int orderrecipient_hint_accountprefix = 2131952572;
    public static final int orderrecipient_hint_bankcode = 2131952573;
    public static final int orderrecipient_hint_recipientIban = 2131952574;
    public static final int orderrecipient_hint_recipientaccountnumber = 2131952575;
    public static final int orderrecipient_hint_recipientname = 2131952576;
    public static final int orderrecipient_label_recipientdata = 2131952577;
    public static final int orderrecipient_list_empty = 2131952578;
    public static final int orderrecipient_radio_accountnrbankcode = 2131952579;
    public static final int orderrecipient_radio_ibanbic = 2131952580;
    public static final int orderrecipient_save_error = 2131952581;
    public static final int orderrecipient_save_success = 2131952582;
    public static final int overview_account_information = 2131952583;
    public static final int overview_welcome = 2131952584;
    public static final int passcode_authentication_reason = 2131952585;
    public static final int passcode_tan_request_reason = 2131952586;
    public static final int passcode_unlock_app_reason = 2131952587;
    public static final int password_toggle_content_description = 2131952588;
    public static final int path_password_eye = 2131952589;
    public static final int path_password_eye_mask_strike_through = 2131952590;
    public static final int path_password_eye_mask_visible = 2131952591;
    public static final int path_password_strike_through = 2131952592;
    public static final int permission_alert_title = 2131952593;
    public static final int permission_denied_alert_ibanscanner_message = 2131952594;
    public static final int permission_denied_alert_location_message = 2131952595;
    public static final int permission_denied_alert_pdfdownload_message = 2131952596;
    public static final int permission_denied_alert_qrscanner_message = 2131952597;
    public static final int permission_request_alert_ibanscanner_message = 2131952598;
    public static final int permission_request_alert_location_message = 2131952599;
    public static final int permission_request_alert_pdfdownload_message = 2131952600;
    public static final int permission_request_alert_qrscanner_message = 2131952601;
    public static final int pin = 2131952602;
    public static final int portfoliodetail_detail_depot_detail = 2131952603;
    public static final int portfoliodetail_detail_headline = 2131952604;
    public static final int portfoliodetail_marketvaluechangeinportfoliocurrency = 2131952605;
    public static final int portfoliodetail_marketvaluechangepercent = 2131952606;
    public static final int portfoliodetail_marketvaluesum = 2131952607;
    public static final int portfoliodetail_pricechangeinportfoliocurrency = 2131952608;
    public static final int portfoliodetail_securities = 2131952609;
    public static final int portfoliodetail_settlementaccounts = 2131952610;
    /**
     * pushnotifications_alert_not_available is 2131952612, while
     * portfoliodetail_settlementaccounts is 2131952610. Index 2131952611 is skipped.
     */
    public static final int pushnotifications_alert_not_available = 2131952612;
    public static final int pushnotifications_delete_dialog_negative = 2131952613;
    public static final int pushnotifications_delete_dialog_positive = 2131952614;
    public static final int pushnotifications_delete_dialog_text = 2131952615;
    public static final int pushnotifications_delete_dialog_title = 2131952616;
    public static final int pushnotifications_delete_error = 2131952617;
    public static final int pushnotifications_delete_success = 2131952618;
    public static final int pushnotifications_edit_account_header = 2131952619;
    public static final int pushnotifications_edit_amount_header = 2131952620;
    public static final int pushnotifications_edit_amount_hint = 2131952621;
    public static final int pushnotifications_edit_balance_amount_lower_limit = 2131952622;
    public static final int pushnotifications_edit_balance_amount_upper_limit = 2131952623;
    public static final int pushnotifications_edit_balance_description = 2131952624;
    public static final int pushnotifications_edit_delete = 2131952625;
    public static final int pushnotifications_edit_ebox_description = 2131952626;
    public static final int pushnotifications_edit_ebox_enable = 2131952627;
    public static final int pushnotifications_edit_error_empty_amount = 2131952628;
    public static final int pushnotifications_edit_save = 2131952629;
    public static final int pushnotifications_edit_turnover_description = 2131952630;
    public static final int pushnotifications_edit_turnover_incoming = 2131952631;
    public static final int pushnotifications_edit_turnover_outgoing = 2131952632;
    public static final int pushnotifications_list_balance_headline = 2131952633;
    public static final int pushnotifications_list_balance_lower_limit = 2131952634;
    public static final int pushnotifications_list_balance_upper_limit = 2131952635;
    public static final int pushnotifications_list_description_disabled = 2131952636;
    public static final int pushnotifications_list_description_enabled = 2131952637;
    public static final int pushnotifications_list_ebox_disabled = 2131952638;
    public static final int pushnotifications_list_ebox_enabled = 2131952639;
    public static final int pushnotifications_list_ebox_headline = 2131952640;
    public static final int pushnotifications_list_ebox_title = 2131952641;
    public static final int pushnotifications_list_enable_all = 2131952642;
    public static final int pushnotifications_list_turnover_headline = 2131952643;
    public static final int pushnotifications_list_turnover_incoming = 2131952644;
    public static final int pushnotifications_list_turnover_outgoing = 2131952645;
    public static final int pushnotifications_save_success = 2131952646;
    public static final int pushnotifications_type_selection_balance_description = 2131952647;
    public static final int pushnotifications_type_selection_balance_title = 2131952648;
    public static final int pushnotifications_type_selection_ebox_description = 2131952649;
    public static final int pushnotifications_type_selection_ebox_title = 2131952650;
    public static final int pushnotifications_type_selection_turnover_description = 2131952651;
    public static final int pushnotifications_type_selection_turnover_title = 2131952652;
    /**
     * The qr_ and qrcode_sk_ fields are separate prefixes. Under string ordering, qrcode_ sorts
     * after qr_transfer_step_two because 'c' comes after '_'.
     */
    public static final int qr_error_no_cz_account = 2131952653;
    public static final int qr_invalid_czcurrencycode = 2131952654;
    public static final int qr_invalid_description = 2131952655;
    public static final int qr_invalid_title = 2131952656;
    public static final int qr_message_title = 2131952657;
    public static final int qr_transfer_btn = 2131952658;
    public static final int qr_transfer_headline = 2131952659;
    public static final int qr_transfer_step_one = 2131952660;
    public static final int qr_transfer_step_two = 2131952661;
    public static final int qrcode_sk_status_batchjob_message = 2131952662;
    public static final int qrcode_sk_status_directdebit_message = 2131952663;
    public static final int qrcode_sk_status_multiplerecipientaccounts_message = 2131952664;
    public static final int qrcode_sk_status_standingorder_message = 2131952665;
    public static final int rating_dialog_button_rate_later = 2131952666;
    public static final int rating_dialog_button_rate_never = 2131952667;
    public static final int rating_dialog_feedback_button_cancel = 2131952668;
    public static final int rating_dialog_feedback_custom_button_submit = 2131952669;
    public static final int rating_dialog_feedback_custom_message = 2131952670;
    public static final int rating_dialog_feedback_mail_button_send = 2131952671;
    public static final int rating_dialog_feedback_mail_message = 2131952672;
    public static final int rating_dialog_feedback_mail_no_mail_error = 2131952673;
    public static final int rating_dialog_feedback_title = 2131952674;
    public static final int rating_dialog_overview_button_confirm = 2131952675;
    public static final int rating_dialog_overview_image_content_description = 2131952676;
    public static final int rating_dialog_overview_title = 2131952677;
    public static final int rating_dialog_store_button_rate_now = 2131952678;
    public static final int rating_dialog_store_message = 2131952679;
    public static final int rating_dialog_store_title = 2131952680;
    public static final int rooting_detection_text = 2131952681;
    public static final int rooting_detection_title = 2131952682;
    public static final int search_menu_title = 2131952683;
    public static final int secondary_id_accountnumber = 2131952684;
    public static final int secondary_id_email = 2131952685;
    public static final int secondary_id_iban = 2131952686;
    public static final int secondary_id_phone = 2131952687;
    public static final int secondary_id_selection_dialog_title = 2131952688;
    public static final int secondary_id_taxnumber = 2131952689;
    public static final int security_gain_loss_unavailable = 2131952690;
    public static final int security_intraday = 2131952691;
    public static final int security_list_zero_securities = 2131952692;
    public static final int security_marketvaluechange = 2131952693;
    public static final int security_pricebought = 2131952694;
    public static final int security_pricebought_unavailable = 2131952695;
    public static final int security_pricecurrent = 2131952696;
    public static final int security_pricecurrent_no_tradecenter = 2131952697;
    public static final int security_purchaseprice_label = 2131952698;
    public static final int security_separator_label = 2131952699;
    public static final int selftransfer_account_balance = 2131952700;
    public static final int selftransfer_btn_new_selftransfer = 2131952701;
    public static final int selftransfer_currency_date = 2131952702;
    public static final int selftransfer_error_empty_payment_reference = 2131952703;
    public static final int selftransfer_error_toolong_payment_reference = 2131952704;
    public static final int selftransfer_from_label = 2131952705;
    public static final int selftransfer_to_label = 2131952706;
    /**
     * The sepa_ country-specific variants use the suffixes _de and _sk alongside a base name, for
     * example sepa_accountnumber, sepa_accountnumber_de and sepa_accountnumber_sk. Each of these
     * is its own id.
     */
    public static final int sepa_accountnumber = 2131952707;
    public static final int sepa_accountnumber_de = 2131952708;
    public static final int sepa_accountnumber_sk = 2131952709;
    public static final int sepa_bankcode = 2131952710;
    public static final int sepa_bankcode_de = 2131952711;
    public static final int sepa_bankcode_sk = 2131952712;
    public static final int sepa_bic = 2131952713;
    public static final int sepa_bic_not_necessary = 2131952714;
    public static final int sepa_btn_new_sepa = 2131952715;
    public static final int sepa_error_amountavailable = 2131952716;
    public static final int sepa_error_amountlimit = 2131952717;
    public static final int sepa_error_empty_amount = 2131952718;
    public static final int sepa_error_empty_bic = 2131952719;
    public static final int sepa_error_empty_blz = 2131952720;
    public static final int sepa_error_empty_iban = 2131952721;
    public static final int sepa_error_empty_kntnr = 2131952722;
    public static final int sepa_error_empty_payment_reference = 2131952723;
    public static final int sepa_error_empty_preaccount = 2131952724;
    public static final int sepa_error_empty_prefix = 2131952725;
    public static final int sepa_error_empty_reason_of_payment = 2131952726;
    public static final int sepa_error_empty_recipientname = 2131952727;
    public static final int sepa_error_empty_secondary_id = 2131952728;
    public static final int sepa_error_empty_specsymbol = 2131952729;
    public static final int sepa_error_empty_varsymbol = 2131952730;
    public static final int sepa_error_invalid_bic = 2131952731;
    public static final int sepa_error_invalid_blz = 2131952732;
    public static final int sepa_error_invalid_iban = 2131952733;
    public static final int sepa_error_invalid_kntnr = 2131952734;
    public static final int sepa_error_invalid_preaccount = 2131952735;
    public static final int sepa_error_invalid_specsymbol = 2131952736;
    public static final int sepa_error_invalid_tan = 2131952737;
    public static final int sepa_error_invalid_tan_token = 2131952738;
    public static final int sepa_error_invalid_varsymbol = 2131952739;
    public static final int sepa_error_main = 2131952740;
    public static final int sepa_error_toolong_payment_reference = 2131952741;
    public static final int sepa_error_toolong_payment_reference_reason_of_payment = 2131952742;
    public static final int sepa_error_toolong_reason_of_payment = 2131952743;
    public static final int sepa_error_toolong_recipient_name = 2131952744;
    public static final int sepa_iban = 2131952745;
    public static final int sepa_iban_reader_headline = 2131952746;
    public static final int sepa_iban_reader_hint = 2131952747;
    public static final int sepa_instantpayment = 2131952748;
    public static final int sepa_payment_not_before_next_bookingdate = 2131952749;
    public static final int sepa_payment_reference_reason_of_payment = 2131952750;
    public static final int sepa_prefix = 2131952751;
    public static final int sepa_prefix_sk = 2131952752;
    public static final int sepa_qr_reader = 2131952753;
    public static final int sepa_radio_accountnrbankcode = 2131952754;
    public static final int sepa_radio_ibanbic = 2131952755;
    public static final int sepa_reason_of_payment = 2131952756;
    public static final int sepa_recipient_name = 2131952757;
    public static final int sepa_secondary_id = 2131952758;
    public static final int sepa_select_template = 2131952759;
    public static final int sepa_warning_dismissal = 2131952760;
    public static final int sepa_warning_dismissal_title = 2131952761;
    public static final int settings_bankingnr = 2131952762;
    public static final int settings_bankingnr_explanation = 2131952763;
    public static final int settings_biometrics_explanation = 2131952764;
    public static final int settings_devicemanagement = 2131952765;
    public static final int settings_devicemanagement_explanation = 2131952766;
    public static final int settings_faceid = 2131952767;
    public static final int settings_faceid_explanation = 2131952768;
    public static final int settings_label_accessibilityunlocker = 2131952769;
    public static final int settings_label_actionbarnavigationlabel = 2131952770;
    public static final int settings_label_biometrics = 2131952771;
    public static final int settings_label_revolvervibrationfeedback = 2131952772;
    public static final int settings_lockscreen = 2131952773;
    public static final int settings_lockscreen_explanation = 2131952774;
    public static final int settings_no = 2131952775;
    public static final int settings_orderrecipient = 2131952776;
    public static final int settings_orderrecipient_explanation = 2131952777;
    public static final int settings_securitypattern = 2131952778;
    public static final int settings_securitypattern_explanation = 2131952779;
    public static final int settings_securitypin = 2131952780;
    public static final int settings_securitypin_error = 2131952781;
    public static final int settings_securitypin_explanation = 2131952782;
    public static final int settings_securitysequence = 2131952783;
    public static final int settings_touchid = 2131952784;
    public static final int settings_touchid_explanation = 2131952785;
    public static final int settings_yes = 2131952786;
    public static final int settlementaccounts_amountsavailablesum = 2131952787;
    public static final int settlementaccounts_balancesum = 2131952788;
    public static final int settlementaccounts_marketvaluesum = 2131952789;
    public static final int settlementaccounts_settlementaccounts = 2131952790;
    /**
     * The sk_ fields reuse the cz_ suffixes and add more of their own, such as 5718, 5748, 6348
     * and 8748. The sk_ run has 102 entries, from 2131952791 to 2131952892, against 84 for cz_. A
     * suffix that exists under sk_ may therefore have no cz_ field.
     */
    public static final int sk_0008 = 2131952791;
    public static final int sk_0028 = 2131952792;
    public static final int sk_0038 = 2131952793;
    public static final int sk_0058 = 2131952794;
    public static final int sk_0068 = 2131952795;
    public static final int sk_0108 = 2131952796;
    public static final int sk_0118 = 2131952797;
    public static final int sk_0134 = 2131952798;
    public static final int sk_0138 = 2131952799;
    public static final int sk_0158 = 2131952800;
    public static final int sk_0168 = 2131952801;
    public static final int sk_0258 = 2131952802;
    public static final int sk_0304 = 2131952803;
    public static final int sk_0308 = 2131952804;
    public static final int sk_0358 = 2131952805;
    public static final int sk_0379 = 2131952806;
    public static final int sk_0408 = 2131952807;
    public static final int sk_0418 = 2131952808;
    public static final int sk_0558 = 2131952809;
    public static final int sk_0728 = 2131952810;
    public static final int sk_0808 = 2131952811;
    public static final int sk_0858 = 2131952812;
    public static final int sk_0938 = 2131952813;
    public static final int sk_0968 = 2131952814;
    public static final int sk_1144 = 2131952815;
    public static final int sk_1148 = 2131952816;
    public static final int sk_1268 = 2131952817;
    public static final int sk_1318 = 2131952818;
    public static final int sk_1518 = 2131952819;
    public static final int sk_1758 = 2131952820;
    public static final int sk_1818 = 2131952821;
    public static final int sk_2058 = 2131952822;
    public static final int sk_2144 = 2131952823;
    public static final int sk_2148 = 2131952824;
    public static final int sk_2518 = 2131952825;
    public static final int sk_2558 = 2131952826;
    public static final int sk_2618 = 2131952827;
    public static final int sk_2718 = 2131952828;
    public static final int sk_2818 = 2131952829;
    public static final int sk_3018 = 2131952830;
    public static final int sk_3058 = 2131952831;
    public static final int sk_3144 = 2131952832;
    public static final int sk_3148 = 2131952833;
    public static final int sk_3218 = 2131952834;
    public static final int sk_3518 = 2131952835;
    public static final int sk_3552 = 2131952836;
    public static final int sk_3558 = 2131952837;
    public static final int sk_3618 = 2131952838;
    public static final int sk_3718 = 2131952839;
    public static final int sk_4058 = 2131952840;
    public static final int sk_4144 = 2131952841;
    public static final int sk_4148 = 2131952842;
    public static final int sk_4218 = 2131952843;
    public static final int sk_4318 = 2131952844;
    public static final int sk_4518 = 2131952845;
    public static final int sk_4618 = 2131952846;
    public static final int sk_4718 = 2131952847;
    public static final int sk_4818 = 2131952848;
    public static final int sk_4918 = 2131952849;
    public static final int sk_5018 = 2131952850;
    public static final int sk_5144 = 2131952851;
    public static final int sk_5148 = 2131952852;
    public static final int sk_5318 = 2131952853;
    public static final int sk_5518 = 2131952854;
    public static final int sk_5618 = 2131952855;
    /**
     * This is the first sk_ suffix that has no matching cz_ field.
     */
    public static final int sk_5718 = 2131952856;
    public static final int sk_5748 = 2131952857;
    public static final int sk_5818 = 2131952858;
    public static final int sk_5918 = 2131952859;
    public static final int sk_5948 = 2131952860;
    public static final int sk_6018 = 2131952861;
    public static final int sk_6118 = 2131952862;
    public static final int sk_6144 = 2131952863;
    public static final int sk_6148 = 2131952864;
    public static final int sk_6218 = 2131952865;
    public static final int sk_6348 = 2131952866;
    public static final int sk_6418 = 2131952867;
    public static final int sk_6548 = 2131952868;
    public static final int sk_6748 = 2131952869;
    public static final int sk_6948 = 2131952870;
    public static final int sk_7118 = 2131952871;
    public static final int sk_7144 = 2131952872;
    public static final int sk_7148 = 2131952873;
    public static final int sk_7218 = 2131952874;
    public static final int sk_7348 = 2131952875;
    public static final int sk_7518 = 2131952876;
    public static final int sk_7548 = 2131952877;
    public static final int sk_7614 = 2131952878;
    public static final int sk_7618 = 2131952879;
    public static final int sk_7718 = 2131952880;
    public static final int sk_7748 = 2131952881;
    public static final int sk_7948 = 2131952882;
    public static final int sk_8144 = 2131952883;
    public static final int sk_8148 = 2131952884;
    public static final int sk_8548 = 2131952885;
    public static final int sk_8748 = 2131952886;
    public static final int sk_9118 = 2131952887;
    public static final int sk_9144 = 2131952888;
    public static final int sk_9148 = 2131952889;
    public static final int sk_9617 = 2131952890;
    public static final int sk_9818 = 2131952891;
    public static final int sk_9918 = 2131952892;
    public static final int sk_transfer_symbol_specific_hint = 2131952893;
    public static final int sk_transfer_symbol_variable_hint = 2131952894;
    /**
     * After the sk_ run the ids continue without a break into the statement_ group.
     */
    public static final int statement_amount = 2131952895;
    public static final int statement_aviso = 2131952896;
    public static final int statement_bookingdate = 2131952897;
    public static final int statement_charges = 2131952898;
    public static final int statement_detail_quantifier_negative = 2131952899;
    public static final int statement_detail_quantifier_positive = 2131952900;
    public static final int statement_exchangerate = 2131952901;
    public static final int statement_foreignamount = 2131952902;
    public static final int statement_list_error = 2131952903;
    public static final int statement_list_zero_statements = 2131952904;
    public static final int statement_open = 2131952905;
    public static final int statement_open_s = 2131952906;
    public static final int statement_originator = 2131952907;
    public static final int statement_posting_text = 2131952908;
    public static final int statement_recipient = 2131952909;
    public static final int statement_search_btn = 2131952910;
    public static final int statement_search_error_wrong_amount = 2131952911;
    public static final int statement_search_from = 2131952912;
    public static final int statement_search_from_date = 2131952913;
    public static final int statement_search_from_label = 2131952914;
    public static final int statement_search_list_zero_statement = 2131952915;
    public static final int statement_search_no_constraint = 2131952916;
    public static final int statement_search_posting_text = 2131952917;
    public static final int statement_search_posting_text_headline = 2131952918;
    public static final int statement_search_radio_charge = 2131952919;
    public static final int statement_search_radio_credit = 2131952920;
    public static final int statement_search_reset_btn = 2131952921;
    public static final int statement_search_to = 2131952922;
    public static final int statement_search_to_date = 2131952923;
    public static final int statement_search_to_label = 2131952924;
    public static final int statement_totalamount = 2131952925;
    public static final int statement_transactiondate = 2131952926;
    public static final int statement_valuedate = 2131952927;
    public static final int status_bar_notification_info_overflow = 2131952928;
    public static final int template_list_error = 2131952929;
    public static final int template_list_zero_templates = 2131952930;
    public static final int touchid_authentication_reason = 2131952931;
    public static final int touchid_tan_request_reason = 2131952932;
    public static final int touchid_unlock_app_reason = 2131952933;
    public static final int transaction_print_receipt = 2131952934;
    public static final int transaction_print_receipt_title = 2131952935;
    public static final int transfer_account_balance = 2131952936;
    public static final int transfer_amount = 2131952937;
    public static final int transfer_available = 2131952938;
    public static final int transfer_balance = 2131952939;
    public static final int transfer_bank_selftransfer_label = 2131952940;
    public static final int transfer_bank_transfer_label = 2131952941;
    public static final int transfer_bic_confirm = 2131952942;
    public static final int transfer_btn_abort = 2131952943;
    public static final int transfer_btn_authorize = 2131952944;
    public static final int transfer_btn_change_order = 2131952945;
    public static final int transfer_btn_next = 2131952946;
    public static final int transfer_btn_repeat_order = 2131952947;
    public static final int transfer_btn_request_tan = 2131952948;
    public static final int transfer_btn_reset = 2131952949;
    public static final int transfer_btn_tan_commit = 2131952950;
    public static final int transfer_btn_to_account = 2131952951;
    public static final int transfer_btn_to_overview = 2131952952;
    public static final int transfer_constant_symbol_no_selection = 2131952953;
    public static final int transfer_conversion = 2131952954;
    /**
     * Only czk, eur and huf have transfer_currency_ fields here. A currency code outside these
     * three has no string id in this class.
     */
    public static final int transfer_currency_czk = 2131952955;
    public static final int transfer_currency_eur = 2131952956;
    public static final int transfer_currency_huf = 2131952957;
    public static final int transfer_details = 2131952958;
    public static final int transfer_download_failed = 2131952959;
    public static final int transfer_download_finished = 2131952960;
    public static final int transfer_download_started = 2131952961;
    public static final int transfer_error_account = 2131952962;
    public static final int transfer_error_amountavailable = 2131952963;
    public static final int transfer_error_amountlimit = 2131952964;
    public static final int transfer_error_empty_amount = 2131952965;
    public static final int transfer_error_empty_tan = 2131952966;
    /**
     * transfer_error_zero_amount and transfer_error_empty_amount are separate keys, so an empty
     * input and a zero input each resolve to their own resource.
     */
    public static final int transfer_error_zero_amount = 2131952967;
    public static final int transfer_execution = 2131952968;
    public static final int transfer_execution_date = 2131952969;
    public static final int transfer_execution_type = 2131952970;
    public static final int transfer_file_name = 2131952971;
    public static final int transfer_from_account_confirm = 2131952972;
    public static final int transfer_from_label = 2131952973;
    public static final int transfer_iban_confirm = 2131952974;
    public static final int transfer_identifier_converted = 2131952975;
    public static final int transfer_infobox_confirm_description = 2131952976;
    public static final int transfer_infobox_confirm_title = 2131952977;
    public static final int transfer_infobox_gesture_description = 2131952978;
    public static final int transfer_infobox_order_canceled = 2131952979;
    public static final int transfer_infobox_order_delayed = 2131952980;
    public static final int transfer_infobox_order_deleted = 2131952981;
    public static final int transfer_infobox_order_executed = 2131952982;
    public static final int transfer_infobox_submit_title = 2131952983;
    public static final int transfer_infobox_tan_description = 2131952984;
    public static final int transfer_infobox_tan_description_token = 2131952985;
    public static final int transfer_infobox_tan_input = 2131952986;
    public static final int transfer_infobox_tan_input_token = 2131952987;
    public static final int transfer_infobox_tan_title = 2131952988;
    public static final int transfer_infobox_tan_title_token = 2131952989;
    public static final int transfer_infobox_waiting_for_authorization_description = 2131952990;
    public static final int transfer_infobox_waiting_for_authorization_title = 2131952991;
    public static final int transfer_label_authorize_with = 2131952992;
    public static final int transfer_list_error = 2131952993;
    public static final int transfer_list_zero_transfers = 2131952994;
    public static final int transfer_next_booking_date = 2131952995;
    public static final int transfer_owner = 2131952996;
    public static final int transfer_payment_reference = 2131952997;
    public static final int transfer_print_receipt = 2131952998;
    public static final int transfer_recipient_confirm = 2131952999;
    public static final int transfer_saldo_confirm = 2131953000;
    public static final int transfer_save_recipient = 2131953001;
    public static final int transfer_state_accepted = 2131953002;
    public static final int transfer_state_delayed = 2131953003;
    public static final int transfer_state_deleted = 2131953004;
    public static final int transfer_state_executed = 2131953005;
    public static final int transfer_state_failed = 2131953006;
    public static final int transfer_state_symbol_constant = 2131953007;
    public static final int transfer_state_symbol_specific = 2131953008;
    public static final int transfer_state_symbol_variable = 2131953009;
    public static final int transfer_submission_date = 2131953010;
    /**
     * transfer_submission_date2 is a separate key from transfer_submission_date. The trailing
     * digit is part of the name.
     */
    public static final int transfer_submission_date2 = 2131953011;
    public static final int transfer_symbol_specific_hint = 2131953012;
    public static final int transfer_symbol_variable_hint = 2131953013;
    public static final int transfer_to_account_confirm = 2131953014;
    public static final int transfer_to_label = 2131953015;
    public static final int upsdk_app_dl_installing = 2131953016;
    public static final int upsdk_app_download_info_new = 2131953017;
    public static final int upsdk_app_download_installing = 2131953018;
    public static final int upsdk_app_size = 2131953019;
    public static final int upsdk_app_version = 2131953020;
    public static final int upsdk_appstore_install = 2131953021;
    public static final int upsdk_apptouch_store_url = 2131953022;
    public static final int upsdk_cancel = 2131953023;
    public static final int upsdk_checking_update_prompt = 2131953024;
    public static final int upsdk_choice_update = 2131953025;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131953026;
    public static final int upsdk_detail = 2131953027;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131953028;
    public static final int upsdk_no_available_network_prompt_toast = 2131953029;
    public static final int upsdk_ota_app_name = 2131953030;
    public static final int upsdk_ota_cancel = 2131953031;
    public static final int upsdk_ota_force_cancel_new = 2131953032;
    public static final int upsdk_ota_notify_updatebtn = 2131953033;
    public static final int upsdk_ota_title = 2131953034;
    public static final int upsdk_storage_utils = 2131953035;
    public static final int upsdk_store_url = 2131953036;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131953037;
    public static final int upsdk_third_app_dl_install_failed = 2131953038;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131953039;
    public static final int upsdk_update_check_no_new_version = 2131953040;
    public static final int version_information = 2131953041;
    public static final int walkthrough_applepay_description = 2131953042;
    public static final int walkthrough_applepay_main_button_title = 2131953043;
    public static final int walkthrough_applepay_subtitle = 2131953044;
    public static final int walkthrough_applepay_title = 2131953045;
    public static final int walkthrough_privatra_description = 2131953046;
    public static final int walkthrough_privatra_main_button_title = 2131953047;
    public static final int walkthrough_privatra_subtitle = 2131953048;
    public static final int walkthrough_privatra_title = 2131953049;
    public static final int walkthrough_pushnotifications_description = 2131953050;
    public static final int walkthrough_pushnotifications_main_button_title = 2131953051;
    public static final int walkthrough_pushnotifications_subtitle = 2131953052;
    public static final int walkthrough_pushnotifications_title = 2131953053;
    public static final int walkthrough_secondary_button_close_title = 2131953054;
    public static final int walkthrough_secondary_button_next_title = 2131953055;
    public static final int walkthrough_wallet_action = 2131953056;
    public static final int walkthrough_wallet_description = 2131953057;
    public static final int walkthrough_wallet_main_button_title = 2131953058;
    public static final int walkthrough_wallet_subtitle = 2131953059;
    /**
     * This is the highest id in the class, 2131953060, which is 0x7F1305A4 (entry index 1444). The
     * 16-bit entry field tops out at 0xFFFF, so the range in use sits far below that limit.
     */
    public static final int walkthrough_wallet_title = 2131953060;
}
