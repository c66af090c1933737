package com.tallavia.rhlibs;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int com_tencent_ysdk_icon_h5_close_button = 2131165334;
        public static final int rhbg_allow_solid = 2131165579;
    }

    public static final class id {
        private id() {
        }

        public static final int line_hor = 2131231059;
        public static final int line_ver = 2131231060;
        public static final int ll_extra = 2131231066;
        public static final int ll_main = 2131231067;
        public static final int pop_window_close = 2131231159;
        public static final int pop_window_webview = 2131231160;
        public static final int rl_btn = 2131231173;
        public static final int scroll_content = 2131231180;
        public static final int sv_content = 2131231214;
        public static final int sv_msg = 2131231215;
        public static final int tv_agree = 2131231232;
        public static final int tv_cancel = 2131231233;
        public static final int tv_close = 2131231234;
        public static final int tv_extra_msg = 2131231235;
        public static final int tv_msg = 2131231237;
        public static final int tv_msg_extr = 2131231238;
        public static final int tv_permission_description = 2131231240;
        public static final int tv_permission_title = 2131231241;
        public static final int tv_title = 2131231244;
        public static final int webview = 2131231255;
    }

    public static final class layout {
        private layout() {
        }

        public static final int pop_window_web_layout = 2131361921;
        public static final int rh_dialog = 2131361922;
        public static final int rh_panel = 2131361923;
        public static final int rh_permission_item = 2131361924;
        public static final int rh_privacy = 2131361925;
        public static final int rh_web = 2131361926;
    }

    public static final class xml {
        private xml() {
        }

        public static final int gdt_file_path = 2131689474;
        public static final int network_security_config = 2131689475;
    }
}
