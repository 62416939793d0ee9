/*
 * Shows an order screen with four tab rows (all, on, off and server) and a back button. Clicking a
 * tab passes the id of its indicator image to selectImageviewTab, which marks that image selected
 * and clears the other three.
 */
package com.community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.community.adapter.MyOrderItemAdapter;
import com.community.adapter.OrderTimeMsgAdapter;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends Activity implements View.OnClickListener {
	private ImageView rtback;
	private LinearLayout orderALL;
	private LinearLayout orderNo;
	private LinearLayout orderOff;
	private LinearLayout orderServer;
	private ListView orderList;
	private MyOrderItemAdapter adapter;
	/**
	 * Holds the four indicator images in tab order, and selectImageviewTab scans them by view id.
	 */
	List<View> imageList = new ArrayList<>();
	private OrderTimeMsgAdapter timeMsgAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_activity);
		initView();
		// At start only the "all" tab row is marked selected; no indicator image is selected until
		// a tab is clicked.
		orderALL.setSelected(true);
	}

	private void initView() {
		rtback = (ImageView) findViewById(R.id.com_myOrder_rt);
		orderALL = (LinearLayout) findViewById(R.id.com_myOrder_all);
		orderNo = (LinearLayout) findViewById(R.id.com_myOrder_on);
		orderOff = (LinearLayout) findViewById(R.id.com_myOrder_off);
		orderServer = (LinearLayout) findViewById(R.id.com_myOrder_server);
		orderList = (ListView) findViewById(R.id.myOrder_list);
		ImageView image1 = (ImageView) findViewById(R.id.myorder_image1);
		ImageView image2 = (ImageView) findViewById(R.id.myorder_image2);
		ImageView image3 = (ImageView) findViewById(R.id.myorder_image3);
		ImageView image4 = (ImageView) findViewById(R.id.myorder_image4);
		imageList.add(image1);
		imageList.add(image2);
		imageList.add(image3);
		imageList.add(image4);
		rtback.setOnClickListener(this);
		orderALL.setOnClickListener(this);
		orderNo.setOnClickListener(this);
		orderOff.setOnClickListener(this);
		orderServer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_myOrder_rt:
			finish();
			break;
		case R.id.com_myOrder_all:
			// Tabs map to images in order: all to image1, on to image2, off to image3 and server
			// to image4.
			selectImageviewTab(R.id.myorder_image1);
			break;
		case R.id.com_myOrder_on:
			selectImageviewTab(R.id.myorder_image2);
			break;
		case R.id.com_myOrder_off:
			selectImageviewTab(R.id.myorder_image3);
			break;
		case R.id.com_myOrder_server:
			selectImageviewTab(R.id.myorder_image4);
			break;
		default:
			break;
		}
	}

	/**
	 * Each image is set selected exactly when its id equals id, so at most one is selected; an id
	 * not in the list clears all four.
	 */
	private void selectImageviewTab(int id) {
		for (View image : imageList) {
			if (image.getId() == id) {
				image.setSelected(true);
			} else {
				image.setSelected(false);
			}
		}
	}
}
