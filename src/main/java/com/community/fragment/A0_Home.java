/*
 * Shows a home screen whose map area (the fragment_map container) holds one child fragment at a
 * time, switched by buttons. onViewCreated calls initView to bind the buttons and place the first
 * child, then calls initData. Tapping the biz or wifi button shows a toast and puts a new
 * BizFragment or Wift_Fragment into the container. onActivityResult hands results on to whichever
 * child is in the container at that moment.
 */
package com.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.community.base.BaseFragment;
import com.community.util.ToastUtils;
import com.quanorio.wifimap.R;

public class A0_Home extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Root view kept from onCreateView, because initView looks up every child view through it.
	 */
	private View view;
	private FrameLayout mFrameLayout;
	private Button mButtonBiz;   //业务按钮
	private Button mButtonWift;  //wift按钮
	private Button mButtonPark;  //停车场按钮
	private FrameLayout fragment_map;
	private BizFragment mBizFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home, null);
		return view;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView needs savedInstanceState to decide whether to add the first child, so it is
		// passed on here.
		initView(savedInstanceState);
		initData();
        	}

	private void initData() {
		
		
	}

	private void initView(Bundle savedInstanceState) {
		mFrameLayout = (FrameLayout) view.findViewById(R.id.fragment_map);
		mButtonBiz = (Button) view.findViewById(R.id.btn_biz);
		mButtonWift = (Button) view.findViewById(R.id.btn_wifi);
		mButtonPark = (Button) view.findViewById(R.id.btn_park);
		// Only the biz button is made focusable.
		mButtonBiz.setFocusable(true);
		mButtonBiz.setOnClickListener(this);
		mButtonWift.setOnClickListener(this);
		mButtonPark.setOnClickListener(this);
		
		//加载BizFragment
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		// This is the first child, added before any tap; a recreated view keeps the restored one.
		// Later taps use replace, so the container holds one child at a time.
		if (savedInstanceState == null) {
			fragmentTransaction.add(R.id.fragment_map,new BizFragment());
		}
		fragmentTransaction.commit();
		
	}


	@Override
	public boolean onBackPressed() {
		return false;
	}

	/** Hands a result asked for by the child shown (Wift_Fragment's search) on to it. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getChildFragmentManager().findFragmentById(R.id.fragment_map).onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {	
		// Each tap opens its own transaction, and only the biz and wifi cases commit it.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();		
		switch (v.getId()) {
			case R.id.btn_biz:		
					ToastUtils.makeTextShort(getActivity(), "正在加载，请稍候");					
					// A new BizFragment is built on every tap, so the previous child's state is
					// dropped even when it was already a BizFragment.
					fragmentTransaction.replace(R.id.fragment_map,new BizFragment()).commit();				
				break;
			case R.id.btn_wifi:			
					ToastUtils.makeTextShort(getActivity(), "正在加载，请稍候");	
					fragmentTransaction.replace(R.id.fragment_map,new Wift_Fragment()).commit();
				break;
			case R.id.btn_park:

				break;
		}
	}



}
