/*
 * Shows three lines of shop text from a layout. setData is static and writes list items 0, 1 and 2
 * into TextViews held in static fields. Those fields are filled only by initView, so they point at
 * the views of the instance whose view was created most recently.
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

public class MerchantemalshopFragment extends Fragment {
	View view;
	private static TextView typeFirst;
	private static TextView typeTwo;
	private static TextView typeThree;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.merchantshop_storesetemal, null);
		initView();
		return view;
	}

	private void initView() {
		typeFirst = (TextView) view
				.findViewById(R.id.com_storesetemal_first);
		typeTwo = (TextView) view
				.findViewById(R.id.com_storesetemal_two);
		typeThree = (TextView) view
				.findViewById(R.id.com_storesetemal_three);

	}

	/**
	 * Call this only after some instance has created its view. msg needs at least three items,
	 * because get throws IndexOutOfBoundsException on a shorter list; items past index 2 are
	 * ignored.
	 */
	public static void setData(ArrayList<String> msg) {
		typeFirst.setText(msg.get(0));
		typeTwo.setText(msg.get(1));
		typeThree.setText(msg.get(2));
	}
}
