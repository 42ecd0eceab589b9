package com.pelrilix.securitykeyboardlibrary;

public final class R {

    private R() {
        // empty private constructor
    }

    public static final class xml {

        public static final int qwerty = 2132017166;
        public static final int symbols = 2132017172;

        private xml() {
            // empty private constructor
        }
    }

    public static final class style {

        public static final int AppTheme = 2131886098;

        private style() {
            // empty private constructor
        }
    }

    public static final class string {

        public static final int action_settings = 2131820685;
        public static final int app_name = 2131820721;
        public static final int hello_world = 2131820898;

        private string() {
            // empty private constructor
        }
    }

    public static final class mipmap {

        public static final int ic_dialog_keyboard = 2131623939;
        public static final int ic_launcher = 2131623941;
        public static final int keyboard_backspace = 2131623946;
        public static final int sym_keyboard_delete = 2131623950;
        public static final int sym_keyboard_done = 2131623951;
        public static final int sym_keyboard_left = 2131623952;
        public static final int sym_keyboard_right = 2131623953;
        public static final int sym_keyboard_search = 2131623954;
        public static final int sym_keyboard_shift = 2131623955;
        public static final int sym_keyboard_space = 2131623956;

        private mipmap() {
            // empty private constructor
        }
    }

    public static final class layout {

        public static final int activity_main = 2131492933;

        private layout() {
            // empty private constructor
        }
    }

    public static final class drawable {

        public static final int btn_keyboard_key = 2131230857;
        public static final int normal_key_bg = 2131231428;
        public static final int normal_key_hl_bg = 2131231429;

        private drawable() {
            // empty private constructor
        }
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131165263;
        public static final int activity_vertical_margin = 2131165264;

        private dimen() {
            // empty private constructor
        }
    }
}
