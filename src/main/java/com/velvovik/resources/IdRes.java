/*
 * Fixed view ids used with findViewById. ToolsActivity finds its list by listView, and ToolAdapter
 * finds each row's imageView and textView, so the tools layouts must use these same ids. Because
 * the constants are inlined, they must equal the ids the resource build assigns.
 */
package com.velvovik.resources;

/**
 * View resource ids.
 */
public final class IdRes
{
	public static final int tvAboutText = 2131361795;

	public static final int tvAboutFooterName = 2131361796;

	public static final int tvAboutFooterWebsite = 2131361797;

	public static final int ivGetOnGP = 2131361801;

	public final static int tvAboutFooterSign = 2131361798;

	public final static int tvAboutHeader = 2131361794;

	public final static int btnGetApp = 2131361799;

	public final static int content_frame = 2131361803;

	public final static int drawer_layout = 2131361802;

	public final static int left_drawer = 2131361806;

	public final static int vHeight = 2131361800;

	public final static int tvTitle = 2131361860;

	public final static int ivIcon = 2131361859;

	public final static int listView = 2131361861;

	public final static int imageView = 2131361862;

	public final static int textView = 2131361863;

	public final static int flTutorialDescriptionTop = 2131361900;

	public final static int flTutorialDescriptionBottom = 2131361901;

}
