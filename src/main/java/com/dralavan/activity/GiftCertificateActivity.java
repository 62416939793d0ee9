/*
 * Hosts the gift-coupon screen: a horizontal three-item strip built from two parallel arrays, and
 * a frame whose fragment is swapped when an item is tapped. The header's right button opens
 * GiftIssueActivity, while the back image and the back key both open MainActivity and finish this
 * one. A fragment that registers through setSelectedFragment gets the first chance to consume back
 * presses. The static field holds the instance from the latest onCreate.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.dralavan.adapter.GiftCertificateAdapter;
import com.dralavan.fragment.GiftCerSrokeFragment;
import com.dralavan.fragment.GiftCollectFragment;
import com.dralavan.fragment.VomeLastGetSends;
import com.community.activity.MainActivity;
import com.community.base.BaseActivity;
import com.community.base.BaseFragment;
import com.community.util.BackHandledInterface;
import com.community.util.JumperUtils;
import com.community.view.HorizontalListView;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCertificateActivity extends BaseActivity implements  BackHandledInterface {
	private HorizontalListView hListView;
	private GiftCertificateAdapter adapter;
	List<Map<String, Object>> listItems;
	//头部
	private Button common_header_button_right;
	/**
	 * Tab labels. Index i pairs with imgeIDs[i] and with the fragment chosen for position i in
	 * onItemClick, so these must stay the same length and in the same order.
	 */
	private String[] goodsDetails = {"我的礼券","礼尚往来","收藏礼券"};
	private Integer[] imgeIDs = {R.drawable.gife_message_select,R.drawable.gife_get_select,R.drawable.gife_shoucang_select};
	/**
	 * Set by a fragment through setSelectedFragment and null until then.
	 */
	private BaseFragment mBackHandedFragment;
	public static GiftCertificateActivity giftCertificateActivity = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gifecertificate_layout);
		giftCertificateActivity = this;

		setHeaderTitle("礼券使用");
		ImageView backImageView = (ImageView) findViewById(R.id.back_iv);
		// The back image comes from the shared header layout, so the code allows for it to be
		// absent.
		if (backImageView != null) {
			backImageView.setVisibility(View.VISIBLE);//  使能让backImageView显示出来。。。
			//点击回退图片返回主页
			backImageView.setImageResource(R.drawable.rt_bk_03);
			backImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GiftCertificateActivity.this, MainActivity.class);
					GiftCertificateActivity.this.startActivity(intent);
					GiftCertificateActivity.this.finish();
				}
			});
		}
		initView();



		/**
		 * 初始化 第一个 fragment
		 */
		FragmentManager manager = getSupportFragmentManager();
		// Shows the first tab's fragment at start, matching index 0 of the strip; a recreated
		// screen keeps the fragment it restores.
		FragmentTransaction transaction = manager.beginTransaction();
		if (savedInstanceState == null) {
			transaction.add(R.id.frame_gift, new GiftCerSrokeFragment());
		}
		// Committed even when nothing was added; on a restore the transaction is empty.
		transaction.commit();
	}

	private void initView() {

		common_header_button_right = (Button) findViewById(R.id.common_header_button_right);
		common_header_button_right.setVisibility(View.VISIBLE);
		common_header_button_right.setBackgroundResource(R.drawable.vome_out_bg);



		hListView = (HorizontalListView) findViewById(R.id.gift_hlistview);
		//初始化数据集合
		listItems = getListItems();
		//生成自定义对象的Adapter
		adapter = new GiftCertificateAdapter(GiftCertificateActivity.this, listItems);
		//显示数据
		hListView.setAdapter(adapter);

		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// Marks the tapped item as selected in the adapter, then redraws the strip so the
				// highlight moves.
				adapter.setIndex(position);
				adapter.notifyDataSetChanged();

				switch (position) {
					case 0:

						// Each tap builds a new fragment and replaces the current one without
						// using the back stack, so tapping the same item again reloads it.
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_gift,new GiftCerSrokeFragment() ).commit();

						break;
					case 1:

						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_gift,new VomeLastGetSends() ).commit();

						break;
					case 2:
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_gift,new GiftCollectFragment() ).commit();
						break;
					default:
						break;
				}
			}

		});


		common_header_button_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JumperUtils.JumpTo(GiftCertificateActivity.this,GiftIssueActivity.class);

			}
		});





	}

	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}


	@Override
	public void onBackPressed() {
		// Example: a registered fragment that returns true consumes the press; otherwise the
		// activity closes only when the fragment back stack is empty.
		if(mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()){
			if(getSupportFragmentManager().getBackStackEntryCount() == 0){
				super.onBackPressed();
			}
		}
	}

	//初始化数据集合
	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Builds one map per label, holding the image and text keys the adapter receives; three
		// labels yield three maps.
		for (int i = 0; i < goodsDetails.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image_certificate", imgeIDs[i]);//相片ID
			map.put("textview_certificate", goodsDetails[i]);
			listItems.add(map);
		}
		return listItems;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On back key down it opens MainActivity and finishes, and the event is still passed to
		// super afterwards.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK://返回键
				Intent intent = new Intent(GiftCertificateActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
				
			}
		}
		return super.dispatchKeyEvent(event);

	}

}
