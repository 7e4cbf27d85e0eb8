/*
 * Fixed string resource ids; ToolsActivity takes its title from title_measurement_tools_activity.
 * Being inlined constants, the values must match those the resource build assigns to each string.
 */
package com.velvovik.resources;

/**
 * String resource ids.
 */
public final class StringRes
{
	public static final int title_measurement_tools_activity = 2131099878;

	public static final int vtplib_about_footer_appname_and_version = 2131099992;

	public static final int vtplib_app_name = 2131099993;

	public static final int vtplib_tutorial_page_footer = 2131099994;

	public static final int vtplib_rater_message = 2131099930;
	public static final int vtplib_about_footer_sign = 2131099928;
	public static final int vtplib_about_header = 2131099929;

	public static final int vtplib_tutorial_install_now = 2131099931;

}
