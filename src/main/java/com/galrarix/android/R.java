package com.galrarix.android;

/**
 * Wrapper class for Android resources.
 */
public final class R {

  private R() { }

  public static final class color {
    private color() { }
    public static final int black = 2131034145;
    public static final int cyan = 2131034159;
    public static final int cyan_transparent = 2131034160;
    public static final int ic_launcher_background = 2131034209;
    public static final int magenta = 2131034528;
    public static final int navy = 2131034684;
    public static final int navy_transparent = 2131034685;
    public static final int purple_200 = 2131034696;
    public static final int purple_500 = 2131034697;
    public static final int purple_700 = 2131034698;
    public static final int tan = 2131034712;
    public static final int teal_200 = 2131034713;
    public static final int teal_700 = 2131034714;
    public static final int white = 2131034720;
    public static final int white_transparent_button = 2131034721;
    public static final int white_transparent_timer = 2131034722;
    public static final int yellow = 2131034723;
  }

  public static final class dimen {
    private dimen() { }
    public static final int score_card_height = 2131100215;
    public static final int score_card_score_container_height = 2131100216;
    public static final int score_card_score_text = 2131100217;
    public static final int score_card_title_height = 2131100218;
    public static final int score_card_title_text = 2131100219;
    public static final int splash_new_game_frame_margin = 2131100220;
    public static final int splash_new_game_text = 2131100221;
    public static final int timer_ring_size = 2131100242;
  }

  public static final class drawable {
    private drawable() { }
    public static final int ic_add = 2131165287;
    public static final int ic_background = 2131165288;
    public static final int ic_close = 2131165290;
    public static final int ic_facebook = 2131165291;
    public static final int ic_launcher_foreground = 2131165293;
    public static final int ic_linestar = 2131165294;
    public static final int ic_logo = 2131165295;
    public static final int ic_menu = 2131165299;
    public static final int ic_menulight = 2131165300;
    public static final int ic_pause = 2131165305;
    public static final int ic_play = 2131165306;
    public static final int ic_remove = 2131165307;
    public static final int ic_reset = 2131165308;
    public static final int ic_skylerimaginationlogo = 2131165309;
    public static final int ic_thfillustration = 2131165310;
    public static final int ic_thflogodark = 2131165311;
    public static final int ic_thflogolight = 2131165312;
    public static final int score_card_button_left = 2131165355;
    public static final int score_card_button_left_selector = 2131165356;
    public static final int score_card_button_right = 2131165357;
    public static final int score_card_button_right_selector = 2131165358;
    public static final int score_card_shape_magenta = 2131165359;
    public static final int score_card_shape_yellow = 2131165360;
    public static final int score_card_title_shape_cyan = 2131165361;
    public static final int score_card_title_shape_navy = 2131165362;
    public static final int timer_button_background = 2131165365;
  }

  public static final class font {
    private font() { }
    public static final int flamingo = 2131230720;
    public static final int krabuler = 2131230721;
    public static final int lato = 2131230722;
  }

  public static final class id {
    private id() { }
    public static final int about = 2131296270;
    public static final int about_group = 2131296271;
    public static final int button_pause = 2131296357;
    public static final int button_play = 2131296358;
    public static final int button_reset = 2131296359;
    public static final int close_menu_wrapper = 2131296385;
    public static final int decrement_score_one = 2131296407;
    public static final int decrement_score_two = 2131296408;
    public static final int drawer_layout = 2131296433;
    public static final int empty_nav_item = 2131296445;
    public static final int facebook = 2131296453;
    public static final int fb_logo = 2131296455;
    public static final int fb_wrapper = 2131296456;
    public static final int frameLayout = 2131296471;
    public static final int handle = 2131296483;
    public static final int holderness_logo = 2131296486;
    public static final int imageView = 2131296497;
    public static final int increment_score_one = 2131296500;
    public static final int increment_score_two = 2131296501;
    public static final int learn_more_outline = 2131296511;
    public static final int learn_more_text = 2131296512;
    public static final int learn_more_wrapper = 2131296513;
    public static final int logo_wrapper = 2131296522;
    public static final int menu_open_layout = 2131296546;
    public static final int menu_open_wrapper = 2131296547;
    public static final int navigation_view = 2131296589;
    public static final int newGameOutline = 2131296593;
    public static final int newGameText = 2131296594;
    public static final int new_game = 2131296595;
    public static final int new_group = 2131296596;
    public static final int privacy_policy = 2131296625;
    public static final int return_group = 2131296631;
    public static final int return_to_game = 2131296632;
    public static final int skyimaginlogo = 2131296672;
    public static final int skyler_logo = 2131296673;
    public static final int star_shape = 2131296693;
    public static final int tag_photos = 2131296713;
    public static final int team_one_card = 2131296720;
    public static final int team_one_name = 2131296721;
    public static final int team_two_card = 2131296722;
    public static final int team_two_name = 2131296723;
    public static final int text_score_one = 2131296738;
    public static final int text_score_one_outline = 2131296739;
    public static final int text_score_two = 2131296740;
    public static final int text_score_two_outline = 2131296741;
    public static final int thfIllustration = 2131296748;
    public static final int thf_skyler_collab = 2131296749;
    public static final int thflogo = 2131296750;
    public static final int timer_ring = 2131296752;
    public static final int timer_text = 2131296753;
    public static final int timer_text_outline = 2131296754;
    public static final int timer_text_wrapper = 2131296755;
    public static final int view_store = 2131296778;
  }

  public static final class layout {
    private layout() { }
    public static final int activity_about = 2131492892;
    public static final int activity_game = 2131492893;
    public static final int activity_main = 2131492894;
    public static final int navigation_header = 2131492959;
  }

  public static final class menu {
    private menu() { }
    public static final int navigation_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() { }
    public static final int ic_launcher = 2131623936;
    public static final int ic_launcher_round = 2131623937;
  }

  public static final class raw {
    private raw() { }
    public static final int alldone = 2131755008;
    public static final int andscene = 2131755009;
    public static final int andstop = 2131755010;
    public static final int c3 = 2131755011;
    public static final int d2 = 2131755012;
    public static final int didyourbest = 2131755013;
    public static final int goodround = 2131755014;
    public static final int okalldone = 2131755015;
    public static final int squirrel = 2131755016;
    public static final int timesup = 2131755017;
    public static final int wellthatwasfun = 2131755018;
    public static final int whoa = 2131755019;
  }

  public static final class string {
    private string() { }
    public static final int about_text = 2131820571;
    public static final int app_name = 2131820573;
    public static final int button_about = 2131820577;
    public static final int button_decrement_score = 2131820578;
    public static final int button_increment_score = 2131820579;
    public static final int button_new_game = 2131820580;
    public static final int click_here_to_learn_more = 2131820586;
    public static final int close_menu = 2131820587;
    public static final int facebook = 2131820592;
    public static final int family_faceoff_logo_description = 2131820593;
    public static final int handle = 2131820594;
    public static final int initial_timer = 2131820597;
    public static final int logo_placeholder = 2131820600;
    public static final int new_game_text = 2131820672;
    public static final int open_menu_text = 2131820673;
    public static final int privacy_policy = 2131820679;
    public static final int return_to_game_text = 2131820680;
    public static final int skyimagine_logo_desc = 2131820682;
    public static final int starting_score = 2131820683;
    public static final int tag_photos = 2131820685;
    public static final int team_one_name_default = 2131820686;
    public static final int team_one_score_decrement = 2131820687;
    public static final int team_one_score_increment = 2131820688;
    public static final int team_two_name_default = 2131820689;
    public static final int team_two_score_decrement = 2131820690;
    public static final int team_two_score_increment = 2131820691;
    public static final int thf_illustration_desc = 2131820692;
    public static final int thf_logo_desc = 2131820693;
    public static final int thf_skyler_collab = 2131820694;
    public static final int timer_pause_button_desc = 2131820695;
    public static final int timer_reset_button_desc = 2131820696;
    public static final int timer_start_button_desc = 2131820697;
    public static final int turn_the_sound_up = 2131820698;
    public static final int view_store = 2131820699;
  }

  public static final class style {
    private style() { }
    public static final int NavigationDrawerStyle = 2131886379;
    public static final int Theme_App_Starting = 2131886592;
    public static final int Theme_Faceoff = 2131886621;
  }

  public static final class xml {
    private xml() { }
    public static final int backup_rules = 2132017152;
    public static final int data_extraction_rules = 2132017153;
  }
}
