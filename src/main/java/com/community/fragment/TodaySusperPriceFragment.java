/*
 * Shows three lines of today's special-price text from a layout. Unlike the static setters in the
 * sibling fragments, these fields and setData belong to the instance. So setData has to be called
 * on the same instance whose view was created.
 */
package com.community.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.wifimap.R;

import java.util.ArrayList;

public class TodaySusperPriceFragment extends Fragment {
	/**
	 * Inflated layout, kept so that initView can find the three lines.
	 */
	View view;
	private TextView typeFirst;
	private TextView typeTwo;
	private TextView typeThree;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.merchantshop_todaysuperprice, null);
		initView();
		return view;
	}

	private void initView() {
		typeFirst = (TextView) view.findViewById(R.id.com_todaySuperprivce_first);
		typeTwo = (TextView) view
				.findViewById(R.id.com_todaySuperprivce_two);
		typeThree = (TextView) view
				.findViewById(R.id.com_todaySuperprivce_three);

	}

	/**
	 * msg needs at least three items.
	 */
	public void setData(ArrayList<String> msg) {
		// The fields are set only inside onCreateView, so call this after the view exists. Items
		// 0, 1 and 2 fill the lines in order, and any later items are ignored.
		typeFirst.setText(msg.get(0));
		typeTwo.setText(msg.get(1));
		typeThree.setText(msg.get(2));
	}
}
