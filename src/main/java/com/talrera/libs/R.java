package com.talrera.libs;

public final class R {
    public static final class layout {

        public static final int activity_common_register = 0x7f04001d;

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
