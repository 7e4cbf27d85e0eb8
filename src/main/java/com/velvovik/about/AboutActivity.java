/*
 * Shows an about screen: three text views are filled with the app's label and version, read from
 * the package manager, and with about text and a website passed as intent extras.
 */
package com.velvovik.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.velvovik.resources.IdRes;
import com.velvovik.resources.LayoutRes;
import com.velvovik.resources.StringRes;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_about);
		
		TextView tvFooterAppName = (TextView)findViewById(IdRes.tvAboutFooterName);
		TextView tvAboutText = (TextView)findViewById(IdRes.tvAboutText);
		TextView tvFooterWebsite = (TextView)findViewById(IdRes.tvAboutFooterWebsite);
		
		// These empty defaults remain if the intent is missing or the package lookup below throws.
		String appName = "";
		String version = "";
		CharSequence aboutText = "";
		CharSequence webSite = "";
		
		Intent i = getIntent();
		if (i != null) {
			// getCharSequenceExtra returns null for an absent key, which overwrites the empty
			// default.
			aboutText = i.getCharSequenceExtra("about_text");
			webSite = i.getCharSequenceExtra("about_website");
		}
	
		try {  
			 final PackageManager pm = getPackageManager();
			 ApplicationInfo ai;
			 // Both lookups use the app's own package name with no flags; a NameNotFoundException
			 // leaves name and version as they were.
			 ai = pm.getApplicationInfo(getApplicationContext().getPackageName(), 0);
			 appName = (String) pm.getApplicationLabel(ai);
			 PackageInfo pInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
			 version = pInfo.versionName;
			 
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		
		tvFooterAppName.setText(getString(StringRes.vtplib_about_footer_appname_and_version, appName, version));
		tvAboutText.setText(aboutText);
		tvFooterWebsite.setText(webSite);
		
	}

}
