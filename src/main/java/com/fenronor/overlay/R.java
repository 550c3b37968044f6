package com.fenronor.overlay;

public final class R {

    public static final class drawable {
        public static int ic_brightness = 0x7f070088;
        public static int ic_dim = 0x7f070091;
        public static int ic_add = 0x7f070086;
        public static int widget_bg = 0x7f0700e9;
        public static int widget_btn = 0x7f0700ea;
        public static int ic_launcher_background = 0x7f070093;
        public static int ic_launcher_foreground = 0x7f070094;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private mipmap() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int dialog_color = 0x7f0b002d;
        public static int widget_small = 0x7f0b006d;

        private layout() {}
    }

    public static final class id {
        public static int intensity_slider = 0x7f0800e4;
        public static int intensity_value = 0x7f0800e5;
        public static int color_preview = 0x7f08007b;
        public static int color_name = 0x7f08007a;
        public static int overlay_switch = 0x7f080157;
        public static int auto_switch = 0x7f080057;
        public static int status_text = 0x7f0801b1;
        public static int permission_hint = 0x7f080164;
        public static int swatch_container = 0x7f0801b7;
        public static int widget_root = 0x7f0801fb;
        public static int widget_b25 = 0x7f0801f9;
        public static int widget_b50 = 0x7f0801fa;
        public static int widget_b100 = 0x7f0801f8;
        public static int widget_toggle = 0x7f0801fc;
        public static int widget_value = 0x7f0801fd;
        public static int slider_r = 0x7f080199;
        public static int slider_g = 0x7f080198;
        public static int slider_b = 0x7f080197;

        private id() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f001c;
        public static int intensity = 0x7f0f0041;
        public static int percent = 0x7f0f00b4;
        public static int custom_colour = 0x7f0f0036;
        public static int overlay_off = 0x7f0f00ad;
        public static int overlay_on = 0x7f0f00ae;
        public static int overlay_colour = 0x7f0f00ac;
        public static int overlay_active = 0x7f0f00ab;
        public static int auto_dim = 0x7f0f001e;
        public static int auto_dim_desc = 0x7f0f001f;
        public static int on = 0x7f0f00aa;
        public static int off = 0x7f0f00a9;
        public static int needs_permission = 0x7f0f00a7;
        public static int grant = 0x7f0f003d;
        public static int save = 0x7f0f00b6;
        public static int cancel = 0x7f0f002e;
        public static int widget_small_desc = 0x7f0f00c1;
        public static int toggle = 0x7f0f00c0;
        public static int tap_to_open = 0x7f0f00be;
        public static int tile_label = 0x7f0f00bf;
        public static int red = 0x7f0f00b5;
        public static int green = 0x7f0f003e;
        public static int blue = 0x7f0f0020;
        public static int custom = 0x7f0f0035;
        public static int channel_overlay = 0x7f0f0030;
        public static int channel_controls = 0x7f0f002f;
        public static int footer_note = 0x7f0f003c;
        public static int notif_title = 0x7f0f00a8;

        private string() {}
    }

    public static final class color {
        public static int ic_launcher_background = 0x7f050065;
        public static int brand_primary = 0x7f050023;
        public static int brand_primary_dark = 0x7f050024;
        public static int brand_secondary = 0x7f050025;
        public static int brand_tertiary = 0x7f050026;
        public static int brand_on_primary = 0x7f050022;
        public static int widget_scrim = 0x7f05030d;
        public static int widget_text = 0x7f05030e;
        public static int white = 0x7f05030c;
        public static int black = 0x7f050021;

        private color() {}
    }

    public static final class style {
        public static int Theme_BrightLightPro = 0x7f100228;
        public static int SettingsRow = 0x7f100155;
        public static int SettingsRowLabel = 0x7f100158;
        public static int SettingsRow_Clickable = 0x7f100156;
        public static int SettingsRow_Clickable_Single = 0x7f100157;
        public static int Text_Section = 0x7f100197;
        public static int Text_Stat_Label = 0x7f100198;
        public static int Text_Stat_Value = 0x7f100199;
        public static int Widget_BrightLight_Card = 0x7f100337;

        private style() {}
    }

    public static final class xml {
        public static int widget_small_info = 0x7f120002;
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;

        private xml() {}
    }

    private R() {}
}
