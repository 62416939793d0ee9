/*
 * Bill confirmation screen that lists a fixed set of dishes. initView sets up the header and back
 * handling from BaseActivity, then builds one map per dish with getListItems. The list goes to
 * ConfiemBillAdapter, which backs the ListView.
 */
package com.community.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.community.adapter.ConfiemBillAdapter;
import com.community.base.BaseActivity;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class ConfiemBill extends BaseActivity {

	private ListView mListvew;
	private RelativeLayout title_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confiembill_act);
		initView();
	}

	/**
	 * The order of this array is the order of rows on screen.
	 */
	private String[] goodsNames = { 
			"清蒸多宝鱼",
			"麦香香",
			"蒜泥粉丝扇贝",
			"铁板鱿鱼",
			"干煎鱿鱼须",
			"辣炒花蛤",};

	private List<Map<String, Object>> listItems;
	private ConfiemBillAdapter adapter;

	private void initView() {
		registerOnBack();
		setHeaderTitle("账单确认");
		mListvew = (ListView) findViewById(R.id.listview_bill);
		listItems = getListItems();
		adapter = new ConfiemBillAdapter(this, listItems);
		mListvew.setAdapter(adapter);
	}

	/**
	 * Only the dish name changes from row to row, and quantity, unit and both prices are the same
	 * for every dish. Six names give six maps.
	 */
	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < goodsNames.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("dieshName", goodsNames[i]);
			map.put("numberOrder", "1");
			map.put("dieshCount", "份");
			map.put("dieshPrice", "2");
			map.put("dieshMemberPrice", "10元");
			listItems.add(map);
		}
		return listItems;
	}


}
