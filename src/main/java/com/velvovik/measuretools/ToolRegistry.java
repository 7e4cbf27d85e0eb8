package com.velvovik.measuretools;

import java.util.Iterator;
import java.util.List;

/**
 * Item registry.
 */
public final class ToolRegistry
{
	/**
	 * List of Tools found in the resource array.
	 */
	public static List tools;

	/**
	 * Finds an object in ToolRegistry by index ID.
	 *
	 * @param index = index id of the object to search.
	 * @return <code>ToolItem</code> object as search result.
	 */
	public static ToolItem findTool(int index)
	{
		// Returns the first match, or null when no item has the index; tools must be assigned
		// before this is called.
		ToolItem found = null;

		for (Iterator i = tools.iterator(); i.hasNext();)
		{
			ToolItem item = (ToolItem) i.next();

			if(item.index == index)
			{
				found = item;
				break;
			}
		}

		return found;
	}
}
