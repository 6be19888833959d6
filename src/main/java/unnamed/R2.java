/*
 * Holds named int constants grouped as attributes, dimensions, ids and styleables, with no logic
 * of its own. Styleable pairs int arrays with index constants that name positions within them.
 * Several of those array entries equal values declared in Attr. Any change to an array must keep
 * its index constants in step, or lookups read the wrong entry.
 */
package unnamed;

public final class R2 {
    /**
     * These values reappear inside Styleable arrays; e.g. alpha's value is the last entry of
     * ColorStateListItem.
     */
    public static final class Attr {
        public static final int alpha = 2130968619;
        public static final int font = 2130968799;
        public static final int fontProviderAuthority = 2130968801;
        public static final int fontProviderCerts = 2130968802;
        public static final int fontProviderFetchStrategy = 2130968803;
        public static final int fontProviderFetchTimeout = 2130968804;
        public static final int fontProviderPackage = 2130968805;
        public static final int fontProviderQuery = 2130968806;
        public static final int fontStyle = 2130968807;
        public static final int fontVariationSettings = 2130968808;
        public static final int fontWeight = 2130968809;
        public static final int ttcIndex = 2130969081;
    }

    /**
     * Plain named values; none of them appears in any Styleable array, so they stand alone within
     * this class.
     */
    public static final class Dimen {
        public static final int compat_button_inset_horizontal_material = 2131165272;
        public static final int compat_button_inset_vertical_material = 2131165273;
        public static final int compat_button_padding_horizontal_material = 2131165274;
        public static final int compat_button_padding_vertical_material = 2131165275;
        public static final int compat_control_corner_material = 2131165276;
        public static final int compat_notification_large_icon_max_height = 2131165277;
        public static final int compat_notification_large_icon_max_width = 2131165278;
        public static final int notification_action_icon_size = 2131165426;
        public static final int notification_action_text_size = 2131165427;
        public static final int notification_big_circle_margin = 2131165428;
        public static final int notification_content_margin_start = 2131165429;
        public static final int notification_large_icon_height = 2131165430;
        public static final int notification_large_icon_width = 2131165431;
        public static final int notification_main_column_padding_top = 2131165432;
        public static final int notification_media_narrow_margin = 2131165433;
        public static final int notification_right_icon_size = 2131165434;
        public static final int notification_right_side_padding_top = 2131165435;
        public static final int notification_small_icon_background_padding = 2131165436;
        public static final int notification_small_icon_size_as_large = 2131165437;
        public static final int notification_subtext_size = 2131165438;
        public static final int notification_top_pad = 2131165439;
        public static final int notification_top_pad_large_text = 2131165440;
    }

    /**
     * Referenced by name only; none of these values occurs in Styleable.
     */
    public static final class Id {
        public static final int action_container = 2131296277;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int async = 2131296310;
        public static final int blocking = 2131296314;
        public static final int chronometer = 2131296333;
        public static final int forever = 2131296412;
        public static final int icon = 2131296437;
        public static final int icon_group = 2131296441;
        public static final int info = 2131296452;
        public static final int italic = 2131296465;
        public static final int line1 = 2131296481;
        public static final int line3 = 2131296482;
        public static final int normal = 2131296533;
        public static final int notification_background = 2131296534;
        public static final int notification_main_column = 2131296535;
        public static final int notification_main_column_container = 2131296536;
        public static final int right_icon = 2131296572;
        public static final int right_side = 2131296573;
        public static final int tag_transition_group = 2131296641;
        public static final int tag_unhandled_key_event_manager = 2131296642;
        public static final int tag_unhandled_key_listeners = 2131296643;
        public static final int text = 2131296645;
        public static final int text2 = 2131296647;
        public static final int time = 2131296668;
        public static final int title = 2131296670;
    }

    public static final class Styleable {
        /**
         * Read through the index constants below: android_color is 0, android_alpha 1, and alpha
         * 2, the entry equal to Attr.alpha.
         */
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968619};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        /**
         * The six entries equal Attr.fontProviderAuthority through Attr.fontProviderQuery in that
         * order, matching the FontFamily_fontProvider indices 0 to 5.
         */
        public static final int[] FontFamily = {2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806};
        /**
         * The first five entries are the android_ variants at indices 0 to 4. The last five equal
         * Attr font, fontStyle, fontVariationSettings, fontWeight and ttcIndex at 5 to 9.
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968799, 2130968807, 2130968808, 2130968809, 2130969081};
        /**
         * Index constants are listed alphabetically, not by position: android_fontWeight is 1 and
         * android_ttcIndex 3, so go by the value, not the line order.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Twelve entries, each named by an android_ index constant from 0 to 11; e.g. startColor
         * is 0 and endY is 11.
         */
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Color sits at index 0 and offset at 1; the first entry equals ColorStateListItem's first
         * entry.
         */
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
