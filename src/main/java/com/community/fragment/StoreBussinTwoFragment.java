/*
 * Shows the merchant page's second block of five service tiles. initView binds each tile to this
 * fragment's click listener. Every tile only shows the same long toast and opens no screen.
 */
package com.community.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quanorio.wifimap.R;

public class StoreBussinTwoFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated layout, kept so that initView can find the tiles.
	 */
	View view;
	/** 开台服务 */
	private LinearLayout btStartServer;
	/** 扫描下单 */
	private LinearLayout btScannerorder;
	/** 拍卖 */
	private LinearLayout btAuctionsell;
	/** 菜品跟踪 */
	private LinearLayout btDishesTuch;
	/** 意见建议 */
	private LinearLayout btYourAdvice;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.storebussin_two, null);
		initView();
		return view;
	}

	/**
	 * The tiles are bound in a different order from their field declarations. The order has no
	 * effect, because onClick goes by the view id.
	 */
	private void initView() {

		/** 开台服务 */
		btStartServer = (LinearLayout) view.findViewById(R.id.com_storebussin_startServer);
		btStartServer.setOnClickListener(this);
		/** 拍卖 */
		btAuctionsell = (LinearLayout) view
				.findViewById(R.id.com_storebussin_paimai);
		btAuctionsell.setOnClickListener(this);
		/** 菜品跟踪 */
		btDishesTuch = (LinearLayout) view
				.findViewById(R.id.com_storebussin_caipingenzong);
		btDishesTuch.setOnClickListener(this);
		/** 意见建议 */
		btYourAdvice = (LinearLayout) view
				.findViewById(R.id.com_storebussin_useradvice);
		btYourAdvice.setOnClickListener(this);
		/** 扫描下单 */
		btScannerorder = (LinearLayout) view
				.findViewById(R.id.com_storebussin_Scannerorder);
		btScannerorder.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// All five cases show the same text, so the toast does not show which tile was tapped; any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.com_storebussin_startServer:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_Scannerorder:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_paimai:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_caipingenzong:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		case R.id.com_storebussin_useradvice:
			Toast.makeText(getActivity(), "你点击了菜品！", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
