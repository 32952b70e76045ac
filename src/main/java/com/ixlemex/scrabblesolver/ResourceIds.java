/*
 * Maps the app's resource names to int ids, with one nested class per resource kind: arrays,
 * attributes, colors, dimensions, drawables, view ids, layouts, menus, mipmaps, raw files,
 * strings, styles, styleables and xml files. There are no methods or logic here; every member is a
 * static field that is read directly, such as ResourceIds.string.app_name. Within each nested
 * class the ids rise in declaration order, and each class's range sits above the range of the
 * class before it. As a result every id in the document is distinct, except that styleable repeats
 * the attr ids. Fields are linked only in styleable, whose int[] holds attr ids and whose index
 * fields point into that array.
 */
package com.ixlemex.scrabblesolver;

/**
 * The outer class is final and contains only nested classes, so it serves purely as a namespace.
 * The same name can appear in several nested classes (page_bg is both a color and a drawable), and
 * only the nested class name tells them apart. The fields are public static but not final, so they
 * are not compile-time constants. A switch statement cannot use them as case labels, and any
 * assignment to one changes the id that every reader sees for the rest of the process.
 */
public final class ResourceIds {
  /**
   * Array ids run without gaps from 2130903040 to 2130903049, one per field in declaration order.
   * maxResults, orderBy, orderDirection and solverDictionaries are each followed directly by a
   * Values partner whose id is exactly one higher; for example, orderBy is 2130903043 and
   * orderByValues is 2130903044.
   */
  public static final class array {
    public static int dictMenu = 2130903040;

    public static int maxResults = 2130903041;

    public static int maxResultsValues = 2130903042;

    public static int orderBy = 2130903043;

    public static int orderByValues = 2130903044;

    public static int orderDirection = 2130903045;

    public static int orderDirectionValues = 2130903046;

    /**
     * qwithoutu also names a view id (id.qwithoutu, 2131296782). This array id, 2130903047, is
     * unrelated to it, so code that wants the array must read it through this class.
     */
    public static int qwithoutu = 2130903047;

    /**
     * The list name is plural while its partner is solverDictionaryValues (2130903049). Unlike the
     * other three pairs, this partner's name cannot be formed by appending Values to the list
     * name.
     */
    public static int solverDictionaries = 2130903048;

    public static int solverDictionaryValues = 2130903049;
  }

  /**
   * These two attribute ids equal the two elements of styleable.ButtonBarContainerTheme, in the
   * same order. The values here must stay equal to those array elements, or the styleable index
   * fields will stop matching the attributes they name.
   */
  public static final class attr {
    public static int metaButtonBarButtonStyle = 2130969488;

    public static int metaButtonBarStyle = 2130969489;
  }

  /**
   * Color ids rise but are not contiguous. black is 2131099685 rather than the next value after
   * actionbar_key_bg (2131099678), and menu_button_bg jumps to 2131100564 right after linkedin.
   * Because of these gaps, no color id can be derived from another by offset; each one must be
   * read by its name.
   */
  public static final class color {
    public static int action_key_bg = 2131099676;

    public static int actionbar_bg = 2131099677;

    public static int actionbar_key_bg = 2131099678;

    public static int black = 2131099685;

    public static int black_half = 2131099686;

    public static int black_quarter = 2131099687;

    public static int blue = 2131099688;

    public static int button_bg = 2131099699;

    public static int dark_blue = 2131099719;

    public static int dark_button_bg = 2131099720;

    public static int dark_red = 2131099721;

    public static int facebook = 2131099766;

    public static int form_bg = 2131099769;

    public static int google = 2131099780;

    public static int green = 2131099781;

    public static int grey = 2131099782;

    public static int header_bg = 2131099786;

    public static int headings_bg = 2131099787;

    public static int key_bg = 2131099790;

    public static int key_text_color = 2131099791;

    public static int keyboard_bg = 2131099792;

    public static int linkedin = 2131099793;

    public static int menu_button_bg = 2131100564;

    public static int new_key_bg = 2131100620;

    public static int new_selected_key_bg = 2131100621;

    public static int orange = 2131100625;

    public static int other_key_bg = 2131100626;

    public static int page_bg = 2131100627;

    public static int page_gradient_end = 2131100628;

    public static int page_gradient_start = 2131100629;

    public static int pink = 2131100630;

    public static int progress_bar_bg = 2131100640;

    public static int progress_bg = 2131100641;

    public static int red = 2131100642;

    public static int remove_key_bg = 2131100643;

    public static int setting_key_bg = 2131100650;

    public static int textfield_bg = 2131100657;

    public static int twitter = 2131100660;

    public static int white = 2131100661;

    public static int white_50_opacity = 2131100662;

    public static int white_half = 2131100663;
  }

  /**
   * Dimension ids follow name order, not size order. marginLarge (2131166659) comes before
   * marginMedium, marginNormal and marginSmall, so comparing two ids says nothing about which
   * dimension is larger.
   */
  public static final class dimen {
    public static int border = 2131165926;

    /**
     * column1 through column8 rise by exactly one per suffix: columnN is 2131165932 + N. For
     * example, column5 is 2131165937 and column8 is 2131165940, and the next field, eight, breaks
     * the run at 2131166003.
     */
    public static int column1 = 2131165933;

    public static int column2 = 2131165934;

    public static int column3 = 2131165935;

    public static int column4 = 2131165936;

    public static int column5 = 2131165937;

    public static int column6 = 2131165938;

    public static int column7 = 2131165939;

    public static int column8 = 2131165940;

    public static int eight = 2131166003;

    public static int fieldDoubleMargin = 2131166007;

    public static int fieldDoublePadding = 2131166008;

    public static int fieldHalfMargin = 2131166009;

    public static int fieldHalfPadding = 2131166010;

    public static int fieldMargin = 2131166011;

    public static int fieldPadding = 2131166012;

    public static int fieldThirdMargin = 2131166013;

    public static int fieldThirdPadding = 2131166014;

    public static int image_spacing = 2131166039;

    public static int image_width = 2131166040;

    public static int large = 2131166044;

    /**
     * The margin names sort alphabetically, so marginThird and marginVeryLarge follow marginSmall.
     * An ordinal scale of margins cannot be read from the ids.
     */
    public static int marginLarge = 2131166659;

    public static int marginMedium = 2131166660;

    public static int marginNormal = 2131166661;

    public static int marginSmall = 2131166662;

    public static int marginThird = 2131166663;

    public static int marginVeryLarge = 2131166664;

    public static int medium = 2131166703;

    public static int menuButtonHeight = 2131166704;

    public static int menuButtonShadow = 2131166705;

    public static int menuButtonWidth = 2131166706;

    public static int normal = 2131166904;

    /**
     * The padding names follow the same alphabetical pattern as the margin names, from
     * paddingLarge (2131166920) to paddingVeryLarge (2131166925). Here the six ids are contiguous,
     * unlike the wider gaps found elsewhere in this class.
     */
    public static int paddingLarge = 2131166920;

    public static int paddingMedium = 2131166921;

    public static int paddingNormal = 2131166922;

    public static int paddingSmall = 2131166923;

    public static int paddingThird = 2131166924;

    public static int paddingVeryLarge = 2131166925;

    public static int pageGradientRadius = 2131166926;

    public static int pagePadding = 2131166927;

    public static int progressHeight = 2131166935;

    public static int progressWidth = 2131166936;

    public static int small = 2131166937;

    /**
     * textH1 through textH4 also rise by one per suffix: textHN is 2131166941 + N, so textH3 is
     * 2131166944. The run ends there, because textLarge follows at 2131166946.
     */
    public static int textH1 = 2131166942;

    public static int textH2 = 2131166943;

    public static int textH3 = 2131166944;

    public static int textH4 = 2131166945;

    public static int textLarge = 2131166946;

    public static int textMedium = 2131166947;

    public static int textNormal = 2131166948;

    public static int textSmall = 2131166949;

    public static int textSmallMedium = 2131166950;

    public static int textVeryLarge = 2131166951;

    public static int third = 2131166952;

    public static int veryLarge = 2131166961;
  }

  /**
   * Drawable ids follow name order, so images used together are not grouped. The tile and letter
   * drawables sit between unrelated names such as theme2 and uk.
   */
  public static final class drawable {
    public static int app_icon = 2131230843;

    public static int app_logo = 2131230844;

    public static int arrow_down_white = 2131230845;

    public static int bg_spinner = 2131230848;

    public static int black_caret = 2131230849;

    public static int blurred = 2131230850;

    public static int dict_dialog_border = 2131230883;

    public static int dict_text_border = 2131230884;

    public static int edit_text_border = 2131230885;

    public static int es = 2131230887;

    public static int fr = 2131231142;

    public static int ic_launcher_foreground = 2131231160;

    public static int listview_transparent = 2131231171;

    public static int listview_white = 2131231172;

    public static int md_mobile_logo = 2131231195;

    public static int no_ads_bg = 2131231234;

    /**
     * This page_bg (2131231250) is a drawable. color.page_bg (2131100627) is a different resource
     * of another kind with the same name, and the two ids are not interchangeable.
     */
    public static int page_bg = 2131231250;

    public static int page_bg2 = 2131231251;

    public static int progress_bar_loading = 2131231253;

    public static int rack_bg = 2131231254;

    public static int rack_status_bg = 2131231255;

    public static int red_button_border = 2131231256;

    public static int sc_logo = 2131231258;

    public static int score_bg = 2131231259;

    public static int scrabble_about_logo = 2131231260;

    public static int scrabble_helper_logo = 2131231261;

    /**
     * theme1 and theme2 also exist as view ids in the id class (2131296909 and 2131296910). Those
     * values identify views; these identify drawables.
     */
    public static int theme1 = 2131231263;

    public static int theme2 = 2131231264;

    /**
     * tile_a through tile_z are not evenly spaced. tile_a is 2131231265 and tile_b is 2131231266,
     * but tile_bg takes 2131231267, so tile_c is 2131231268. Every letter from c onward is one
     * higher than tile_a plus its alphabet offset. Computing tile_a + ('c' - 'a') therefore gives
     * tile_bg, not tile_c. For letters c through z, tile_c + (letter - 'c') works: for z that is
     * 2131231268 + 23 = 2131231291, which is tile_z.
     */
    public static int tile_a = 2131231265;

    public static int tile_b = 2131231266;

    /**
     * tile_bg interrupts the letter run only because its name sorts after tile_b. Renaming it, or
     * adding another tile_ name, would shift the letter ids that follow.
     */
    public static int tile_bg = 2131231267;

    public static int tile_c = 2131231268;

    public static int tile_d = 2131231269;

    public static int tile_e = 2131231270;

    public static int tile_f = 2131231271;

    public static int tile_g = 2131231272;

    public static int tile_h = 2131231273;

    public static int tile_i = 2131231274;

    public static int tile_j = 2131231275;

    public static int tile_k = 2131231276;

    public static int tile_l = 2131231277;

    public static int tile_m = 2131231278;

    public static int tile_n = 2131231279;

    public static int tile_o = 2131231280;

    public static int tile_p = 2131231281;

    public static int tile_q = 2131231282;

    public static int tile_r = 2131231283;

    public static int tile_s = 2131231284;

    public static int tile_t = 2131231285;

    public static int tile_u = 2131231286;

    public static int tile_v = 2131231287;

    public static int tile_w = 2131231288;

    public static int tile_x = 2131231289;

    public static int tile_y = 2131231290;

    public static int tile_z = 2131231291;

    public static int uk = 2131231294;

    public static int us = 2131231295;

    public static int white_caret = 2131231296;

    /**
     * wwf also exists as id.wwf (2131296978), with an unrelated value. This one is the drawable of
     * that name.
     */
    public static int wwf = 2131231297;
  }

  /**
   * View ids sort with capitals ahead of lowercase letters. That is why AtoZKeyboard takes the
   * first id, 2131296257, ahead of about at 2131296271. The same rule places keyACTION, keyAbout
   * and keyAtoZ between keyA and keyB.
   */
  public static final class id {
    public static int AtoZKeyboard = 2131296257;

    public static int about = 2131296271;

    public static int aboutText = 2131296272;

    public static int actionbarContainer = 2131296329;

    public static int adLayout = 2131296332;

    public static int atoz = 2131296351;

    public static int bannerAdView = 2131296361;

    public static int bottomLayout = 2131296371;

    public static int btnAdfree = 2131296381;

    public static int btnBack = 2131296382;

    public static int btnContextMenu = 2131296383;

    public static int btnLayout = 2131296384;

    public static int changeDictionary = 2131296399;

    public static int check = 2131296400;

    public static int clearButton = 2131296405;

    public static int continueBtn = 2131296419;

    public static int crossword = 2131296427;

    public static int csw = 2131296428;

    public static int defineScrollView = 2131296440;

    public static int definitionLoading = 2131296441;

    public static int definitionText = 2131296442;

    public static int definitions = 2131296443;

    public static int dialogClose = 2131296451;

    public static int dialogContainer = 2131296452;

    public static int dialogTitle = 2131296453;

    public static int dictArrow = 2131296466;

    public static int dictDialogHeading = 2131296467;

    public static int dictHeading = 2131296468;

    public static int dictSelectIcon = 2131296469;

    public static int dictSelected = 2131296470;

    public static int dictSelector = 2131296471;

    public static int dictSelectorLayout = 2131296472;

    public static int dictionaryValueLayout = 2131296473;

    public static int dontShowWelcome = 2131296481;

    public static int enable1 = 2131296500;

    public static int exit = 2131296508;

    public static int find = 2131296517;

    public static int findButton = 2131296518;

    public static int fise = 2131296519;

    public static int headingTxt = 2131296545;

    public static int helpText = 2131296547;

    /**
     * Single-letter key ids cannot be computed from keyA. keyB (2131296578) is four above keyA
     * (2131296574), and keyC (2131296581) is three above keyB, because keyBACKSPACE and keyBLANK
     * sort between them. Mapping a letter to its key view therefore needs the named field for each
     * letter.
     */
    public static int keyA = 2131296574;

    public static int keyACTION = 2131296575;

    public static int keyAbout = 2131296576;

    public static int keyAtoZ = 2131296577;

    public static int keyB = 2131296578;

    public static int keyBACKSPACE = 2131296579;

    public static int keyBLANK = 2131296580;

    public static int keyC = 2131296581;

    public static int keyCLEAR = 2131296582;

    public static int keyCLOSEDIALOG = 2131296583;

    public static int keyCONTINUE = 2131296584;

    public static int keyCheckWord = 2131296585;

    public static int keyCrossWord = 2131296586;

    public static int keyD = 2131296587;

    public static int keyDefineWord = 2131296588;

    public static int keyE = 2131296589;

    public static int keyEXIT = 2131296590;

    public static int keyF = 2131296591;

    public static int keyFIND = 2131296592;

    public static int keyFindWords = 2131296593;

    public static int keyG = 2131296594;

    public static int keyH = 2131296595;

    public static int keyI = 2131296596;

    public static int keyJ = 2131296597;

    public static int keyK = 2131296598;

    public static int keyL = 2131296599;

    public static int keyM = 2131296600;

    public static int keyMENU = 2131296601;

    public static int keyN = 2131296602;

    public static int keyNOADS = 2131296603;

    public static int keyO = 2131296604;

    public static int keyOK = 2131296605;

    public static int keyP = 2131296606;

    public static int keyPrivacy = 2131296607;

    public static int keyQ = 2131296608;

    public static int keyR = 2131296609;

    public static int keyS = 2131296610;

    public static int keySETTINGS = 2131296611;

    public static int keySwitch = 2131296612;

    public static int keyT = 2131296613;

    public static int keyTOGGLE = 2131296614;

    public static int keyTOGGLEACTION = 2131296615;

    public static int keyU = 2131296616;

    public static int keyV = 2131296617;

    public static int keyW = 2131296618;

    public static int keyWordList = 2131296619;

    public static int keyX = 2131296620;

    public static int keyY = 2131296621;

    public static int keyZ = 2131296622;

    public static int keyboardRow1 = 2131296623;

    public static int keyboardRow2 = 2131296624;

    public static int keyboardRow3 = 2131296625;

    public static int letterpress = 2131296631;

    public static int letters2 = 2131296632;

    public static int letters3 = 2131296633;

    public static int mdMobileLogo = 2131296668;

    public static int menuFlag = 2131296671;

    public static int menuItem = 2131296672;

    public static int my_template = 2131296706;

    public static int octwl3 = 2131296729;

    public static int ods = 2131296730;

    public static int osdp6 = 2131296754;

    public static int privacyPolicy = 2131296777;

    public static int progressBar = 2131296778;

    public static int purchase = 2131296781;

    /**
     * This is the view id named qwithoutu. It is unrelated to array.qwithoutu (2130903047), even
     * though the names match.
     */
    public static int qwithoutu = 2131296782;

    public static int rackKeyboard = 2131296783;

    public static int rackLayout = 2131296784;

    public static int radioButton1 = 2131296786;

    public static int radioButton2 = 2131296787;

    public static int resultsHeading = 2131296793;

    public static int resultsTitle = 2131296794;

    public static int rootView = 2131296801;

    /**
     * settings also names an xml resource (xml.settings, 2132082696). This value is the view id,
     * and the two cannot be swapped.
     */
    public static int settings = 2131296834;

    public static int settings_container = 2131296835;

    public static int switchTheme = 2131296877;

    /**
     * These theme1 and theme2 ids identify views. They differ from drawable.theme1 and
     * drawable.theme2, which carry the same names.
     */
    public static int theme1 = 2131296909;

    public static int theme2 = 2131296910;

    public static int themesLayout = 2131296911;

    public static int titleHeadingContainer = 2131296915;

    public static int twl = 2131296933;

    public static int txtAge = 2131296934;

    public static int txtContains = 2131296935;

    public static int txtEndsWith = 2131296936;

    public static int txtLetters = 2131296937;

    public static int txtStartsWith = 2131296938;

    public static int watermark = 2131296955;

    public static int webView = 2131296956;

    /**
     * word also names a string (string.word, 2131886479). The two ids belong to different resource
     * kinds and have unrelated values.
     */
    public static int word = 2131296962;

    public static int wordData = 2131296963;

    public static int wordFoundText = 2131296964;

    public static int wordFoundTextContainer = 2131296965;

    public static int wordHeading = 2131296966;

    public static int wordLengthTitle = 2131296967;

    public static int wordList = 2131296968;

    public static int wordResultContainer = 2131296969;

    public static int wordScore = 2131296970;

    public static int wordScoreTitle = 2131296971;

    public static int wordlist = 2131296972;

    public static int wordsLayout = 2131296973;

    public static int wordsLoading = 2131296974;

    public static int wwf = 2131296978;
  }

  /**
   * Several screens have two layout ids, an activity_ one and an activity_new_ one. For example,
   * activity_atoz is 2131492892 and activity_new_atoz is 2131492902. The incl_ and incl_new_
   * includes pair up the same way, and each member of a pair has its own separate id.
   */
  public static final class layout {
    public static int activity_atoz = 2131492892;

    public static int activity_checkword = 2131492893;

    public static int activity_compliance = 2131492894;

    public static int activity_crossword = 2131492895;

    public static int activity_dashboard = 2131492896;

    public static int activity_defineword = 2131492897;

    public static int activity_findwords = 2131492898;

    public static int activity_loading = 2131492899;

    public static int activity_main = 2131492900;

    public static int activity_native_add_layout = 2131492901;

    public static int activity_new_atoz = 2131492902;

    public static int activity_new_checkword = 2131492903;

    public static int activity_new_crossword = 2131492904;

    public static int activity_new_defineword = 2131492905;

    public static int activity_new_find_words = 2131492906;

    public static int activity_new_wordlists = 2131492907;

    public static int activity_privacy = 2131492908;

    public static int activity_select_theme = 2131492909;

    public static int activity_settings = 2131492910;

    public static int activity_welcome = 2131492911;

    public static int activity_wordlists = 2131492912;

    public static int dialog_about = 2131492933;

    public static int dialog_agegate = 2131492934;

    public static int dialog_country = 2131492935;

    public static int dialog_definition = 2131492936;

    public static int dialog_header = 2131492937;

    public static int dialog_help = 2131492938;

    public static int dialog_menu = 2131492939;

    public static int incl_actionbar = 2131492951;

    public static int incl_admob = 2131492952;

    public static int incl_atoz = 2131492953;

    public static int incl_dict = 2131492954;

    public static int incl_heading = 2131492955;

    public static int incl_keyboard = 2131492956;

    public static int incl_menuheading = 2131492957;

    public static int incl_new_atoz = 2131492958;

    public static int incl_new_heading = 2131492959;

    public static int incl_new_word = 2131492960;

    public static int incl_new_wordlist = 2131492961;

    public static int incl_rack = 2131492962;

    public static int incl_welcomebar = 2131492963;

    public static int incl_word = 2131492964;

    public static int incl_wordlist = 2131492965;

    public static int list_item_native_ad = 2131492966;

    public static int list_item_word = 2131492967;

    public static int list_menu_item = 2131492968;

    public static int list_words = 2131492969;

    public static int native_small_add_view_layout = 2131493023;

    public static int spinner_item = 2131493061;

    public static int test = 2131493063;
  }

  /**
   * Menu ids are contiguous from 2131623936 to 2131623941, with one id per menu in name order.
   */
  public static final class menu {
    public static int adfree_scrabble_menu = 2131623936;

    public static int dict_menu = 2131623937;

    public static int foreign_adfree_scrabble_menu = 2131623938;

    public static int foreign_scrabble_menu = 2131623939;

    public static int scrabble_menu = 2131623940;

    public static int wordlist_menu = 2131623941;
  }

  /**
   * The two launcher mipmap ids are consecutive. They are separate from
   * drawable.ic_launcher_foreground, whose id lies in the drawable range.
   */
  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;
  }

  /**
   * raw holds a single id, click, with the value 2131820544.
   */
  public static final class raw {
    public static int click = 2131820544;
  }

  /**
   * String ids follow name order, so numbered labels sort as text rather than as numbers. The
   * lbl_N_letter_words entries run 10 through 15 first, then 2, then the _u2304 variant of 2, then
   * 3 through 9.
   */
  public static final class string {
    public static int about_scrabble_title = 2131886107;

    public static int about_text = 2131886108;

    public static int app_admob_id = 2131886110;

    public static int app_name = 2131886111;

    public static int checking_internet_connectivity = 2131886128;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886130;

    public static int com_google_firebase_crashlytics_version_control_info = 2131886131;

    public static int default_web_client_id = 2131886152;

    public static int definition_of = 2131886153;

    public static int fa_chevron_down = 2131886158;

    public static int find_words_activity = 2131886165;

    public static int firebase_database_url = 2131886166;

    public static int gcm_defaultSenderId = 2131886167;

    public static int google_api_key = 2131886168;

    public static int google_app_id = 2131886169;

    public static int google_crash_reporting_api_key = 2131886170;

    public static int google_storage_bucket = 2131886171;

    public static int help_text = 2131886172;

    public static int initializing_resources = 2131886175;

    /**
     * lbl_10_letter_words (2131886177) through lbl_15_letter_words (2131886182) are consecutive:
     * lbl_N_letter_words is 2131886167 + N for N from 10 to 15. They precede the single-digit
     * lengths, so no single base plus N reaches every length.
     */
    public static int lbl_10_letter_words = 2131886177;

    public static int lbl_11_letter_words = 2131886178;

    public static int lbl_12_letter_words = 2131886179;

    public static int lbl_13_letter_words = 2131886180;

    public static int lbl_14_letter_words = 2131886181;

    public static int lbl_15_letter_words = 2131886182;

    public static int lbl_2_letter_words = 2131886183;

    /**
     * lbl_2_letter_words_u2304 sits between lbl_2_letter_words (2131886183) and lbl_3_letter_words
     * (2131886185). As a result, the run for lengths 3 through 9 begins two above the id for 2
     * rather than one above it.
     */
    public static int lbl_2_letter_words_u2304 = 2131886184;

    /**
     * For N from 3 to 9, lbl_N_letter_words is 2131886182 + N. For example, length 7 gives
     * 2131886189, which is lbl_7_letter_words, and length 9 gives 2131886191.
     */
    public static int lbl_3_letter_words = 2131886185;

    public static int lbl_4_letter_words = 2131886186;

    public static int lbl_5_letter_words = 2131886187;

    public static int lbl_6_letter_words = 2131886188;

    public static int lbl_7_letter_words = 2131886189;

    public static int lbl_8_letter_words = 2131886190;

    public static int lbl_9_letter_words = 2131886191;

    public static int lbl_atoz_results = 2131886192;

    public static int lbl_blank_highlighting_setting = 2131886193;

    public static int lbl_blank_highlighting_setting_description = 2131886194;

    public static int lbl_cancel = 2131886195;

    public static int lbl_change_dictionary = 2131886196;

    public static int lbl_check_word = 2131886197;

    public static int lbl_clear = 2131886198;

    public static int lbl_contains = 2131886199;

    public static int lbl_define_a_word = 2131886200;

    public static int lbl_diccionario_oficial_espa_ol_nespa_ol_fise = 2131886201;

    public static int lbl_dictionary = 2131886202;

    public static int lbl_dictionary_selected = 2131886203;

    public static int lbl_display_settings = 2131886204;

    public static int lbl_enable1_dictionary_enable1 = 2131886205;

    public static int lbl_ends = 2131886206;

    public static int lbl_enter_a_pattern_like_t_st_to_find_words_matching = 2131886207;

    public static int lbl_enter_age = 2131886208;

    public static int lbl_enter_rack_letters = 2131886209;

    public static int lbl_enter_word_you_would_like_to_check = 2131886210;

    public static int lbl_enter_word_you_would_like_to_see_definition_for = 2131886211;

    public static int lbl_exit_confirm = 2131886212;

    public static int lbl_find = 2131886213;

    public static int lbl_for_blanks_use_lt_space_gt_remove_tile_tap_tile = 2131886214;

    public static int lbl_general_settings = 2131886215;

    public static int lbl_in_order_to_comply_with_the_children_s_online_privacy_protection_act_coppa_please_enter_your_age_below = 2131886216;

    public static int lbl_language_dictionary_setting = 2131886217;

    public static int lbl_letterpress_letterpress = 2131886218;

    public static int lbl_loading_definition = 2131886219;

    public static int lbl_max_results_setting = 2131886220;

    public static int lbl_mediation_test_suite = 2131886221;

    public static int lbl_menu_2_to_15_letter_words = 2131886222;

    public static int lbl_menu_a_to_z_word_list = 2131886223;

    public static int lbl_menu_about = 2131886224;

    public static int lbl_menu_check_a_word = 2131886225;

    public static int lbl_menu_crossword_checker = 2131886226;

    public static int lbl_menu_exit = 2131886227;

    public static int lbl_menu_find_words = 2131886228;

    public static int lbl_menu_privacy_policy = 2131886229;

    public static int lbl_menu_purchase_no_ads_version = 2131886230;

    public static int lbl_menu_settings = 2131886231;

    public static int lbl_menu_word_definitions = 2131886232;

    public static int lbl_never = 2131886233;

    public static int lbl_no_age = 2131886234;

    public static int lbl_no_definition = 2131886235;

    public static int lbl_no_internet_required = 2131886236;

    public static int lbl_not_now = 2131886237;

    public static int lbl_num_letter_words = 2131886238;

    public static int lbl_num_words_wordlist = 2131886239;

    public static int lbl_official_club_tournament_word_list_nenglish_octwl3 = 2131886240;

    public static int lbl_official_collins_dictionary_nenglish_csw2019 = 2131886241;

    public static int lbl_official_scrabble_players_dictionary_nenglish_osdp6 = 2131886242;

    public static int lbl_official_tournament_word_list_twl = 2131886243;

    public static int lbl_officiel_dictionnaire_fran_ais_nfran_ais_ods = 2131886244;

    public static int lbl_ok = 2131886245;

    public static int lbl_old_menu_about = 2131886246;

    public static int lbl_old_menu_atoz = 2131886247;

    public static int lbl_old_menu_check = 2131886248;

    public static int lbl_old_menu_close = 2131886249;

    public static int lbl_old_menu_crossword = 2131886250;

    public static int lbl_old_menu_define = 2131886251;

    public static int lbl_old_menu_find = 2131886252;

    public static int lbl_old_menu_privacy_policy = 2131886253;

    public static int lbl_old_menu_switch_theme = 2131886254;

    public static int lbl_old_menu_wordlist = 2131886255;

    public static int lbl_only_16 = 2131886256;

    public static int lbl_only_az = 2131886257;

    public static int lbl_only_blank_tiles = 2131886258;

    public static int lbl_only_letter_blanks = 2131886259;

    public static int lbl_order_by_setting = 2131886260;

    public static int lbl_order_direction_setting = 2131886261;

    public static int lbl_over_age = 2131886262;

    public static int lbl_pattern_t_s = 2131886263;

    public static int lbl_please_select_the_language_dictionary_you_would_like_to_use = 2131886264;

    public static int lbl_q_without_u_arrow = 2131886265;

    public static int lbl_q_without_u_words = 2131886266;

    public static int lbl_rate_dialog_title = 2131886267;

    public static int lbl_restore = 2131886268;

    public static int lbl_restore_defaults = 2131886269;

    public static int lbl_restore_defaults_confirm = 2131886270;

    public static int lbl_restore_defaults_description = 2131886271;

    public static int lbl_select_dictionary = 2131886272;

    public static int lbl_something_went_wrong = 2131886273;

    public static int lbl_starts = 2131886274;

    public static int lbl_submit = 2131886275;

    public static int lbl_submit_feedback = 2131886276;

    public static int lbl_switch_theme = 2131886277;

    public static int lbl_tell_us_where = 2131886278;

    public static int lbl_the_word = 2131886279;

    public static int lbl_toggle_keyboard_setting = 2131886280;

    public static int lbl_toggle_keyboard_setting_description = 2131886281;

    public static int lbl_total_results = 2131886282;

    public static int lbl_was_found = 2131886283;

    public static int lbl_was_not_found = 2131886284;

    public static int lbl_we_found = 2131886285;

    public static int lbl_we_found_pattern = 2131886286;

    public static int lbl_word_definitions_setting = 2131886287;

    public static int lbl_word_definitions_setting_description = 2131886288;

    public static int lbl_word_headings_setting = 2131886289;

    public static int lbl_word_headings_setting_description = 2131886290;

    public static int lbl_word_number_setting = 2131886291;

    public static int lbl_word_number_setting_description = 2131886292;

    public static int lbl_words_with_friends_game_n_english_wwf = 2131886293;

    public static int licensing_allow = 2131886294;

    public static int licensing_application_error = 2131886295;

    public static int licensing_buy_button = 2131886296;

    public static int licensing_check_license = 2131886297;

    public static int licensing_checking_license = 2131886298;

    public static int licensing_dont_allow = 2131886299;

    public static int licensing_quit_button = 2131886300;

    public static int licensing_unlicensed_dialog_body = 2131886301;

    public static int licensing_unlicensed_dialog_title = 2131886302;

    public static int loaded_dictionaries = 2131886303;

    public static int loading_complete = 2131886304;

    public static int loading_definition = 2131886305;

    public static int marc_donaldson_mobile = 2131886323;

    public static int no = 2131886417;

    public static int no_ads = 2131886418;

    public static int please_enter_rack_letters = 2131886437;

    public static int please_enter_word_with_two_or_more = 2131886438;

    public static int please_enter_word_you_would_like_to_check = 2131886439;

    public static int please_enter_word_you_would_like_to_define = 2131886440;

    public static int please_enter_word_you_would_like_to_pattern = 2131886441;

    public static int project_id = 2131886443;

    public static int rack_hint_contains = 2131886444;

    public static int rack_hint_ends = 2131886445;

    public static int rack_hint_letters = 2131886446;

    public static int rack_hint_starts = 2131886447;

    public static int rack_hint_word = 2131886448;

    public static int show_ad_debug_menu = 2131886468;

    public static int two_letter_words = 2131886473;

    public static int txt_label_go = 2131886474;

    public static int welcome_text = 2131886478;

    public static int word = 2131886479;

    public static int word_beginning_with = 2131886480;

    public static int word_list_score_heading = 2131886481;

    public static int word_title = 2131886482;

    public static int words = 2131886483;

    public static int yes = 2131886484;
  }

  /**
   * Style ids rise with gaps; for example, BackspaceKey is 2131951630 and the next style,
   * BlankKey, is 2131951911. No style id can be derived from a neighbour.
   */
  public static final class style {
    public static int ActionBarKey = 2131951616;

    public static int ActionKey = 2131951617;

    public static int AppTheme = 2131951629;

    public static int BackspaceKey = 2131951630;

    public static int BlankKey = 2131951911;

    public static int ClearAll = 2131951915;

    public static int ContinueKey = 2131951916;

    public static int Dialog_NoTitlebar = 2131951917;

    public static int DoneKey = 2131951918;

    public static int DoubleKey = 2131951919;

    public static int ExchangeButton = 2131951920;

    public static int ExitKey = 2131951921;

    public static int FormButton = 2131951922;

    public static int FormButtonFirst = 2131951923;

    public static int Key = 2131951924;

    public static int MDFullscreenTheme = 2131951925;

    public static int MenuExitKey = 2131951946;

    public static int MenuKey = 2131951947;

    public static int MenuKeyFirst = 2131951948;

    public static int MyDialogTheme = 2131951955;

    public static int MyPopupMenu = 2131951956;

    public static int NewDoneKey = 2131951957;

    /**
     * NewKey and NewSelectedKey are separate styles from Key and SelectedKey, with their own ids.
     * The New prefix is not an offset from the older style's id.
     */
    public static int NewKey = 2131951958;

    public static int NewSelectedKey = 2131951959;

    public static int NewWordClear = 2131951960;

    public static int NoAdKey = 2131951961;

    public static int SelectedKey = 2131952024;

    public static int SettingsKey = 2131952025;

    public static int SpinnerStyle = 2131952117;

    public static int SpinnerTheme = 2131952118;

    public static int ToggleActionBarKey = 2131952500;

    public static int ToggleKey = 2131952501;

    public static int WordClear = 2131952915;
  }

  /**
   * styleable pairs an int[] of attribute ids with int index fields. A lookup uses an index field,
   * such as ButtonBarContainerTheme_metaButtonBarStyle (1), to find the slot that holds
   * attr.metaButtonBarStyle.
   */
  public static final class styleable {
    /**
     * Element 0 equals attr.metaButtonBarButtonStyle and element 1 equals attr.metaButtonBarStyle.
     * The array reference is not final and its elements are writable, so the element order must
     * stay in step with the two index fields below.
     */
    public static int[] ButtonBarContainerTheme = {
        2130969488, 2130969489
    };

    /**
     * Index 0 selects the first element, 2130969488, which equals attr.metaButtonBarButtonStyle.
     */
    public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;

    /**
     * Index 1 selects 2130969489, which equals attr.metaButtonBarStyle. Swapping the array's
     * elements without swapping these two indices would make each index return the other
     * attribute.
     */
    public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
  }

  /**
   * Xml ids are not contiguous: backup_descriptor is 2132082688 but network_security_config is
   * 2132082695.
   */
  public static final class xml {
    public static int backup_descriptor = 2132082688;

    public static int network_security_config = 2132082695;

    /**
     * This settings is an xml resource and is distinct from the view id id.settings (2131296834).
     * Each must be read through its own class.
     */
    public static int settings = 2132082696;
  }
}
