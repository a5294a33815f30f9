/*
 * Maps dimension resource names to fixed integer identifiers, held as public static final int
 * fields of one class with no methods. Most fields get their value in their own declaration, which
 * makes them compile-time constants, while twelve are left blank and set in the static block at
 * the end. Values rise by one in declaration order within each run of names and jump between runs,
 * so the blank fields' numbers fill the holes left in the inline runs. Callers only read fields,
 * and the first read of a blank one runs the static block.
 */
package app.resource.ids;

/**
 * Holds no state beyond its constants, and no code here reads any of them, so each value matters
 * only to the code that looks it up by this number.
 */
public final class DimenIds {

    /**
     * An initializer right in the declaration makes this a compile-time constant, so code compiled
     * against it embeds 2131165185 directly, and changing the number here needs those callers
     * rebuilt to see it.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;

    public static final int abc_action_bar_content_inset_with_nav = 2131165186;

    public static final int abc_action_bar_default_height_material = 2131165187;

    public static final int abc_action_bar_default_padding_end_material = 2131165188;

    public static final int abc_action_bar_default_padding_start_material = 2131165189;

    public static final int abc_action_bar_elevation_material = 2131165190;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;

    /**
     * Left blank here and set to 2131165194 in the static block, between 2131165193 above and
     * 2131165196 below, so it is not a compile-time constant: reads fetch the field at run time,
     * and it cannot serve as a switch case label.
     */
    public static final int abc_action_bar_stacked_max_height;

    /**
     * Also assigned in the static block, to 2131165195, completing the run from 2131165193 to
     * 2131165196.
     */
    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;

    public static final int abc_action_button_min_height_material = 2131165198;

    public static final int abc_action_button_min_width_material = 2131165199;

    public static final int abc_action_button_min_width_overflow_material = 2131165200;

    public static final int abc_alert_dialog_button_bar_height = 2131165201;

    public static final int abc_alert_dialog_button_dimen = 2131165202;

    public static final int abc_button_inset_horizontal_material = 2131165203;

    public static final int abc_button_inset_vertical_material = 2131165204;

    public static final int abc_button_padding_horizontal_material = 2131165205;

    public static final int abc_button_padding_vertical_material = 2131165206;

    /**
     * This field and the next are set in the static block to 2131165207 and 2131165208, filling
     * the hole between 2131165206 and 2131165209.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131165209;

    public static final int abc_control_inset_material = 2131165210;

    public static final int abc_control_padding_material = 2131165211;

    public static final int abc_dialog_corner_radius_material = 2131165212;

    public static final int abc_dialog_fixed_height_major = 2131165213;

    public static final int abc_dialog_fixed_height_minor = 2131165214;

    public static final int abc_dialog_fixed_width_major = 2131165215;

    public static final int abc_dialog_fixed_width_minor = 2131165216;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;

    public static final int abc_dialog_list_padding_top_no_title = 2131165218;

    public static final int abc_dialog_min_width_major = 2131165219;

    public static final int abc_dialog_min_width_minor = 2131165220;

    public static final int abc_dialog_padding_material = 2131165221;

    public static final int abc_dialog_padding_top_material = 2131165222;

    public static final int abc_dialog_title_divider_material = 2131165223;

    public static final int abc_disabled_alpha_material_dark = 2131165224;

    public static final int abc_disabled_alpha_material_light = 2131165225;

    /**
     * This field and the next are set in the static block to 2131165226 and 2131165227, so the run
     * continues unbroken to 2131165228 below.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131165228;

    public static final int abc_edit_text_inset_bottom_material = 2131165229;

    public static final int abc_edit_text_inset_horizontal_material = 2131165230;

    public static final int abc_edit_text_inset_top_material = 2131165231;

    public static final int abc_floating_window_z = 2131165232;

    public static final int abc_list_item_height_large_material = 2131165233;

    public static final int abc_list_item_height_material = 2131165234;

    public static final int abc_list_item_height_small_material = 2131165235;

    public static final int abc_list_item_padding_horizontal_material = 2131165236;

    public static final int abc_panel_menu_list_width = 2131165237;

    public static final int abc_progress_bar_height_material = 2131165238;

    /**
     * This field and the next take 2131165239 and 2131165240 from the static block, joining
     * 2131165238 above to 2131165241 below.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131165241;

    public static final int abc_seekbar_track_progress_height_material = 2131165242;

    public static final int abc_select_dialog_padding_start_material = 2131165243;

    public static final int abc_switch_padding = 2131165244;

    public static final int abc_text_size_body_1_material = 2131165245;

    public static final int abc_text_size_body_2_material = 2131165246;

    public static final int abc_text_size_button_material = 2131165247;

    public static final int abc_text_size_caption_material = 2131165248;

    public static final int abc_text_size_display_1_material = 2131165249;

    public static final int abc_text_size_display_2_material = 2131165250;

    public static final int abc_text_size_display_3_material = 2131165251;

    public static final int abc_text_size_display_4_material = 2131165252;

    public static final int abc_text_size_headline_material = 2131165253;

    public static final int abc_text_size_large_material = 2131165254;

    public static final int abc_text_size_medium_material = 2131165255;

    public static final int abc_text_size_menu_header_material = 2131165256;

    public static final int abc_text_size_menu_material = 2131165257;

    public static final int abc_text_size_small_material = 2131165258;

    public static final int abc_text_size_subhead_material = 2131165259;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165260;

    public static final int abc_text_size_title_material = 2131165261;

    public static final int abc_text_size_title_material_toolbar = 2131165262;

    /**
     * Numbering jumps from 2131165262 to 2131165273 here, so identifiers are contiguous only
     * within a run of names and cannot be reached from one another by a fixed offset across runs.
     */
    public static final int compat_button_inset_horizontal_material = 2131165273;

    public static final int compat_button_inset_vertical_material = 2131165274;

    public static final int compat_button_padding_horizontal_material = 2131165275;

    public static final int compat_button_padding_vertical_material = 2131165276;

    public static final int compat_control_corner_material = 2131165277;

    public static final int compat_notification_large_icon_max_height = 2131165278;

    public static final int compat_notification_large_icon_max_width = 2131165279;

    /**
     * Another jump, from 2131165279 to 2131165327, starts this run.
     */
    public static final int disabled_alpha_material_dark = 2131165327;

    public static final int disabled_alpha_material_light = 2131165328;

    public static final int highlight_alpha_material_colored = 2131165351;

    public static final int highlight_alpha_material_dark = 2131165352;

    public static final int highlight_alpha_material_light = 2131165353;

    public static final int hint_alpha_material_dark = 2131165354;

    public static final int hint_alpha_material_light = 2131165355;

    public static final int hint_pressed_alpha_material_dark = 2131165356;

    public static final int hint_pressed_alpha_material_light = 2131165357;

    /**
     * Numbering resumes at 2131165531 after 2131165357, then counts up by one to 2131165545.
     */
    public static final int notification_action_icon_size = 2131165531;

    public static final int notification_action_text_size = 2131165532;

    public static final int notification_big_circle_margin = 2131165533;

    public static final int notification_content_margin_start = 2131165534;

    public static final int notification_large_icon_height = 2131165535;

    public static final int notification_large_icon_width = 2131165536;

    public static final int notification_main_column_padding_top = 2131165537;

    public static final int notification_media_narrow_margin = 2131165538;

    public static final int notification_right_icon_size = 2131165539;

    public static final int notification_right_side_padding_top = 2131165540;

    public static final int notification_small_icon_background_padding = 2131165541;

    public static final int notification_small_icon_size_as_large = 2131165542;

    public static final int notification_subtext_size = 2131165543;

    public static final int notification_top_pad = 2131165544;

    public static final int notification_top_pad_large_text = 2131165545;

    /**
     * This run counts from 2131165556 to 2131165563, with four of its eight fields set in the
     * static block.
     */
    public static final int tooltip_corner_radius = 2131165556;

    public static final int tooltip_horizontal_padding = 2131165557;

    public static final int tooltip_margin = 2131165558;

    /**
     * This field and the next are blank and take 2131165559 and 2131165560, between 2131165558 and
     * 2131165561.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131165561;

    /**
     * This field and the next close the run with 2131165562 and 2131165563 from the static block.
     */
    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, during class initialization, before any read of a blank field returns. Java
        // requires each blank final to be assigned here exactly once or the class does not
        // compile. No assignment reads another field, so their order here does not matter.
        abc_action_bar_stacked_max_height = 2131165194;
        abc_action_bar_stacked_tab_max_width = 2131165195;
        abc_cascading_menus_min_smallest_width = 2131165207;
        abc_config_prefDialogWidth = 2131165208;
        abc_dropdownitem_icon_width = 2131165226;
        abc_dropdownitem_text_padding_left = 2131165227;
        abc_search_view_preferred_height = 2131165239;
        abc_search_view_preferred_width = 2131165240;
        tooltip_precise_anchor_extra_offset = 2131165559;
        tooltip_precise_anchor_threshold = 2131165560;
        tooltip_y_offset_non_touch = 2131165562;
        tooltip_y_offset_touch = 2131165563;
    }

}
