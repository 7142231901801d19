package com.gallanex.funnysounds;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int TTS_TITLE = 2130968576;
    }

    public static final class dimen {
        public static final int TTS_HEADER_TITLE = 2131099651;
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int label_size_small = 2131099650;
    }

    public static final class drawable {
        public static final int animation_list = 2130837504;
        public static final int appname = 2130837505;
        public static final int back_pressed = 2130837506;
        public static final int back_unpressed = 2130837507;
        public static final int bg = 2130837508;
        public static final int bg_selector_big_buttons = 2130837509;
        public static final int bg_selector_buttons_prev_preset = 2130837510;
        public static final int big_buttons = 2130837511;
        public static final int bottom_bar = 2130837512;
        public static final int button_disabled = 2130837513;
        public static final int button_focussed = 2130837514;
        public static final int button_pressed = 2130837515;
        public static final int close_pressed = 2130837516;
        public static final int close_selector = 2130837517;
        public static final int close_unpressed = 2130837518;
        public static final int divider_dark = 2130837519;
        public static final int enter_btn_selector = 2130837520;
        public static final int enter_pressed = 2130837521;
        public static final int enter_unpressed = 2130837522;
        public static final int help_bg = 2130837523;
        public static final int help_pressed = 2130837524;
        public static final int help_selector = 2130837525;
        public static final int help_unpressed = 2130837526;
        public static final int icon = 2130837527;
        public static final int main_menu_bg = 2130837528;
        public static final int more_app_selector = 2130837529;
        public static final int moreapp_pressed = 2130837530;
        public static final int moreapp_unpressed = 2130837531;
        public static final int music_hover = 2130837532;
        public static final int musicanimation1 = 2130837533;
        public static final int musicanimation2 = 2130837534;
        public static final int musicanimation3 = 2130837535;
        public static final int mylib_selector = 2130837536;
        public static final int mylibrary_pressed = 2130837537;
        public static final int mylibrary_unpressed = 2130837538;
        public static final int next_pressed = 2130837539;
        public static final int next_selector = 2130837540;
        public static final int next_unpressed = 2130837541;
        public static final int pause = 2130837542;
        public static final int paused_pressed = 2130837543;
        public static final int paused_unpressed = 2130837544;
        public static final int pitch = 2130837545;
        public static final int play_pressed = 2130837546;
        public static final int play_unpressed = 2130837547;
        public static final int previous_hover = 2130837548;
        public static final int previous_normal = 2130837549;
        public static final int previous_selector = 2130837550;
        public static final int radio_selector = 2130837551;
        public static final int radiobtn_pressed = 2130837552;
        public static final int radiobtn_unpressed = 2130837553;
        public static final int rate = 2130837554;
        public static final int record_pressed = 2130837555;
        public static final int record_unpressed = 2130837556;
        public static final int ringtone_pressed = 2130837557;
        public static final int ringtone_selector = 2130837558;
        public static final int ringtone_unpressed = 2130837559;
        public static final int round_corners = 2130837560;
        public static final int save_audio_disable_hdpi = 2130837561;
        public static final int seak_bar01 = 2130837562;
        public static final int seak_bg = 2130837563;
        public static final int seek_background = 2130837564;
        public static final int seekbar_btn = 2130837565;
        public static final int setting_pause_pressed = 2130837566;
        public static final int setting_pause_unpressed = 2130837567;
        public static final int setting_play_pressed = 2130837568;
        public static final int setting_play_unpressed = 2130837569;
        public static final int setting_record_selector = 2130837570;
        public static final int setting_recordnew_pressed = 2130837571;
        public static final int setting_recordnew_unpressed = 2130837572;
        public static final int setting_save_pressed = 2130837573;
        public static final int setting_save_selector = 2130837574;
        public static final int setting_save_unpressed = 2130837575;
        public static final int setting_share_pressed = 2130837576;
        public static final int setting_share_selector = 2130837577;
        public static final int setting_share_unpressed = 2130837578;
        public static final int share_pressed = 2130837579;
        public static final int share_selector = 2130837580;
        public static final int share_unpressed = 2130837581;
        public static final int speed = 2130837582;
        public static final int splash = 2130837583;
        public static final int start_hover = 2130837584;
        public static final int start_normal = 2130837585;
        public static final int stop_pressed = 2130837586;
        public static final int stop_unpressed = 2130837587;
        public static final int tab_bg_selected = 2130837588;
        public static final int tab_bg_unselected = 2130837589;
        public static final int tab_text_selector = 2130837590;
        public static final int tabs_bg_selector = 2130837591;
        public static final int tap_to_start_hover = 2130837592;
        public static final int tap_to_start_normal = 2130837593;
        public static final int text_box = 2130837594;
        public static final int tooltip = 2130837595;
        public static final int volume = 2130837596;
    }

    public static final class id {
        public static final int SecondaryProgress = 16842752;
        public static final int alienradioButton = 2131230754;
        public static final int animId = 2131230734;
        public static final int applovinadd = 2131230733;
        public static final int appname = 2131230729;
        public static final int audioTxt = 2131230740;
        public static final int audioname = 2131230739;
        public static final int bottomId = 2131230725;
        public static final int bottomLyt = 2131230730;
        public static final int buttons = 2131230722;
        public static final int catradioButton = 2131230752;
        public static final int childradioButton = 2131230753;
        public static final int chipmunkradioButton = 2131230760;
        public static final int closeId = 2131230726;
        public static final int deadlyradioButton = 2131230756;
        public static final int dragonradioButton = 2131230759;
        public static final int enter = 2131230731;
        public static final int fasterradioButton = 2131230758;
        public static final int helpID = 2131230732;
        public static final int input_dialog_title = 2131230727;
        public static final int input_file_name = 2131230721;
        public static final int lazyradioButton = 2131230762;
        public static final int mylibId = 2131230744;
        public static final int nextID = 2131230738;
        public static final int option_save = 2131230746;
        public static final int option_share = 2131230747;
        public static final int pitchTxt = 2131230769;
        public static final int playID = 2131230737;
        public static final int playLyt = 2131230735;
        public static final int play_pause = 2131230748;
        public static final int preID = 2131230736;
        public static final int radioGroup = 2131230751;
        public static final int radioGroup2 = 2131230757;
        public static final int radioLyt = 2131230750;
        public static final int rateTxt = 2131230771;
        public static final int recordID = 2131230743;
        public static final int record_stop = 2131230749;
        public static final int ringtoneID = 2131230742;
        public static final int robotradioButton = 2131230761;
        public static final int rootLyt = 2131230728;
        public static final int save_cancel = 2131230724;
        public static final int save_ok = 2131230723;
        public static final int scroll = 2131230745;
        public static final int seekLyt = 2131230763;
        public static final int seek_player1 = 2131230764;
        public static final int seek_player2 = 2131230766;
        public static final int seek_player3 = 2131230768;
        public static final int seek_player4 = 2131230770;
        public static final int shareID = 2131230741;
        public static final int slowradioButton = 2131230755;
        public static final int speedTxt = 2131230767;
        public static final int tabsLayout = 2131230772;
        public static final int tabsText = 2131230773;
        public static final int textView1 = 2131230720;
        public static final int volumeTxt = 2131230765;
    }

    public static final class layout {
        public static final int activity_dash_board = 2130903040;
        public static final int custom_input_dialog = 2130903041;
        public static final int help_scr = 2130903042;
        public static final int input_dialog_header = 2130903043;
        public static final int mainmenu = 2130903044;
        public static final int playing_screen = 2130903045;
        public static final int recording_screen = 2130903046;
        public static final int seekbar_style = 2130903047;
        public static final int setting_screen = 2130903048;
        public static final int splash_scr = 2130903049;
        public static final int tabs_bg = 2130903050;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int input_dialog_title = 2131165187;
        public static final int input_file_name = 2131165186;
        public static final int load_file = 2131165185;
        public static final int pitch = 2131165188;
        public static final int speed = 2131165189;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034114;
        public static final int AppTheme = 2131034115;
        public static final int CustomTheme = 2131034113;
        public static final int CustomWindowTitleBackground = 2131034112;
        public static final int RadioButton = 2131034116;
    }
}
