/*
 * Shows the merchant page's first block of service tiles. initView finds eight tiles and sets this
 * fragment as the click listener of each. onClick opens DishesActivity, ReservationActivity or
 * UserConponActivity for three of the tiles; the other five only show a long toast. The coupon
 * tile reads the merchant from the host activity's intent and passes that merchant's id on.
 */
package com.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.community.activity.DishesActivity;
import com.community.activity.ReservationActivity;
import com.community.activity.UserConponActivity;
import com.community.bean.MerInfoBean;
import com.quanorio.wifimap.R;

/**
 * 商家第一大块业务的Fragment
 * 
 */
public class StoreBussinOneFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated layout, kept so that initView can find the tiles.
	 */
	View view;
	private LinearLayout btDishes;
	private LinearLayout btOrderhair;
	private LinearLayout btPaybill;
	private LinearLayout btCoupon;
	private LinearLayout btpayCoupon;

	private LinearLayout btOrderfoods;
	private LinearLayout btSelectCook;
	private LinearLayout btTakeOut;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.storebussin_one, null);
		initView();
		return view;
	}

	/**
	 * Each tile is looked up by id and given this fragment as its listener. The listener order
	 * does not matter, because onClick switches on the view id.
	 */
	private void initView() {
		/** 菜品 */
		btDishes = (LinearLayout) view.findViewById(R.id.com_storebussin_caipin);
		btDishes.setOnClickListener(this);
		/** 订座 */
		btOrderhair = (LinearLayout) view.findViewById(R.id.com_storebussin_dingzuo);
		btOrderhair.setOnClickListener(this);
		/** 订餐 */
		btOrderfoods = (LinearLayout) view.findViewById(R.id.com_storebussin_orderfoods);
		btOrderfoods.setOnClickListener(this);
		/** 抵用券 */
		btCoupon = (LinearLayout) view.findViewById(R.id.com_storebussin_diyongque);
		btCoupon.setOnClickListener(this);
		/** 买单 */
		btPaybill = (LinearLayout) view.findViewById(R.id.com_storebussin_maidan);
		btPaybill.setOnClickListener(this);
		/** 付款券 */
		btpayCoupon = (LinearLayout) view
				.findViewById(R.id.com_storebussin_byconpon);
		btpayCoupon.setOnClickListener(this);

		/** 自选厨师 */
		btSelectCook = (LinearLayout) view
				.findViewById(R.id.com_storebussin_selectcool);
		btSelectCook.setOnClickListener(this);
		/** 外卖 */
		btTakeOut = (LinearLayout) view.findViewById(R.id.com_storebussin_waimai);
		btTakeOut.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_storebussin_caipin:
			// The activity is started with only the class and no extras.
			Intent intent=new Intent(getActivity(),DishesActivity.class);
			startActivity(intent);
			break;
		case R.id.com_storebussin_maidan:
			// This case, and the other toast-only cases, open nothing.
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_dingzuo:
			Intent reservationIntent=new Intent(getActivity(),ReservationActivity.class);
			startActivity(reservationIntent);
			break;
		case R.id.com_storebussin_byconpon:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_orderfoods:
			Toast.makeText(getActivity(), "你点击了订餐！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_selectcool:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_diyongque:
			Intent couponIntent = new Intent(getActivity(),UserConponActivity.class);
			// The host activity must have been started with a "MerInfoBean" extra holding a
			// MerInfoBean, whose merchant id is passed on as "storeId". If that extra is missing,
			// getMerchantId is called on null.
			couponIntent.putExtra("storeId", ((MerInfoBean) getActivity().getIntent().getSerializableExtra("MerInfoBean")).getMerchantId());
			// Started through the host activity, so any result goes back to the activity rather
			// than to this fragment.
			getActivity().startActivity(couponIntent);
			break;
		case R.id.com_storebussin_waimai:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
