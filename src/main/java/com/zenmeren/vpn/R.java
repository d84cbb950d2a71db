package com.zenmeren.vpn;

public final class R {
  private R() {}

  public static final class color {
    public static int brand_ground = 2131034114;

    public static int brand_ground_dark = 2131034115;

    public static int ic_launcher_background = 2131034118;

    private color() {}
  }

  public static final class drawable {
    public static int ic_notification = 2131165190;

    private drawable() {}
  }

  public static final class font {
    public static int fredoka_bold = 2131230720;

    public static int fredoka_medium = 2131230721;

    public static int fredoka_regular = 2131230722;

    public static int fredoka_semibold = 2131230723;

    public static int vazir_bold = 2131230724;

    public static int vazir_regular = 2131230725;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_foreground = 2131492865;

    public static int ic_launcher_round = 2131492866;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131558401;

    public static int brand_full = 2131558402;

    public static int brand_tagline = 2131558403;

    public static int cd_connect_button = 2131558411;

    public static int cd_mascot = 2131558412;

    public static int common_cancel = 2131558415;

    public static int common_close = 2131558416;

    public static int common_continue = 2131558417;

    public static int common_loading = 2131558418;

    public static int common_next = 2131558419;

    public static int common_ok = 2131558420;

    public static int common_retry = 2131558421;

    public static int common_skip = 2131558422;

    public static int connect_step_connecting = 2131558423;

    public static int connect_step_fetching = 2131558424;

    public static int connect_step_preparing = 2131558425;

    public static int connect_step_retry = 2131558426;

    public static int details_active = 2131558429;

    public static int details_down = 2131558430;

    public static int details_downloaded = 2131558431;

    public static int details_duration = 2131558432;

    public static int details_ip = 2131558433;

    public static int details_last_connect = 2131558434;

    public static int details_never = 2131558435;

    public static int details_protocol = 2131558436;

    public static int details_protocol_value = 2131558437;

    public static int details_route = 2131558438;

    public static int details_share = 2131558439;

    public static int details_title = 2131558440;

    public static int details_traffic = 2131558441;

    public static int details_up = 2131558442;

    public static int details_uploaded = 2131558443;

    public static int diag_connection = 2131558444;

    public static int diag_dash = 2131558445;

    public static int diag_dns = 2131558446;

    public static int diag_ip = 2131558447;

    public static int diag_ms = 2131558448;

    public static int diag_ping = 2131558449;

    public static int diag_route = 2131558450;

    public static int diag_share_report = 2131558451;

    public static int diag_stable = 2131558452;

    public static int diag_tunneled = 2131558453;

    public static int diagnostics_all_good = 2131558454;

    public static int diagnostics_all_good_body = 2131558455;

    public static int diagnostics_offline_body = 2131558456;

    public static int diagnostics_offline_title = 2131558457;

    public static int diagnostics_title = 2131558458;

    public static int error_backend = 2131558460;

    public static int error_data_limit = 2131558461;

    public static int error_expired = 2131558462;

    public static int error_invalid_subscription = 2131558463;

    public static int error_invalid_token = 2131558464;

    public static int error_no_internet = 2131558465;

    public static int error_permission_denied = 2131558466;

    public static int error_profile = 2131558467;

    public static int error_tunnel = 2131558468;

    public static int error_tunnel_unreachable = 2131558469;

    public static int error_unknown = 2131558470;

    public static int home_blocked_data_title = 2131558471;

    public static int home_blocked_expired_title = 2131558472;

    public static int home_blocked_renew = 2131558473;

    public static int home_connected_for = 2131558474;

    public static int home_details = 2131558475;

    public static int home_route_auto = 2131558476;

    public static int home_securing = 2131558477;

    public static int home_smart_route = 2131558478;

    public static int home_state_connected = 2131558479;

    public static int home_state_connecting = 2131558480;

    public static int home_state_disconnected = 2131558481;

    public static int home_state_disconnecting = 2131558482;

    public static int home_state_failed = 2131558483;

    public static int home_state_reconnecting = 2131558484;

    public static int home_subtitle_auto = 2131558485;

    public static int home_tap_to_connect = 2131558486;

    public static int home_tap_to_disconnect = 2131558487;

    public static int legal_url = 2131558490;

    public static int login_button = 2131558491;

    public static int login_email = 2131558492;

    public static int login_email_disabled = 2131558493;

    public static int login_error = 2131558494;

    public static int login_forgot = 2131558495;

    public static int login_no_account = 2131558496;

    public static int login_or_continue = 2131558497;

    public static int login_password = 2131558498;

    public static int login_paste_hint = 2131558499;

    public static int login_paste_sub = 2131558500;

    public static int login_sign_up = 2131558501;

    public static int login_subtitle = 2131558502;

    public static int login_title = 2131558503;

    public static int login_to_continue = 2131558504;

    public static int login_welcome_back = 2131558505;

    public static int login_with_telegram = 2131558506;

    public static int nav_home = 2131558564;

    public static int nav_profile = 2131558565;

    public static int nav_settings = 2131558566;

    public static int no_internet_body = 2131558568;

    public static int no_internet_retry = 2131558569;

    public static int no_internet_title = 2131558570;

    public static int notif_channel_desc = 2131558572;

    public static int notif_channel_name = 2131558573;

    public static int notif_connected = 2131558574;

    public static int notif_connecting = 2131558575;

    public static int notif_disconnect = 2131558576;

    public static int notif_disconnecting = 2131558577;

    public static int notif_reconnecting = 2131558578;

    public static int onboarding_1_body = 2131558579;

    public static int onboarding_1_title = 2131558580;

    public static int onboarding_2_body = 2131558581;

    public static int onboarding_2_title = 2131558582;

    public static int onboarding_3_body = 2131558583;

    public static int onboarding_3_title = 2131558584;

    public static int onboarding_get_started = 2131558585;

    public static int profile_account_settings = 2131558586;

    public static int profile_data = 2131558587;

    public static int profile_data_remaining_label = 2131558588;

    public static int profile_data_unlimited = 2131558589;

    public static int profile_data_usage = 2131558590;

    public static int profile_data_used = 2131558591;

    public static int profile_devices = 2131558592;

    public static int profile_error_title = 2131558593;

    public static int profile_expires = 2131558594;

    public static int profile_hello = 2131558595;

    public static int profile_logout = 2131558596;

    public static int profile_premium_user = 2131558597;

    public static int profile_restore = 2131558598;

    public static int profile_restore_sub = 2131558599;

    public static int profile_subscription = 2131558600;

    public static int profile_title = 2131558601;

    public static int profile_username = 2131558602;

    public static int settings_about = 2131558606;

    public static int settings_autoconnect = 2131558607;

    public static int settings_autoconnect_desc = 2131558608;

    public static int settings_check_now = 2131558609;

    public static int settings_check_updates = 2131558610;

    public static int settings_diagnostics = 2131558611;

    public static int settings_diagnostics_desc = 2131558612;

    public static int settings_diagnostics_disabled = 2131558613;

    public static int settings_diagnostics_failed = 2131558614;

    public static int settings_diagnostics_send = 2131558615;

    public static int settings_diagnostics_send_desc = 2131558616;

    public static int settings_diagnostics_sent = 2131558617;

    public static int settings_killswitch = 2131558618;

    public static int settings_killswitch_desc = 2131558619;

    public static int settings_language = 2131558620;

    public static int settings_language_en = 2131558621;

    public static int settings_language_fa = 2131558622;

    public static int settings_language_system = 2131558623;

    public static int settings_legal = 2131558624;

    public static int settings_legal_desc = 2131558625;

    public static int settings_title = 2131558626;

    public static int settings_up_to_date = 2131558627;

    public static int settings_update_available = 2131558628;

    public static int settings_version = 2131558629;

    public static int settings_version_current = 2131558630;

    public static int smart_connect = 2131558631;

    public static int smart_connect_active = 2131558632;

    public static int smart_connect_busy = 2131558633;

    public static int smart_connect_idle = 2131558634;

    public static int splash_starting = 2131558635;

    public static int stat_downloaded = 2131558636;

    public static int stat_uploaded = 2131558637;

    public static int sub_active = 2131558642;

    public static int sub_data = 2131558643;

    public static int sub_data_left = 2131558644;

    public static int sub_expired = 2131558645;

    public static int sub_expires = 2131558646;

    public static int sub_expires_in_days = 2131558647;

    public static int sub_title = 2131558648;

    public static int sub_unlimited = 2131558649;

    public static int subscription_auto_renew = 2131558650;

    public static int subscription_expires_on = 2131558651;

    public static int subscription_free_body = 2131558652;

    public static int subscription_free_title = 2131558653;

    public static int subscription_manage = 2131558654;

    public static int subscription_manage_url = 2131558655;

    public static int subscription_premium_body = 2131558656;

    public static int subscription_premium_title = 2131558657;

    public static int subscription_title = 2131558658;

    public static int update_action = 2131558664;

    public static int update_available_body = 2131558665;

    public static int update_available_title = 2131558666;

    public static int update_later = 2131558667;

    public static int update_mandatory_body = 2131558668;

    public static int update_mandatory_title = 2131558669;

    private string() {}
  }

  public static final class style {
    public static int Theme_ZenmeRen = 2131623946;

    private style() {}
  }
}
