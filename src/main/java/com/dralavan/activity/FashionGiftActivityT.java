/*
 * Shows a shop category, received as a Crad_shopBeanDataResult through the "sh" extra. Its
 * children appear as a horizontal tab strip, and the selected child's content fills a vertical
 * list. The tab adapter tracks the selected index and recolors the tabs on each redraw. A tap
 * sends message 104, carrying that child, to the activity's handler. The handler then installs a
 * new FashionGiftAdapterT on the list. initView reads the name and children from the bean, so the
 * extra is expected to be present.
 */
package com.dralavan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralavan.adapter.FashionGiftAdapterT;
import com.dralavan.bean.Crad_shopBeanDataResult;
import com.dralavan.bean.Crad_shopBeanDataResult_C;
import com.dralavan.bean.Crad_shopBeanDataResult_CList;
import com.community.util.ToastUtils;
import com.community.view.HorizontalListView;
import com.quanorio.wifimap.R;

/**
 * 时尚礼品
 *
 */
public class FashionGiftActivityT extends Activity implements View.OnClickListener {
	private ListView list;
	private FashionGiftAdapterT adapter;
	private ImageView back;
	private LinearLayout msg;
	private TextView title;

	private Crad_shopBeanDataResult classificationBean;
	private HorizontalListView hListview = null;
	private ListViewAdapter hlistViewAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fashiongift_layout);
		initView();
	}

	private void initView() {

		// 获取传值过来的数据
		Intent intent = getIntent();
		if (intent.hasExtra("sh")) {
			classificationBean = (Crad_shopBeanDataResult) intent
					.getSerializableExtra("sh");
		}

		back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		// The back arrow is forced visible and wired to finish(), while the message area next to
		// it is hidden.
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
		msg.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
		title.setText(classificationBean.getName());
		hListview = (HorizontalListView) findViewById(R.id.com_fashiongift_titlelist);
		hlistViewAdapter = new ListViewAdapter(FashionGiftActivityT.this,
				classificationBean, handler);
		hListview.setAdapter(hlistViewAdapter);

		list = (ListView) findViewById(R.id.com_fashiongift_list);
		System.out.println("lisx===商品详情1111111===="+classificationBean
				.getChildren().getList());
		// The first child is loaded by default, matching the tab adapter's starting index 0, so
		// the orange tab and the shown content agree.
		if (classificationBean.getChildren().getList() != null
				&& classificationBean.getChildren().getList().size() > 0) {
			adapter = new FashionGiftAdapterT(this, classificationBean
					.getChildren().getList().get(0));
			list.setAdapter(adapter);
		} else {
			// Both a null and an empty child list reach this toast, and the vertical list then has
			// no adapter.
			ToastUtils.makeTextLong(this, "暂无数据");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_merchantshoptitle_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Built during construction on the main thread, this handler uses the main looper, so the list
	 * swap in handleMessage runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only a tab tap posts 104; obj holds the tapped Crad_shopBeanDataResult_CList, and a
			// new adapter replaces the current one.
			case 104:
				Crad_shopBeanDataResult_CList cardChildren_item = (Crad_shopBeanDataResult_CList) msg.obj;

				adapter = new FashionGiftAdapterT(FashionGiftActivityT.this,
						cardChildren_item);
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Adapter for the horizontal tabs over the bean's children list; taps go out as handler
	 * messages rather than direct calls into the activity.
	 */
	class ListViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Crad_shopBeanDataResult listMsgs;
		private Handler handlers;
		/**
		 * Index of the highlighted tab; 0 on start, matching the child shown by initView.
		 */
		private int position = 0;
		private Crad_shopBeanDataResult_C cardChildren;

		private ListViewAdapter(Context context,
								Crad_shopBeanDataResult classificationBean, Handler handler) {
			mInflater = LayoutInflater.from(context);
			this.listMsgs = classificationBean;
			this.handlers = handler;
			cardChildren = listMsgs.getChildren();
		}

		@Override
		public int getCount() {
			// A null children list yields zero tabs.
			return cardChildren.getList() == null ? 0 : cardChildren.getList().size();
		}

		@Override
		public Object getItem(int position) {
			return cardChildren.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// 判断当前对象是否第一次执行此方法，是则进行赋值
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.horizontallist_item,
						null);
				holder.mTitle = (TextView) convertView
						.findViewById(R.id.text_fishiongift_text);
				holder.textbg = convertView
						.findViewById(R.id.text_fishiongift_bottom);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.mTitle.setText(cardChildren.getList()
					.get(position).getName());
			holder.mTitle.setId(position);

			// With position 3 selected, the tab at index 3 is drawn orange in text and underline,
			// and all others are drawn pink.
			if (position == this.position) {
				holder.mTitle.setTextColor(getResources().getColor(
						R.color.orange));
				holder.textbg.setBackgroundColor(getResources().getColor(
						R.color.orange));
			} else {
				holder.mTitle.setTextColor(getResources().getColor(
						R.color.store_bg_pink));
				holder.textbg.setBackgroundColor(getResources().getColor(
						R.color.store_bg_pink));
			}

			holder.mTitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Storing the index before notifyDataSetChanged makes the following redraw
					// highlight the tapped tab; the message is queued, so the content list changes
					// after this click returns.
					setSelectItem(position);
					notifyDataSetChanged();
					Crad_shopBeanDataResult_CList cardChildren_item = cardChildren
							.getList().get(position);

					Message mes = new Message();
					mes.what = 104;
					mes.obj = cardChildren_item;
					handlers.sendMessage(mes);
				}
			});

			return convertView;
		}

		public void setSelectItem(int i) {
			position = i;
		}
	}

	/**
	 * Holds a tab's title and underline views, kept in the row tag so recycled rows need no new
	 * lookups.
	 */
	class ViewHolder {
		private TextView mTitle;
		private View textbg;
	}
}
