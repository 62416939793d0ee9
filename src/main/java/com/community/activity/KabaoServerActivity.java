/*
 * About screen that shows the installed app version, read through VersionUtil and prefixed with a
 * label, and closes when the back image is tapped.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.util.VersionUtil;
import com.quanorio.wifimap.R;

public class KabaoServerActivity extends Activity {
	
	private ImageView rt;
	private TextView textview_version_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kabaoserver_activity);
		// Read once in onCreate, so the label shows the version of the running install.
		String version = VersionUtil.getVersion(this);
		textview_version_number = (TextView) findViewById(R.id.textview_version_number);
		textview_version_number.setText("软件版本："+version);
		rt = (ImageView) findViewById(R.id.com_Set_back);
		rt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

}
