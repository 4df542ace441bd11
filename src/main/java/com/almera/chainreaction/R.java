package com.almera.chainreaction;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aqua=0x7f020000;
        public static final int arc_1=0x7f020001;
        public static final int arc_10=0x7f020002;
        public static final int arc_11=0x7f020003;
        public static final int arc_12=0x7f020004;
        public static final int arc_13=0x7f020005;
        public static final int arc_14=0x7f020006;
        public static final int arc_15=0x7f020007;
        public static final int arc_16=0x7f020008;
        public static final int arc_2=0x7f020009;
        public static final int arc_3=0x7f02000a;
        public static final int arc_4=0x7f02000b;
        public static final int arc_5=0x7f02000c;
        public static final int arc_6=0x7f02000d;
        public static final int arc_7=0x7f02000e;
        public static final int arc_8=0x7f02000f;
        public static final int arc_9=0x7f020010;
        public static final int background=0x7f020011;
        public static final int bh_1=0x7f020012;
        public static final int bh_10=0x7f020013;
        public static final int bh_11=0x7f020014;
        public static final int bh_12=0x7f020015;
        public static final int bh_2=0x7f020016;
        public static final int bh_3=0x7f020017;
        public static final int bh_4=0x7f020018;
        public static final int bh_5=0x7f020019;
        public static final int bh_6=0x7f02001a;
        public static final int bh_7=0x7f02001b;
        public static final int bh_8=0x7f02001c;
        public static final int bh_9=0x7f02001d;
        public static final int bkgrnd=0x7f02001e;
        public static final int black=0x7f02001f;
        public static final int blue=0x7f020020;
        public static final int broken_square=0x7f020021;
        public static final int bullet_point=0x7f020022;
        public static final int chip=0x7f020023;
        public static final int chip1=0x7f020024;
        public static final int chip2=0x7f020025;
        public static final int chip3=0x7f020026;
        public static final int chip4=0x7f020027;
        public static final int close=0x7f020028;
        public static final int close_button_normal=0x7f020029;
        public static final int close_button_pressed=0x7f02002a;
        public static final int default_video_poster=0x7f02002b;
        public static final int fission_explosion=0x7f02002c;
        public static final int gold=0x7f02002d;
        public static final int green=0x7f02002e;
        public static final int grey=0x7f02002f;
        public static final int icon=0x7f020030;
        public static final int icon_button=0x7f020031;
        public static final int icon_button_disabled=0x7f020032;
        public static final int icon_button_highlighted=0x7f020033;
        public static final int icon_button_highlighted_2=0x7f020034;
        public static final int icon_button_highlighted_3=0x7f020035;
        public static final int icon_dice=0x7f020036;
        public static final int icon_minus=0x7f020037;
        public static final int icon_one_player=0x7f020038;
        public static final int icon_padlock=0x7f020039;
        public static final int icon_play=0x7f02003a;
        public static final int icon_plus=0x7f02003b;
        public static final int icon_save=0x7f02003c;
        public static final int icon_smile=0x7f02003d;
        public static final int icon_spanner=0x7f02003e;
        public static final int icon_star=0x7f02003f;
        public static final int icon_two_player=0x7f020040;
        public static final int leftarrow=0x7f020041;
        public static final int level_chooser=0x7f020042;
        public static final int mauve=0x7f020043;
        public static final int menu_icon_back=0x7f020044;
        public static final int menu_icon_one_player=0x7f020045;
        public static final int menu_icon_play=0x7f020046;
        public static final int menu_icon_save=0x7f020047;
        public static final int menu_icon_smile=0x7f020048;
        public static final int menu_icon_spanner=0x7f020049;
        public static final int menu_icon_star=0x7f02004a;
        public static final int menu_icon_stop=0x7f02004b;
        public static final int menu_icon_two_player=0x7f02004c;
        public static final int particle=0x7f02004d;
        public static final int red=0x7f02004e;
        public static final int refresh=0x7f02004f;
        public static final int rightarrow=0x7f020050;
        public static final int separator_left=0x7f020051;
        public static final int separator_middle=0x7f020052;
        public static final int separator_right=0x7f020053;
        public static final int square=0x7f020054;
        public static final int square_random=0x7f020055;
        public static final int title_background_dots=0x7f020056;
        public static final int unleftarrow=0x7f020057;
        public static final int unrightarrow=0x7f020058;
        public static final int white=0x7f020059;
        public static final int wisp=0x7f02005a;
        public static final int yellow=0x7f02005b;
    }
    public static final class id {
        public static final int browserBackButton=0x7f050002;
        public static final int browserCloseButton=0x7f050005;
        public static final int browserForwardButton=0x7f050003;
        public static final int browserRefreshButton=0x7f050004;
        public static final int linearLayout1=0x7f050001;
        public static final int progress_indicator=0x7f050007;
        public static final int relativeLayout1=0x7f050000;
        public static final int webView=0x7f050006;
    }
    public static final class layout {
        public static final int mraid_browser=0x7f030000;
        public static final int video_loading_progress=0x7f030001;
    }
    public static final class raw {
        public static final int applause=0x7f040000;
        public static final int clock_ticking=0x7f040001;
        public static final int lose=0x7f040002;
        public static final int mraid=0x7f040003;
        public static final int out_of_time=0x7f040004;
        public static final int pop1=0x7f040005;
        public static final int pop2=0x7f040006;
        public static final int pop3=0x7f040007;
        public static final int tick=0x7f040008;
        public static final int win=0x7f040009;
    }
}
