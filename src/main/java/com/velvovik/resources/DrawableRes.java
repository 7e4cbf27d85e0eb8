/*
 * Fixed drawable resource ids declared as compile-time constants, which Java inlines into callers.
 * Each value must equal the id that the resource build gives that drawable, or a lookup resolves a
 * different or missing resource.
 */
package com.velvovik.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableRes
{
	public final static int vtplib_about_background = 2131230723;

	public final static int vtplib_about_footer_text = 2131230724;

	public final static int vtplib_about_footer_website = 2131230725;

	public final static int vtplib_about_header_text = 2131230726;

	public final static int vtplib_about_scroll_background = 2131230727;

	public final static int vtplib_drawer_list_background = 2131230728;

	public final static int vtplib_drawer_list_divider = 2131230729;

	public final static int vtplib_drawer_list_selector = 2131230730;

	public final static int vtplib_tutorial_background = 2131230731;

	public final static int vtplib_tutorial_text_color = 2131230732;

}
