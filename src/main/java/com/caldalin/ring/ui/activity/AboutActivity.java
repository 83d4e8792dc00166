/*
 * Shows an about screen with a titled header whose back button is handled by AboutCloseListener,
 * and a line giving the installed package's version name and code. onCreate sets the layout before
 * binding, because both helpers look up views in it.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldalin.ring.R;

public class AboutActivity extends Activity {
	private void bindHeader() {
		((TextView) findViewById(R.id.title_text_id)).setText(R.string.music_store_tab_about);

		View backBtn = findViewById(R.id.back_btn_id);
		backBtn.setOnClickListener(new AboutCloseListener(this));
	}

	private void showVersion() {
		TextView version = (TextView) findViewById(R.id.version);
		PackageManager pm = this.getPackageManager();
		try {
			// Looks up this app's own package. If the lookup throws, the version view keeps its
			// layout text and only a stack trace is printed.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);

			// The title text is followed by name, dash and code; for example, name 1.2 and code 5
			// append "1.2-5".
			StringBuilder sb = new StringBuilder();
			sb.append(getString(R.string.about_version_title));
			sb.append(pi.versionName);
			sb.append('-');
			sb.append(pi.versionCode);

			version.setText(sb.toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		bindHeader();
		showVersion();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
