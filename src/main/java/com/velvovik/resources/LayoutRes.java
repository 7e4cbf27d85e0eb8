/*
 * Fixed layout ids: tools_activity and tools_list_row serve ToolsActivity and its rows, and
 * menudrawer_list_item serves the drawer rows in MapAreaMeterActivity.
 */
package com.velvovik.resources;

/**
 * Layout resource ids.
 */
public final class LayoutRes
{
	public static final int activity_about = 2130903040;

	public static final int gpbtn_layout = 2130903041;

	public static final int tutorial_layout = 2130903054;

	public final static int menudrawer_layout = 2130903044;

	public final static int menudrawer_list_item = 2130903045;

	public final static int tools_activity = 2130903046;

	public final static int tools_list_row = 2130903047;

}
