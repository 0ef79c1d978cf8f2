package talrera.common.pay;

public final class R {
    public static final class color {
        public static final int lv_pay_33b5e5 = 0x7f0e013c;
        public static final int lv_pay_ff0000 = 0x7f0e013d;
        public static final int lv_pay_ffb5e5 = 0x7f0e013e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f08002e;
        public static final int activity_vertical_margin = 0x7f08002f;
    }
    public static final class drawable {
        public static final int back_arrow = 0x7f0200d4;
        public static final int web_view_back_bg = 0x7f021268;
    }
    public static final class id {
        public static final int imageView = 0x7f0f0186;
        public static final int rl_title = 0x7f0f0184;
        public static final int tv_title_transfer = 0x7f0f0185;
        public static final int web_view_transfer = 0x7f0f0187;
    }
    public static final class layout {
        public static final int activity_common_register = 0x7f04001d;
        public static final int activity_others_pay = 0x7f04002b;
    }
    public static final class mipmap {
        public static final int arrow_white = 0x7f030000;
    }
    public static final class string {

        public static final int app_name = 0x7f09025e;
        public static final int install_immediate = 0x7f0904bf;
        public static final int install_title = 0x7f0904c0;
        public static final int update_cancel = 0x7f0914bf;
        public static final int update_immediate = 0x7f0914c0;
        public static final int update_title = 0x7f0914c2;
        public static final int update_version_name = 0x7f0914c4;
    }
}
