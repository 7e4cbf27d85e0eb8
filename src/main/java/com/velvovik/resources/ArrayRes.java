/*
 * Fixed array resource ids; ToolsActivity reads listArray_AppIco and listArray_AppName as parallel
 * icon and name arrays whose entries pair up by position.
 */
package com.velvovik.resources;

/**
 * Array resource ids.
 */
public final class ArrayRes
{
	public static final int vtplib_rater_options_array = 2131034128;

	public static final int listArray_AppName = 2131034115;

	public static final int listArray_AppIco = 2131034133;

	public static final int listArray_AppOnGooglePlay = 2131034134;

	public static final int listArray_AppOnGooglePlayWeb = 2131034135;

}
