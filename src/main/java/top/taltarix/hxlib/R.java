package top.taltarix.hxlib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int drawableLeftPadding = 2130968977;
        public static final int enableMoreView = 2130969009;
        public static final int enableOrder = 2130969010;
        public static final int enableTimer = 2130969011;
        public static final int indicator = 2130969149;
        public static final int indicatorTint = 2130969155;
        public static final int openIndicator = 2130969448;
        public static final int orderViewEntries = 2130969450;
        public static final int orderViewTitle = 2130969451;
        public static final int selectTextColor = 2130969550;
        public static final int showType = 2130969573;
        public static final int timerViewEntries = 2130969788;
        public static final int timerViewTitle = 2130969789;
        public static final int visibleIcon = 2130969847;
        public static final int visibleIconPadding = 2130969848;
        public static final int visibleIconSelected = 2130969849;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_radiobutton_type = 2131099715;
        public static final int loading_theme_color = 2131099768;
        public static final int no_content_tint_color = 2131099854;
        public static final int primary = 2131099863;
        public static final int purple_200 = 2131099873;
        public static final int secondary = 2131099879;
        public static final int selectTextColor = 2131099885;
        public static final int state_alert_theme_color = 2131099886;
        public static final int test = 2131099896;
        public static final int translucencyBackground = 2131099901;
        public static final int white = 2131099910;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165269;
        public static final int background_border_padding = 2131165271;
        public static final int buttonDefaultRadius = 2131165275;
        public static final int loading_root_padding = 2131165363;
        public static final int optionMenuMinWidth = 2131165617;
        public static final int radiobutton_type_margin = 2131165630;
        public static final int radiobutton_type_padding_left_right = 2131165631;
        public static final int stateDialogNormal = 2131165634;
        public static final int stateDialogWidth = 2131165635;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_cate_spinner = 2131230810;
        public static final int background_radiobutton_type = 2131230815;
        public static final int background_round_loading = 2131230816;
        public static final int border = 2131230819;
        public static final int border_bottom = 2131230820;
        public static final int border_radiobutton_type = 2131230822;
        public static final int border_radiobutton_type_checked = 2131230823;
        public static final int border_top = 2131230826;
        public static final int button_cancel_testcolor = 2131230838;
        public static final int done_24 = 2131230852;
        public static final int ic_alert_fail = 2131230856;
        public static final int ic_alert_success = 2131230857;
        public static final int ic_indicator = 2131230912;
        public static final int ic_indicator_open = 2131230913;
        public static final int ic_nocontent = 2131230946;
        public static final int priority_high_24 = 2131231024;
        public static final int round = 2131231034;
        public static final int round_border_button = 2131231035;
        public static final int searchview_round = 2131231037;

        private drawable() {
        }
    }

    public static final class id {
        public static final int button = 2131296443;
        public static final int buttonCancel = 2131296448;
        public static final int buttonRefresh = 2131296470;
        public static final int cate1 = 2131296489;
        public static final int cate2 = 2131296490;
        public static final int cateView = 2131296491;
        public static final int cate_popupview = 2131296492;
        public static final int cate_root = 2131296493;
        public static final int circularProgressIndicator = 2131296512;
        public static final int guidelineCenter = 2131296714;
        public static final int icon = 2131296728;
        public static final int imageViewIcon = 2131296749;
        public static final int imageViewNoContent = 2131296754;
        public static final int list = 2131296813;
        public static final int listView = 2131296815;
        public static final int listViewOrder = 2131296817;
        public static final int loadingView = 2131296822;
        public static final int match_content = 2131296828;
        public static final int order = 2131296955;
        public static final int radioButton = 2131297011;
        public static final int radioGroup = 2131297034;
        public static final int recyclerView = 2131297045;
        public static final int root_nocontent = 2131297070;
        public static final int smartRefreshLayout = 2131297127;
        public static final int speator = 2131297136;
        public static final int text = 2131297202;
        public static final int textProgress = 2131297211;
        public static final int textViewContent = 2131297229;
        public static final int textViewMore = 2131297257;
        public static final int textViewNoContent = 2131297260;
        public static final int textViewRadioTitle = 2131297276;
        public static final int textViewTitle = 2131297291;
        public static final int timer = 2131297318;
        public static final int timerMonth = 2131297319;
        public static final int timerNow = 2131297320;
        public static final int timerWeek = 2131297321;
        public static final int title = 2131297322;
        public static final int wrap_content = 2131297370;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_test_filter = 2131492901;
        public static final int layout_cate_listview = 2131492999;
        public static final int layout_cate_order = 2131493000;
        public static final int layout_cate_spinner_item = 2131493001;
        public static final int layout_cate_spinner_view = 2131493002;
        public static final int layout_cate_time = 2131493003;
        public static final int layout_cate_timer = 2131493004;
        public static final int layout_catespinner_popup_contentview = 2131493005;
        public static final int layout_dialog_loading = 2131493011;
        public static final int layout_dialog_success = 2131493012;
        public static final int layout_list_bottom_sheet_dialog = 2131493020;
        public static final int layout_loading = 2131493022;
        public static final int layout_more_cate_radio_button = 2131493023;
        public static final int layout_more_cate_radio_view = 2131493024;
        public static final int layout_nocontent = 2131493027;
        public static final int layout_option_menu = 2131493031;
        public static final int layout_option_menu_item = 2131493032;
        public static final int layout_recycler_nocontent = 2131493037;
        public static final int layout_search_spinner = 2131493040;
        public static final int layout_search_spinner_popupview = 2131493041;
        public static final int layout_test = 2131493044;

        private layout() {
        }
    }

    public static final class anim {
        public static final int anim_rotate_imageview = 2130771980;

        private anim() {
        }
    }

    public static final class style {
        public static final int ClickableImageView = 2131951850;
        public static final int ListBottomSheetDialog = 2131951858;
        public static final int RadioButtonType = 2131951921;
        public static final int RoundButton = 2131951922;
        public static final int RoundOutlineButton = 2131951923;
        public static final int RoundOutlineButtonCancel = 2131951924;

        private style() {
        }
    }

    public static final class string {
        public static final int chooseTime = 2131886268;
        public static final int complete = 2131886293;
        public static final int dialogTipsTitle = 2131886383;
        public static final int endTime = 2131886420;
        public static final int endTimeError = 2131886421;
        public static final int endTitle = 2131886422;
        public static final int loadingview_title_default = 2131886530;
        public static final int more = 2131886602;
        public static final int nocontent_hint = 2131886667;
        public static final int nocontent_hint_error = 2131886668;
        public static final int nocontent_refresh = 2131886669;
        public static final int recycler_view_load_more = 2131886792;
        public static final int recycler_view_load_more_error = 2131886793;
        public static final int recycler_view_load_more_error_retry = 2131886794;
        public static final int settings_cancel = 2131886862;
        public static final int settings_ok = 2131886867;
        public static final int startTime = 2131886900;
        public static final int startTitle = 2131886901;
        public static final int stateAlertButtonText = 2131886903;
        public static final int test_text = 2131886925;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CateSpinnerView_android_gravity = 2;
        public static final int CateSpinnerView_android_textColor = 1;
        public static final int CateSpinnerView_android_textSize = 0;
        public static final int CateSpinnerView_enableMoreView = 3;
        public static final int CateSpinnerView_enableOrder = 4;
        public static final int CateSpinnerView_enableTimer = 5;
        public static final int CateSpinnerView_indicator = 6;
        public static final int CateSpinnerView_indicatorTint = 7;
        public static final int CateSpinnerView_openIndicator = 8;
        public static final int CateSpinnerView_orderViewEntries = 9;
        public static final int CateSpinnerView_orderViewTitle = 10;
        public static final int CateSpinnerView_selectTextColor = 11;
        public static final int CateSpinnerView_showType = 12;
        public static final int CateSpinnerView_timerViewEntries = 13;
        public static final int CateSpinnerView_timerViewTitle = 14;
        public static final int PasswordEditText_android_drawableLeft = 0;
        public static final int PasswordEditText_drawableLeftPadding = 1;
        public static final int PasswordEditText_visibleIcon = 2;
        public static final int PasswordEditText_visibleIconPadding = 3;
        public static final int PasswordEditText_visibleIconSelected = 4;
        public static final int[] CateSpinnerView = {16842901, 16842904, 16842927, R.attr.enableMoreView, R.attr.enableOrder, R.attr.enableTimer, R.attr.indicator, R.attr.indicatorTint, R.attr.openIndicator, R.attr.orderViewEntries, R.attr.orderViewTitle, R.attr.selectTextColor, R.attr.showType, R.attr.timerViewEntries, R.attr.timerViewTitle};
        public static final int[] PasswordEditText = {16843119, R.attr.drawableLeftPadding, R.attr.visibleIcon, R.attr.visibleIconPadding, R.attr.visibleIconSelected};
        public static final int[] SearchSpinnerView = new int[0];

        private styleable() {
        }
    }
}
