/*
 * Plain holder for one tool's list index, icon resource id and display name, kept in ToolRegistry
 * and looked up by index.
 */
package com.velvovik.measuretools;

/**
 * Item details per App.
 */
public final class ToolItem
{
	public int index;
	public int iconId;
	public String name;

	public ToolItem(int index, int iconId, String name)
	{
		this.index = index;
		this.iconId = iconId;
		this.name = name;
	}
}
