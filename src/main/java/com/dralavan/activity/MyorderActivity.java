/*
 * Shows an order screen with a horizontal strip of status tabs above a single fragment container.
 * initView builds one row per label, hands the rows to the adapter and listens for tab clicks.
 * Each click moves the adapter's highlighted index and replaces the container's fragment with a
 * new instance for that position. Back presses go first to whichever fragment last registered
 * itself through setSelectedFragment.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.dralavan.adapter.MyOrderAdapter;
import com.dralavan.fragment.AllFragment;
import com.dralavan.fragment.CompleteFragment;
import com.dralavan.fragment.WaitingdeliveryFragment;
import com.dralavan.fragment.WaitinggoodsFragment;
import com.dralavan.fragment.WaitingpaymentFragment;
import com.community.base.BaseActivity;
import com.community.base.BaseFragment;
import com.community.util.BackHandledInterface;
import com.community.view.HorizontalListView;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyorderActivity extends BaseActivity implements BackHandledInterface {

	private HorizontalListView hListView;
	private MyOrderAdapter adapter;
	List<Map<String, Object>> listItems;
	/**
	 * Tab labels in display order. getListItems turns each label into one row, so this array's
	 * length sets how many tabs appear, and the click switch covers positions 0 to 4.
	 */
	private String[] goodsDetails = new String[] { "全部", "待付款", "待发货", "待收货", "已完成" };

	/**
	 * Set by a fragment through setSelectedFragment and null until one does; onBackPressed treats
	 * null as having no fragment to ask.
	 */
	private BaseFragment myBackHandedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gifecertiificate_mypay_layout);
		setHeaderTitle("我的订单");
		registerOnBack();// 返回键
		initView();

		// The first tab's fragment is added once here, unless a recreated screen has its fragment
		// back already. Tab clicks later replace whatever occupies the same container.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (savedInstanceState == null) {
			transaction.add(R.id.frame_gift1, new AllFragment());
		}
		transaction.commit();

	}

	private void initView() {
		hListView = (HorizontalListView) findViewById(R.id.gift_hlistview);

		listItems = getListItems();
		adapter = new MyOrderAdapter(this,listItems);
		hListView.setAdapter(adapter);

		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The index is updated before notifyDataSetChanged so the redraw highlights the
				// clicked tab; a position outside 0 to 4 matches no case and only changes the
				// highlight.
				adapter.setIndex(position);
				adapter.notifyDataSetChanged();
				switch (position) {
				case 0:
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.frame_gift1, new AllFragment())
							.commit();
					break;
				case 1:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_gift1,
									new WaitingdeliveryFragment()).commit();
					break;
				case 2:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_gift1,
									new WaitingpaymentFragment()).commit();
					break;
				case 3:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_gift1,
									new WaitinggoodsFragment()).commit();
					break;
				case 4:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_gift1, new CompleteFragment())
							.commit();
					break;
				}
			}
		});
	}

	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		this.myBackHandedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// Example: with no registered fragment and an empty back stack, the default back action
		// runs; if the fragment's onBackPressed returns true, nothing more happens here.
		if (myBackHandedFragment == null
				|| !myBackHandedFragment.onBackPressed()) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				super.onBackPressed();
			}

		}
	}

	private List<Map<String, Object>> getListItems() {

		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Each label goes into its own map under the same key, so five labels give five
		// single-entry maps in label order.
		for (int i = 0; i < goodsDetails.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("textview_certificate", goodsDetails[i]);

			listItems.add(map);
		}
		return listItems;
	}
}
