/*
 * Maps names to Android integer resource ids. Code passes one of these to Resources.getInteger to
 * read the configured number, such as a duration or a column count. Like every field here, the id
 * itself is a compile-time constant that callers copy when compiled.
 */
package amazon.fluid;

public final class R$integer {
    /**
     * The literal is only a key. The configured number comes from the resource lookup, so each
     * value must be read through that lookup and never used directly.
     */
    public static final int abc_config_activityDefaultDur = 2131492877;
    public static final int abc_config_activityShortDur = 2131492878;
    public static final int cancel_button_image_alpha = 2131492905;
    public static final int f_fab_disabled_alpha = 2131492946;
    public static final int f_fam_end_alpha = 2131492947;
    public static final int f_filtersort_fade_duration = 2131492948;
    public static final int f_filtersort_slide_duration = 2131492949;
    public static final int f_filtersort_title_slide_duration = 2131492950;
    public static final int f_grid_item_num_columns = 2131492951;
    public static final int f_grid_item_num_columns_wide = 2131492952;
    public static final int f_grid_max_num_columns = 2131492953;
    public static final int f_grid_max_num_columns_wide = 2131492954;
    public static final int f_media_controller_default_timeout = 2131492955;
    public static final int f_tabstrip_slide_duration = 2131492956;
    public static final int status_bar_notification_info_maxnum = 2131493052;
}
