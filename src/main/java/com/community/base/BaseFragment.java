/*
 * Abstract fragment base whose host activity must implement BackHandledInterface; on every start
 * it registers itself there so the host can route back presses to onBackPressed. It offers the
 * same helpers as BaseActivity: a progress dialog created once, header title setters that act on
 * the activity's views, a loading, no-network, no-content and loaded overlay, and replaceFragment.
 * Here the overlay views are looked up once, from the fragment's own root view, in
 * initNonetAndProgressLayout.
 */
package com.community.base;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.community.util.BackHandledInterface;
import com.quanorio.wifimap.R;

public abstract class BaseFragment extends Fragment {
	private BackHandledInterface mBackHandledInterface;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checking in onCreate makes a wrong host fail at once, before onStart uses the interface.
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		} else {
			mBackHandledInterface = (BackHandledInterface) getActivity();
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Registering on each start means the host holds whichever fragment started most recently.
		mBackHandledInterface.setSelectedFragment(this);
	}
	
	public abstract boolean onBackPressed();

	private ImageView rl_no_network;
	private ImageView lodingImage;
	private RelativeLayout noContent;
	private TextView noContentTv;
	private RelativeLayout common_layout_rl;

	private ProgressDialog mProgressDialog;


	/**
	 * Pass the fragment's inflated root view; the results are kept in fields, and any missing id
	 * leaves its field null.
	 */
	protected void initNonetAndProgressLayout(View view) {
		rl_no_network = (ImageView) view.findViewById(R.id.rl_no_network);
		lodingImage = (ImageView) view.findViewById(R.id.common_ic_loading);
		noContent = (RelativeLayout) view.findViewById(R.id.common_nocontent);
		noContentTv = (TextView) view.findViewById(R.id.common_tv_nocontent);
		common_layout_rl = (RelativeLayout) view.findViewById(R.id.common_layout_rl);
		
		if (rl_no_network != null) {
			rl_no_network.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 加载数据
					goLoadData();
				}
			});
		}
	}

	/**
	 * 没有内容
	 * @param tipContent
	 */
	public void whenNoContent(String tipContent){
		if (noContent != null) {
			startOrStopLoading(false);
			rl_no_network.setVisibility(View.GONE);
			noContent.setVisibility(View.VISIBLE);
			noContentTv.setText(tipContent);
			common_layout_rl.setVisibility(View.VISIBLE);	
		}
	}

	/**
	 * Unlike the activity version, this also hides the no-content panel, so noContent must exist
	 * whenever rl_no_network does.
	 */
	protected void whenNonet() {
		if (rl_no_network != null) {
			startOrStopLoading(false);
			rl_no_network.setVisibility(View.VISIBLE);
			noContent.setVisibility(View.GONE);
			common_layout_rl.setVisibility(View.VISIBLE);
		}
	}

	public void showProgressDialog(){
		// When the fragment is not attached, getActivity is null and nothing is shown.
		if (getActivity() != null) {

			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(getActivity());
				// Unlike the activity's dialog, this one is cancelled by a touch outside it.
				mProgressDialog.setCanceledOnTouchOutside(true);
				mProgressDialog.setMessage("正在加载请稍候~~~");
			}
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}
	}

	public void dismissProgressDialog(){
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 正在加载更多数据时要做的处理
	 */
	protected void whenLoading() {
		// rl_no_network is the only check, so noContent and common_layout_rl are assumed present
		// too.
		if (rl_no_network != null) {
			noContent.setVisibility(View.GONE);
			startOrStopLoading(true);
			rl_no_network.setVisibility(View.GONE);
			common_layout_rl.setVisibility(View.VISIBLE);
		}
	}

	private void startOrStopLoading(boolean isStart) {
		// The image comes from the fields set in initNonetAndProgressLayout, and its background
		// must be an AnimationDrawable.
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

			// Hiding the container reveals the fragment's content.
			common_layout_rl.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载数据
	 */
	protected void goLoadData() {}

	public void setHeaderTitle(int resId) {
		// getActivity is not checked here, so this is only valid while the fragment is attached.
		TextView textView = (TextView) getActivity().findViewById(
				R.id.common_header_text_title);
		if (textView != null) {
			textView.setText(resId);
		}
	}

	public void setHeaderTitle(String title) {
		TextView textView = (TextView) getActivity().findViewById(
				R.id.common_header_text_title);
		if (textView != null) {
			textView.setText(title);
		}
	}

	/**
	 * Swaps the fragment in the fragment_contiainer view of the host, using the tag to identify
	 * it.
	 */
	public void replaceFragment(Fragment fragment, String tag,
			boolean addToBackStack) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_contiainer, fragment, tag);
		if (addToBackStack) {
			// A back-stack entry with no name lets a back press restore the fragment that was
			// replaced.
			transaction.addToBackStack(null);
		}
		// commit schedules the transaction rather than running it at once, and it throws if the
		// host activity has already saved its state.
		transaction.commit();
	}
	
}
