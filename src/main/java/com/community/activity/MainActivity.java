/*
 * Home container with four bottom tabs that swap fragments in one container, plus an update check
 * at startup and back handling. onCreate starts the version check, then initView wires the tabs
 * and adds the first fragment only on a fresh start. onClick replaces the container's fragment for
 * each tab. The store and profile tabs send the user to the login screen until
 * Constant.isLoginSuccsed is set. Fragments register through setSelectedFragment so onBackPressed
 * can let them consume back first, while dispatchKeyEvent catches the back key earlier and asks
 * whether to exit.
 */
package com.community.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.dralavan.fragment.A0_CardFragment;
import com.dralavan.fragment.B0_ShopFragment;
import com.dralavan.fragment.RaidersFragment;
import com.community.base.BaseActivity;
import com.community.base.BaseFragment;
import com.community.bean.VersionService;
import com.community.bean.VersionServiceBean;
import com.community.constants.Constant;
import com.community.fragment.D0_My;
import com.community.userloginactivity.UserLoginActivity;
import com.community.util.BackHandledInterface;
import com.community.util.KuwoRestClient;
import com.community.util.UrlUtils;
import com.community.util.VersionUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.quanorio.wifimap.R;

public class MainActivity extends BaseActivity implements BackHandledInterface,View.OnClickListener{
	private BaseFragment mBackHandedFragment;
	private View ll_title;
	private TextView title;
	private Button headerRight;
	
	private ImageView[] imageViews = new ImageView[4];
	private RequestQueue requestQueue = null;
	private UpdateManager mUpdateManager;
	private VersionServiceBean versionData;
	private VersionService versionBean;
	private long lastClickTime;
	private String updateurl;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView, so the window is created with a
		// translucent pixel format.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_main);
		checkVersion();
		
		initView(savedInstanceState);
	}

	private void initView(Bundle savedInstanceState) {
		ll_title = findViewById(R.id.ll_title);
		ll_title.setVisibility(View.GONE);

		imageViews[0] = (ImageView) findViewById(R.id.main_home);
		imageViews[1] = (ImageView) findViewById(R.id.main_card);
		imageViews[2] = (ImageView) findViewById(R.id.main_store);
		imageViews[3] = (ImageView) findViewById(R.id.main_myset);
		imageViews[0].setSelected(true);
		imageViews[0].setOnClickListener(this);
		imageViews[1].setOnClickListener(this);
		imageViews[2].setOnClickListener(this);
		imageViews[3].setOnClickListener(this);
		title = (TextView) findViewById(R.id.common_header_text_title);
		headerRight = (Button) findViewById(R.id.common_header_text_right);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// On recreation the fragment manager restores the previous fragment itself, so adding
		// another here would stack a second one in the container.
		if (savedInstanceState == null) {
			ft.add(R.id.fragment_contiainer, new RaidersFragment());
		}
		ft.commit();
	}


	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		// Whichever fragment calls this last gets the first chance to handle back in
		// onBackPressed.
		this.mBackHandedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// Back reaches the activity only when no fragment consumed it and the back stack is empty.
		// With entries on the stack, the press is dropped here rather than popped.
		if (mBackHandedFragment == null
				|| !mBackHandedFragment.onBackPressed()) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		switch (v.getId()) {
		case R.id.main_home:
			ll_title.setVisibility(View.GONE);
			selectBottomItem(imageViews, R.id.main_home);
			// A new fragment instance is created on every tap, even when the same tab is already
			// showing.
			transaction.replace(R.id.fragment_contiainer, new RaidersFragment())
					.commit();
			break;
		case R.id.main_card:
			ll_title.setVisibility(View.GONE);
			setHeaderTitle("卡券");
			// Hides the right header button only when its label equals the member-card text in
			// this comparison.
			if (headerRight.getText().equals("会员卡")) {
				headerRight.setVisibility(View.GONE);
			}
			selectBottomItem(imageViews, R.id.main_card);
			transaction.replace(R.id.fragment_contiainer, new A0_CardFragment())
					.commit();
			break;
		case R.id.main_store:	
			ll_title.setVisibility(View.GONE);
			// Without a successful login, the tab highlight and fragment stay as they are and the
			// login screen opens instead.
			if (Constant.isLoginSuccsed) {
				ll_title.setVisibility(View.GONE);
				setHeaderTitle("小店");
				this.title.setText("小店");
				selectBottomItem(imageViews, R.id.main_store);
				transaction.replace(R.id.fragment_contiainer, new B0_ShopFragment()).commit();
			} else {
				startActivity(new Intent(MainActivity.this, UserLoginActivity.class));
			}
			break;
		case R.id.main_myset:
			if (Constant.isLoginSuccsed) {
				ll_title.setVisibility(View.GONE);
				selectBottomItem(imageViews, R.id.main_myset);
				transaction.replace(R.id.fragment_contiainer, new D0_My()).commit();
			} else {
				startActivity(new Intent(MainActivity.this, UserLoginActivity.class));
			}
			break;
		case R.id.common_header_text_right:
			// Acts only while the header title reads the profile label.
			if (title.getText().toString().equals("我的")) {
				startActivity(new Intent(MainActivity.this, ClubcardActivity.class));
			}
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consuming the down event keeps it from the default key handling. So on every tab, the
		// back key shows this dialog instead of going through onBackPressed and the fragment's
		// handler.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				new AlertDialog.Builder(this)
						.setTitle("提示:")
						.setMessage("确定要退出吗？")
						.setPositiveButton("退出",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Ends the whole process, not just this activity.
										System.exit(0);
										MainActivity.this.finish();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void checkVersion() {
		// The request runs asynchronously, and its callbacks arrive later. onFailure only calls
		// super, so a failed check shows nothing to the user.
		KuwoRestClient.get(UrlUtils.updateVersion(), this,new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				versionBean = JSON.parseObject(content, VersionService.class);
				versionData = versionBean.getData();
				String serVersion = versionData.getVersion();
				String localVersion = VersionUtil.getVersion(MainActivity.this);
				Log.i("serVersion = ", serVersion+"  ;localVersion = "+localVersion+"------");
				int versionresult = VersionUtil.compareVersion(serVersion,localVersion);
				// Server version is newer: download and offer the update
				if (versionresult>0) {
					 // The download address joins the server base address with the relative url
					 // from the response. UpdateManager receives the full address, and
					 // checkUpdateInfo starts its flow.
					 updateurl = Constant.SERVER_IP+versionData.getUrl();
					 mUpdateManager = new UpdateManager(MainActivity.this, updateurl);
					 mUpdateManager.checkUpdateInfo();
				}
				
				
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				
			}});
		
	}

	/**
	 * When id matches one view, exactly that view ends up selected. An id matching none clears
	 * every highlight.
	 */
	public void selectBottomItem(ImageView[] mImageViews, int id) {
		for (ImageView mImageView : mImageViews) {
			if (mImageView.getId() == id) {
				mImageView.setSelected(true);
			} else {
				mImageView.setSelected(false);
			}
		}
	}
}
