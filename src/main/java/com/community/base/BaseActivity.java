/*
 * Base activity that fixes the screen to portrait and offers shared helpers: a progress dialog
 * created once, header title setters, a back button and a status overlay. The overlay switches
 * between loading, no-network, no-content and loaded states. initNonetAndProgressLayout must run
 * after the content view is set, because it looks up the overlay views and the state methods act
 * only when those lookups found something. Tapping the no-network image calls goLoadData, which
 * subclasses override to reload.
 */
package com.community.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.wifimap.R;

public class BaseActivity extends FragmentActivity {
	
	private RelativeLayout common_layout_rl;
	private RelativeLayout noContent = null;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		//把竖屏显示
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();	
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private ImageView rl_no_network;
	private ProgressDialog mProgressDialog;

	/**
	 * The dialog is built on the first call and reused; it is shown only when hidden, so repeated
	 * calls do not stack dialogs, and a touch outside does not cancel it.
	 */
	public void showProgressDialog(){
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage("正在加载请稍候~~");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing if no dialog was ever created or it is already hidden.
	 */
	public void dismissProgressDialog(){
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	/**
	 * Call after setContentView; if the layout lacks these ids the fields stay null and the state
	 * methods below do nothing.
	 */
	protected void initNonetAndProgressLayout() {
		rl_no_network = (ImageView) findViewById(R.id.rl_no_network);
		common_layout_rl = (RelativeLayout) findViewById(R.id.common_layout_rl);
		noContent = (RelativeLayout) findViewById(R.id.common_nocontent);
		
		if (rl_no_network != null) {
			rl_no_network.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goLoadData();
				}
			});
		}
	}

	/**
	 * 加载数据
	 */
	protected void goLoadData() {}
	/**
	 * 当加没有内容时要如何处理
	 */
	public void whenNoContent(String tipContent){
		TextView noContentTv = (TextView) findViewById(R.id.common_tv_nocontent);
		// Only noContent is checked, so the layout must also contain rl_no_network,
		// common_layout_rl and common_tv_nocontent for this branch to run.
		if (noContent != null) {
			startOrStopLoading(false);
			rl_no_network.setVisibility(View.GONE);
			noContent.setVisibility(View.VISIBLE);
			noContentTv.setText(tipContent);
			common_layout_rl.setVisibility(View.VISIBLE);
		}
	}
	protected void whenNonet() {
		if (rl_no_network != null) {
			startOrStopLoading(false);
			rl_no_network.setVisibility(View.VISIBLE);
			common_layout_rl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Guarded only by rl_no_network, yet noContent and common_layout_rl are also used, so all
	 * three must exist together.
	 */
	protected void whenLoading() {
		if (rl_no_network != null) {
			startOrStopLoading(true);
			noContent.setVisibility(View.GONE);
			rl_no_network.setVisibility(View.GONE);
			common_layout_rl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The loading image's background must be an AnimationDrawable for the cast to succeed; the
	 * view is looked up again on every call.
	 */
	private void startOrStopLoading(boolean isStart) {
		ImageView lodingImage = (ImageView) findViewById(R.id.common_ic_loading);
		if (lodingImage != null) {
			AnimationDrawable frameAnimation = (AnimationDrawable) lodingImage
					.getBackground();
			if (isStart) {
				lodingImage.setVisibility(View.VISIBLE);
				frameAnimation.start();
			} else {
				lodingImage.setVisibility(View.GONE);
				frameAnimation.stop();
			}
		}
	}

	protected void whenLoadSuccess() {
		if (rl_no_network != null) {
			if (rl_no_network.getVisibility() == View.VISIBLE) {
				rl_no_network.setVisibility(View.GONE);
			}
			startOrStopLoading(false);
			// Hiding the whole overlay container reveals the page content beneath it.
			common_layout_rl.setVisibility(View.GONE);
		}
	}

	public void setHeaderTitle(int id) {
		TextView textView = (TextView) findViewById(R.id.common_header_text_title);
		if (textView != null) {
			textView.setText(id);
		}
	}

	public void setHeaderTitle(String id) {
		TextView textView = (TextView) findViewById(R.id.common_header_text_title);
		if (textView != null) {
			textView.setText(id);
		}
	}

	/**
	 * Does nothing here.
	 */
	public void setSelectedFragment(BaseFragment selectedFragment){
	}

	/**
	 * 显示返回按钮，点击时关闭当前页面
	 */
	protected void registerOnBack(){
		ImageView backImageView = (ImageView) findViewById(R.id.back_iv);
		if (backImageView != null) {
			backImageView.setVisibility(View.VISIBLE);
			backImageView.setImageResource(R.drawable.rt_bk_03);
			backImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {	
					// The isFinishing check keeps repeated taps from calling onFinished again
					// while the activity is closing.
					if (!isFinishing()) {
						onFinished();
					}
				}
			});	
		}
	}

	/**
	 * Subclasses can override this to run steps before or instead of closing; by default it only
	 * finishes.
	 */
	protected void onFinished() {
		finish();
	}

	public void displayLeft(int visibility){
		// There is no null check, so the layout must contain back_iv.
		ImageView backImageView = (ImageView) findViewById(R.id.back_iv);
		backImageView.setVisibility(visibility);
	}
}
