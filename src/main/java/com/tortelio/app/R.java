package com.tortelio.app;

/*!
 * Android Resource Definition
 *
 * This class represents an automatically generated list of
 * all resources created in this apps resourcesfolder. The
 * setup contained here enhances readability of the code and
 * should never be edited manually. */

public final class R {
	// dummy constructor (to avoid instantiation)
	private R() {}

	public static final class color {
		public static int black = 0x7f060021;													// color/black
		public static int ic_launcher_background = 0x7f060098;									// color/ic_launcher_background
		public static int purple_200 = 0x7f060339;												// color/purple_200
		public static int purple_500 = 0x7f06033a;												// color/purple_500
		public static int purple_700 = 0x7f06033b;												// color/purple_700
		public static int teal_200 = 0x7f060376;												// color/teal_200
		public static int teal_700 = 0x7f060377;												// color/teal_700
		public static int white = 0x7f06037d;													// color/white

		private color() {} // dummy constructor (to avoid instantiation)
	}

	public static final class drawable {
		public static int blurred = 0x7f0800dc;													// drawable/blurred
		public static int categorie_sample = 0x7f0800e5;										// drawable/categorie_sample
		public static int ic_activity = 0x7f080171;												// drawable/ic_activity
		public static int ic_arrow_right = 0x7f080174;											// drawable/ic_arrow_right
		public static int ic_auth_avatar = 0x7f080175;											// drawable/ic_auth_avatar
		public static int ic_avatar_add = 0x7f080176;											// drawable/ic_avatar_add
		public static int ic_avatar_edit = 0x7f080177;											// drawable/ic_avatar_edit
		public static int ic_avatar_upload = 0x7f080178;										// drawable/ic_avatar_upload
		public static int ic_backward_10 = 0x7f080179;											// drawable/ic_backward_10
		public static int ic_backward_left = 0x7f08017a;										// drawable/ic_backward_left
		public static int ic_backward_right = 0x7f08017b;										// drawable/ic_backward_right
		public static int ic_badge_production = 0x7f08017c;										// drawable/ic_badge_production
		public static int ic_bell_ringing = 0x7f08017d;											// drawable/ic_bell_ringing
		public static int ic_broadcasting = 0x7f08017e;											// drawable/ic_broadcasting
		public static int ic_calendar = 0x7f08017f;												// drawable/ic_calendar
		public static int ic_cast = 0x7f080186;													// drawable/ic_cast
		public static int ic_chat_action_send = 0x7f080187;										// drawable/ic_chat_action_send
		public static int ic_chat_delete = 0x7f080188;											// drawable/ic_chat_delete
		public static int ic_chat_edit = 0x7f080189;											// drawable/ic_chat_edit
		public static int ic_chat_flag = 0x7f08018a;											// drawable/ic_chat_flag
		public static int ic_chat_more = 0x7f08018b;											// drawable/ic_chat_more
		public static int ic_check = 0x7f08018c;												// drawable/ic_check
		public static int ic_check_vote = 0x7f08018d;											// drawable/ic_check_vote
		public static int ic_chevron = 0x7f08018e;												// drawable/ic_chevron
		public static int ic_close = 0x7f080191;												// drawable/ic_close
		public static int ic_close_pip = 0x7f080192;											// drawable/ic_close_pip
		public static int ic_coin_single = 0x7f080193;											// drawable/ic_coin_single
		public static int ic_comment = 0x7f080194;												// drawable/ic_comment
		public static int ic_comment_fill = 0x7f080195;											// drawable/ic_comment_fill
		public static int ic_comment_stroke = 0x7f080196;										// drawable/ic_comment_stroke
		public static int ic_community = 0x7f080197;											// drawable/ic_community
		public static int ic_dots = 0x7f080198;													// drawable/ic_dots
		public static int ic_edition = 0x7f080199;												// drawable/ic_edition
		public static int ic_ellipse = 0x7f08019a;												// drawable/ic_ellipse
		public static int ic_forward = 0x7f08019b;												// drawable/ic_forward
		public static int ic_forward_10 = 0x7f08019c;											// drawable/ic_forward_10
		public static int ic_fullscreen = 0x7f08019d;											// drawable/ic_fullscreen
		public static int ic_gallery = 0x7f08019e;												// drawable/ic_gallery
		public static int ic_grid = 0x7f08019f;													// drawable/ic_grid
		public static int ic_handle = 0x7f0801a0;												// drawable/ic_handle
		public static int ic_home = 0x7f0801a1;													// drawable/ic_home
		public static int ic_horizontal_chart_gradient = 0x7f0801a2;							// drawable/ic_horizontal_chart_gradient
		public static int ic_keyboard = 0x7f0801a3;												// drawable/ic_keyboard
		public static int ic_launcher_foreground = 0x7f0801a5;									// drawable/ic_launcher_foreground
		public static int ic_like = 0x7f0801a6;													// drawable/ic_like
		public static int ic_like_fill = 0x7f0801a7;											// drawable/ic_like_fill
		public static int ic_like_stroke = 0x7f0801a8;											// drawable/ic_like_stroke
		public static int ic_live_blurred_background = 0x7f0801a9;								// drawable/ic_live_blurred_background
		public static int ic_live_broadcasting = 0x7f0801aa;									// drawable/ic_live_broadcasting
		public static int ic_loader = 0x7f0801ab;												// drawable/ic_loader
		public static int ic_lookr = 0x7f0801ac;												// drawable/ic_lookr
		public static int ic_message_chat = 0x7f0801b0;											// drawable/ic_message_chat
		public static int ic_next_video = 0x7f0801b5;											// drawable/ic_next_video
		public static int ic_no_internet = 0x7f0801b6;											// drawable/ic_no_internet
		public static int ic_not_broadcasting = 0x7f0801b7;										// drawable/ic_not_broadcasting
		public static int ic_notification = 0x7f0801b8;											// drawable/ic_notification
		public static int ic_notification_off = 0x7f0801b9;										// drawable/ic_notification_off
		public static int ic_notification_on = 0x7f0801ba;										// drawable/ic_notification_on
		public static int ic_notification_poll = 0x7f0801bb;									// drawable/ic_notification_poll
		public static int ic_number_1 = 0x7f0801bc;												// drawable/ic_number_1
		public static int ic_number_10 = 0x7f0801bd;											// drawable/ic_number_10
		public static int ic_number_11 = 0x7f0801be;											// drawable/ic_number_11
		public static int ic_number_12 = 0x7f0801bf;											// drawable/ic_number_12
		public static int ic_number_13 = 0x7f0801c0;											// drawable/ic_number_13
		public static int ic_number_14 = 0x7f0801c1;											// drawable/ic_number_14
		public static int ic_number_15 = 0x7f0801c2;											// drawable/ic_number_15
		public static int ic_number_16 = 0x7f0801c3;											// drawable/ic_number_16
		public static int ic_number_17 = 0x7f0801c4;											// drawable/ic_number_17
		public static int ic_number_18 = 0x7f0801c5;											// drawable/ic_number_18
		public static int ic_number_19 = 0x7f0801c6;											// drawable/ic_number_19
		public static int ic_number_2 = 0x7f0801c7;												// drawable/ic_number_2
		public static int ic_number_20 = 0x7f0801c8;											// drawable/ic_number_20
		public static int ic_number_3 = 0x7f0801c9;												// drawable/ic_number_3
		public static int ic_number_4 = 0x7f0801ca;												// drawable/ic_number_4
		public static int ic_number_5 = 0x7f0801cb;												// drawable/ic_number_5
		public static int ic_number_6 = 0x7f0801cc;												// drawable/ic_number_6
		public static int ic_number_7 = 0x7f0801cd;												// drawable/ic_number_7
		public static int ic_number_8 = 0x7f0801ce;												// drawable/ic_number_8
		public static int ic_number_9 = 0x7f0801cf;												// drawable/ic_number_9
		public static int ic_number_unknown = 0x7f0801d0;										// drawable/ic_number_unknown
		public static int ic_off_air = 0x7f0801d1;												// drawable/ic_off_air
		public static int ic_pause = 0x7f0801d5;												// drawable/ic_pause
		public static int ic_play = 0x7f0801d6;													// drawable/ic_play
		public static int ic_play_again = 0x7f0801d7;											// drawable/ic_play_again
		public static int ic_play_gradient = 0x7f0801d8;										// drawable/ic_play_gradient
		public static int ic_player_loading = 0x7f0801d9;										// drawable/ic_player_loading
		public static int ic_player_picture_in_picture = 0x7f0801da;							// drawable/ic_player_picture_in_picture
		public static int ic_player_rotate = 0x7f0801db;										// drawable/ic_player_rotate
		public static int ic_plus = 0x7f0801dc;													// drawable/ic_plus
		public static int ic_prev_video = 0x7f0801dd;											// drawable/ic_prev_video
		public static int ic_profile_avatar = 0x7f0801de;										// drawable/ic_profile_avatar
		public static int ic_ranking_1 = 0x7f0801df;											// drawable/ic_ranking_1
		public static int ic_ranking_10 = 0x7f0801e0;											// drawable/ic_ranking_10
		public static int ic_ranking_11 = 0x7f0801e1;											// drawable/ic_ranking_11
		public static int ic_ranking_12 = 0x7f0801e2;											// drawable/ic_ranking_12
		public static int ic_ranking_13 = 0x7f0801e3;											// drawable/ic_ranking_13
		public static int ic_ranking_14 = 0x7f0801e4;											// drawable/ic_ranking_14
		public static int ic_ranking_15 = 0x7f0801e5;											// drawable/ic_ranking_15
		public static int ic_ranking_16 = 0x7f0801e6;											// drawable/ic_ranking_16
		public static int ic_ranking_17 = 0x7f0801e7;											// drawable/ic_ranking_17
		public static int ic_ranking_18 = 0x7f0801e8;											// drawable/ic_ranking_18
		public static int ic_ranking_19 = 0x7f0801e9;											// drawable/ic_ranking_19
		public static int ic_ranking_2 = 0x7f0801ea;											// drawable/ic_ranking_2
		public static int ic_ranking_20 = 0x7f0801eb;											// drawable/ic_ranking_20
		public static int ic_ranking_3 = 0x7f0801ec;											// drawable/ic_ranking_3
		public static int ic_ranking_4 = 0x7f0801ed;											// drawable/ic_ranking_4
		public static int ic_ranking_5 = 0x7f0801ee;											// drawable/ic_ranking_5
		public static int ic_ranking_6 = 0x7f0801ef;											// drawable/ic_ranking_6
		public static int ic_ranking_7 = 0x7f0801f0;											// drawable/ic_ranking_7
		public static int ic_ranking_8 = 0x7f0801f1;											// drawable/ic_ranking_8
		public static int ic_ranking_9 = 0x7f0801f2;											// drawable/ic_ranking_9
		public static int ic_replay = 0x7f0801f3;												// drawable/ic_replay
		public static int ic_replay10 = 0x7f0801f4;												// drawable/ic_replay10
		public static int ic_right = 0x7f0801f5;												// drawable/ic_right
		public static int ic_search = 0x7f0801f6;												// drawable/ic_search
		public static int ic_send = 0x7f0801f8;													// drawable/ic_send
		public static int ic_settings = 0x7f0801f9;												// drawable/ic_settings
		public static int ic_share = 0x7f0801fa;												// drawable/ic_share
		public static int ic_skip_intro = 0x7f0801fb;											// drawable/ic_skip_intro
		public static int ic_smallscreen = 0x7f0801fc;											// drawable/ic_smallscreen
		public static int ic_sound_off = 0x7f0801fd;											// drawable/ic_sound_off
		public static int ic_sound_on = 0x7f0801fe;												// drawable/ic_sound_on
		public static int ic_sticker = 0x7f0801ff;												// drawable/ic_sticker
		public static int ic_thumbnail_template = 0x7f080200;									// drawable/ic_thumbnail_template
		public static int ic_timelapse = 0x7f080201;											// drawable/ic_timelapse
		public static int ic_trophee = 0x7f080202;												// drawable/ic_trophee
		public static int ic_trophee_2 = 0x7f080203;											// drawable/ic_trophee_2
		public static int ic_unknowned_profile = 0x7f080204;									// drawable/ic_unknowned_profile
		public static int ic_user_profile = 0x7f080205;											// drawable/ic_user_profile
		public static int ic_user_profile_white = 0x7f080206;									// drawable/ic_user_profile_white
		public static int ic_validated = 0x7f080207;											// drawable/ic_validated
		public static int ic_videoness = 0x7f080208;											// drawable/ic_videoness
		public static int ic_volume = 0x7f080209;												// drawable/ic_volume
		public static int ic_volume_mute = 0x7f08020a;											// drawable/ic_volume_mute
		public static int ic_vote = 0x7f08020b;													// drawable/ic_vote
		public static int img_auth_email = 0x7f08020d;											// drawable/img_auth_email
		public static int oho_brand = 0x7f080259;												// drawable/oho_brand
		public static int style_13 = 0x7f0802bc;												// drawable/style_13
		public static int ic_back_24 = 0x7f0802bd;	// drawable/ic_back_24
		public static int ic_home_24 = 0x7f0802be;	// drawable/ic_home_24
		public static int ic_payment_24 = 0x7f0802bf;	// drawable/ic_payment_24

		private drawable() {} // dummy constructor (to avoid instantiation)
	}

	public static final class font {
		public static int abc_favorit_bold = 0x7f090000;										// font/abc_favorit_bold
		public static int abc_favorit_book = 0x7f090001;										// font/abc_favorit_book
		public static int abc_favorit_light = 0x7f090002;										// font/abc_favorit_light
		public static int abc_favorit_regular = 0x7f090003;										// font/abc_favorit_regular
		public static int chivo_black = 0x7f090004;												// font/chivo_black
		public static int chivo_bold = 0x7f090005;												// font/chivo_bold
		public static int chivo_italic = 0x7f090006;											// font/chivo_italic
		public static int chivo_light = 0x7f090007;												// font/chivo_light
		public static int chivo_regular = 0x7f090008;											// font/chivo_regular
		public static int sf_pro_text_black = 0x7f09000a;										// font/sf_pro_text_black
		public static int sf_pro_text_bold = 0x7f09000b;										// font/sf_pro_text_bold
		public static int sf_pro_text_light = 0x7f09000c;										// font/sf_pro_text_light
		public static int sf_pro_text_medium = 0x7f09000d;										// font/sf_pro_text_medium
		public static int sf_pro_text_regular = 0x7f09000e;										// font/sf_pro_text_regular
		public static int sf_pro_text_semibold = 0x7f09000f;									// font/sf_pro_text_semibold

		private font() {} // dummy constructor (to avoid instantiation)
	}

	public static final class layout {
		public static int media_player = 0x7f0d00b4;											// layout/media_player

		private layout() {} // dummy constructor (to avoid instantiation)
	}

	public static final class mipmap {
		public static int ic_launcher = 0x7f0f0001;												// mipmap/ic_launcher
		public static int ic_launcher_round = 0x7f0f0002;										// mipmap/ic_launcher_round

		private mipmap() {} // dummy constructor (to avoid instantiation)
	}

	public static final class plurals {
		public static int actor_vote_hour_argument_plural = 0x7f100000;							// plurals/actor_vote_hour_argument_plural
		public static int days = 0x7f100001;													// plurals/days
		public static int hours = 0x7f100004;													// plurals/hours
		public static int minutes = 0x7f100005;													// plurals/minutes
		public static int months = 0x7f100006;													// plurals/months
		public static int notification_poll_votes = 0x7f100008;									// plurals/notification_poll_votes
		public static int seconds = 0x7f100009;													// plurals/seconds
		public static int weeks = 0x7f10000f;													// plurals/weeks
		public static int years = 0x7f100010;													// plurals/years

		private plurals() {} // dummy constructor (to avoid instantiation)
	}

	public static final class raw {
		public static int dots_animation_loop = 0x7f110001;										// raw/dots_animation_loop
		public static int spinner_loop = 0x7f110004;											// raw/spinner_loop

		private raw() {} // dummy constructor (to avoid instantiation)
	}

	public static final class string {
		public static int activities_news = 0x7f12001b;											// string/activities_news
		public static int activities_no_announcements = 0x7f12001c;								// string/activities_no_announcements
		public static int activities_title = 0x7f12001d;										// string/activities_title
		public static int actor_vote = 0x7f12001e;												// string/actor_vote
		public static int actor_vote_countdown = 0x7f12001f;									// string/actor_vote_countdown
		public static int actor_vote_no_action = 0x7f120020;									// string/actor_vote_no_action
		public static int actor_vote_rule_argument = 0x7f120021;								// string/actor_vote_rule_argument
		public static int actor_vote_title = 0x7f120022;										// string/actor_vote_title
		public static int actor_vote_week_argument = 0x7f120023;								// string/actor_vote_week_argument
		public static int actor_vote_yes_action = 0x7f120024;									// string/actor_vote_yes_action
		public static int and = 0x7f120025;														// string/and
		public static int app_name = 0x7f120029;												// string/app_name
		public static int auth_avatar_title = 0x7f12002b;										// string/auth_avatar_title
		public static int auth_button = 0x7f12002c;												// string/auth_button
		public static int auth_email_link_error = 0x7f12002d;									// string/auth_email_link_error
		public static int auth_email_sent_body = 0x7f12002e;									// string/auth_email_sent_body
		public static int auth_email_sent_button = 0x7f12002f;									// string/auth_email_sent_button
		public static int auth_email_sent_title = 0x7f120030;									// string/auth_email_sent_title
		public static int auth_placeholder = 0x7f120031;										// string/auth_placeholder
		public static int auth_request = 0x7f120032;											// string/auth_request
		public static int auth_send_email_failed = 0x7f120033;									// string/auth_send_email_failed
		public static int auth_signed_out_body = 0x7f120034;									// string/auth_signed_out_body
		public static int auth_signed_out_title = 0x7f120035;									// string/auth_signed_out_title
		public static int auth_subtitle = 0x7f120036;											// string/auth_subtitle
		public static int auth_title = 0x7f120037;												// string/auth_title
		public static int cancel = 0x7f120046;													// string/cancel
		public static int categories_title = 0x7f120047;										// string/categories_title
		public static int category_follow_title = 0x7f120048;									// string/category_follow_title
		public static int category_followed_title = 0x7f120049;									// string/category_followed_title
		public static int category_media_filter_popular = 0x7f12004a;							// string/category_media_filter_popular
		public static int category_media_filter_recent = 0x7f12004b;							// string/category_media_filter_recent
		public static int category_media_type_shorts = 0x7f12004c;								// string/category_media_type_shorts
		public static int category_media_type_videos = 0x7f12004d;								// string/category_media_type_videos
		public static int category_notification_enabled_title = 0x7f12004e;						// string/category_notification_enabled_title
		public static int category_notification_pending_title = 0x7f12004f;						// string/category_notification_pending_title
		public static int chat_action_block_user = 0x7f120053;									// string/chat_action_block_user
		public static int chat_action_delete_message = 0x7f120054;								// string/chat_action_delete_message
		public static int chat_action_delete_message_text = 0x7f120055;							// string/chat_action_delete_message_text
		public static int chat_action_delete_message_title = 0x7f120056;						// string/chat_action_delete_message_title
		public static int chat_action_edit_message = 0x7f120057;								// string/chat_action_edit_message
		public static int chat_action_flag_message = 0x7f120058;								// string/chat_action_flag_message
		public static int chat_action_flag_message_text = 0x7f120059;							// string/chat_action_flag_message_text
		public static int chat_action_flag_message_title = 0x7f12005a;							// string/chat_action_flag_message_title
		public static int chat_action_flag_user = 0x7f12005b;									// string/chat_action_flag_user
		public static int chat_action_flag_user_text = 0x7f12005c;								// string/chat_action_flag_user_text
		public static int chat_action_mute_user = 0x7f12005d;									// string/chat_action_mute_user
		public static int chat_user_role_moderator_label = 0x7f12005e;							// string/chat_user_role_moderator_label
		public static int close = 0x7f120060;													// string/close
		public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120063;			// string/com_google_firebase_crashlytics_mapping_file_id
		public static int comment_empty_list = 0x7f120064;										// string/comment_empty_list
		public static int comment_empty_list_hint = 0x7f120065;									// string/comment_empty_list_hint
		public static int comment_hint = 0x7f120066;											// string/comment_hint
		public static int comment_sent = 0x7f120067;											// string/comment_sent
		public static int common_action_cancel = 0x7f120068;									// string/common_action_cancel
		public static int common_action_validate = 0x7f120069;									// string/common_action_validate
		public static int common_recent_videos_title = 0x7f12007a;								// string/common_recent_videos_title
		public static int connection_start_action = 0x7f12007d;									// string/connection_start_action
		public static int connection_top_header_title = 0x7f12007e;								// string/connection_top_header_title
		public static int continue_ = 0x7f12007f;												// string/continue
		public static int date_format_short = 0x7f120082;										// string/date_format_short
		public static int datetime_format_short_padded = 0x7f120083;							// string/datetime_format_short_padded
		public static int default_web_client_id = 0x7f120086;									// string/default_web_client_id
		public static int dynamic_links_domain = 0x7f12013a;									// string/dynamic_links_domain
		public static int environment = 0x7f12013b;												// string/environment
		public static int error = 0x7f12013c;													// string/error
		public static int error_auth_email_already_used = 0x7f12013e;							// string/error_auth_email_already_used
		public static int error_auth_invalid_email = 0x7f12013f;								// string/error_auth_invalid_email
		public static int error_auth_week_password = 0x7f120140;								// string/error_auth_week_password
		public static int error_auth_wrong_password = 0x7f120141;								// string/error_auth_wrong_password
		public static int error_data = 0x7f120142;												// string/error_data
		public static int error_dialog_cancel_button = 0x7f120143;								// string/error_dialog_cancel_button
		public static int error_dialog_try_again_button = 0x7f120144;							// string/error_dialog_try_again_button
		public static int error_dialog_update_button = 0x7f120145;								// string/error_dialog_update_button
		public static int error_field_required = 0x7f120146;									// string/error_field_required
		public static int error_onboarding_email_already_used = 0x7f12014a;						// string/error_onboarding_email_already_used
		public static int error_onboarding_nickname_already_used = 0x7f12014b;					// string/error_onboarding_nickname_already_used
		public static int error_onboarding_nickname_invalid = 0x7f12014c;						// string/error_onboarding_nickname_invalid
		public static int error_onboarding_nickname_too_long = 0x7f12014d;						// string/error_onboarding_nickname_too_long
		public static int error_onboarding_nickname_too_short = 0x7f12014e;						// string/error_onboarding_nickname_too_short
		public static int error_onboarding_unknown = 0x7f12014f;								// string/error_onboarding_unknown
		public static int error_onboarding_user_not_found = 0x7f120150;							// string/error_onboarding_user_not_found
		public static int error_signin_bad_credentials = 0x7f120151;							// string/error_signin_bad_credentials
		public static int error_try_again = 0x7f120152;											// string/error_try_again
		public static int error_unknown = 0x7f120153;											// string/error_unknown
		public static int error_update_required = 0x7f120154;									// string/error_update_required
		public static int gcm_defaultSenderId = 0x7f120192;										// string/gcm_defaultSenderId
		public static int gender_female = 0x7f120193;											// string/gender_female
		public static int gender_male = 0x7f120194;												// string/gender_male
		public static int gender_non_binary = 0x7f120195;										// string/gender_non_binary
		public static int gender_other = 0x7f120196;											// string/gender_other
		public static int google_api_key = 0x7f120197;											// string/google_api_key
		public static int google_app_id = 0x7f120198;											// string/google_app_id
		public static int google_crash_reporting_api_key = 0x7f120199;							// string/google_crash_reporting_api_key
		public static int google_storage_bucket = 0x7f12019a;									// string/google_storage_bucket
		public static int home_candidates_show_action = 0x7f12019c;								// string/home_candidates_show_action
		public static int home_candidates_vote_label = 0x7f12019d;								// string/home_candidates_vote_label
		public static int home_candidates_vote_label_empty = 0x7f12019e;						// string/home_candidates_vote_label_empty
		public static int home_candidates_vote_label_hidden = 0x7f12019f;						// string/home_candidates_vote_label_hidden
		public static int live = 0x7f1201a4;													// string/live
		public static int live_audio_only = 0x7f1201a5;											// string/live_audio_only
		public static int live_be_notified_coming_back = 0x7f1201a6;							// string/live_be_notified_coming_back
		public static int live_come_back_soon = 0x7f1201a7;										// string/live_come_back_soon
		public static int live_connecting = 0x7f1201a8;											// string/live_connecting
		public static int live_no_connectivity_text = 0x7f1201a9;								// string/live_no_connectivity_text
		public static int live_no_connectivity_title = 0x7f1201aa;								// string/live_no_connectivity_title
		public static int live_notify_me = 0x7f1201ab;											// string/live_notify_me
		public static int live_offline_title = 0x7f1201ac;										// string/live_offline_title
		public static int live_problems = 0x7f1201ad;											// string/live_problems
		public static int live_quality_auto_desc = 0x7f1201ae;									// string/live_quality_auto_desc
		public static int live_quality_auto_resolution = 0x7f1201af;							// string/live_quality_auto_resolution
		public static int live_quality_auto_resolution_unknown = 0x7f1201b0;					// string/live_quality_auto_resolution_unknown
		public static int live_quality_auto_title = 0x7f1201b1;									// string/live_quality_auto_title
		public static int live_quality_eco_desc = 0x7f1201b2;									// string/live_quality_eco_desc
		public static int live_quality_eco_resolution = 0x7f1201b3;								// string/live_quality_eco_resolution
		public static int live_quality_eco_title = 0x7f1201b4;									// string/live_quality_eco_title
		public static int live_quality_high_desc = 0x7f1201b5;									// string/live_quality_high_desc
		public static int live_quality_high_resolution = 0x7f1201b6;							// string/live_quality_high_resolution
		public static int live_quality_high_title = 0x7f1201b7;									// string/live_quality_high_title
		public static int live_quality_low_desc = 0x7f1201b8;									// string/live_quality_low_desc
		public static int live_quality_low_resolution = 0x7f1201b9;								// string/live_quality_low_resolution
		public static int live_quality_low_title = 0x7f1201ba;									// string/live_quality_low_title
		public static int live_quality_medium_desc = 0x7f1201bb;								// string/live_quality_medium_desc
		public static int live_quality_medium_resolution = 0x7f1201bc;							// string/live_quality_medium_resolution
		public static int live_quality_medium_title = 0x7f1201bd;								// string/live_quality_medium_title
		public static int live_quality_title = 0x7f1201be;										// string/live_quality_title
		public static int live_screen_skip_intro = 0x7f1201bf;									// string/live_screen_skip_intro
		public static int live_screen_tab_chat = 0x7f1201c0;									// string/live_screen_tab_chat
		public static int live_screen_tab_highlights = 0x7f1201c1;								// string/live_screen_tab_highlights
		public static int loading = 0x7f1201c2;													// string/loading
		public static int login_email_step_label = 0x7f1201c3;									// string/login_email_step_label
		public static int login_email_step_title = 0x7f1201c4;									// string/login_email_step_title
		public static int login_email_step_validate_title = 0x7f1201c5;							// string/login_email_step_validate_title
		public static int login_live_chat_argument = 0x7f1201c6;								// string/login_live_chat_argument
		public static int login_live_poll_participate_argument = 0x7f1201c7;					// string/login_live_poll_participate_argument
		public static int login_live_vote_argument = 0x7f1201c8;								// string/login_live_vote_argument
		public static int login_password_step_label = 0x7f1201c9;								// string/login_password_step_label
		public static int login_password_step_password_consent_label = 0x7f1201ca;				// string/login_password_step_password_consent_label
		public static int login_password_step_password_forgotten_label = 0x7f1201cb;			// string/login_password_step_password_forgotten_label
		public static int login_password_step_title = 0x7f1201cc;								// string/login_password_step_title
		public static int login_password_step_validate_title = 0x7f1201cd;						// string/login_password_step_validate_title
		public static int login_register_action = 0x7f1201ce;									// string/login_register_action
		public static int login_register_step_condition_label = 0x7f1201cf;						// string/login_register_step_condition_label
		public static int login_register_step_condition_link = 0x7f1201d0;						// string/login_register_step_condition_link
		public static int login_register_step_condition_prefix_label = 0x7f1201d1;				// string/login_register_step_condition_prefix_label
		public static int login_register_step_condition_suffix_label = 0x7f1201d2;				// string/login_register_step_condition_suffix_label
		public static int login_register_step_nickname = 0x7f1201d3;							// string/login_register_step_nickname
		public static int login_register_step_title = 0x7f1201d4;								// string/login_register_step_title
		public static int login_reset_password_email_sent_subtitle = 0x7f1201d5;				// string/login_reset_password_email_sent_subtitle
		public static int login_reset_password_email_sent_title = 0x7f1201d6;					// string/login_reset_password_email_sent_title
		public static int login_reset_password_step_title = 0x7f1201d7;							// string/login_reset_password_step_title
		public static int login_reset_password_step_validate_title = 0x7f1201d8;				// string/login_reset_password_step_validate_title
		public static int lookr = 0x7f1201d9;													// string/lookr
		public static int main_error_loading_content_description = 0x7f120223;					// string/main_error_loading_content_description
		public static int main_error_loading_content_title = 0x7f120224;						// string/main_error_loading_content_title
		public static int navigation_live_off = 0x7f120279;										// string/navigation_live_off
		public static int navigation_live_on = 0x7f12027a;										// string/navigation_live_on
		public static int no_data = 0x7f12027c;													// string/no_data
		public static int notification_comment_liked = 0x7f12027f;								// string/notification_comment_liked
		public static int notification_new_video_category = 0x7f120280;							// string/notification_new_video_category
		public static int notification_new_video_contestant = 0x7f120281;						// string/notification_new_video_contestant
		public static int notification_poll_ended_at = 0x7f120282;								// string/notification_poll_ended_at
		public static int notification_poll_participate = 0x7f120283;							// string/notification_poll_participate
		public static int notification_poll_remaining_time = 0x7f120284;						// string/notification_poll_remaining_time
		public static int notification_poll_results_later = 0x7f120285;							// string/notification_poll_results_later
		public static int notifications_signed_out_text = 0x7f120286;							// string/notifications_signed_out_text
		public static int notifications_signed_out_title = 0x7f120287;							// string/notifications_signed_out_title
		public static int notifications_tab_title = 0x7f120288;									// string/notifications_tab_title
		public static int onboarding_avatar_action = 0x7f120289;								// string/onboarding_avatar_action
		public static int onboarding_avatar_title = 0x7f12028a;									// string/onboarding_avatar_title
		public static int onboarding_notification_activate_action = 0x7f12028b;					// string/onboarding_notification_activate_action
		public static int onboarding_notification_no_activate_action = 0x7f12028c;				// string/onboarding_notification_no_activate_action
		public static int onboarding_notification_text = 0x7f12028d;							// string/onboarding_notification_text
		public static int onboarding_notification_title = 0x7f12028e;							// string/onboarding_notification_title
		public static int onboarding_profile_action = 0x7f12028f;								// string/onboarding_profile_action
		public static int onboarding_profile_age_label = 0x7f120290;							// string/onboarding_profile_age_label
		public static int onboarding_profile_condition_label = 0x7f120291;						// string/onboarding_profile_condition_label
		public static int onboarding_profile_condition_link = 0x7f120292;						// string/onboarding_profile_condition_link
		public static int onboarding_profile_condition_prefix_label = 0x7f120293;				// string/onboarding_profile_condition_prefix_label
		public static int onboarding_profile_condition_suffix_label = 0x7f120294;				// string/onboarding_profile_condition_suffix_label
		public static int onboarding_profile_gender_label = 0x7f120295;							// string/onboarding_profile_gender_label
		public static int onboarding_profile_nickname_label = 0x7f120296;						// string/onboarding_profile_nickname_label
		public static int onboarding_profile_title = 0x7f120297;								// string/onboarding_profile_title
		public static int pip_action_pause = 0x7f12029d;										// string/pip_action_pause
		public static int pip_action_play = 0x7f12029e;											// string/pip_action_play
		public static int play_again = 0x7f12029f;												// string/play_again
		public static int poll_control_title = 0x7f1202a0;										// string/poll_control_title
		public static int poll_control_value = 0x7f1202a1;										// string/poll_control_value
		public static int poll_notice_title = 0x7f1202a2;										// string/poll_notice_title
		public static int poll_title = 0x7f1202a3;												// string/poll_title
		public static int profile_bio_missing = 0x7f1202a5;										// string/profile_bio_missing
		public static int profile_creation_avatar_skip = 0x7f1202a6;							// string/profile_creation_avatar_skip
		public static int profile_creation_avatar_text = 0x7f1202a7;							// string/profile_creation_avatar_text
		public static int profile_creation_avatar_title = 0x7f1202a8;							// string/profile_creation_avatar_title
		public static int profile_creation_avatar_upload_error = 0x7f1202a9;					// string/profile_creation_avatar_upload_error
		public static int profile_creation_firstname_label = 0x7f1202aa;						// string/profile_creation_firstname_label
		public static int profile_creation_firstname_placeholder = 0x7f1202ab;					// string/profile_creation_firstname_placeholder
		public static int profile_creation_lastname_label = 0x7f1202ac;							// string/profile_creation_lastname_label
		public static int profile_creation_lastname_placeholder = 0x7f1202ad;					// string/profile_creation_lastname_placeholder
		public static int profile_creation_names_title = 0x7f1202ae;							// string/profile_creation_names_title
		public static int profile_creation_nickname_available = 0x7f1202af;						// string/profile_creation_nickname_available
		public static int profile_creation_nickname_label = 0x7f1202b0;							// string/profile_creation_nickname_label
		public static int profile_creation_nickname_placeholder = 0x7f1202b1;					// string/profile_creation_nickname_placeholder
		public static int profile_creation_nickname_title = 0x7f1202b2;							// string/profile_creation_nickname_title
		public static int profile_creation_nickname_unavailable = 0x7f1202b3;					// string/profile_creation_nickname_unavailable
		public static int profile_creation_notifications_activate = 0x7f1202b4;					// string/profile_creation_notifications_activate
		public static int profile_creation_notifications_skip = 0x7f1202b5;						// string/profile_creation_notifications_skip
		public static int profile_creation_notifications_title = 0x7f1202b6;					// string/profile_creation_notifications_title
		public static int profile_creation_title = 0x7f1202b7;									// string/profile_creation_title
		public static int profile_creation_welcome_button = 0x7f1202b8;							// string/profile_creation_welcome_button
		public static int profile_creation_welcome_text = 0x7f1202b9;							// string/profile_creation_welcome_text
		public static int profile_creation_welcome_title = 0x7f1202ba;							// string/profile_creation_welcome_title
		public static int profile_disconnect = 0x7f1202bb;										// string/profile_disconnect
		public static int profile_edition_avatar_upload_error = 0x7f1202bc;						// string/profile_edition_avatar_upload_error
		public static int profile_edition_bio_placeholder = 0x7f1202bd;							// string/profile_edition_bio_placeholder
		public static int profile_edition_bio_title = 0x7f1202be;								// string/profile_edition_bio_title
		public static int profile_edition_change_profile_picture = 0x7f1202bf;					// string/profile_edition_change_profile_picture
		public static int profile_edition_firstname_label = 0x7f1202c0;							// string/profile_edition_firstname_label
		public static int profile_edition_firstname_placeholder = 0x7f1202c1;					// string/profile_edition_firstname_placeholder
		public static int profile_edition_lastname_label = 0x7f1202c2;							// string/profile_edition_lastname_label
		public static int profile_edition_lastname_placeholder = 0x7f1202c3;					// string/profile_edition_lastname_placeholder
		public static int profile_edition_save_error = 0x7f1202c4;								// string/profile_edition_save_error
		public static int profile_edition_update_label = 0x7f1202c5;							// string/profile_edition_update_label
		public static int profile_liked_videos_title = 0x7f1202c6;								// string/profile_liked_videos_title
		public static int profile_participate_subtitle = 0x7f1202c7;							// string/profile_participate_subtitle
		public static int profile_participate_title = 0x7f1202c8;								// string/profile_participate_title
		public static int profile_recent_videos_title = 0x7f1202c9;								// string/profile_recent_videos_title
		public static int profile_screen_cgu = 0x7f1202ca;										// string/profile_screen_cgu
		public static int profile_screen_consent = 0x7f1202cb;									// string/profile_screen_consent
		public static int profile_screen_contact_us = 0x7f1202cc;								// string/profile_screen_contact_us
		public static int profile_screen_delete_account = 0x7f1202cd;							// string/profile_screen_delete_account
		public static int profile_screen_delete_description = 0x7f1202ce;						// string/profile_screen_delete_description
		public static int profile_screen_delete_title = 0x7f1202cf;								// string/profile_screen_delete_title
		public static int profile_screen_disconnect = 0x7f1202d0;								// string/profile_screen_disconnect
		public static int profile_screen_disconnect_description = 0x7f1202d1;					// string/profile_screen_disconnect_description
		public static int profile_screen_disconnect_title = 0x7f1202d2;							// string/profile_screen_disconnect_title
		public static int profile_screen_edit_action = 0x7f1202d3;								// string/profile_screen_edit_action
		public static int profile_screen_edit_title = 0x7f1202d4;								// string/profile_screen_edit_title
		public static int profile_screen_legals = 0x7f1202d5;									// string/profile_screen_legals
		public static int profile_screen_privacy_policy = 0x7f1202d6;							// string/profile_screen_privacy_policy
		public static int profile_seduce_button = 0x7f1202d7;									// string/profile_seduce_button
		public static int profile_title = 0x7f1202d8;											// string/profile_title
		public static int program_picker_title = 0x7f1202d9;									// string/program_picker_title
		public static int programs_apply = 0x7f1202da;											// string/programs_apply
		public static int programs_notify_enabled = 0x7f1202db;									// string/programs_notify_enabled
		public static int project_id = 0x7f1202dc;												// string/project_id
		public static int ranking_favorite_actor_subtitle = 0x7f1202df;							// string/ranking_favorite_actor_subtitle
		public static int ranking_frozen_subtitle = 0x7f1202e0;									// string/ranking_frozen_subtitle
		public static int ranking_no_candidates_coming_soon = 0x7f1202e1;						// string/ranking_no_candidates_coming_soon
		public static int ranking_no_candidates_in_progress = 0x7f1202e2;						// string/ranking_no_candidates_in_progress
		public static int ranking_no_candidates_old = 0x7f1202e3;								// string/ranking_no_candidates_old
		public static int ranking_subtitle = 0x7f1202e4;										// string/ranking_subtitle
		public static int ranking_tab_coming_soon = 0x7f1202e5;									// string/ranking_tab_coming_soon
		public static int ranking_tab_in_progress = 0x7f1202e6;									// string/ranking_tab_in_progress
		public static int ranking_tab_old = 0x7f1202e7;											// string/ranking_tab_old
		public static int ranking_title = 0x7f1202e8;											// string/ranking_title
		public static int replay_overlay_replay = 0x7f1202e9;									// string/replay_overlay_replay
		public static int replay_overlay_you_just_watched = 0x7f1202ea;							// string/replay_overlay_you_just_watched
		public static int replay_screen_tab_chat = 0x7f1202eb;									// string/replay_screen_tab_chat
		public static int replay_screen_tab_highlights = 0x7f1202ec;							// string/replay_screen_tab_highlights
		public static int replays_title = 0x7f1202ed;											// string/replays_title
		public static int save = 0x7f1202ee;													// string/save
		public static int scheme = 0x7f1202ef;													// string/scheme
		public static int search_no_result = 0x7f1202f1;										// string/search_no_result
		public static int search_type_something = 0x7f1202f2;									// string/search_type_something
		public static int see_more_categories = 0x7f1202f6;										// string/see_more_categories
		public static int see_more_replays = 0x7f1202f7;										// string/see_more_replays
		public static int shorts_comment_hint = 0x7f1202f9;										// string/shorts_comment_hint
		public static int shorts_title = 0x7f1202fa;											// string/shorts_title
		public static int stream_compose_message_label = 0x7f12034c;							// string/stream_compose_message_label
		public static int stream_compose_message_list_unread_separator = 0x7f120355;			// string/stream_compose_message_list_unread_separator
		public static int stream_ui_message_composer_instant_commands = 0x7f1203ab;				// string/stream_ui_message_composer_instant_commands
		public static int suggestions_title = 0x7f1203c2;										// string/suggestions_title
		public static int time_format_long = 0x7f1203c7;										// string/time_format_long
		public static int time_format_long_padded = 0x7f1203c8;									// string/time_format_long_padded
		public static int time_format_short = 0x7f1203c9;										// string/time_format_short
		public static int time_format_short_padded = 0x7f1203ca;								// string/time_format_short_padded
		public static int actor_highlight_empty = 0x7f1203cb;	// string/actor_highlight_empty
		public static int actor_highlight_title = 0x7f1203cc;	// string/actor_highlight_title
		public static int empty_announcements_message = 0x7f1203cd;	// string/empty_announcements_message

		private string() {} // dummy constructor (to avoid instantiation)
	}

	public static final class style {
		public static int Theme_App_Starting = 0x7f13028a;										// style/Theme_App_Starting
		public static int Theme_Lookr = 0x7f1302aa;												// style/Theme_Lookr

		private style() {} // dummy constructor (to avoid instantiation)
	}

	public static final class xml {
		public static int backup_rules = 0x7f150000;											// xml/backup_rules
		public static int data_extraction_rules = 0x7f150001;									// xml/data_extraction_rules
		public static int remote_config_defaults = 0x7f150005;									// xml/remote_config_defaults

		private xml() {} // dummy constructor (to avoid instantiation)
	}
}
