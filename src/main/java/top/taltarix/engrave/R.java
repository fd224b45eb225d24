package top.taltarix.engrave;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int FillDirection = 2130903040;

    public static final int aiApiValues = 2130903041;

    public static final int aiApis = 2130903042;

    public static final int aiTaskMenu = 2130903043;

    public static final int cateTimers = 2130903044;

    public static final int chooseType = 2130903045;

    public static final int closeAccountList = 2130903046;

    public static final int dp = 2130903047;

    public static final int faqs = 2130903048;

    public static final int faqs_content = 2130903049;

    public static final int guide_question = 2130903050;

    public static final int language_title = 2130903051;

    public static final int language_value = 2130903052;

    public static final int materialOrder = 2130903053;

    public static final int materialQuickTime = 2130903054;

    public static final int materialType = 2130903055;

    public static final int more = 2130903056;

    public static final int orders = 2130903057;

    public static final int textTemplateOrders = 2130903058;

    public static final int text_fragment_type_array = 2130903059;

    public static final int userMaterialOptionMenu = 2130903060;
  }

  public static final class attr {
    private attr() {}

    public static final int bisecting = 2130968696;

    public static final int placeholder = 2130969481;

    public static final int unit = 2130969833;

    public static final int value = 2130969839;

    public static final int valueGravity = 2130969840;

    public static final int valueMax = 2130969841;

    public static final int valueMin = 2130969842;

    public static final int warn = 2130969852;
  }

  public static final class color {
    private color() {}

    public static final int audit = 2131099677;

    public static final int audit_fail = 2131099678;

    public static final int background = 2131099679;

    public static final int black = 2131099684;

    public static final int black_700 = 2131099685;

    public static final int color_edit_control = 2131099714;

    public static final int color_radiobutton_type = 2131099715;

    public static final int detailBackground = 2131099754;

    public static final int disabledColor = 2131099759;

    public static final int launch_disagree_background_color = 2131099766;

    public static final int launch_disagree_background_textcolor = 2131099767;

    public static final int primary = 2131099863;

    public static final int primary_500 = 2131099864;

    public static final int purple_200 = 2131099873;

    public static final int purple_500 = 2131099874;

    public static final int purple_700 = 2131099875;

    public static final int secondary = 2131099879;

    public static final int secondaryBackground = 2131099880;

    public static final int subcolor = 2131099887;

    public static final int teal_200 = 2131099894;

    public static final int teal_700 = 2131099895;

    public static final int test = 2131099896;

    public static final int translucencyBackground = 2131099901;

    public static final int transparent = 2131099902;

    public static final int white = 2131099910;

    public static final int white_700 = 2131099911;
  }

  public static final class dimen {
    private dimen() {}

    public static final int EditTextHeight = 2131165184;

    public static final int activity_horizontal_margin = 2131165267;

    public static final int activity_margin_lite = 2131165268;

    public static final int activity_vertical_margin = 2131165269;

    public static final int background_border_padding = 2131165271;

    public static final int barcode_height = 2131165272;

    public static final int barcode_width = 2131165273;

    public static final int bluetoothCircleSize = 2131165274;

    public static final int button_padding = 2131165276;

    public static final int button_paddingLeftRight = 2131165277;

    public static final int button_paddingTopBottom = 2131165278;

    public static final int button_radius = 2131165279;

    public static final int circleSize = 2131165283;

    public static final int custom_edittext_default_fontsize = 2131165292;

    public static final int device_title_fontsize = 2131165342;

    public static final int edit_text_textsize = 2131165345;

    public static final int effectOffset = 2131165346;

    public static final int effectRadius = 2131165347;

    public static final int fab_margin = 2131165348;

    public static final int launch_line_height = 2131165362;

    public static final int margin_launch_item = 2131165364;

    public static final int margin_launch_item_top = 2131165365;

    public static final int materialMarginLeft = 2131165366;

    public static final int materialMarginTop = 2131165367;

    public static final int materialSubTitleSize = 2131165368;

    public static final int materialTitleSize = 2131165369;

    public static final int nav_header_height = 2131165600;

    public static final int nav_header_vertical_spacing = 2131165601;

    public static final int qrcode_width_height = 2131165625;

    public static final int radiobutton_brush_size0 = 2131165626;

    public static final int radiobutton_brush_size1 = 2131165627;

    public static final int radiobutton_brush_size2 = 2131165628;

    public static final int radiobutton_brush_size3 = 2131165629;

    public static final int radiobutton_type_margin = 2131165630;

    public static final int radiobutton_type_padding_left_right = 2131165631;

    public static final int spolightWidth = 2131165633;

    public static final int statubar_height = 2131165636;

    public static final int subtitle = 2131165637;

    public static final int text_margin = 2131165654;

    public static final int textsize_launch_item_title = 2131165655;

    public static final int title = 2131165656;

    public static final int toolbar_height = 2131165657;

    public static final int userinfo_fragment_dialog_title_textsize = 2131165666;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ai_status_background = 2131230807;

    public static final int background_radiobutton_edit_earser = 2131230811;

    public static final int background_radiobutton_edit_earser1 = 2131230812;

    public static final int background_radiobutton_edit_earser2 = 2131230813;

    public static final int background_radiobutton_edit_earser3 = 2131230814;

    public static final int background_radiobutton_type = 2131230815;

    public static final int background_round_white = 2131230817;

    public static final int background_white_radius = 2131230818;

    public static final int border_movetextview = 2131230821;

    public static final int border_radiobutton_type = 2131230822;

    public static final int border_radiobutton_type_checked = 2131230823;

    public static final int border_recycler_control = 2131230824;

    public static final int border_recycler_control_selected = 2131230825;

    public static final int bottom_sheet_bg = 2131230827;

    public static final int button_background = 2131230836;

    public static final int button_background_cancel = 2131230837;

    public static final int button_launch_disagree_background = 2131230839;

    public static final int button_primary_border = 2131230840;

    public static final int button_transparent_border = 2131230841;

    public static final int checkbox_theme = 2131230842;

    public static final int edittext_border_round = 2131230853;

    public static final int gcode = 2131230854;

    public static final int ic_add_font = 2131230855;

    public static final int ic_alipay = 2131230858;

    public static final int ic_arrow_right = 2131230860;

    public static final int ic_bluetooth = 2131230861;

    public static final int ic_brush = 2131230862;

    public static final int ic_buy = 2131230863;

    public static final int ic_buy_record = 2131230864;

    public static final int ic_buy_record_image = 2131230865;

    public static final int ic_buy_record_plt = 2131230866;

    public static final int ic_camera = 2131230873;

    public static final int ic_change_password = 2131230874;

    public static final int ic_checkbox = 2131230875;

    public static final int ic_checkbox_sel = 2131230876;

    public static final int ic_checkupdate = 2131230877;

    public static final int ic_close = 2131230879;

    public static final int ic_close_subtitles_edit = 2131230880;

    public static final int ic_code = 2131230881;

    public static final int ic_contact_email = 2131230882;

    public static final int ic_contact_phone = 2131230883;

    public static final int ic_contact_wechat = 2131230884;

    public static final int ic_content_close = 2131230885;

    public static final int ic_content_open = 2131230886;

    public static final int ic_dashboard_black_24dp = 2131230887;

    public static final int ic_delete = 2131230888;

    public static final int ic_dialog_close = 2131230889;

    public static final int ic_disconnect = 2131230890;

    public static final int ic_email = 2131230891;

    public static final int ic_float_add = 2131230893;

    public static final int ic_focus_down = 2131230894;

    public static final int ic_focus_reset = 2131230895;

    public static final int ic_focus_up = 2131230896;

    public static final int ic_gap = 2131230897;

    public static final int ic_gralley = 2131230898;

    public static final int ic_grid_ai = 2131230899;

    public static final int ic_grid_camera = 2131230900;

    public static final int ic_grid_choose_image = 2131230901;

    public static final int ic_grid_image = 2131230902;

    public static final int ic_grid_local_plt = 2131230903;

    public static final int ic_grid_palette = 2131230904;

    public static final int ic_grid_plt = 2131230905;

    public static final int ic_grid_text = 2131230906;

    public static final int ic_head = 2131230907;

    public static final int ic_header = 2131230908;

    public static final int ic_home_black_24dp = 2131230909;

    public static final int ic_image_error_placeholder = 2131230910;

    public static final int ic_image_placeholder = 2131230911;

    public static final int ic_launcher_background = 2131230915;

    public static final int ic_launcher_foreground = 2131230916;

    public static final int ic_login = 2131230917;

    public static final int ic_login_logo = 2131230918;

    public static final int ic_logout = 2131230919;

    public static final int ic_material_image = 2131230920;

    public static final int ic_material_plt = 2131230921;

    public static final int ic_material_private = 2131230922;

    public static final int ic_material_share = 2131230923;

    public static final int ic_menu_about = 2131230924;

    public static final int ic_menu_account = 2131230925;

    public static final int ic_menu_cut = 2131230926;

    public static final int ic_menu_device = 2131230927;

    public static final int ic_menu_earser = 2131230928;

    public static final int ic_menu_gallery = 2131230929;

    public static final int ic_menu_guide = 2131230930;

    public static final int ic_menu_password = 2131230931;

    public static final int ic_menu_permission = 2131230932;

    public static final int ic_menu_privace = 2131230933;

    public static final int ic_menu_privace_user = 2131230934;

    public static final int ic_menu_setting = 2131230935;

    public static final int ic_menu_text = 2131230936;

    public static final int ic_menu_update = 2131230937;

    public static final int ic_mobile = 2131230938;

    public static final int ic_more_param = 2131230939;

    public static final int ic_next = 2131230944;

    public static final int ic_no_image = 2131230945;

    public static final int ic_nocontent = 2131230946;

    public static final int ic_notifications_black_24dp = 2131230947;

    public static final int ic_notvisible = 2131230948;

    public static final int ic_palette_back = 2131230949;

    public static final int ic_palette_cancel_back = 2131230950;

    public static final int ic_palette_clear = 2131230951;

    public static final int ic_paral = 2131230952;

    public static final int ic_password = 2131230953;

    public static final int ic_personal_close_account = 2131230954;

    public static final int ic_personal_data = 2131230955;

    public static final int ic_personal_logout = 2131230956;

    public static final int ic_print_rotate = 2131230957;

    public static final int ic_pull_subtitles = 2131230958;

    public static final int ic_ratio = 2131230959;

    public static final int ic_refresh = 2131230960;

    public static final int ic_reg = 2131230961;

    public static final int ic_reg_logo = 2131230962;

    public static final int ic_reset_password = 2131230964;

    public static final int ic_reset_rotate = 2131230965;

    public static final int ic_rotate = 2131230966;

    public static final int ic_save = 2131230969;

    public static final int ic_scale = 2131230970;

    public static final int ic_scale_add = 2131230971;

    public static final int ic_scale_subtract = 2131230972;

    public static final int ic_set_password = 2131230973;

    public static final int ic_shared_audit = 2131230974;

    public static final int ic_shared_fail = 2131230975;

    public static final int ic_tips = 2131230976;

    public static final int ic_trape = 2131230977;

    public static final int ic_username = 2131230978;

    public static final int ic_visible = 2131230979;

    public static final int ic_wepay = 2131230980;

    public static final int login_edittext_border = 2131230981;

    public static final int outline_edit_24 = 2131231016;

    public static final int password_visible = 2131231017;

    public static final int radiobutton_edit_earser = 2131231025;

    public static final int radiobutton_edit_earser1 = 2131231026;

    public static final int radiobutton_edit_earser2 = 2131231027;

    public static final int radiobutton_edit_earser3 = 2131231028;

    public static final int radiobutton_edit_earser_check = 2131231029;

    public static final int radiobutton_edit_earser_check1 = 2131231030;

    public static final int radiobutton_edit_earser_check2 = 2131231031;

    public static final int radiobutton_edit_earser_check3 = 2131231032;

    public static final int resource_default = 2131231033;

    public static final int side_nav_bar = 2131231041;

    public static final int test = 2131231044;
  }

  public static final class id {
    private id() {}

    public static final int AIImageFragment = 2131296256;

    public static final int CView = 2131296261;

    public static final int ConstraintLayoutContent = 2131296262;

    public static final int OffsetY = 2131296272;

    public static final int ScaImageView = 2131296278;

    public static final int aboutFragment = 2131296283;

    public static final int action_AIImageFragment_to_newApispaceFragment = 2131296319;

    public static final int action_AIImageFragment_to_newStabilityFragment = 2131296320;

    public static final int action_AIImageFragment_to_pictureFragment = 2131296321;

    public static final int action_AIImageFragment_to_pltSettingFragment = 2131296322;

    public static final int action_deviceFragment_to_deviceInfoFragment = 2131296332;

    public static final int action_editFragment_to_editCutFragment = 2131296334;

    public static final int action_editFragment_to_editEraserFragment = 2131296335;

    public static final int action_editFragment_to_editTextFragment = 2131296336;

    public static final int action_editFragment_to_printFragment = 2131296337;

    public static final int action_global_aboutFragment = 2131296338;

    public static final int action_global_editFragment = 2131296339;

    public static final int action_global_nav_userInfoFragment = 2131296340;

    public static final int action_global_privacyFragment = 2131296341;

    public static final int action_global_settingFragment = 2131296342;

    public static final int action_global_userImageMaterialFragment = 2131296343;

    public static final int action_global_userPltMaterialFragment = 2131296344;

    public static final int action_imageFragment_to_payFragment = 2131296346;

    public static final int action_imageFragment_to_pictureFragment = 2131296347;

    public static final int action_imageFragment_to_searchFragment = 2131296348;

    public static final int action_localPltFragment_to_pltSettingFragment = 2131296349;

    public static final int action_loginFragment_to_mobileLoginRegFragment = 2131296350;

    public static final int action_loginFragment_to_regFragment = 2131296351;

    public static final int action_loginFragment_to_retrievePasswordFragment = 2131296352;

    public static final int action_nav_userInfoFragment_to_buyRecordFragment = 2131296358;

    public static final int action_nav_userInfoFragment_to_closeAccountFragment = 2131296359;

    public static final int action_nav_userInfoFragment_to_resetPasswordFragment = 2131296360;

    public static final int action_nav_userInfoFragment_to_userAvatarFragment = 2131296361;

    public static final int action_nav_userInfoFragment_to_userDetailFragment = 2131296362;

    public static final int action_nav_userInfoFragment_to_userImageMaterialFragment = 2131296363;

    public static final int action_nav_userInfoFragment_to_userPltMaterialFragment = 2131296364;

    public static final int action_navigation_home_to_AIImageFragment = 2131296365;

    public static final int action_navigation_home_to_deviceFragment = 2131296366;

    public static final int action_navigation_home_to_imageFragment = 2131296367;

    public static final int action_navigation_home_to_localPltFragment = 2131296368;

    public static final int action_navigation_home_to_navigation_palette = 2131296369;

    public static final int action_navigation_home_to_navigation_text = 2131296370;

    public static final int action_navigation_home_to_pictureFragment = 2131296371;

    public static final int action_navigation_home_to_pltFragment = 2131296372;

    public static final int action_navigation_home_to_pltSettingFragment = 2131296373;

    public static final int action_navigation_home_to_searchFragment = 2131296374;

    public static final int action_navigation_home_to_testFragment = 2131296375;

    public static final int action_navigation_palette_to_pltSettingFragment = 2131296376;

    public static final int action_navigation_text_to_pltSettingFragment = 2131296377;

    public static final int action_navigation_text_to_printFragment = 2131296378;

    public static final int action_pictureFragment_to_editFragment = 2131296379;

    public static final int action_pltFragment_to_payFragment = 2131296380;

    public static final int action_pltFragment_to_pltSettingFragment = 2131296381;

    public static final int action_pltFragment_to_searchFragment = 2131296382;

    public static final int action_pltSettingFragment_to_printFragment = 2131296383;

    public static final int action_printFragment_to_deviceFragment = 2131296384;

    public static final int action_printFragment_to_paramFragment = 2131296385;

    public static final int action_searchFragment_to_pictureFragment = 2131296386;

    public static final int action_settingFragment_to_aiApiFragment = 2131296387;

    public static final int action_userImageMaterialFragment_to_addPrivateImageMaterialFragment = 2131296389;

    public static final int action_userImageMaterialFragment_to_addSharedImageMaterialFragment = 2131296390;

    public static final int action_userImageMaterialFragment_to_editPrivateImageMaterialFragment = 2131296391;

    public static final int action_userImageMaterialFragment_to_editSharedImageMaterialFragment = 2131296392;

    public static final int action_userImageMaterialFragment_to_pictureFragment = 2131296393;

    public static final int action_userPltMaterialFragment_to_addPrivatePltMaterialFragment = 2131296394;

    public static final int action_userPltMaterialFragment_to_addSharedPltMaterialFragment = 2131296395;

    public static final int action_userPltMaterialFragment_to_editPrivatePltMaterialFragment = 2131296396;

    public static final int action_userPltMaterialFragment_to_editSharedPltMaterialFragment = 2131296397;

    public static final int action_userPltMaterialFragment_to_pltSettingFragment = 2131296398;

    public static final int addMaterial = 2131296402;

    public static final int addPrivateImageMaterialFragment = 2131296403;

    public static final int addPrivatePltMaterialFragment = 2131296404;

    public static final int addSharedImageMaterialFragment = 2131296405;

    public static final int addSharedPltMaterialFragment = 2131296406;

    public static final int aiApiFragment = 2131296407;

    public static final int alipay = 2131296410;

    public static final int angleTitle = 2131296415;

    public static final int angleTitle1 = 2131296416;

    public static final int apply = 2131296419;

    public static final int audit = 2131296424;

    public static final int banner = 2131296429;

    public static final int bottomNavigationView = 2131296439;

    public static final int buttonAdd = 2131296444;

    public static final int buttonAgree = 2131296445;

    public static final int buttonAuto = 2131296446;

    public static final int buttonBack = 2131296447;

    public static final int buttonCancel = 2131296448;

    public static final int buttonCancelBack = 2131296449;

    public static final int buttonClear = 2131296450;

    public static final int buttonClose = 2131296451;

    public static final int buttonCloseSpolight = 2131296452;

    public static final int buttonCn = 2131296453;

    public static final int buttonDisagree = 2131296454;

    public static final int buttonEditUse = 2131296455;

    public static final int buttonEn = 2131296456;

    public static final int buttonFocusAuto = 2131296457;

    public static final int buttonFocusDown = 2131296458;

    public static final int buttonFocusUp = 2131296459;

    public static final int buttonGallery = 2131296460;

    public static final int buttonGoPay = 2131296461;

    public static final int buttonGoPrint = 2131296462;

    public static final int buttonLogin = 2131296463;

    public static final int buttonNextTarget = 2131296464;

    public static final int buttonOk = 2131296465;

    public static final int buttonPlt = 2131296467;

    public static final int buttonPreview = 2131296468;

    public static final int buttonPrint = 2131296469;

    public static final int buttonReg = 2131296471;

    public static final int buttonReset = 2131296472;

    public static final int buttonRetry = 2131296473;

    public static final int buttonRotate = 2131296474;

    public static final int buttonSendCode = 2131296475;

    public static final int buttonSetAsFocus = 2131296476;

    public static final int buttonSub = 2131296477;

    public static final int buttonSure = 2131296478;

    public static final int buttonTakePicture = 2131296479;

    public static final int buttonTestLoading = 2131296480;

    public static final int buttonUpdate = 2131296481;

    public static final int buttonUse = 2131296482;

    public static final int buttons = 2131296483;

    public static final int buyRecordFragment = 2131296484;

    public static final int cate = 2131296488;

    public static final int cateView = 2131296491;

    public static final int centerGuide = 2131296496;

    public static final int checkboxAgreement = 2131296503;

    public static final int closeAccountFragment = 2131296517;

    public static final int constaintHeader = 2131296522;

    public static final int constaintReverse = 2131296523;

    public static final int constraintBanner = 2131296524;

    public static final int constraintConnected = 2131296525;

    public static final int constraintContent = 2131296526;

    public static final int constraintControl = 2131296527;

    public static final int constraintDP = 2131296528;

    public static final int constraintDetail = 2131296529;

    public static final int constraintDeviceControl = 2131296530;

    public static final int constraintLayout = 2131296531;

    public static final int constraintLayoutContact = 2131296532;

    public static final int constraintLayoutControl = 2131296533;

    public static final int constraintLayoutImage = 2131296534;

    public static final int constraintLayoutPrivacy = 2131296535;

    public static final int constraintMobileCode = 2131296536;

    public static final int constraintNoConnected = 2131296537;

    public static final int constraintPassword = 2131296538;

    public static final int constraintPrivace = 2131296539;

    public static final int constraintRepetPassword = 2131296540;

    public static final int constraintResult = 2131296541;

    public static final int constraintUpdate = 2131296542;

    public static final int constraintUpdateInfo = 2131296543;

    public static final int content = 2131296546;

    public static final int contraintLayoutTips = 2131296549;

    public static final int cropImageView = 2131296553;

    public static final int delete = 2131296564;

    public static final int detailViewAiType = 2131296573;

    public static final int detailViewCreateTime = 2131296574;

    public static final int detailViewEmpty1 = 2131296575;

    public static final int detailViewEmpty2 = 2131296576;

    public static final int detailViewFee = 2131296577;

    public static final int detailViewKeyword = 2131296578;

    public static final int detailViewMaterialId = 2131296579;

    public static final int detailViewMaterialSource = 2131296580;

    public static final int detailViewMaterialType = 2131296581;

    public static final int detailViewOrderno = 2131296582;

    public static final int detailViewOrdersn = 2131296583;

    public static final int detailViewPayOrderno = 2131296584;

    public static final int detailViewPayType = 2131296585;

    public static final int detailViewPaytime = 2131296586;

    public static final int detailViewPaytype = 2131296587;

    public static final int detailViewResolution = 2131296588;

    public static final int detailViewSize = 2131296589;

    public static final int detailViewStatus = 2131296590;

    public static final int detailViewTemplate = 2131296591;

    public static final int detailViewTitle = 2131296592;

    public static final int detailViewUpdateTime = 2131296593;

    public static final int detailViewUploadTime = 2131296594;

    public static final int detailViewUseCount = 2131296595;

    public static final int deviceFragment = 2131296596;

    public static final int deviceInfoFragment = 2131296597;

    public static final int divide = 2131296608;

    public static final int drawerLayout = 2131296617;

    public static final int earserView = 2131296619;

    public static final int edit = 2131296623;

    public static final int editCutFragment = 2131296624;

    public static final int editEraserFragment = 2131296625;

    public static final int editFragment = 2131296626;

    public static final int editPrivateImageMaterialFragment = 2131296627;

    public static final int editPrivatePltMaterialFragment = 2131296628;

    public static final int editSharedImageMaterialFragment = 2131296629;

    public static final int editSharedPltMaterialFragment = 2131296630;

    public static final int editTextContent = 2131296631;

    public static final int editTextDrawText = 2131296632;

    public static final int editTextEmail = 2131296633;

    public static final int editTextFragment = 2131296634;

    public static final int editTextHeight = 2131296635;

    public static final int editTextKeyword = 2131296636;

    public static final int editTextMobile = 2131296637;

    public static final int editTextNewPassword = 2131296638;

    public static final int editTextNickname = 2131296639;

    public static final int editTextOffsetX = 2131296640;

    public static final int editTextOffsetY = 2131296641;

    public static final int editTextParam = 2131296642;

    public static final int editTextPassword = 2131296643;

    public static final int editTextPlt = 2131296644;

    public static final int editTextPower = 2131296645;

    public static final int editTextQRcontent = 2131296646;

    public static final int editTextReNewPassword = 2131296647;

    public static final int editTextRepetPassword = 2131296648;

    public static final int editTextSpeed = 2131296649;

    public static final int editTextTitle = 2131296650;

    public static final int editTextUsername = 2131296651;

    public static final int editTextVerificationCode = 2131296652;

    public static final int editTextView = 2131296653;

    public static final int editTextWidth = 2131296654;

    public static final int editTextX = 2131296655;

    public static final int editTextY = 2131296656;

    public static final int fillAngle = 2131296674;

    public static final int fillAngle1 = 2131296675;

    public static final int fillDirection = 2131296677;

    public static final int fillMargin = 2131296679;

    public static final int fillTitle = 2131296681;

    public static final int filterView = 2131296685;

    public static final int filterViewWrap = 2131296686;

    public static final int firstWheel = 2131296687;

    public static final int floatingActionButton = 2131296695;

    public static final int floatingTest = 2131296696;

    public static final int floatingTest1 = 2131296697;

    public static final int frameBackground = 2131296700;

    public static final int gridView = 2131296709;

    public static final int guidelineCenter = 2131296714;

    public static final int imageFragment = 2131296735;

    public static final int imageRotate = 2131296736;

    public static final int imageThumb = 2131296737;

    public static final int imageView = 2131296738;

    public static final int imageViewAlipay = 2131296739;

    public static final int imageViewArrow = 2131296740;

    public static final int imageViewAvatar = 2131296741;

    public static final int imageViewBluetoothType = 2131296742;

    public static final int imageViewBuy = 2131296743;

    public static final int imageViewCloseOpen = 2131296744;

    public static final int imageViewCode = 2131296745;

    public static final int imageViewDelete = 2131296746;

    public static final int imageViewDisconnect = 2131296747;

    public static final int imageViewHeader = 2131296748;

    public static final int imageViewIcon = 2131296749;

    public static final int imageViewImage = 2131296750;

    public static final int imageViewLaunch = 2131296751;

    public static final int imageViewLogout = 2131296752;

    public static final int imageViewMaterialType = 2131296753;

    public static final int imageViewOrigin = 2131296755;

    public static final int imageViewParamIcon = 2131296756;

    public static final int imageViewPayResult = 2131296757;

    public static final int imageViewPicture = 2131296758;

    public static final int imageViewPlt = 2131296759;

    public static final int imageViewQRCode = 2131296760;

    public static final int imageViewRefresh = 2131296761;

    public static final int imageViewRepetVisiblePassword = 2131296762;

    public static final int imageViewReset = 2131296763;

    public static final int imageViewResetRotate = 2131296764;

    public static final int imageViewRotate = 2131296765;

    public static final int imageViewScale = 2131296766;

    public static final int imageViewStatus = 2131296767;

    public static final int imageViewThumb = 2131296768;

    public static final int imageViewTitleIcon = 2131296769;

    public static final int imageViewUserInfoAvatar = 2131296770;

    public static final int imageViewVisiblePassword = 2131296771;

    public static final int imageViewWepay = 2131296772;

    public static final int item_number = 2131296781;

    public static final int keepWheel = 2131296786;

    public static final int layoutSetting = 2131296789;

    public static final int layoutUseCount = 2131296790;

    public static final int left = 2131296791;

    public static final int linearBuyRecord = 2131296797;

    public static final int linearLayoutCode = 2131296798;

    public static final int linearLayoutControl = 2131296799;

    public static final int linearLayoutFee = 2131296800;

    public static final int linearLayoutMaterial = 2131296801;

    public static final int linearLayoutOrdersn = 2131296802;

    public static final int linearLayoutPreview = 2131296803;

    public static final int linearLayoutPrice = 2131296804;

    public static final int linearLayoutQRCode = 2131296805;

    public static final int linearLayoutText = 2131296806;

    public static final int linearPrivate = 2131296807;

    public static final int linearShared = 2131296808;

    public static final int linkMobileLogin = 2131296811;

    public static final int linkRetrievePassword = 2131296812;

    public static final int list = 2131296813;

    public static final int listViewContent = 2131296816;

    public static final int listview = 2131296819;

    public static final int loading = 2131296820;

    public static final int loadingRoot = 2131296821;

    public static final int localPltFragment = 2131296823;

    public static final int loginFragment = 2131296825;

    public static final int menuAbout = 2131296849;

    public static final int menuAcctount = 2131296850;

    public static final int menuBluetoothSetting = 2131296851;

    public static final int menuCheckUpdate = 2131296852;

    public static final int menuDevice = 2131296853;

    public static final int menuDevice1 = 2131296854;

    public static final int menuEditCut = 2131296855;

    public static final int menuEditEarser = 2131296856;

    public static final int menuEditReset = 2131296857;

    public static final int menuEditSave = 2131296858;

    public static final int menuEditText = 2131296859;

    public static final int menuGuide = 2131296860;

    public static final int menuMoreParam = 2131296861;

    public static final int menuNext = 2131296862;

    public static final int menuPermissionSetting = 2131296863;

    public static final int menuPrivace = 2131296864;

    public static final int menuPrivaceUser = 2131296865;

    public static final int menuRefresh = 2131296866;

    public static final int menuReg = 2131296867;

    public static final int menuSetting = 2131296868;

    public static final int menuUpdate = 2131296869;

    public static final int menuUserImageMaterial = 2131296870;

    public static final int menuUserInfo = 2131296871;

    public static final int menuUserInfoEdit = 2131296872;

    public static final int menuUserPltMaterial = 2131296873;

    public static final int menu_mobile_reg = 2131296874;

    public static final int mobileLoginRegFragment = 2131296879;

    public static final int mobile_navigation = 2131296880;

    public static final int moveContsraint = 2131296888;

    public static final int moveTextImageView = 2131296889;

    public static final int moveTextView = 2131296890;

    public static final int moveTextViewTextView = 2131296891;

    public static final int nav_host_fragment_activity_main = 2131296917;

    public static final int nav_host_fragment_not_login_main = 2131296919;

    public static final int nav_userInfoFragment = 2131296920;

    public static final int navigationView = 2131296921;

    public static final int navigation_home = 2131296927;

    public static final int navigation_palette = 2131296928;

    public static final int navigation_text = 2131296929;

    public static final int newApispaceFragment = 2131296933;

    public static final int newStabilityFragment = 2131296934;

    public static final int not_login_navigation = 2131296938;

    public static final int pager = 2131296960;

    public static final int paletteView = 2131296961;

    public static final int paramArea = 2131296963;

    public static final int paramDCycle = 2131296964;

    public static final int paramDelayJump = 2131296965;

    public static final int paramDelayOff = 2131296966;

    public static final int paramDelayOn = 2131296967;

    public static final int paramFragment = 2131296968;

    public static final int paramFreq = 2131296969;

    public static final int paramJumpSpeed = 2131296970;

    public static final int paramMinPower = 2131296971;

    public static final int paramMotorSubdivision = 2131296972;

    public static final int paramProductDiameter = 2131296973;

    public static final int paramRotateSpeed = 2131296974;

    public static final int password = 2131296979;

    public static final int payFragment = 2131296983;

    public static final int pictureFragment = 2131296990;

    public static final int pltFragment = 2131296992;

    public static final int pltRecyclerView = 2131296993;

    public static final int pltSettingFragment = 2131296994;

    public static final int printFragment = 2131297004;

    public static final int privacyFragment = 2131297005;

    public static final int progressCheckPay = 2131297006;

    public static final int progressIndicator = 2131297007;

    public static final int radioButtonAlipay = 2131297012;

    public static final int radioButtonAuto = 2131297013;

    public static final int radioButtonBarcode = 2131297014;

    public static final int radioButtonBlackWhite = 2131297015;

    public static final int radioButtonBrush0 = 2131297016;

    public static final int radioButtonBrush1 = 2131297017;

    public static final int radioButtonBrush2 = 2131297018;

    public static final int radioButtonBrush3 = 2131297019;

    public static final int radioButtonEditCut = 2131297020;

    public static final int radioButtonEditEraser = 2131297021;

    public static final int radioButtonEditText = 2131297022;

    public static final int radioButtonGcode = 2131297023;

    public static final int radioButtonGray = 2131297024;

    public static final int radioButtonItalic = 2131297025;

    public static final int radioButtonNormal = 2131297026;

    public static final int radioButtonOutline = 2131297027;

    public static final int radioButtonOval = 2131297028;

    public static final int radioButtonPrint = 2131297029;

    public static final int radioButtonQRcode = 2131297030;

    public static final int radioButtonRect = 2131297031;

    public static final int radioButtonSeal = 2131297032;

    public static final int radioButtonWepay = 2131297033;

    public static final int radioGroupBrush = 2131297035;

    public static final int radioGroupControl = 2131297036;

    public static final int radioGroupPayType = 2131297037;

    public static final int radioGroupStyle = 2131297038;

    public static final int radiobutton = 2131297039;

    public static final int recyclerView = 2131297045;

    public static final int recyclerViewCanConnectedDevice = 2131297046;

    public static final int recyclerViewContact = 2131297047;

    public static final int recyclerViewDevice = 2131297048;

    public static final int recyclerViewFont = 2131297049;

    public static final int recyclerViewHelp = 2131297050;

    public static final int recyclerViewInfo = 2131297051;

    public static final int recyclerViewPermission = 2131297052;

    public static final int recyclerViewSearch = 2131297053;

    public static final int recycler_view = 2131297054;

    public static final int recylerType = 2131297055;

    public static final int regFragment = 2131297056;

    public static final int relativeImageView = 2131297057;

    public static final int resetPasswordFragment = 2131297059;

    public static final int retrievePasswordFragment = 2131297060;

    public static final int reverse = 2131297062;

    public static final int reverseTitle = 2131297064;

    public static final int reverseUnitTitle = 2131297065;

    public static final int right = 2131297066;

    public static final int save = 2131297075;

    public static final int scGap = 2131297079;

    public static final int scParal = 2131297080;

    public static final int scRatio = 2131297081;

    public static final int scTrape = 2131297082;

    public static final int scrollViewContent = 2131297089;

    public static final int searchFragment = 2131297091;

    public static final int searchSpinner = 2131297092;

    public static final int searchView = 2131297093;

    public static final int seekbarBrightness = 2131297105;

    public static final int seekbarContrast = 2131297106;

    public static final int seekbarFillAngle = 2131297107;

    public static final int seekbarLayout = 2131297108;

    public static final int settingFragment = 2131297116;

    public static final int smartRefreshLayout = 2131297127;

    public static final int spaceTitle = 2131297132;

    public static final int spaceUnitTitle = 2131297133;

    public static final int spacing = 2131297135;

    public static final int spinnerContact = 2131297139;

    public static final int spinnerDp = 2131297140;

    public static final int status = 2131297162;

    public static final int submit = 2131297167;

    public static final int subtitlesEditView = 2131297169;

    public static final int switchBluetooth = 2131297171;

    public static final int switchContinuous = 2131297172;

    public static final int switchFill = 2131297173;

    public static final int switchFill1 = 2131297174;

    public static final int switchFixedRatio = 2131297175;

    public static final int switchParam = 2131297176;

    public static final int switchReverse = 2131297177;

    public static final int switchRotateMark = 2131297178;

    public static final int switchTrigger = 2131297179;

    public static final int tabLayout = 2131297181;

    public static final int test = 2131297196;

    public static final int testFragment = 2131297197;

    public static final int text = 2131297202;

    public static final int textBluetoothState = 2131297207;

    public static final int textContent = 2131297208;

    public static final int textNotLogin = 2131297210;

    public static final int textRegTitle = 2131297212;

    public static final int textStatus = 2131297216;

    public static final int textSubTitle = 2131297217;

    public static final int textSubtitle = 2131297218;

    public static final int textTemplateFragment = 2131297219;

    public static final int textTips = 2131297220;

    public static final int textTitle = 2131297221;

    public static final int textViewAccount = 2131297223;

    public static final int textViewAlipay = 2131297224;

    public static final int textViewBluetoothName = 2131297225;

    public static final int textViewBluetoothState = 2131297226;

    public static final int textViewCate = 2131297227;

    public static final int textViewCheckbox = 2131297228;

    public static final int textViewContent = 2131297229;

    public static final int textViewContentTitle = 2131297230;

    public static final int textViewContinuous = 2131297231;

    public static final int textViewCount = 2131297232;

    public static final int textViewCreateTime = 2131297233;

    public static final int textViewDPEnd = 2131297234;

    public static final int textViewDPTitle = 2131297235;

    public static final int textViewDesc = 2131297236;

    public static final int textViewDetailTitle = 2131297237;

    public static final int textViewDetailValue = 2131297238;

    public static final int textViewDialogTitle = 2131297239;

    public static final int textViewEmail = 2131297240;

    public static final int textViewEmpty = 2131297241;

    public static final int textViewFee = 2131297242;

    public static final int textViewFillAngle = 2131297243;

    public static final int textViewFontAdd = 2131297244;

    public static final int textViewFontName = 2131297245;

    public static final int textViewFontTitle = 2131297246;

    public static final int textViewFooter = 2131297247;

    public static final int textViewHeightLeft = 2131297248;

    public static final int textViewHeightRight = 2131297249;

    public static final int textViewKeyword = 2131297250;

    public static final int textViewLabel = 2131297251;

    public static final int textViewLaunchItemContent = 2131297252;

    public static final int textViewLaunchItemTitle = 2131297253;

    public static final int textViewLaunchTitle = 2131297254;

    public static final int textViewMaterialTitle = 2131297255;

    public static final int textViewMaterialType = 2131297256;

    public static final int textViewMove = 2131297258;

    public static final int textViewName = 2131297259;

    public static final int textViewOffsetX = 2131297261;

    public static final int textViewOffsetXRight = 2131297262;

    public static final int textViewOffsetYRight = 2131297263;

    public static final int textViewOrderno = 2131297264;

    public static final int textViewPackageSize = 2131297265;

    public static final int textViewPayResult = 2131297266;

    public static final int textViewPayType = 2131297267;

    public static final int textViewPaytime = 2131297268;

    public static final int textViewPlt = 2131297269;

    public static final int textViewPowerEnd = 2131297270;

    public static final int textViewPowerTitle = 2131297271;

    public static final int textViewPrice = 2131297272;

    public static final int textViewPriceTitle = 2131297273;

    public static final int textViewProfile = 2131297274;

    public static final int textViewPrompt = 2131297275;

    public static final int textViewResetPassword = 2131297277;

    public static final int textViewResolution = 2131297278;

    public static final int textViewReverse = 2131297279;

    public static final int textViewRight = 2131297280;

    public static final int textViewScale = 2131297281;

    public static final int textViewSerial = 2131297282;

    public static final int textViewSize = 2131297283;

    public static final int textViewSpeedEnd = 2131297284;

    public static final int textViewSpeedTitle = 2131297285;

    public static final int textViewStatus = 2131297286;

    public static final int textViewSubtitle = 2131297287;

    public static final int textViewText = 2131297288;

    public static final int textViewTipsContent = 2131297289;

    public static final int textViewTipsTitle = 2131297290;

    public static final int textViewTitle = 2131297291;

    public static final int textViewTitleConnected = 2131297292;

    public static final int textViewTitleList = 2131297293;

    public static final int textViewTypeTitle = 2131297294;

    public static final int textViewUnit = 2131297295;

    public static final int textViewUseCount = 2131297296;

    public static final int textViewUserInfoAccount = 2131297297;

    public static final int textViewUserInfoEmail = 2131297298;

    public static final int textViewUserInfoName = 2131297299;

    public static final int textViewUserInfoValue = 2131297300;

    public static final int textViewValue = 2131297301;

    public static final int textViewVersionTitle = 2131297302;

    public static final int textViewWarning = 2131297303;

    public static final int textViewWepay = 2131297304;

    public static final int textViewWidthLeft = 2131297305;

    public static final int textViewWidthRight = 2131297306;

    public static final int title = 2131297322;

    public static final int titleDesc = 2131297323;

    public static final int tittle1 = 2131297326;

    public static final int tittle2 = 2131297327;

    public static final int toolbar = 2131297329;

    public static final int userAvatarFragment = 2131297351;

    public static final int userDetailFragment = 2131297352;

    public static final int userImageMaterialFragment = 2131297353;

    public static final int userPltMaterialFragment = 2131297354;

    public static final int verticalCenter = 2131297356;

    public static final int webview = 2131297365;

    public static final int wepay = 2131297366;

    public static final int xFlip = 2131297372;

    public static final int xyExchange = 2131297373;

    public static final int yFlip = 2131297374;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_launch = 2131492895;

    public static final int activity_login = 2131492896;

    public static final int activity_mobile_reg = 2131492897;

    public static final int activity_not_login_main = 2131492898;

    public static final int activity_reg = 2131492899;

    public static final int activity_single_main = 2131492900;

    public static final int activity_test_language = 2131492902;

    public static final int activity_test_refresh = 2131492903;

    public static final int activity_web = 2131492904;

    public static final int fragment_about = 2131492929;

    public static final int fragment_add_private_image_material = 2131492930;

    public static final int fragment_add_private_plt_material = 2131492931;

    public static final int fragment_add_shared_image_material = 2131492932;

    public static final int fragment_add_shared_plt_material = 2131492933;

    public static final int fragment_ai_api = 2131492934;

    public static final int fragment_ai_api_list = 2131492935;

    public static final int fragment_ai_image = 2131492936;

    public static final int fragment_ai_task = 2131492937;

    public static final int fragment_buy_record = 2131492938;

    public static final int fragment_close_account = 2131492939;

    public static final int fragment_device = 2131492940;

    public static final int fragment_deviceinfo = 2131492941;

    public static final int fragment_edit = 2131492942;

    public static final int fragment_edit_cut = 2131492943;

    public static final int fragment_edit_eraser = 2131492944;

    public static final int fragment_edit_private_image_material = 2131492945;

    public static final int fragment_edit_private_plt_material = 2131492946;

    public static final int fragment_edit_shared_image_material = 2131492947;

    public static final int fragment_edit_shared_plt_material = 2131492948;

    public static final int fragment_edit_text = 2131492949;

    public static final int fragment_home = 2131492950;

    public static final int fragment_image = 2131492951;

    public static final int fragment_local_plt = 2131492952;

    public static final int fragment_login = 2131492953;

    public static final int fragment_material = 2131492954;

    public static final int fragment_mobile_login_reg = 2131492955;

    public static final int fragment_new_apispace = 2131492956;

    public static final int fragment_new_stability = 2131492957;

    public static final int fragment_offical_image = 2131492958;

    public static final int fragment_offical_plt = 2131492959;

    public static final int fragment_param = 2131492960;

    public static final int fragment_pay = 2131492961;

    public static final int fragment_picture = 2131492962;

    public static final int fragment_plt = 2131492963;

    public static final int fragment_plt_setting = 2131492964;

    public static final int fragment_print = 2131492965;

    public static final int fragment_reg = 2131492966;

    public static final int fragment_reset_password = 2131492967;

    public static final int fragment_retrieve_password = 2131492968;

    public static final int fragment_search = 2131492969;

    public static final int fragment_setting = 2131492970;

    public static final int fragment_test = 2131492971;

    public static final int fragment_text = 2131492972;

    public static final int fragment_text_template = 2131492973;

    public static final int fragment_update_user = 2131492974;

    public static final int fragment_user_avatar = 2131492975;

    public static final int fragment_user_image = 2131492976;

    public static final int fragment_user_image_material = 2131492977;

    public static final int fragment_user_plt = 2131492978;

    public static final int fragment_user_plt_material = 2131492979;

    public static final int fragment_user_private_image_material = 2131492980;

    public static final int fragment_user_private_plt_material = 2131492981;

    public static final int fragment_user_shared_image_material = 2131492982;

    public static final int fragment_user_shared_plt_material = 2131492983;

    public static final int fragment_userinfo = 2131492984;

    public static final int fragment_web = 2131492985;

    public static final int include_userinfo_dialog_title = 2131492989;

    public static final int item_local_plt = 2131492990;

    public static final int layout_add_ai_task = 2131492991;

    public static final int layout_ai_api_dialog = 2131492992;

    public static final int layout_ai_api_item = 2131492993;

    public static final int layout_ai_task_detail = 2131492994;

    public static final int layout_ai_task_item = 2131492995;

    public static final int layout_ai_text_template_item = 2131492996;

    public static final int layout_banner_item = 2131492997;

    public static final int layout_buy_record_detail = 2131492998;

    public static final int layout_contact_item = 2131493006;

    public static final int layout_control_item = 2131493007;

    public static final int layout_customedittext_edit = 2131493008;

    public static final int layout_detail_view = 2131493009;

    public static final int layout_device_info_item = 2131493010;

    public static final int layout_faq_item = 2131493013;

    public static final int layout_fill_angle = 2131493014;

    public static final int layout_footer_adapter = 2131493015;

    public static final int layout_grid = 2131493016;

    public static final int layout_image_item = 2131493017;

    public static final int layout_language_dialog = 2131493018;

    public static final int layout_launch_item = 2131493019;

    public static final int layout_list_target = 2131493021;

    public static final int layout_movetextview = 2131493025;

    public static final int layout_moveview = 2131493026;

    public static final int layout_offical_image_item = 2131493028;

    public static final int layout_offical_plt_detail = 2131493029;

    public static final int layout_offical_plt_item = 2131493030;

    public static final int layout_pay_result_sheet_dialog = 2131493033;

    public static final int layout_recycler_bluetooth_item = 2131493034;

    public static final int layout_recycler_buy_record = 2131493035;

    public static final int layout_recycler_connected_bluetooth_item = 2131493036;

    public static final int layout_recycler_personal = 2131493038;

    public static final int layout_recycler_userinfo = 2131493039;

    public static final int layout_set_password_dialog = 2131493042;

    public static final int layout_spinner_item = 2131493043;

    public static final int layout_text_target = 2131493045;

    public static final int layout_text_template_dialog = 2131493046;

    public static final int layout_update_email = 2131493047;

    public static final int layout_update_nickname = 2131493048;

    public static final int layout_update_password = 2131493049;

    public static final int layout_user_image_detail = 2131493050;

    public static final int layout_user_plt_detail = 2131493051;

    public static final int layout_user_plt_item = 2131493052;

    public static final int layout_user_private_image_item = 2131493053;

    public static final int layout_user_private_image_material_detail = 2131493054;

    public static final int layout_user_private_plt_item = 2131493055;

    public static final int layout_user_private_plt_material_detail = 2131493056;

    public static final int layout_user_shared_image_item = 2131493057;

    public static final int layout_user_shared_image_material_detail = 2131493058;

    public static final int layout_user_shared_plt_item = 2131493059;

    public static final int layout_user_shared_plt_material_detail = 2131493060;

    public static final int nav_header_main = 2131493104;

    public static final int view_param = 2131493159;

    public static final int view_param_xy = 2131493160;

    public static final int view_switch_param = 2131493163;
  }

  public static final class menu {
    private menu() {}

    public static final int drawer_nav_menu = 2131558401;

    public static final int menu_device_fragment = 2131558402;

    public static final int menu_device_info = 2131558403;

    public static final int menu_edit_earser_fragment = 2131558404;

    public static final int menu_edit_fragment = 2131558405;

    public static final int menu_edit_text_fragment = 2131558406;

    public static final int menu_home_fragment = 2131558407;

    public static final int menu_local_plt = 2131558408;

    public static final int menu_login_activity = 2131558409;

    public static final int menu_material = 2131558410;

    public static final int menu_material_fragment = 2131558411;

    public static final int menu_next_fragment = 2131558412;

    public static final int menu_pring_fragment = 2131558413;

    public static final int menu_reg = 2131558414;

    public static final int menu_save = 2131558415;

    public static final int menu_search_fragment = 2131558416;

    public static final int menu_shared_fragment = 2131558417;

    public static final int menu_user_avatar = 2131558418;

    public static final int menu_userinfo = 2131558419;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131623936;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 2131689472;

    public static final int not_login_navigation = 2131689473;
  }

  public static final class string {
    private string() {}

    public static final int BluetoothDataException = 2131886080;

    public static final int BluetoothDeviceException = 2131886081;

    public static final int BluetoothException = 2131886082;

    public static final int BluetoothParseException = 2131886083;

    public static final int BluetoothSendException = 2131886084;

    public static final int BluetoothTimeoutException = 2131886085;

    public static final int Chargetype = 2131886086;

    public static final int ConnectException = 2131886087;

    public static final int ContinuousPrintTitle = 2131886088;

    public static final int DefaultException = 2131886089;

    public static final int DeviceDisconnected = 2131886090;

    public static final int HttpStatusCodeException = 2131886091;

    public static final int IoException = 2131886092;

    public static final int JsonSyntaxException = 2131886093;

    public static final int MotorSubdivision = 2131886094;

    public static final int MotorSubdivisionHint = 2131886095;

    public static final int NoDataException = 2131886096;

    public static final int NotLoginException = 2131886097;

    public static final int OffsetX = 2131886098;

    public static final int OffsetY = 2131886099;

    public static final int PayFragmentLabel = 2131886100;

    public static final int PltSettingFragmentAngleError = 2131886101;

    public static final int PltSettingFragmentAngleHint = 2131886102;

    public static final int PltSettingFragmentAngleTitle = 2131886103;

    public static final int PltSettingFragmentAngleTitle1 = 2131886104;

    public static final int PltSettingFragmentApplyTitle = 2131886105;

    public static final int PltSettingFragmentFillMarginHint = 2131886106;

    public static final int PltSettingFragmentFillTitle = 2131886107;

    public static final int PltSettingFragmentFillTitle1 = 2131886108;

    public static final int PltSettingFragmentFillToTitle = 2131886109;

    public static final int PltSettingFragmentFirstOutlineTitle = 2131886110;

    public static final int PltSettingFragmentKeepOutlineTitle = 2131886111;

    public static final int PltSettingFragmentLabel = 2131886112;

    public static final int PltSettingFragmentMarginError = 2131886113;

    public static final int PltSettingFragmentMarginTitle = 2131886114;

    public static final int PltSettingFragmentPltApplyFirst = 2131886115;

    public static final int PltSettingFragmentPltBitmapError = 2131886116;

    public static final int PltSettingFragmentSpacing = 2131886117;

    public static final int PltSettingFragmentSpacingError = 2131886118;

    public static final int PltSettingFragmentTitle = 2131886119;

    public static final int ProductDiameter = 2131886120;

    public static final int ProductDiameterHint = 2131886121;

    public static final int RotateSpeed = 2131886122;

    public static final int RotateSpeedHint = 2131886123;

    public static final int ServiceEmail = 2131886124;

    public static final int ServiceTel = 2131886125;

    public static final int ServiceWechat = 2131886126;

    public static final int TextFragmentFontApp = 2131886127;

    public static final int TimeoutException = 2131886128;

    public static final int UnknownHostException = 2131886129;

    public static final int UserImageMaterialLabel = 2131886130;

    public static final int UserPltMaterialLabel = 2131886131;

    public static final int aboutFragmentEmail = 2131886159;

    public static final int aboutFragmentPhone = 2131886160;

    public static final int aboutFragmentTips = 2131886161;

    public static final int aboutFragmentTitle1 = 2131886162;

    public static final int aboutFragmentTitle2 = 2131886163;

    public static final int aboutFragmentWechat = 2131886164;

    public static final int aboutLabel = 2131886165;

    public static final int accountClosed = 2131886166;

    public static final int accountClosedSuccessDesc = 2131886167;

    public static final int actualAmountPaid = 2131886168;

    public static final int addLocalPlt = 2131886169;

    public static final int addPrivateImageLabel = 2131886170;

    public static final int addPrivatePltLabel = 2131886171;

    public static final int addSharedImageLabel = 2131886172;

    public static final int addSharedPltLabel = 2131886173;

    public static final int age = 2131886174;

    public static final int ageFormatError = 2131886175;

    public static final int ageUpdateSuccess = 2131886176;

    public static final int aiApi = 2131886177;

    public static final int aiImageFragmentTitle = 2131886178;

    public static final int ai_api_frament_title = 2131886179;

    public static final int ai_platform = 2131886180;

    public static final int ai_task_execution_failed_please_try_again_error_code = 2131886181;

    public static final int ai_wensheng_diagram = 2131886182;

    public static final int alertChooseTitle = 2131886183;

    public static final int alertDeleteMsg = 2131886184;

    public static final int alertLogoutMsg = 2131886185;

    public static final int alertLogoutTitle = 2131886186;

    public static final int alertTitlePrompt = 2131886187;

    public static final int alipay = 2131886188;

    public static final int angle = 2131886191;

    public static final int animation = 2131886192;

    public static final int anime = 2131886193;

    public static final int app_name = 2131886194;

    public static final int apply = 2131886196;

    public static final int are_you_sure_to_delete_unable_to_recover_after_deletion = 2131886197;

    public static final int area = 2131886198;

    public static final int areaFormatError = 2131886199;

    public static final int areaHint = 2131886200;

    public static final int areaValueError = 2131886201;

    public static final int audit = 2131886202;

    public static final int auditFail = 2131886203;

    public static final int auditPass = 2131886204;

    public static final int auditStatus = 2131886205;

    public static final int auditing = 2131886206;

    public static final int automatically_select_based_on_system_language = 2131886207;

    public static final int avatarUploadSuccess = 2131886208;

    public static final int barcode = 2131886210;

    public static final int basic = 2131886221;

    public static final int blackWhite = 2131886222;

    public static final int bluetoothGuidePermissionReason = 2131886223;

    public static final int bluetoothGuidePermissionReason1 = 2131886224;

    public static final int bluetoothPermissionReason = 2131886225;

    public static final int bluetoothSetting = 2131886226;

    public static final int bluetoothTitle = 2131886227;

    public static final int bond = 2131886228;

    public static final int bonding = 2131886229;

    public static final int bottomNavCircle = 2131886230;

    public static final int bottomNavCustom = 2131886231;

    public static final int bottomNavCut = 2131886232;

    public static final int bottomNavEarser = 2131886233;

    public static final int bottomNavSquare = 2131886234;

    public static final int bottomNavText = 2131886235;

    public static final int brightness = 2131886238;

    public static final int buttonLogin = 2131886239;

    public static final int buttonLogout = 2131886240;

    public static final int buyGoPrint = 2131886241;

    public static final int buyRecordFragmentLabel = 2131886242;

    public static final int buys = 2131886243;

    public static final int cameraPermissionError = 2131886251;

    public static final int cameraTmpImageError = 2131886252;

    public static final int cancelUpdate = 2131886253;

    public static final int cannot_access = 2131886254;

    public static final int cartoon = 2131886255;

    public static final int cateLoadFail = 2131886256;

    public static final int checkPayResult = 2131886260;

    public static final int checkUpdate = 2131886261;

    public static final int checkboxText = 2131886262;

    public static final int checkboxToast = 2131886263;

    public static final int choice = 2131886265;

    public static final int choose = 2131886266;

    public static final int chooseImageError = 2131886267;

    public static final int choose_error_exception = 2131886269;

    public static final int choose_font_alert_message = 2131886270;

    public static final int choose_font_alert_title = 2131886271;

    public static final int choose_font_error_exception = 2131886272;

    public static final int choose_font_error_file_exception = 2131886273;

    public static final int choose_font_error_io_exception = 2131886274;

    public static final int choose_font_error_notttf = 2131886275;

    public static final int choose_font_error_sqlite_exception = 2131886276;

    public static final int choose_font_error_sqliteconstraint_exception = 2131886277;

    public static final int choose_font_save_success = 2131886278;

    public static final int choose_plt_alert_message = 2131886279;

    public static final int choose_plt_error_notplt = 2131886280;

    public static final int clickInput = 2131886282;

    public static final int clickViewTutorial = 2131886283;

    public static final int closeAccount = 2131886284;

    public static final int closeAccountDesc = 2131886285;

    public static final int closeAccountTitle = 2131886286;

    public static final int closeAccountWarn = 2131886287;

    public static final int closeAccountpleaseInputPassword = 2131886288;

    public static final int codeFormatError = 2131886291;

    public static final int codeSendSuccess = 2131886292;

    public static final int completion_time = 2131886294;

    public static final int compressFail = 2131886301;

    public static final int compressImaging = 2131886302;

    public static final int connected = 2131886303;

    public static final int connectedDevices = 2131886304;

    public static final int connecting = 2131886305;

    public static final int contrastRatio = 2131886306;

    public static final int convert_image = 2131886307;

    public static final int copySuccess = 2131886309;

    public static final int createImage = 2131886310;

    public static final int createImageFail = 2131886311;

    public static final int createOrderFail = 2131886312;

    public static final int createPreviewImage = 2131886313;

    public static final int createPreviewImageFail = 2131886314;

    public static final int createTextPlt = 2131886315;

    public static final int createTime = 2131886316;

    public static final int cropTitle = 2131886317;

    public static final int daily_limit_once_remaining_once_today = 2131886321;

    public static final int dataSendFail = 2131886322;

    public static final int dcycle = 2131886323;

    public static final int dcycleHint = 2131886324;

    public static final int delayDcycleFormatError = 2131886327;

    public static final int delayDcycleValueError = 2131886328;

    public static final int delayJump = 2131886329;

    public static final int delayJumpFormatError = 2131886330;

    public static final int delayJumpHint = 2131886331;

    public static final int delayJumpSpeedFormatError = 2131886332;

    public static final int delayJumpSpeedValueError = 2131886333;

    public static final int delayJumpValueError = 2131886334;

    public static final int delayOff = 2131886335;

    public static final int delayOffFormatError = 2131886336;

    public static final int delayOffHint = 2131886337;

    public static final int delayOffValueError = 2131886338;

    public static final int delayOn = 2131886339;

    public static final int delayOnFormatError = 2131886340;

    public static final int delayOnHint = 2131886341;

    public static final int delayOnValueError = 2131886342;

    public static final int delete = 2131886343;

    public static final int deleteDeviceError = 2131886344;

    public static final int deleteMaterialPrompt = 2131886345;

    public static final int descriptive_words = 2131886346;

    public static final int descriptive_words_in_english = 2131886347;

    public static final int descriptor_length_1500_characters = 2131886348;

    public static final int descriptor_length_1800_characters = 2131886349;

    public static final int deviceBusy = 2131886350;

    public static final int deviceConnectFail = 2131886351;

    public static final int deviceInfoButtonUpdate = 2131886352;

    public static final int deviceInfoGetInfoError = 2131886353;

    public static final int deviceInfoLabel = 2131886354;

    public static final int deviceInfoLoadingGetInfo = 2131886355;

    public static final int deviceInfoMenuCheckUpdate = 2131886356;

    public static final int deviceInfoMenuRefresh = 2131886357;

    public static final int deviceInfoName = 2131886358;

    public static final int deviceInfoState = 2131886359;

    public static final int deviceInfoState0 = 2131886360;

    public static final int deviceInfoState1 = 2131886361;

    public static final int deviceInfoUid = 2131886362;

    public static final int deviceInfoVersionName = 2131886363;

    public static final int deviceModel = 2131886364;

    public static final int deviceReturnOperaFail = 2131886365;

    public static final int deviceReturnPrintFail = 2131886366;

    public static final int deviceTimeout = 2131886367;

    public static final int deviceUpdateAlertMessage = 2131886368;

    public static final int deviceUpdateAlertTitle = 2131886369;

    public static final int deviceUpdateContentTitle = 2131886370;

    public static final int deviceUpdateDevice = 2131886371;

    public static final int deviceUpdateDownload = 2131886372;

    public static final int deviceUpdateFail = 2131886373;

    public static final int deviceUpdateFailTitle = 2131886374;

    public static final int deviceUpdateInfoError = 2131886375;

    public static final int deviceUpdatePackageSize = 2131886376;

    public static final int deviceUpdateSend = 2131886377;

    public static final int deviceUpdateSuccess = 2131886378;

    public static final int deviceUpdateSuccessTitle = 2131886379;

    public static final int deviceUpdateTitle = 2131886380;

    public static final int deviceWorking = 2131886381;

    public static final int device_fragment_label = 2131886382;

    public static final int disconnectedDevice = 2131886384;

    public static final int doubleClickInput = 2131886385;

    public static final int downloadCount = 2131886386;

    public static final int download_image = 2131886387;

    public static final int download_plt = 2131886388;

    public static final int drawerlayout_menu_about = 2131886389;

    public static final int drawerlayout_menu_account_info = 2131886390;

    public static final int drawerlayout_menu_account_logout = 2131886391;

    public static final int drawerlayout_menu_account_title = 2131886392;

    public static final int drawerlayout_menu_device_item0_title = 2131886393;

    public static final int drawerlayout_menu_device_item0_title_connected = 2131886394;

    public static final int drawerlayout_menu_device_title = 2131886395;

    public static final int drawerlayout_menu_guide = 2131886396;

    public static final int drawerlayout_menu_privacy = 2131886397;

    public static final int drawerlayout_menu_privacy_user = 2131886398;

    public static final int drawerlayout_menu_setting = 2131886399;

    public static final int drawerlayout_menu_update = 2131886400;

    public static final int drawerlayout_menu_user_image_material = 2131886401;

    public static final int drawerlayout_menu_user_plt_material = 2131886402;

    public static final int drawings_printing = 2131886403;

    public static final int edit = 2131886405;

    public static final int editMaterialLabel = 2131886406;

    public static final int edit_cutout_fragment_label = 2131886407;

    public static final int edit_earser_fragment_label = 2131886408;

    public static final int edit_earser_loading_title = 2131886409;

    public static final int edit_earser_save_fail = 2131886410;

    public static final int edit_fragment_label = 2131886411;

    public static final int edit_image_empty = 2131886412;

    public static final int edit_print_fragment_label = 2131886413;

    public static final int edit_text_fragment_label = 2131886414;

    public static final int edittext_hint = 2131886415;

    public static final int email = 2131886416;

    public static final int emailFormatError = 2131886417;

    public static final int emailRepet = 2131886418;

    public static final int emailRequiredError = 2131886419;

    public static final int errorMessage = 2131886423;

    public static final int expected_to_return_results_in_around_6_seconds_please_be_patient_and_wait = 2131886426;

    public static final int fail = 2131886430;

    public static final int fantasy_art = 2131886431;

    public static final int feeBuy = 2131886432;

    public static final int female = 2131886433;

    public static final int fill_angle = 2131886434;

    public static final int film = 2131886435;

    public static final int filterUploadTime = 2131886436;

    public static final int firstChoosePlt = 2131886437;

    public static final int firstChoosePreviewImage = 2131886438;

    public static final int firstConnectedDevice = 2131886439;

    public static final int firstDraw = 2131886440;

    public static final int firstOpenBluetooth = 2131886441;

    public static final int firstSendCode = 2131886442;

    public static final int fixedRatio = 2131886443;

    public static final int focusingTitle = 2131886444;

    public static final int forgetPassword = 2131886445;

    public static final int free = 2131886446;

    public static final int freePrint = 2131886447;

    public static final int freq = 2131886448;

    public static final int freqFormatError = 2131886449;

    public static final int freqHint = 2131886450;

    public static final int freqValueError = 2131886451;

    public static final int gallery = 2131886452;

    public static final int gapXFormatError = 2131886453;

    public static final int gapXValueError = 2131886454;

    public static final int gapYFormatError = 2131886455;

    public static final int gapYValueError = 2131886456;

    public static final int generating = 2131886457;

    public static final int generation_type = 2131886458;

    public static final int goPay = 2131886459;

    public static final int goPrint = 2131886460;

    public static final int good = 2131886461;

    public static final int gray = 2131886462;

    public static final int gridCamera = 2131886463;

    public static final int gridChooseImage = 2131886464;

    public static final int gridImage = 2131886465;

    public static final int gridLocalPlt = 2131886466;

    public static final int gridPalette = 2131886467;

    public static final int gridPlt = 2131886468;

    public static final int gridText = 2131886469;

    public static final int heightTitle = 2131886470;

    public static final int home_permission_no = 2131886472;

    public static final int home_permission_reason = 2131886473;

    public static final int if_the_phone_number_is_not_registered_it_will_be_automatically_registered = 2131886480;

    public static final int image = 2131886481;

    public static final int imageCropFail = 2131886482;

    public static final int imageDownloadFail = 2131886483;

    public static final int imageError = 2131886484;

    public static final int imageLoadFail = 2131886485;

    public static final int imageMaterial = 2131886486;

    public static final int imageSaveFail = 2131886487;

    public static final int image_fragment_label = 2131886488;

    public static final int image_save_failed = 2131886489;

    public static final int incomplete = 2131886491;

    public static final int isProfile = 2131886494;

    public static final int isReverseTitle = 2131886495;

    public static final int italic = 2131886496;

    public static final int jumpSpeed = 2131886498;

    public static final int jumpSpeedHint = 2131886499;

    public static final int keywordHint = 2131886500;

    public static final int keywordTitle = 2131886501;

    public static final int launch_agree = 2131886502;

    public static final int launch_content = 2131886503;

    public static final int launch_disagree = 2131886504;

    public static final int launch_permission = 2131886505;

    public static final int launch_permission_1 = 2131886506;

    public static final int launch_permission_1_subtitle = 2131886507;

    public static final int launch_permission_2 = 2131886508;

    public static final int launch_permission_2_subtitle = 2131886509;

    public static final int launch_permission_3 = 2131886510;

    public static final int launch_permission_3_subtitle = 2131886511;

    public static final int launch_permission_4 = 2131886512;

    public static final int launch_permission_4_subtitle = 2131886513;

    public static final int launch_permission_5 = 2131886514;

    public static final int launch_permission_5_subtitle = 2131886515;

    public static final int launch_permission_bluetooth_forward = 2131886516;

    public static final int launch_permission_bluetooth_forward1 = 2131886517;

    public static final int launch_permission_bluetooth_reson = 2131886518;

    public static final int launch_permission_bluetooth_reson1 = 2131886519;

    public static final int launch_permission_title = 2131886520;

    public static final int launch_privacy_title = 2131886521;

    public static final int launch_text_title = 2131886522;

    public static final int loadCates = 2131886523;

    public static final int loading = 2131886524;

    public static final int loadingDefault = 2131886525;

    public static final int loadingMore = 2131886526;

    public static final int loadingMoreFail = 2131886527;

    public static final int loading_title_default = 2131886529;

    public static final int loadlayout_load = 2131886531;

    public static final int localPltExist = 2131886532;

    public static final int localPltInsert = 2131886533;

    public static final int localPltParse = 2131886534;

    public static final int localPltParseFail = 2131886535;

    public static final int localPltSaveDatabaseFail = 2131886536;

    public static final int logOut = 2131886537;

    public static final int loginButton = 2131886538;

    public static final int loginFragmentLoginSuccess = 2131886539;

    public static final int loginFragmentRegType = 2131886540;

    public static final int loginHintPassword = 2131886541;

    public static final int loginHintUsername = 2131886542;

    public static final int loginInLoading = 2131886543;

    public static final int loginTimeout = 2131886544;

    public static final int loginregistration = 2131886545;

    public static final int male = 2131886546;

    public static final int materialAudiging = 2131886547;

    public static final int materialAuditFail = 2131886548;

    public static final int materialCate = 2131886549;

    public static final int materialId = 2131886550;

    public static final int materialInfo = 2131886551;

    public static final int materialNotExist = 2131886552;

    public static final int materialNotExistDelete = 2131886553;

    public static final int materialResolution = 2131886554;

    public static final int materialSize = 2131886555;

    public static final int materialSource = 2131886556;

    public static final int materialTips = 2131886557;

    public static final int materialTitle = 2131886558;

    public static final int materialTitleFormatError = 2131886559;

    public static final int materialTitleHint = 2131886560;

    public static final int materialType = 2131886561;

    public static final int menuCut = 2131886582;

    public static final int menuDevice = 2131886583;

    public static final int menuEarser = 2131886584;

    public static final int menuEdit = 2131886585;

    public static final int menuMoreParam = 2131886586;

    public static final int menuReg = 2131886587;

    public static final int menuSave = 2131886588;

    public static final int menuSearch = 2131886589;

    public static final int menuText = 2131886590;

    public static final int minPower = 2131886591;

    public static final int minPowerFormatError = 2131886592;

    public static final int minPowerHint = 2131886593;

    public static final int minPowerValueError = 2131886594;

    public static final int mobile = 2131886595;

    public static final int mobileAndEmail = 2131886596;

    public static final int mobileCode = 2131886597;

    public static final int mobileEmailFormatError = 2131886598;

    public static final int mobileFormatError = 2131886599;

    public static final int mobileLogin = 2131886600;

    public static final int mobile_number_registration = 2131886601;

    public static final int more = 2131886602;

    public static final int motorSubdivisionFormatError = 2131886603;

    public static final int motorSubdivisionValueError = 2131886604;

    public static final int movetext_placeholder = 2131886605;

    public static final int multiple = 2131886641;

    public static final int myDate = 2131886642;

    public static final int nearbyDevice = 2131886646;

    public static final int nearbyNotDevice = 2131886647;

    public static final int neon_lights = 2131886648;

    public static final int newPassowrdRepet = 2131886649;

    public static final int newPasswordFormatError = 2131886650;

    public static final int newPasswordRequiredError = 2131886651;

    public static final int new_ai_task = 2131886652;

    public static final int newapispace_title = 2131886653;

    public static final int newstability_title = 2131886654;

    public static final int nickname = 2131886655;

    public static final int nicknameError = 2131886656;

    public static final int nicknameFormatError = 2131886657;

    public static final int nicknameRepet = 2131886658;

    public static final int nicknameUpdateSuccess = 2131886659;

    public static final int noEmailApp = 2131886660;

    public static final int noGrantedBluetooth = 2131886661;

    public static final int noLocalPlt = 2131886662;

    public static final int noUpdate = 2131886663;

    public static final int no_data_available = 2131886665;

    public static final int nocontent_hint = 2131886667;

    public static final int nocontent_hint_error = 2131886668;

    public static final int nocontent_refresh = 2131886669;

    public static final int normal = 2131886670;

    public static final int notAuthBluetooth = 2131886671;

    public static final int notAuthBluetoothNotRefresh = 2131886672;

    public static final int notBond = 2131886673;

    public static final int notChooseImage = 2131886674;

    public static final int notConnectedDevice = 2131886675;

    public static final int notInstallWechat = 2131886676;

    public static final int notLogin = 2131886677;

    public static final int notLoginEmail = 2131886678;

    public static final int notSetNow = 2131886679;

    public static final int notSuppertBluetooth = 2131886680;

    public static final int notSupportBluetooth = 2131886681;

    public static final int not_used = 2131886684;

    public static final int official = 2131886686;

    public static final int officialMaterial = 2131886687;

    public static final int oldPasswordRequiredError = 2131886688;

    public static final int openLocationUseBluetooth = 2131886690;

    public static final int orderFail = 2131886691;

    public static final int orderInfo = 2131886692;

    public static final int orderno = 2131886693;

    public static final int origami = 2131886694;

    public static final int otherParam = 2131886695;

    public static final int paid = 2131886696;

    public static final int palette_fragment_label = 2131886697;

    public static final int paralXFormatError = 2131886698;

    public static final int paralXValueError = 2131886699;

    public static final int paralYFormatError = 2131886700;

    public static final int paralYValueError = 2131886701;

    public static final int paramHeightError = 2131886702;

    public static final int paramOffsetXError = 2131886703;

    public static final int paramOffsetYError = 2131886704;

    public static final int paramPowerError = 2131886705;

    public static final int paramSaveSuccess = 2131886706;

    public static final int paramScopeError = 2131886707;

    public static final int paramSpeedError = 2131886708;

    public static final int paramWidthError = 2131886709;

    public static final int param_fragment_label = 2131886710;

    public static final int passwordError = 2131886711;

    public static final int passwordNotEqual = 2131886712;

    public static final int passwordRequiredError = 2131886713;

    public static final int payCompleted = 2131886719;

    public static final int payFail = 2131886720;

    public static final int payMethod = 2131886721;

    public static final int payOrderno = 2131886722;

    public static final int paySuccess = 2131886723;

    public static final int paySuccessDes = 2131886724;

    public static final int payTime = 2131886725;

    public static final int pending_review_list = 2131886726;

    public static final int permissionSetting = 2131886727;

    public static final int perviewFail = 2131886735;

    public static final int perviewStart = 2131886736;

    public static final int perviewTitle = 2131886737;

    public static final int perviewing = 2131886738;

    public static final int picture_fragment_label = 2131886742;

    public static final int picture_menu_next = 2131886743;

    public static final int pixel_art = 2131886744;

    public static final int pleaseInput = 2131886745;

    public static final int pleaseInputCode = 2131886746;

    public static final int pleaseInputEmail = 2131886747;

    public static final int pleaseInputKeyword = 2131886748;

    public static final int pleaseInputNewPassword = 2131886749;

    public static final int pleaseInputNickname = 2131886750;

    public static final int pleaseInputOldPassword = 2131886751;

    public static final int pleaseInputPassword = 2131886752;

    public static final int pleaseInputRepetPassword = 2131886753;

    public static final int please_choose_a_printing_method = 2131886754;

    public static final int please_connect_the_device_first = 2131886755;

    public static final int please_enter_a_description_term_that_is_within_800_characters_and_only_supports_english = 2131886756;

    public static final int please_enter_a_descriptive_word_within_500_characters = 2131886757;

    public static final int please_enter_the_sms_verification_code = 2131886758;

    public static final int please_enter_your_phone_number = 2131886759;

    public static final int plt = 2131886760;

    public static final int pltDownloadFail = 2131886761;

    public static final int pltFile = 2131886762;

    public static final int pltFileHint = 2131886763;

    public static final int pltFormatError = 2131886764;

    public static final int pltMaterial = 2131886765;

    public static final int plt_fragment_label = 2131886766;

    public static final int porcessImage = 2131886767;

    public static final int powerTitle = 2131886768;

    public static final int prepare_for_preview = 2131886770;

    public static final int previewing = 2131886771;

    public static final int print = 2131886772;

    public static final int printSuccess = 2131886773;

    public static final int printTitle = 2131886774;

    public static final int printing = 2131886775;

    public static final int printing_complete = 2131886776;

    public static final int privacy_code = 2131886777;

    public static final int privacy_title = 2131886778;

    public static final int privacy_user_title = 2131886779;

    public static final int privateMaterial = 2131886780;

    public static final int productDiameterFormatError = 2131886781;

    public static final int productDiameterValueError = 2131886782;

    public static final int prompt = 2131886783;

    public static final int qrcode = 2131886784;

    public static final int ratioXFormatError = 2131886787;

    public static final int ratioXValueError = 2131886788;

    public static final int ratioYFormatError = 2131886789;

    public static final int ratioYValueError = 2131886790;

    public static final int readyPrint = 2131886791;

    public static final int recycler_view_load_more = 2131886792;

    public static final int recycler_view_load_more_error = 2131886793;

    public static final int recycler_view_load_more_error_retry = 2131886794;

    public static final int regButton = 2131886795;

    public static final int regDate = 2131886796;

    public static final int regEmailError = 2131886797;

    public static final int regHintEmail = 2131886798;

    public static final int regHintPassword = 2131886799;

    public static final int regHintUsername = 2131886800;

    public static final int regLoading = 2131886801;

    public static final int regPasswordError = 2131886802;

    public static final int regSuccess = 2131886803;

    public static final int regTitle = 2131886804;

    public static final int regUsernameError = 2131886805;

    public static final int reject = 2131886806;

    public static final int release = 2131886807;

    public static final int repeal = 2131886808;

    public static final int repeatPassword = 2131886809;

    public static final int repeatPasswordError = 2131886810;

    public static final int request_failed_there_may_be_network_issues = 2131886811;

    public static final int resetDefault = 2131886812;

    public static final int resetPassword = 2131886813;

    public static final int resetPasswordEmail = 2131886814;

    public static final int resetPasswordMobile = 2131886815;

    public static final int resolutionTitle = 2131886816;

    public static final int retrievePassword = 2131886817;

    public static final int retry = 2131886818;

    public static final int reviseTitle = 2131886819;

    public static final int rotate = 2131886820;

    public static final int rotateMark = 2131886821;

    public static final int rotateMarkTitle = 2131886822;

    public static final int rotateSpeedFormatError = 2131886823;

    public static final int rotateSpeedValueError = 2131886824;

    public static final int rotateTitle = 2131886825;

    public static final int saveFail = 2131886826;

    public static final int savePixel = 2131886827;

    public static final int saveSuccess = 2131886828;

    public static final int scGap = 2131886829;

    public static final int scGapHint = 2131886830;

    public static final int scParal = 2131886831;

    public static final int scParalHint = 2131886832;

    public static final int scRatio = 2131886833;

    public static final int scRatioHint = 2131886834;

    public static final int scTrape = 2131886835;

    public static final int scTrapeHint = 2131886836;

    public static final int seal = 2131886837;

    public static final int searchImageHint = 2131886838;

    public static final int searching = 2131886840;

    public static final int selectPltError = 2131886841;

    public static final int send = 2131886843;

    public static final int sendCode = 2131886844;

    public static final int sendData = 2131886845;

    public static final int sendOrder = 2131886846;

    public static final int sendOrderFail = 2131886847;

    public static final int sendParam = 2131886848;

    public static final int sending = 2131886849;

    public static final int serviceNumber = 2131886850;

    public static final int serviceWechat = 2131886851;

    public static final int setAsFocus = 2131886852;

    public static final int setPassword = 2131886853;

    public static final int setPasswordSuccess = 2131886854;

    public static final int settingAutoConnected = 2131886855;

    public static final int settingAutoConnectedDesc = 2131886856;

    public static final int settingDevice = 2131886857;

    public static final int settingPermission = 2131886858;

    public static final int settingPermissionDesc = 2131886859;

    public static final int settingPermissionRepeat = 2131886860;

    public static final int settingText = 2131886861;

    public static final int settings_cancel = 2131886862;

    public static final int settings_cate1 = 2131886863;

    public static final int settings_label = 2131886864;

    public static final int settings_language_summary = 2131886865;

    public static final int settings_language_title = 2131886866;

    public static final int settings_ok = 2131886867;

    public static final int sex = 2131886868;

    public static final int sexFormatError = 2131886869;

    public static final int sexUpdateSuccess = 2131886870;

    public static final int sharedMaterial = 2131886871;

    public static final int sort = 2131886872;

    public static final int sortingMode = 2131886873;

    public static final int speedTitle = 2131886874;

    public static final int speed_measurement = 2131886875;

    public static final int splightQuestion = 2131886876;

    public static final int spolightPalett = 2131886877;

    public static final int spolightRefresh = 2131886878;

    public static final int spolightText = 2131886879;

    public static final int spolight_close = 2131886880;

    public static final int spolight_next = 2131886881;

    public static final int startPrintTitle = 2131886899;

    public static final int state = 2131886902;

    public static final int stroke = 2131886905;

    public static final int submission_time = 2131886906;

    public static final int submission_time_filtering = 2131886907;

    public static final int submission_time_in_positive_order = 2131886908;

    public static final int submission_time_in_reverse_order = 2131886909;

    public static final int submit = 2131886910;

    public static final int submitted = 2131886911;

    public static final int submitting_tasks = 2131886912;

    public static final int success = 2131886913;

    public static final int sureCloseAccount = 2131886915;

    public static final int takePicture = 2131886918;

    public static final int takePicturePermissionReason = 2131886919;

    public static final int targetTitle = 2131886920;

    public static final int task_completed = 2131886921;

    public static final int task_list = 2131886922;

    public static final int template_details = 2131886923;

    public static final int textCreateImageFail = 2131886926;

    public static final int text_font_fzkt = 2131886927;

    public static final int text_font_ht = 2131886928;

    public static final int text_font_st = 2131886929;

    public static final int text_font_system = 2131886930;

    public static final int text_font_title = 2131886931;

    public static final int text_fragment_barcode_empty = 2131886932;

    public static final int text_fragment_barcode_hint = 2131886933;

    public static final int text_fragment_font_add = 2131886934;

    public static final int text_fragment_font_title = 2131886935;

    public static final int text_fragment_movetext_dialog_cancel = 2131886936;

    public static final int text_fragment_movetext_dialog_ok = 2131886937;

    public static final int text_fragment_movetext_dialog_title = 2131886938;

    public static final int text_fragment_qrcode_empty = 2131886939;

    public static final int text_fragment_qrcode_hint = 2131886940;

    public static final int text_fragment_save_bitmap_error = 2131886941;

    public static final int text_fragment_text_empty = 2131886942;

    public static final int text_fragment_type_barcode = 2131886943;

    public static final int text_fragment_type_italic = 2131886944;

    public static final int text_fragment_type_normal = 2131886945;

    public static final int text_fragment_type_outline = 2131886946;

    public static final int text_fragment_type_qrcode = 2131886947;

    public static final int text_fragment_type_title = 2131886948;

    public static final int text_template = 2131886949;

    public static final int the_available_limit_on_that_day_has_been_used_up_please_try_again_tomorrow = 2131886950;

    public static final int the_choice_of_billions_of_users_faster_and_safer = 2131886951;

    public static final int thisWeek = 2131886952;

    public static final int this_month = 2131886953;

    public static final int times = 2131886954;

    public static final int tips = 2131886955;

    public static final int tipsSetPasswordDes = 2131886956;

    public static final int titleEmail = 2131886957;

    public static final int titleNickname = 2131886958;

    public static final int titlePassword = 2131886959;

    public static final int title_home = 2131886960;

    public static final int title_text = 2131886961;

    public static final int today = 2131886962;

    public static final int totalDownload = 2131886963;

    public static final int trapeXFormatError = 2131886964;

    public static final int trapeXValueError = 2131886965;

    public static final int trapeYFormatError = 2131886966;

    public static final int trapeYValueError = 2131886967;

    public static final int trigger = 2131886968;

    public static final int triggerPrint = 2131886969;

    public static final int tryAgain = 2131886970;

    public static final int tutorial = 2131886971;

    public static final int tutorialUrl = 2131886972;

    public static final int unitTitle = 2131886973;

    public static final int unknownError = 2131886974;

    public static final int unpaid = 2131886975;

    public static final int updateAge = 2131886976;

    public static final int updateNickname = 2131886977;

    public static final int updatePassword = 2131886978;

    public static final int updatePasswordTips = 2131886979;

    public static final int updateSex = 2131886980;

    public static final int uploadImageing = 2131886981;

    public static final int uploadPltIn = 2131886982;

    public static final int uploadTime = 2131886983;

    public static final int use_after_editing = 2131886984;

    public static final int use_this_template = 2131886985;

    public static final int user = 2131886986;

    public static final int userAvatarLabel = 2131886987;

    public static final int userInfoLabel = 2131886988;

    public static final int userMaterial = 2131886989;

    public static final int userNameEmailPassword = 2131886990;

    public static final int userShared = 2131886991;

    public static final int userdetaillabel = 2131886992;

    public static final int username = 2131886993;

    public static final int usernameError = 2131886994;

    public static final int usernameMobileEmail = 2131886995;

    public static final int vector_printing = 2131886998;

    public static final int warn = 2131886999;

    public static final int wechatPay = 2131887000;

    public static final int weightTitle = 2131887001;

    public static final int welcomeLogin = 2131887002;

    public static final int welcomeReg = 2131887003;

    public static final int whole = 2131887004;

    public static final int xFlip = 2131887005;

    public static final int xyExchange = 2131887006;

    public static final int yFlip = 2131887007;
  }

  public static final class style {
    private style() {}

    public static final int ButtonCancel = 2131951845;

    public static final int DialogTheme = 2131951852;

    public static final int FloatButtonStyle = 2131951855;

    public static final int LoadingLayoutStyle = 2131951861;

    public static final int MaterialBottomSheetDialog = 2131951872;

    public static final int PrintSpinner = 2131951919;

    public static final int RadioButtonEditEarser = 2131951920;

    public static final int RadioButtonType = 2131951921;

    public static final int SpolightCancelButton = 2131951964;

    public static final int Theme_Engrave = 2131952093;

    public static final int bottomSheetStyleWrapper = 2131952398;

    public static final int defaultExtendFloatingActionButton = 2131952399;

    public static final int defaultFloatingActionButton = 2131952400;

    public static final int mainNavigationStyle = 2131952401;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CustomEditText = {
      16843087, 16843088
    };

    public static final int CustomEditText_android_hint = 1;

    public static final int CustomEditText_android_text = 0;

    public static final int[] DetailView = {
      16842788, 16843233, 2130968696, 2130969840
    };

    public static final int DetailView_android_title = 1;

    public static final int DetailView_android_value = 0;

    public static final int DetailView_bisecting = 2;

    public static final int DetailView_valueGravity = 3;

    public static final int[] LanguageListPreference = {
      2130969852
    };

    public static final int LanguageListPreference_warn = 0;

    public static final int[] MoveTextView = {
      2130969481
    };

    public static final int MoveTextView_placeholder = 0;

    public static final int[] ParamView = {
      16842754, 16843088, 16843233, 16843296, 2130969833, 2130969839, 2130969841, 2130969842
    };

    public static final int ParamView_android_hint = 1;

    public static final int ParamView_android_icon = 0;

    public static final int ParamView_android_inputType = 3;

    public static final int ParamView_android_title = 2;

    public static final int ParamView_unit = 4;

    public static final int ParamView_value = 5;

    public static final int ParamView_valueMax = 6;

    public static final int ParamView_valueMin = 7;

    public static final int[] SwitchParamView = {
      16843014, 16843233
    };

    public static final int SwitchParamView_android_checked = 0;

    public static final int SwitchParamView_android_title = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 2132082688;

    public static final int settings = 2132082690;
  }
}
