package cn.gallalia.sdk_core;

public final class R {
    private R() {}

    public static final class anim {
        public static final int yxy_push_bottom_in = 2130772000;
        public static final int yxy_push_bottom_out = 2130772001;
        public static final int yxy_push_left_in = 2130772002;
        public static final int yxy_push_left_out = 2130772003;
        private anim() {}
    }

    public static final class color {
        public static final int you_transparent = 2131034325;
        public static final int yxy_color_000 = 2131034326;
        public static final int yxy_color_121323 = 2131034327;
        public static final int yxy_color_1D2129 = 2131034328;
        public static final int yxy_color_258FFA = 2131034329;
        public static final int yxy_color_2FCEEF = 2131034330;
        public static final int yxy_color_4083F9 = 2131034331;
        public static final int yxy_color_4183FA = 2131034332;
        public static final int yxy_color_4983FE = 2131034333;
        public static final int yxy_color_4E5969 = 2131034334;
        public static final int yxy_color_666666 = 2131034335;
        public static final int yxy_color_86909C = 2131034336;
        public static final int yxy_color_A5ADB7 = 2131034337;
        public static final int yxy_color_C9CDD4 = 2131034338;
        public static final int yxy_color_DCDCDC = 2131034339;
        public static final int yxy_color_DDF3FC = 2131034340;
        public static final int yxy_color_E9F3FF = 2131034341;
        public static final int yxy_color_F7F8FA = 2131034342;
        public static final int yxy_color_F8FFE8 = 2131034343;
        public static final int yxy_color_FF0000 = 2131034344;
        public static final int yxy_color_c6c6c6 = 2131034345;
        public static final int yxy_color_d8d8d8 = 2131034346;
        public static final int yxy_color_fff = 2131034347;
        public static final int yxy_default_color = 2131034348;
        public static final int yxy_mch_bai = 2131034349;
        public static final int yxy_mch_controlgran = 2131034350;
        public static final int yxy_mch_hei = 2131034351;
        public static final int yxy_mch_hui = 2131034352;
        public static final int yxy_mch_yanse = 2131034353;
        private color() {}
    }

    public static final class drawable {
        public static final int yxy_change_user = 2131165332;
        public static final int yxy_close = 2131165333;
        public static final int yxy_float_ico = 2131165334;
        public static final int yxy_login_close_img = 2131165335;
        public static final int yxy_login_et_bg = 2131165336;
        public static final int yxy_mch_account_down = 2131165337;
        public static final int yxy_mch_circle_clear = 2131165338;
        public static final int yxy_mch_et_bg = 2131165339;
        public static final int yxy_mch_eye_close = 2131165340;
        public static final int yxy_mch_eye_open = 2131165341;
        public static final int yxy_mch_login_btn_denglu = 2131165342;
        public static final int yxy_notice_close = 2131165343;
        public static final int yxy_notice_top_title_img = 2131165344;
        public static final int yxy_shape_btn_bg = 2131165345;
        public static final int yxy_shape_dialog_bg_hui = 2131165346;
        public static final int yxy_shape_dialog_funcation_bg = 2131165347;
        public static final int yxy_shape_edittext_bg = 2131165348;
        public static final int yxy_shape_item_small_bg = 2131165349;
        public static final int yxy_shape_login_bg_white = 2131165350;
        public static final int yxy_shape_login_btn = 2131165351;
        public static final int yxy_shape_login_btn_bg = 2131165352;
        public static final int yxy_shape_notice_bg = 2131165353;
        public static final int yxy_shape_notice_bg_top = 2131165354;
        public static final int yxy_shape_notice_bottom_bg = 2131165355;
        public static final int yxy_shape_scorll_bar = 2131165356;
        public static final int yxy_shape_select_icon_bg = 2131165357;
        public static final int yxy_shape_select_line = 2131165358;
        public static final int yxy_shape_sms_bg = 2131165359;
        public static final int yxy_shape_sms_getcode_bg = 2131165360;
        public static final int yxy_shape_spinner_bg = 2131165361;
        public static final int yxy_shape_spinner_driver = 2131165362;
        public static final int yxy_shape_toast_float_bg = 2131165363;
        public static final int yxy_shape_tv_bg_5dp = 2131165364;
        public static final int yxy_shape_userlogin_pop_bg = 2131165365;
        public static final int yxy_you_gray_arrow_left = 2131165366;
        public static final int yxy_you_gray_arrow_right = 2131165367;
        private drawable() {}
    }

    public static final class id {
        public static final int add_small_user = 2131230791;
        public static final int back = 2131230808;
        public static final int btn_close = 2131230820;
        public static final int btn_next = 2131230821;
        public static final int cancel = 2131230824;
        public static final int concel = 2131230847;
        public static final int confirm = 2131230848;
        public static final int content = 2131230852;
        public static final int desc_msg = 2131230870;
        public static final int dialog_message = 2131230877;
        public static final int dialog_top = 2131230878;
        public static final int ed_layout = 2131230899;
        public static final int ed_small_username = 2131230900;
        public static final int enter = 2131230905;
        public static final int force_updata = 2131230920;
        public static final int forget_phone = 2131230922;
        public static final int forget_pwd = 2131230923;
        public static final int forget_pwd_again = 2131230924;
        public static final int forget_sms_code_get = 2131230925;
        public static final int forget_sms_code_num = 2131230926;
        public static final int head_img = 2131230938;
        public static final int icon = 2131230945;
        public static final int img_icon = 2131230951;
        public static final int jiantou = 2131230963;
        public static final int kaifu_btn = 2131230966;
        public static final int kaifu_time = 2131230967;
        public static final int lay_con = 2131230969;
        public static final int layout_fun = 2131230971;
        public static final int ll_layout = 2131230980;
        public static final int lv_mch_spiner_window = 2131230981;
        public static final int name = 2131231038;
        public static final int new_pwd = 2131231047;
        public static final int new_pwd_confirm = 2131231048;
        public static final int ok = 2131231058;
        public static final int order_web = 2131231060;
        public static final int phone = 2131231075;
        public static final int phone_login = 2131231076;
        public static final int phone_login_img = 2131231077;
        public static final int phone_login_layout = 2131231078;
        public static final int phone_login_text = 2131231079;
        public static final int quick_register = 2131231085;
        public static final int quick_register_img = 2131231086;
        public static final int quick_register_layout = 2131231087;
        public static final int quick_register_text = 2131231088;
        public static final int real_close = 2131231091;
        public static final int real_idcard = 2131231092;
        public static final int real_name = 2131231093;
        public static final int real_submit = 2131231094;
        public static final int recycler_view = 2131231096;
        public static final int reigister_eye = 2131231097;
        public static final int reigister_num = 2131231098;
        public static final int reigister_pwd = 2131231099;
        public static final int rl_floating = 2131231105;
        public static final int rl_mch_spiner_window_clear = 2131231106;
        public static final int selector_check_order = 2131231132;
        public static final int small_account = 2131231143;
        public static final int small_list = 2131231144;
        public static final int sms_code_get = 2131231145;
        public static final int sms_code_num = 2131231146;
        public static final int title = 2131231210;
        public static final int top = 2131231214;
        public static final int top_layout = 2131231216;
        public static final int tv_mch_spiner_window = 2131231226;
        public static final int tv_name = 2131231227;
        public static final int txt_mch_channel_name = 2131231228;
        public static final int unforce = 2131231230;
        public static final int updata = 2131231234;
        public static final int updata_content = 2131231235;
        public static final int updata_size = 2131231236;
        public static final int updata_version = 2131231237;
        public static final int user_login = 2131231239;
        public static final int user_login_img = 2131231240;
        public static final int user_login_layout = 2131231241;
        public static final int user_login_text = 2131231242;
        public static final int user_select_img = 2131231243;
        public static final int userlogin_eye = 2131231244;
        public static final int userlogin_num = 2131231245;
        public static final int userlogin_pwd = 2131231246;
        public static final int view_close = 2131231248;
        public static final int webView = 2131231256;
        public static final int yxy_function_layout = 2131231266;
        private id() {}
    }

    public static final class layout {
        public static final int yxy_activity_pop_function = 2131427442;
        public static final int yxy_activity_pop_function_land = 2131427443;
        public static final int yxy_activity_web_view = 2131427444;
        public static final int yxy_dialog_addsmalluser = 2131427445;
        public static final int yxy_dialog_certification = 2131427446;
        public static final int yxy_dialog_confirm_password = 2131427447;
        public static final int yxy_dialog_exitgame = 2131427448;
        public static final int yxy_dialog_forgetpwd = 2131427449;
        public static final int yxy_dialog_new_login = 2131427450;
        public static final int yxy_dialog_notice = 2131427451;
        public static final int yxy_dialog_small_list = 2131427452;
        public static final int yxy_dialog_updata = 2131427453;
        public static final int yxy_floating_menu = 2131427454;
        public static final int yxy_item_function_list = 2131427455;
        public static final int yxy_item_small_account = 2131427456;
        public static final int yxy_item_spinner = 2131427457;
        public static final int yxy_layout_dialog_top = 2131427458;
        public static final int yxy_layout_phone_login = 2131427459;
        public static final int yxy_layout_quick_reigister = 2131427460;
        public static final int yxy_layout_user_login = 2131427461;
        public static final int yxy_spinner_layout = 2131427462;
        public static final int yxy_toast_float = 2131427463;
        private layout() {}
    }

    public static final class mipmap {
        public static final int yxy_add_small_img = 2131558402;
        public static final int yxy_back = 2131558403;
        public static final int yxy_head_img = 2131558404;
        public static final int yxy_jiantou = 2131558405;
        public static final int yxy_login_img_down = 2131558406;
        public static final int yxy_login_img_up = 2131558407;
        public static final int yxy_phone = 2131558408;
        public static final int yxy_pop_item_delete = 2131558409;
        public static final int yxy_qiehuanzhanghao = 2131558410;
        public static final int yxy_selector_img = 2131558411;
        public static final int yxy_small_float = 2131558412;
        public static final int yxy_sms_code_img = 2131558413;
        public static final int yxy_touxiang = 2131558414;
        public static final int yxy_unselector_img = 2131558415;
        public static final int yxy_userlogin_pwd_close = 2131558416;
        public static final int yxy_userlogin_pwd_img = 2131558417;
        public static final int yxy_userlogin_pwd_open = 2131558418;
        public static final int yxy_userlogin_user_img = 2131558419;
        private mipmap() {}
    }

    public static final class string {
        public static final int yxy_add_small = 2131689577;
        public static final int yxy_back = 2131689578;
        public static final int yxy_forget_password = 2131689579;
        public static final int yxy_go_mobile_register = 2131689580;
        public static final int yxy_go_register = 2131689581;
        public static final int yxy_go_user_register = 2131689582;
        public static final int yxy_login = 2131689583;
        public static final int yxy_please_choose_small = 2131689584;
        public static final int yxy_please_input_password = 2131689585;
        public static final int yxy_please_input_password_again = 2131689586;
        public static final int yxy_please_input_username = 2131689587;
        public static final int yxy_register = 2131689588;
        public static final int yxy_test_data = 2131689589;
        private string() {}
    }

    public static final class style {
        public static final int yxy_Webview = 2131755730;
        public static final int yxy_YouTransparent = 2131755731;
        public static final int yxy_mch_MCHtextStyle = 2131755732;
        private style() {}
    }

    public static final class xml {
        public static final int yxy_network_security_config = 2131886087;
        private xml() {}
    }
}
