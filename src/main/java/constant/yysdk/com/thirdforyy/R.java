package constant.yysdk.com.thirdforyy;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppTheme = 0x7f090000;
        public static final int authsdk_activity_dialog = 0x7f090001;
        public static final int authsdk_app_theme = 0x7f090002;
        public static final int authsdk_dialog = 0x7f090003;
        public static final int authsdk_loading_dialog = 0x7f090004;
        public static final int yyrh_base_dialog = 0x7f090005;
        public static final int yyrh_pay_dialog = 0x7f090006;
        public static final int yyrh_progress_dialog = 0x7f090007;
        public static final int yyrh_welcome_dialog = 0x7f090008;

        private style() {
        }
    }

    public static final class string {
        public static final int authsdk_app_name = 0x7f080001;
        public static final int ssc_add_user = 0x7f080002;
        public static final int ssc_area_default = 0x7f080003;
        public static final int ssc_area_select = 0x7f080004;
        public static final int ssc_area_select_tip = 0x7f080005;
        public static final int ssc_auto_login = 0x7f080006;
        public static final int ssc_bind = 0x7f080007;
        public static final int ssc_bind_not = 0x7f080008;
        public static final int ssc_bind_now = 0x7f080009;
        public static final int ssc_bind_phone = 0x7f08000a;
        public static final int ssc_bind_success = 0x7f08000b;
        public static final int ssc_bind_text = 0x7f08000c;
        public static final int ssc_bind_tip = 0x7f08000d;
        public static final int ssc_bind_title = 0x7f08000e;
        public static final int ssc_call_tel_null = 0x7f08000f;
        public static final int ssc_call_us_error = 0x7f080010;
        public static final int ssc_cancel = 0x7f080011;
        public static final int ssc_chat_ol = 0x7f080012;
        public static final int ssc_chat_qq_null = 0x7f080013;
        public static final int ssc_company = 0x7f080014;
        public static final int ssc_company_left = 0x7f080015;
        public static final int ssc_company_right = 0x7f080016;
        public static final int ssc_complete = 0x7f080017;
        public static final int ssc_contact_us_title = 0x7f080018;
        public static final int ssc_del_user = 0x7f080019;
        public static final int ssc_del_user_tips = 0x7f08001a;
        public static final int ssc_del_users_tip = 0x7f08001b;
        public static final int ssc_exit_no = 0x7f08001c;
        public static final int ssc_exit_tips = 0x7f08001d;
        public static final int ssc_exit_yes = 0x7f08001e;
        public static final int ssc_float = 0x7f08001f;
        public static final int ssc_float_menu_account = 0x7f080020;
        public static final int ssc_float_menu_customer = 0x7f080021;
        public static final int ssc_float_menu_gift = 0x7f080022;
        public static final int ssc_float_menu_setting = 0x7f080023;
        public static final int ssc_float_menu_wxono = 0x7f080024;
        public static final int ssc_float_off_tips = 0x7f080025;
        public static final int ssc_forget_pwd = 0x7f080026;
        public static final int ssc_get_num = 0x7f080027;
        public static final int ssc_hint_num = 0x7f080028;
        public static final int ssc_hint_phone = 0x7f080029;
        public static final int ssc_hint_pwd = 0x7f08002a;
        public static final int ssc_hint_user = 0x7f08002b;
        public static final int ssc_http_error = 0x7f08002c;
        public static final int ssc_id_card = 0x7f08002d;
        public static final int ssc_id_card_hint = 0x7f08002e;
        public static final int ssc_is_bind = 0x7f08002f;
        public static final int ssc_is_bind_tip = 0x7f080030;
        public static final int ssc_left_no = 0x7f080031;
        public static final int ssc_login = 0x7f080032;
        public static final int ssc_login_phone = 0x7f080033;
        public static final int ssc_login_pwd = 0x7f080034;
        public static final int ssc_login_success = 0x7f080035;
        public static final int ssc_login_title = 0x7f080036;
        public static final int ssc_not_bind = 0x7f080037;
        public static final int ssc_onekey_err = 0x7f080038;
        public static final int ssc_onekey_err2 = 0x7f080039;
        public static final int ssc_onekey_login = 0x7f08003a;
        public static final int ssc_open = 0x7f08003b;
        public static final int ssc_other_login = 0x7f08003c;
        public static final int ssc_over = 0x7f08003d;
        public static final int ssc_pay_tip1 = 0x7f08003e;
        public static final int ssc_phone_error = 0x7f08003f;
        public static final int ssc_play_fail_tips1 = 0x7f080040;
        public static final int ssc_play_fail_tips2 = 0x7f080041;
        public static final int ssc_play_fail_tips3 = 0x7f080042;
        public static final int ssc_positive = 0x7f080043;
        public static final int ssc_protocol_agree = 0x7f080044;
        public static final int ssc_protocol_denial = 0x7f080045;
        public static final int ssc_protocol_title = 0x7f080046;
        public static final int ssc_pwd_short = 0x7f080047;
        public static final int ssc_real_name = 0x7f080048;
        public static final int ssc_real_name_do = 0x7f080049;
        public static final int ssc_real_name_hint = 0x7f08004a;
        public static final int ssc_real_name_remain = 0x7f08004b;
        public static final int ssc_real_name_success = 0x7f08004c;
        public static final int ssc_real_name_tips = 0x7f08004d;
        public static final int ssc_real_name_tips2 = 0x7f08004e;
        public static final int ssc_real_name_title = 0x7f08004f;
        public static final int ssc_register_title = 0x7f080050;
        public static final int ssc_right_ok = 0x7f080051;
        public static final int ssc_sc_phone = 0x7f080052;
        public static final int ssc_send_again = 0x7f080053;
        public static final int ssc_send_success = 0x7f080054;
        public static final int ssc_start_qq_error = 0x7f080055;
        public static final int ssc_start_wx_error = 0x7f080056;
        public static final int ssc_start_wx_tips1 = 0x7f080057;
        public static final int ssc_start_wx_tips2 = 0x7f080058;
        public static final int ssc_time_over_tip1 = 0x7f080059;
        public static final int ssc_time_over_tip2 = 0x7f08005a;
        public static final int ssc_time_remaining = 0x7f08005b;
        public static final int ssc_uname_null = 0x7f08005c;
        public static final int ssc_uname_short = 0x7f08005d;
        public static final int ssp_web_title = 0x7f08005e;
        public static final int yyrh_1s_register = 0x7f08005f;
        public static final int yyrh_1s_regster = 0x7f080060;
        public static final int yyrh_6_15_pwd = 0x7f080061;
        public static final int yyrh_account_limit_6 = 0x7f080062;
        public static final int yyrh_account_login = 0x7f080063;
        public static final int yyrh_acount_not_only_number = 0x7f080064;
        public static final int yyrh_agree_register_tip = 0x7f080065;
        public static final int yyrh_agreement = 0x7f080066;
        public static final int yyrh_and = 0x7f080067;
        public static final int yyrh_back = 0x7f080068;
        public static final int yyrh_band_need_account = 0x7f080069;
        public static final int yyrh_band_need_pwd = 0x7f08006a;
        public static final int yyrh_cancel = 0x7f08006b;
        public static final int yyrh_ctime_format_error = 0x7f08006c;
        public static final int yyrh_customer_kf = 0x7f08006d;
        public static final int yyrh_enter_game = 0x7f08006e;
        public static final int yyrh_exit_game = 0x7f08006f;
        public static final int yyrh_exit_tip = 0x7f080070;
        public static final int yyrh_find_pwd = 0x7f080071;
        public static final int yyrh_find_pwd_phone = 0x7f080072;
        public static final int yyrh_forget_pwd = 0x7f080073;
        public static final int yyrh_get_code = 0x7f080074;
        public static final int yyrh_get_phone_code = 0x7f080075;
        public static final int yyrh_has_account = 0x7f080076;
        public static final int yyrh_initing = 0x7f080077;
        public static final int yyrh_input_account_pls = 0x7f080078;
        public static final int yyrh_input_code = 0x7f080079;
        public static final int yyrh_input_has_register_number = 0x7f08007a;
        public static final int yyrh_input_number = 0x7f08007b;
        public static final int yyrh_input_pwd_pls = 0x7f08007c;
        public static final int yyrh_input_your_account = 0x7f08007d;
        public static final int yyrh_issure_exit = 0x7f08007e;
        public static final int yyrh_kf_center = 0x7f08007f;
        public static final int yyrh_logging = 0x7f080080;
        public static final int yyrh_login2pay = 0x7f080081;
        public static final int yyrh_network_error_tip = 0x7f080082;
        public static final int yyrh_no_record = 0x7f080083;
        public static final int yyrh_pay_init = 0x7f080084;
        public static final int yyrh_pay_title = 0x7f080085;
        public static final int yyrh_phone_register = 0x7f080086;
        public static final int yyrh_pls_checked_reg_tip = 0x7f080087;
        public static final int yyrh_pls_input_right_code = 0x7f080088;
        public static final int yyrh_pls_input_right_phone = 0x7f080089;
        public static final int yyrh_private_policy = 0x7f08008a;
        public static final int yyrh_pwd_limit_6 = 0x7f08008b;
        public static final int yyrh_regist_account_error = 0x7f08008c;
        public static final int yyrh_regist_pwd_error = 0x7f08008d;
        public static final int yyrh_register_screen_tip = 0x7f08008e;
        public static final int yyrh_register_success = 0x7f08008f;
        public static final int yyrh_registering = 0x7f080090;
        public static final int yyrh_resetpwd = 0x7f080091;
        public static final int yyrh_send_code_success = 0x7f080092;
        public static final int yyrh_set_new_pwd = 0x7f080093;
        public static final int yyrh_sure = 0x7f080094;
        public static final int yyrh_title_tip = 0x7f080095;
        public static final int yyrh_usercenter = 0x7f080096;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int yyrh_accoutn_del_x = 0x7f070001;
        public static final int yyrh_arrow_account = 0x7f070002;
        public static final int yyrh_arrow_up_account = 0x7f070003;
        public static final int yyrh_back_close = 0x7f070004;
        public static final int yyrh_bt_back_up = 0x7f070005;
        public static final int yyrh_float_user_info = 0x7f070006;
        public static final int yyrh_hide_pwd = 0x7f070007;
        public static final int yyrh_ic_loading_bg = 0x7f070008;
        public static final int yyrh_ic_loading_white_01 = 0x7f070009;
        public static final int yyrh_ic_loading_white_02 = 0x7f07000a;
        public static final int yyrh_ic_loading_white_03 = 0x7f07000b;
        public static final int yyrh_ic_loading_white_04 = 0x7f07000c;
        public static final int yyrh_ic_loading_white_05 = 0x7f07000d;
        public static final int yyrh_ic_loading_white_06 = 0x7f07000e;
        public static final int yyrh_ic_loading_white_07 = 0x7f07000f;
        public static final int yyrh_ic_loading_white_08 = 0x7f070010;
        public static final int yyrh_ic_loading_white_09 = 0x7f070011;
        public static final int yyrh_ic_loading_white_10 = 0x7f070012;
        public static final int yyrh_ic_loading_white_11 = 0x7f070013;
        public static final int yyrh_ic_loading_white_12 = 0x7f070014;
        public static final int yyrh_lock = 0x7f070015;
        public static final int yyrh_menu_account = 0x7f070016;
        public static final int yyrh_menu_close = 0x7f070017;
        public static final int yyrh_menu_fb = 0x7f070018;
        public static final int yyrh_phone_icon = 0x7f070019;
        public static final int yyrh_show_pwd = 0x7f07001a;
        public static final int yyrh_toast__info_icon_blue = 0x7f07001b;
        public static final int yyrh_toast__info_icon_green = 0x7f07001c;
        public static final int yyrh_toast__info_icon_pink = 0x7f07001d;
        public static final int yyrh_toast__info_icon_red = 0x7f07001e;
        public static final int yyrh_toast__info_icon_yellow = 0x7f07001f;
        public static final int yyrh_trumpet = 0x7f070020;
        public static final int yyrh_user_head = 0x7f070021;
        public static final int yyrh_wv_close = 0x7f070022;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int authsdk_dialog_layout = 0x7f060001;
        public static final int authsdk_loading_dialog_layout = 0x7f060002;
        public static final int ssc_account_list = 0x7f060003;
        public static final int ssc_contact_cus = 0x7f060004;
        public static final int ssc_dialog_loading = 0x7f060005;
        public static final int ssc_dialog_normal = 0x7f060006;
        public static final int ssc_float_menu = 0x7f060007;
        public static final int ssc_float_setting = 0x7f060008;
        public static final int ssc_float_view = 0x7f060009;
        public static final int ssc_forget_pwd = 0x7f06000a;
        public static final int ssc_id_verify = 0x7f06000b;
        public static final int ssc_item_area = 0x7f06000c;
        public static final int ssc_item_user = 0x7f06000d;
        public static final int ssc_layout_title = 0x7f06000e;
        public static final int ssc_layout_toast = 0x7f06000f;
        public static final int ssc_logined_tip = 0x7f060010;
        public static final int ssc_main_login = 0x7f060011;
        public static final int ssc_other_login = 0x7f060012;
        public static final int ssc_phone_bind = 0x7f060013;
        public static final int ssc_user_protocol = 0x7f060014;
        public static final int ssc_web_act = 0x7f060015;
        public static final int ssp_web_dialog = 0x7f060016;
        public static final int widget_pns_action_bar = 0x7f060017;
        public static final int widget_pns_optional_viewgroup = 0x7f060018;
        public static final int widget_pns_protocol = 0x7f060019;
        public static final int yyrh_auto_login_dialog = 0x7f06001a;
        public static final int yyrh_dialog_progress = 0x7f06001b;
        public static final int yyrh_exit_game_dialog = 0x7f06001c;
        public static final int yyrh_exit_game_dialog_protrait = 0x7f06001d;
        public static final int yyrh_loading_progress = 0x7f06001e;
        public static final int yyrh_login_dialog = 0x7f06001f;
        public static final int yyrh_login_dialog_protrait = 0x7f060020;
        public static final int yyrh_pay_webview_landscape = 0x7f060021;
        public static final int yyrh_pay_webview_portrait = 0x7f060022;
        public static final int yyrh_phone_find_pwd_dialog = 0x7f060023;
        public static final int yyrh_phone_find_pwd_dialog_protrait = 0x7f060024;
        public static final int yyrh_phone_register_dialog = 0x7f060025;
        public static final int yyrh_phone_register_dialog_protrait = 0x7f060026;
        public static final int yyrh_progressbar = 0x7f060027;
        public static final int yyrh_register_dialog = 0x7f060028;
        public static final int yyrh_register_dialog_protrait = 0x7f060029;
        public static final int yyrh_show_splash_view = 0x7f06002a;
        public static final int yyrh_toast_style = 0x7f06002b;
        public static final int yyrh_user_list_item = 0x7f06002c;
        public static final int yyrh_webview_common_dialog = 0x7f06002d;
        public static final int yyrh_webview_common_dialog_portrait = 0x7f06002e;

        private layout() {
        }
    }

    public static final class id {
        public static final int account_listview = 0x7f050000;
        public static final int authsdk_back_btn = 0x7f050001;
        public static final int authsdk_checkbox_view = 0x7f050002;
        public static final int authsdk_iv_loading = 0x7f050003;
        public static final int authsdk_login_view = 0x7f050004;
        public static final int authsdk_logorl_view = 0x7f050005;
        public static final int authsdk_nologobg_view = 0x7f050006;
        public static final int authsdk_number_view = 0x7f050007;
        public static final int authsdk_progressBar = 0x7f050008;
        public static final int authsdk_protocol_view = 0x7f050009;
        public static final int authsdk_switch_view = 0x7f05000a;
        public static final int authsdk_title_rl = 0x7f05000b;
        public static final int authsdk_title_tv = 0x7f05000c;
        public static final int authsdk_title_view = 0x7f05000d;
        public static final int authsdk_webview = 0x7f05000e;
        public static final int btn_agree = 0x7f05000f;
        public static final int btn_bind = 0x7f050010;
        public static final int btn_cancel = 0x7f050011;
        public static final int btn_denial = 0x7f050012;
        public static final int btn_get_code = 0x7f050013;
        public static final int btn_left = 0x7f050014;
        public static final int btn_login = 0x7f050015;
        public static final int btn_off_bind = 0x7f050016;
        public static final int btn_on_bind = 0x7f050017;
        public static final int btn_right = 0x7f050018;
        public static final int cb_register = 0x7f050019;
        public static final int close_btn = 0x7f05001a;
        public static final int container_icon = 0x7f05001b;
        public static final int down_btn = 0x7f05001c;
        public static final int down_eye_btn = 0x7f05001d;
        public static final int et_code = 0x7f05001e;
        public static final int et_name = 0x7f05001f;
        public static final int et_phone = 0x7f050020;
        public static final int et_pwd = 0x7f050021;
        public static final int et_reg_compete_btn = 0x7f050022;
        public static final int et_user_code = 0x7f050023;
        public static final int et_user_phone = 0x7f050024;
        public static final int et_user_pwd = 0x7f050025;
        public static final int et_vcode = 0x7f050026;
        public static final int find_pwd_cancel_btn = 0x7f050027;
        public static final int find_pwd_confirm_btn = 0x7f050028;
        public static final int float_menu_ll1 = 0x7f050029;
        public static final int float_menu_ll2 = 0x7f05002a;
        public static final int float_menu_ll4 = 0x7f05002b;
        public static final int float_menu_rl = 0x7f05002c;
        public static final int float_menu_rl_img = 0x7f05002d;
        public static final int game_float_iv = 0x7f05002e;
        public static final int gear_view = 0x7f05002f;
        public static final int history_account = 0x7f050030;
        public static final int id_tv_loadingmsg = 0x7f050031;
        public static final int item_area_code = 0x7f050032;
        public static final int item_area_name = 0x7f050033;
        public static final int item_close = 0x7f050034;
        public static final int iv_clear_name = 0x7f050035;
        public static final int iv_clear_phone = 0x7f050036;
        public static final int iv_icon3 = 0x7f050037;
        public static final int iv_icon6 = 0x7f050038;
        public static final int iv_reback_close = 0x7f050039;
        public static final int iv_show_bg = 0x7f05003a;
        public static final int iv_show_pwd = 0x7f05003b;
        public static final int iv_user_icon = 0x7f05003c;
        public static final int list_text = 0x7f05003d;
        public static final int ll1 = 0x7f05003e;
        public static final int ll_1 = 0x7f05003f;
        public static final int ll_add_user = 0x7f050040;
        public static final int ll_code_login = 0x7f050041;
        public static final int ll_del_user = 0x7f050042;
        public static final int ll_edit = 0x7f050043;
        public static final int ll_list = 0x7f050044;
        public static final int ll_login = 0x7f050045;
        public static final int ll_pwd_login = 0x7f050046;
        public static final int lv_users = 0x7f050049;
        public static final int pb_wb_progressbar = 0x7f05004b;
        public static final int pns_nav_return = 0x7f05004d;
        public static final int pns_nav_title = 0x7f05004e;
        public static final int pns_optional_layer_container = 0x7f05004f;
        public static final int pns_protocol_checkbox = 0x7f050050;
        public static final int pns_protocol_textview = 0x7f050051;
        public static final int progressBar = 0x7f050052;
        public static final int reback_btn = 0x7f050053;
        public static final int reg_account_edit = 0x7f050054;
        public static final int reg_back_btn = 0x7f050055;
        public static final int reg_compete_btn = 0x7f050056;
        public static final int reg_phone_btn = 0x7f050057;
        public static final int reg_pwd_edit = 0x7f050058;
        public static final int reg_tip_ll = 0x7f050059;
        public static final int rl1 = 0x7f05005a;
        public static final int rl2 = 0x7f05005b;
        public static final int rl_1 = 0x7f05005c;
        public static final int rl_2 = 0x7f05005d;
        public static final int rl_area_code = 0x7f05005e;
        public static final int rl_item = 0x7f05005f;
        public static final int rl_qq = 0x7f050060;
        public static final int rl_show_list = 0x7f050061;
        public static final int rl_tel = 0x7f050062;
        public static final int shadow_view = 0x7f050063;
        public static final int shape_view = 0x7f050064;
        public static final int ssc_btn_id_bind = 0x7f050065;
        public static final int ssc_et_id_num = 0x7f050066;
        public static final int ssc_et_name = 0x7f050067;
        public static final int ssc_float_layout = 0x7f050068;
        public static final int ssc_iv_del_user = 0x7f050069;
        public static final int ssc_iv_icon2 = 0x7f05006a;
        public static final int ssc_iv_icon6 = 0x7f05006b;
        public static final int ssc_iv_user_icon = 0x7f05006c;
        public static final int ssc_rl_item = 0x7f05006d;
        public static final int ssc_toast_content1 = 0x7f05006e;
        public static final int ssc_tv_login_time = 0x7f05006f;
        public static final int ssc_tv_phone_num = 0x7f050070;
        public static final int ssc_web_act_about = 0x7f050071;
        public static final int ssc_web_act_back = 0x7f050072;
        public static final int ssc_web_act_close = 0x7f050073;
        public static final int ssc_web_act_container = 0x7f050074;
        public static final int ssc_web_act_lpb = 0x7f050075;
        public static final int ssc_web_act_title = 0x7f050076;
        public static final int ssp_web_dia_close = 0x7f050077;
        public static final int ssp_web_dia_container = 0x7f050078;
        public static final int ssp_web_dia_lpb = 0x7f050079;
        public static final int ssp_web_dia_title = 0x7f05007a;
        public static final int sv_protocol = 0x7f05007b;
        public static final int sw_auto = 0x7f05007c;
        public static final int sw_float = 0x7f05007d;
        public static final int title_left = 0x7f05007e;
        public static final int title_name = 0x7f05007f;
        public static final int title_right = 0x7f050080;
        public static final int toast_content2 = 0x7f050081;
        public static final int tv_agree_tip = 0x7f050082;
        public static final int tv_and_tip = 0x7f050083;
        public static final int tv_area_code = 0x7f050084;
        public static final int tv_done = 0x7f050085;
        public static final int tv_forget_pwd = 0x7f050086;
        public static final int tv_left = 0x7f050087;
        public static final int tv_msg = 0x7f050088;
        public static final int tv_one_key = 0x7f050089;
        public static final int tv_other_login = 0x7f05008a;
        public static final int tv_other_user = 0x7f05008b;
        public static final int tv_pay_tip = 0x7f05008c;
        public static final int tv_private_policy = 0x7f05008d;
        public static final int tv_protocol = 0x7f05008e;
        public static final int tv_right = 0x7f05008f;
        public static final int tv_time = 0x7f050090;
        public static final int tv_tip = 0x7f050091;
        public static final int tv_uname = 0x7f050092;
        public static final int tv_vcode = 0x7f050093;
        public static final int tv_wxn = 0x7f050094;
        public static final int wb_user_info = 0x7f050099;
        public static final int wb_with_xd = 0x7f05009a;
        public static final int wv_title = 0x7f05009b;
        public static final int yyrh_auto_cancel_btn = 0x7f05009c;
        public static final int yyrh_enter_btn = 0x7f05009d;
        public static final int yyrh_pwd_edit = 0x7f05009e;
        public static final int yyrh_reg_btn = 0x7f05009f;
        public static final int yyrh_toast_iv = 0x7f0500a0;
        public static final int yyrh_toast_text = 0x7f0500a1;
        public static final int yyrh_tv_tip = 0x7f0500a2;
        public static final int yyrh_user_edit = 0x7f0500a3;

        private id() {
        }
    }

    public static final class drawable {
        public static final int authsdk_bg_loading_dialog = 0x7f040000;
        public static final int authsdk_checkbox_checked_bg = 0x7f040001;
        public static final int authsdk_checkbox_uncheck_bg = 0x7f040002;
        public static final int authsdk_dialog_login_btn_bg = 0x7f040003;
        public static final int authsdk_dialog_shape_corner = 0x7f040004;
        public static final int authsdk_load_dot_white = 0x7f040005;
        public static final int authsdk_return_bg = 0x7f040006;
        public static final int authsdk_waiting_icon = 0x7f040007;
        public static final int ssc_bg_dialog = 0x7f040008;
        public static final int ssc_bg_edit = 0x7f040009;
        public static final int ssc_bg_float = 0x7f04000a;
        public static final int ssc_bg_float_menu = 0x7f04000b;
        public static final int ssc_bg_float_menu_gift = 0x7f04000c;
        public static final int ssc_bg_pgbar = 0x7f04000d;
        public static final int ssc_bg_web_title_right = 0x7f04000e;
        public static final int ssc_ic_back = 0x7f04000f;
        public static final int ssc_ic_clear = 0x7f040010;
        public static final int ssc_ic_close = 0x7f040011;
        public static final int ssc_ic_del = 0x7f040012;
        public static final int ssc_ic_down = 0x7f040013;
        public static final int ssc_ic_down2 = 0x7f040014;
        public static final int ssc_ic_et_phone = 0x7f040015;
        public static final int ssc_ic_et_pwd = 0x7f040016;
        public static final int ssc_ic_et_user = 0x7f040017;
        public static final int ssc_ic_et_vcode = 0x7f040018;
        public static final int ssc_ic_float_acc = 0x7f040019;
        public static final int ssc_ic_float_cus = 0x7f04001a;
        public static final int ssc_ic_float_img = 0x7f04001b;
        public static final int ssc_ic_float_set = 0x7f04001c;
        public static final int ssc_ic_float_wxo = 0x7f04001d;
        public static final int ssc_ic_hide_pwd = 0x7f04001e;
        public static final int ssc_ic_last_time = 0x7f04001f;
        public static final int ssc_ic_phone = 0x7f040020;
        public static final int ssc_ic_qq = 0x7f040021;
        public static final int ssc_ic_right = 0x7f040022;
        public static final int ssc_ic_show_pwd = 0x7f040023;
        public static final int ssc_ic_tel = 0x7f040024;
        public static final int ssc_ic_user = 0x7f040025;
        public static final int ssc_ic_user_add = 0x7f040026;
        public static final int ssc_ic_user_del = 0x7f040027;
        public static final int ssc_ic_web_about = 0x7f040028;
        public static final int ssc_ic_web_back = 0x7f040029;
        public static final int ssc_ic_web_close = 0x7f04002a;
        public static final int ssc_line = 0x7f04002b;
        public static final int ssc_sel_neg_btn = 0x7f04002c;
        public static final int ssc_sel_neg_btn_text = 0x7f04002d;
        public static final int ssc_sel_oth_btn = 0x7f04002e;
        public static final int ssc_sel_oth_btn_text = 0x7f04002f;
        public static final int ssc_sel_pos_btn = 0x7f040030;
        public static final int ssc_sel_switch_thumb = 0x7f040031;
        public static final int ssc_sel_switch_track = 0x7f040032;
        public static final int ssp_ic_web_close = 0x7f040033;
        public static final int umcsdk_check_image = 0x7f040034;
        public static final int umcsdk_exception_bg = 0x7f040035;
        public static final int umcsdk_exception_icon = 0x7f040036;
        public static final int umcsdk_load_complete_w = 0x7f040037;
        public static final int umcsdk_load_dot_white = 0x7f040038;
        public static final int umcsdk_login_btn_bg = 0x7f040039;
        public static final int umcsdk_login_btn_normal = 0x7f04003a;
        public static final int umcsdk_login_btn_press = 0x7f04003b;
        public static final int umcsdk_login_btn_unable = 0x7f04003c;
        public static final int umcsdk_mobile_logo = 0x7f04003d;
        public static final int umcsdk_return_bg = 0x7f04003e;
        public static final int umcsdk_shape_input = 0x7f04003f;
        public static final int umcsdk_toast_bg = 0x7f040040;
        public static final int umcsdk_uncheck_image = 0x7f040041;
        public static final int yyrh_40_deepgrey_bg = 0x7f040042;
        public static final int yyrh_game_float_menu_bg = 0x7f040043;
        public static final int yyrh_progress_drawable_white = 0x7f040044;
        public static final int yyrh_radius_blue_3dp = 0x7f040045;
        public static final int yyrh_radius_deep_blue_3dp = 0x7f040046;
        public static final int yyrh_radius_deepgrey_2dp = 0x7f040047;
        public static final int yyrh_radius_green_3dp = 0x7f040048;
        public static final int yyrh_radius_grey_3dp = 0x7f040049;
        public static final int yyrh_radius_red_2dp = 0x7f04004a;
        public static final int yyrh_radius_white_1dp = 0x7f04004b;
        public static final int yyrh_radius_white_3dp = 0x7f04004c;
        public static final int yyrh_radius_yellow_2dp = 0x7f04004d;
        public static final int yyrh_wevbview_progressbar = 0x7f04004e;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int pns_action_bar_height = 0x7f030000;

        private dimen() {
        }
    }

    public static final class color {
        public static final int pns_action_bar_background = 0x7f020003;
        public static final int ssc_dialog_bg = 0x7f020004;
        public static final int ssc_edit = 0x7f020005;
        public static final int ssc_edit_hint = 0x7f020006;
        public static final int ssc_main_color = 0x7f020007;
        public static final int ssc_main_color_click = 0x7f020008;
        public static final int ssc_web_sta_bg = 0x7f020009;
        public static final int yyrh_EditText_bg = 0x7f02000a;
        public static final int yyrh_black_color_40 = 0x7f02000b;
        public static final int yyrh_blue_color = 0x7f02000c;
        public static final int yyrh_btn1_color = 0x7f02000d;
        public static final int yyrh_btn2_color = 0x7f02000e;
        public static final int yyrh_btn3_color = 0x7f02000f;
        public static final int yyrh_btn4_color = 0x7f020010;
        public static final int yyrh_deepgrey = 0x7f020011;
        public static final int yyrh_deepyellow = 0x7f020012;
        public static final int yyrh_font_lightblack = 0x7f020013;
        public static final int yyrh_red = 0x7f020014;
        public static final int yyrh_transparent = 0x7f020015;
        public static final int yyrh_white = 0x7f020016;
        public static final int yyrh_white_90 = 0x7f020017;

        private color() {
        }
    }

    public static final class anim {
        public static final int authsdk_anim_loading = 0x7f010000;
        public static final int ssc_in_activity = 0x7f010001;
        public static final int ssc_out_activity = 0x7f010002;
        public static final int umcsdk_anim_loading = 0x7f010003;

        private anim() {
        }
    }
}
