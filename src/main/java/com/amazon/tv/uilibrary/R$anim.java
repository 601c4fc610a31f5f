/*
 * Holds named int identifiers for animations as public static final fields, with no methods and no
 * state beyond these constants. The twelve fields with an initializer are compile-time constants.
 * The other six are blank finals, assigned in the static block below.
 */
package com.amazon.tv.uilibrary;

public final class R$anim
{
    public static final int activity_transition_in_left_to_right = 2130771980;
    public static final int activity_transition_out_left_to_right = 2130771981;
    public static final int activity_transition_slide_down_fade_in = 2130771982;
    public static final int activity_transition_slide_down_fade_out = 2130771983;
    public static final int activity_transition_slide_up_fade_in = 2130771984;
    public static final int activity_transition_slide_up_fade_out = 2130771985;
    public static final int click_bounce_animation;
    public static final int dialog_intro = 2130772008;
    public static final int dialog_outro = 2130772009;
    public static final int launch_content_anim_enter;
    public static final int launch_content_anim_exit;
    public static final int launcher_menu_anim_enter_down = 2130772037;
    public static final int launcher_menu_anim_enter_up = 2130772038;
    public static final int launcher_menu_anim_exit = 2130772039;
    public static final int movie_caw_fade_in = 2130772045;
    public static final int settings_bg_fade_in;
    public static final int settings_fade_in;
    public static final int settings_fade_out;

    /**
     * These six assignments make the fields non-constant, so callers read them from this class at
     * run time. Each must be assigned exactly once here, or the class will not compile.
     */
    static
    {
        launch_content_anim_enter = 2130772035;
        launch_content_anim_exit = 2130772036;
        click_bounce_animation = 2130771998;
        settings_bg_fade_in = 2130772059;
        settings_fade_in = 2130772060;
        settings_fade_out = 2130772061;
    }
}
