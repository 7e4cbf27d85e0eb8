/*
 * Handles taps on the drawer menu of MapAreaMeterActivity. Each known position logs a view with
 * the shared analytics tracker. It then either builds a link to open with ACTION_VIEW or starts an
 * e-mail chooser directly. Whatever the position, the drawer is closed afterwards through the
 * activity's drawerLayout and drawerContainer, which must already be set.
 */
package com.velvovik.planimeterguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.velvovik.analytics.AnalyticsTracker;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * Supplies strings, startActivity and the drawer views; it is set once in the constructor.
	 */
	final MapAreaMeterActivity activity;

	DrawerItemClickListener(MapAreaMeterActivity act)
	{
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Stays null for the e-mail entry and for any position outside 0 to 6, so those skip the
		// ACTION_VIEW launch below.
		Uri link = null;

		switch (position)
		{
			case 0: // Blog
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: Blog");
				link = Uri.parse(activity.getString(R.string.media_blog_url));

				break;
			}

			case 1:	// Play Store
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: Google Play");

				link = Uri.parse(activity.getString(R.string.media_googleplay_vtp_url));

				break;
			}

			case 2: // Google+
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: G+");
				link = Uri.parse(activity.getString(R.string.media_google_plus_url));
				break;
			}

			case 3: // Facebook
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: FB");
				link = Uri.parse(activity.getString(R.string.media_facebook_url));
				break;
			}

			case 4: // Youtube
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: YT");
				link = Uri.parse(activity.getString(R.string.media_youtube_url));
				break;
			}

			case 5:	// e-mail
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: E-mail");

				// A mailto URI with ACTION_SENDTO limits the chooser to apps that handle e-mail;
				// the subject line is the app name.
				Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.media_email_url), null));

				email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));

				activity.startActivity(Intent.createChooser(email, activity.getString(R.string.media_email)));

				break;
			}

			case 6: // get Planimeter
			{
				AnalyticsTracker.getInstance().trackView("Planimeter Guide: Install Planimeter");
				// Removes every "guide" in the package name: "com.velvovik.planimeterguide"
				// becomes "com.velvovik.planimeter".
				link = Uri.parse("market://details?id=" + activity.getPackageName().replace("guide", ""));
				break;
			}
		}

		if (link != null)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, link);
			try
			{
				activity.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				// No app opens the link, as with no store for a market link; the drawer still closes.
			}
		}

		// Runs even when no link was opened or the launch failed.
		activity.drawerLayout.closeDrawer(activity.drawerContainer);
	}
}
