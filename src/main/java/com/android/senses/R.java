package com.android.senses;

public final class R {
    private R() {
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs;
        public static int com_google_android_gms_fonts_certs_dev;
        public static int com_google_android_gms_fonts_certs_prod;

        static {
            com_google_android_gms_fonts_certs = 2130903040;
            com_google_android_gms_fonts_certs_dev = 2130903041;
            com_google_android_gms_fonts_certs_prod = 2130903042;
        }

        private array() {
        }
    }

    public static final class color {
        public static int Black1;
        public static int DarkGrey1;
        public static int DarkGrey2;
        public static int LightGrey;
        public static int Pink;
        public static int Pink40;
        public static int Pink80;
        public static int Purple40;
        public static int Purple80;
        public static int PurpleGrey40;
        public static int PurpleGrey80;
        public static int White1;
        public static int black;
        public static int purple_200;
        public static int purple_500;
        public static int purple_700;
        public static int teal_200;
        public static int teal_700;
        public static int white;

        static {
            Black1 = 2131099648;
            DarkGrey1 = 2131099649;
            DarkGrey2 = 2131099650;
            LightGrey = 2131099651;
            Pink = 2131099652;
            Pink40 = 2131099653;
            Pink80 = 2131099654;
            Purple40 = 2131099655;
            Purple80 = 2131099656;
            PurpleGrey40 = 2131099657;
            PurpleGrey80 = 2131099658;
            White1 = 2131099659;

            black = 2131099693;

            purple_200 = 2131099756;
            purple_500 = 2131099757;
            purple_700 = 2131099758;

            teal_200 = 2131099771;
            teal_700 = 2131099772;

            white = 2131099777;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static int add_icon;
        public static int arrow_back;
        public static int arrow_left_arrow_right;
        public static int arrow_upward_icon;
        public static int bell;
        public static int bell_fill;
        public static int bookmark;
        public static int bookmark_fill;
        public static int character;
        public static int chatgpt;
        public static int checkmark;
        public static int circle_notifications;
        public static int circle_righthalf_filled_inverse;
        public static int clear_icon;
        public static int comment_icon;
        public static int delete;
        public static int dots_icon;
        public static int ellipsis_bubble;
        public static int exclamationmark_octagon;
        public static int eye_slash;
        public static int google_logo_icon;
        public static int heart;
        public static int home_fill;
        public static int home_icon;
        public static int ic_launcher_background;
        public static int ic_launcher_foreground;
        public static int info;
        public static int internaldrive;
        public static int iphone_gen3;
        public static int like_icon;
        public static int livephoto;
        public static int logotype_transparent4;
        public static int magnifyingglass;
        public static int mail_dog;
        public static int message;
        public static int paperplane;
        public static int pause_fill;
        public static int person;
        public static int person_fill;
        public static int photo;
        public static int play_fill;
        public static int plus;
        public static int plus_circle;
        public static int reply_fill0_wght200_grad0_opsz24;
        public static int schedule;
        public static int speaker_slash_fill;
        public static int speaker_wave_2;
        public static int square_and_arrow_up;
        public static int telegram_svgrepo_com;
        public static int text_bubble;
        public static int twotone_arrow_drop_down;
        public static int twotone_arrow_drop_up;
        public static int xmark_square;

        static {
            add_icon = 2131230800;
            arrow_back = 2131230801;
            arrow_left_arrow_right = 2131230802;
            arrow_upward_icon = 2131230803;
            bell = 2131230804;
            bell_fill = 2131230805;
            bookmark = 2131230806;
            bookmark_fill = 2131230807;
            character = 2131230816;
            chatgpt = 2131230817;
            checkmark = 2131230818;
            circle_notifications = 2131230819;
            circle_righthalf_filled_inverse = 2131230820;
            clear_icon = 2131230821;
            comment_icon = 2131230822;
            delete = 2131230842;
            dots_icon = 2131230843;
            ellipsis_bubble = 2131230844;
            exclamationmark_octagon = 2131230845;
            eye_slash = 2131230925;
            google_logo_icon = 2131230926;
            heart = 2131230929;
            home_fill = 2131230930;
            home_icon = 2131230931;
            ic_launcher_background = 2131230938;
            ic_launcher_foreground = 2131230939;
            info = 2131230940;
            internaldrive = 2131230941;
            iphone_gen3 = 2131230942;
            like_icon = 2131230943;
            livephoto = 2131230944;
            logotype_transparent4 = 2131230945;
            magnifyingglass = 2131230946;
            mail_dog = 2131230947;
            message = 2131230948;
            paperplane = 2131230962;
            pause_fill = 2131230963;
            person = 2131230964;
            person_fill = 2131230965;
            photo = 2131230966;
            play_fill = 2131230967;
            plus = 2131230968;
            plus_circle = 2131230969;
            reply_fill0_wght200_grad0_opsz24 = 2131230970;
            schedule = 2131230971;
            speaker_slash_fill = 2131230972;
            speaker_wave_2 = 2131230973;
            square_and_arrow_up = 2131230974;
            telegram_svgrepo_com = 2131230975;
            text_bubble = 2131230976;
            twotone_arrow_drop_down = 2131230977;
            twotone_arrow_drop_up = 2131230978;
            xmark_square = 2131230979;
        }

        private drawable() {
        }
    }

    public static final class font {
        public static int noto_sans_font;
        public static int noto_sans_light;
        public static int noto_sans_regular;
        public static int notosans_thin;

        static {
            noto_sans_font = 2131296256;
            noto_sans_light = 2131296257;
            noto_sans_regular = 2131296258;
            notosans_thin = 2131296259;
        }

        private font() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        static {
            ic_launcher = 2131623936;
            ic_launcher_foreground = 2131623937;
            ic_launcher_round = 2131623938;
        }

        private mipmap() {
        }
    }

    public static final class string {
        public static int active_session;
        public static int active_sessions;
        public static int already_discussing;
        public static int and;
        public static int and_another_event_text;
        public static int another;
        public static int another_settings_title;
        public static int app_name;
        public static int are_you_sure;
        public static int arrow_up_down;
        public static int auth_description;
        public static int auth_enter_name_hint;
        public static int auth_enter_password_hint;
        public static int auth_instruction_email;
        public static int auth_nickname_instruction;
        public static int auth_with_email_button;
        public static int auth_with_google_button;
        public static int author_rights;
        public static int back;
        public static int bookmarks_top_title;
        public static int cache_size_text;
        public static int cancel_text;
        public static int change_password;
        public static int clear_cache;
        public static int close_all_sessions;
        public static int commented_on_your_sense;
        public static int commented_your_sense_event_text;
        public static int confidentiality_title;
        public static int confirm_button_text;
        public static int current_session;
        public static int decor_text;
        public static int delete;
        public static int didnt_find_anything_interesting;
        public static int difficult_to_understand_the_application;
        public static int discover_something_new_text;
        public static int drags;
        public static int edit;
        public static int editor_description_main;
        public static int editor_top;
        public static int enter_text;
        public static int enter_the_email;
        public static int enter_your_old_password;
        public static int error_loading_image;
        public static int events_navigation_title;
        public static int events_top_title;
        public static int follow_text;
        public static int followers_text;
        public static int followers_top;
        public static int following_text;
        public static int followings_top;
        public static int gcm_defaultSenderId;
        public static int google_api_key;
        public static int google_app_id;
        public static int google_crash_reporting_api_key;
        public static int google_storage_bucket;
        public static int greeting_title_authorization;
        public static int hashtags_text;
        public static int help_us_become_better;
        public static int here;
        public static int hide;
        public static int home_navigation_title;
        public static int home_top_title;
        public static int how_you_feel_description;
        public static int liked_your_sense;
        public static int liked_your_sense_event_text;
        public static int loading;
        public static int logout;
        public static int magical_enhancement_text;
        public static int main_text;
        public static int media;
        public static int message_text;
        public static int network_error;
        public static int new_comment;
        public static int new_like;
        public static int new_password;
        public static int new_subscriber;
        public static int next_button;
        public static int not_yet;
        public static int notices;
        public static int now;
        public static int old_password;
        public static int open_text;
        public static int pick_image;
        public static int pornography;
        public static int profile_navigation_title;
        public static int profile_text;
        public static int profile_top_title;
        public static int project_id;
        public static int publish;
        public static int refuse_to_use;
        public static int repeat_password;
        public static int replied_to_your_comment;
        public static int replied_to_your_comment_event_text;
        public static int replied_you;
        public static int reply;
        public static int reply_to;
        public static int report_a_sense;
        public static int save;
        public static int search_navigation_title;
        public static int search_text_desc;
        public static int search_top_title;
        public static int settings_text;
        public static int share;
        public static int something_popular;
        public static int spam;
        public static int state_the_reason;
        public static int subscribe_event_text;
        public static int subscribe_text;
        public static int subscribed_to_you;
        public static int suggest_an_idea;
        public static int support;
        public static int system;
        public static int text_copied_to_clipboard;
        public static int this_page_doesnt_exist_yet;
        public static int to_get_timely_reactions;
        public static int total_size;
        public static int unfollow_text;
        public static int url;
        public static int use_latin;
        public static int users_text;
        public static int users_will_like;
        public static int view_bookmarks_text;
        public static int violence;
        public static int we_will_delete;
        public static int will_be_your;
        public static int worried_about_my_privacy;
        public static int yes_i_sure;
        public static int you_cannot_select_more_then_20_items;
        public static int you_have_already_added_this_image;
        public static int your_bookmarks_text;

        static {
            active_session = 2131820571;
            active_sessions = 2131820572;
            already_discussing = 2131820573;
            and = 2131820574;
            and_another_event_text = 2131820575;
            another = 2131820577;
            another_settings_title = 2131820578;
            app_name = 2131820579;
            are_you_sure = 2131820580;
            arrow_up_down = 2131820798;
            auth_description = 2131820581;
            auth_enter_name_hint = 2131820582;
            auth_enter_password_hint = 2131820583;
            auth_instruction_email = 2131820799;
            auth_nickname_instruction = 2131820584;
            auth_with_email_button = 2131820585;
            auth_with_google_button = 2131820586;
            author_rights = 2131820587;
            back = 2131820588;
            bookmarks_top_title = 2131820589;
            cache_size_text = 2131820590;
            cancel_text = 2131820598;
            change_password = 2131820599;
            clear_cache = 2131820600;
            close_all_sessions = 2131820601;
            commented_on_your_sense = 2131820605;
            commented_your_sense_event_text = 2131820606;
            confidentiality_title = 2131820625;
            confirm_button_text = 2131820626;
            current_session = 2131820627;
            decor_text = 2131820628;
            delete = 2131820631;
            didnt_find_anything_interesting = 2131820633;
            difficult_to_understand_the_application = 2131820634;
            discover_something_new_text = 2131820635;
            drags = 2131820636;
            edit = 2131820638;
            editor_description_main = 2131820639;
            editor_top = 2131820640;
            enter_text = 2131820641;
            enter_the_email = 2131820800;
            enter_your_old_password = 2131820642;
            error_loading_image = 2131820643;
            events_navigation_title = 2131820644;
            events_top_title = 2131820645;
            follow_text = 2131820701;
            followers_text = 2131820702;
            followers_top = 2131820703;
            following_text = 2131820704;
            followings_top = 2131820705;
            gcm_defaultSenderId = 2131820706;
            google_api_key = 2131820707;
            google_app_id = 2131820708;
            google_crash_reporting_api_key = 2131820709;
            google_storage_bucket = 2131820710;
            greeting_title_authorization = 2131820711;
            hashtags_text = 2131820712;
            help_us_become_better = 2131820713;
            here = 2131820714;
            hide = 2131820801;
            home_navigation_title = 2131820715;
            home_top_title = 2131820716;
            how_you_feel_description = 2131820717;
            liked_your_sense = 2131820720;
            liked_your_sense_event_text = 2131820721;
            loading = 2131820722;
            logout = 2131820723;
            magical_enhancement_text = 2131820724;
            main_text = 2131820725;
            media = 2131820726;
            message_text = 2131820727;
            network_error = 2131820729;
            new_comment = 2131820730;
            new_like = 2131820731;
            new_password = 2131820732;
            new_subscriber = 2131820733;
            next_button = 2131820734;
            not_yet = 2131820736;
            notices = 2131820737;
            now = 2131820738;
            old_password = 2131820740;
            open_text = 2131820742;
            pick_image = 2131820743;
            pornography = 2131820744;
            profile_navigation_title = 2131820745;
            profile_text = 2131820746;
            profile_top_title = 2131820747;
            project_id = 2131820748;
            publish = 2131820749;
            refuse_to_use = 2131820752;
            repeat_password = 2131820753;
            replied_to_your_comment = 2131820754;
            replied_to_your_comment_event_text = 2131820755;
            replied_you = 2131820756;
            reply = 2131820757;
            reply_to = 2131820758;
            report_a_sense = 2131820802;
            save = 2131820759;
            search_navigation_title = 2131820761;
            search_text_desc = 2131820762;
            search_top_title = 2131820763;
            settings_text = 2131820765;
            share = 2131820766;
            something_popular = 2131820767;
            spam = 2131820768;
            state_the_reason = 2131820769;
            subscribe_event_text = 2131820771;
            subscribe_text = 2131820772;
            subscribed_to_you = 2131820773;
            suggest_an_idea = 2131820774;
            support = 2131820775;
            system = 2131820777;
            text_copied_to_clipboard = 2131820780;
            this_page_doesnt_exist_yet = 2131820781;
            to_get_timely_reactions = 2131820782;
            total_size = 2131820783;
            unfollow_text = 2131820784;
            url = 2131820785;
            use_latin = 2131820786;
            users_text = 2131820787;
            users_will_like = 2131820788;
            view_bookmarks_text = 2131820789;
            violence = 2131820790;
            we_will_delete = 2131820791;
            will_be_your = 2131820792;
            worried_about_my_privacy = 2131820793;
            yes_i_sure = 2131820794;
            you_cannot_select_more_then_20_items = 2131820795;
            you_have_already_added_this_image = 2131820796;
            your_bookmarks_text = 2131820797;
        }

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Senses;

        static {
            Theme_Senses = 2131886386;
        }

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules;
        public static int data_extraction_rules;

        static {
            backup_rules = 2132017152;
            data_extraction_rules = 2132017153;
        }

        private xml() {
        }
    }
}
