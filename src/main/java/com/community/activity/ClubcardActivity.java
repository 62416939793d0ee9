/*
 * Club card list screen: onCreate inflates the layout, and onClick sends the header's right button
 * to the scanner capture screen through JumperUtils and closes the screen from the back icon.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.community.util.JumperUtils;
import com.quanorio.wifimap.R;
import com.zbar.lib.CaptureActivity;

public class ClubcardActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ListView cardlist;
	private TextView title;
	private ImageView ltimg;
	private Button rtimg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubcard_activity);
		
		
	}
	@Override
	public void onClick(View v) {
		// An id matching no case is ignored, since the switch has no default branch.
		switch(v.getId()){
		case R.id.common_header_text_right:
			JumperUtils.JumpTo(this,CaptureActivity.class);
			break;
		case R.id.back_iv:
			finish();
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
	}
}
