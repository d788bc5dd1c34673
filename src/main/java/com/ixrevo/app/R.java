package com.ixrevo.app;

public final class R {
    private R() {}

    public static final class color {
        public static int brand_surface = 2131099682;
        public static int ic_launcher_background = 2131099740;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230862;
        public static int ic_launcher_foreground = 2131230863;
        public static int splash = 2131230885;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 2131492892;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689502;
        public static int custom_url_scheme = 2131689554;
        public static int package_name = 2131689576;
        public static int title_activity_main = 2131689581;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131755013;
        public static int AppTheme_NoActionBar = 2131755014;
        public static int AppTheme_NoActionBarLaunch = 2131755015;

        private style() {}
    }

    public static final class xml {
        public static int config = 2131886081;
        public static int file_paths = 2131886082;

        private xml() {}
    }
}
