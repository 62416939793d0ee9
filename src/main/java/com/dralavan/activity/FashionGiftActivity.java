/*
 * Shows one category received through the "sh" intent extra as a horizontal strip of tabs, one per
 * child entry, above a vertical list holding the selected child's content. The tab adapter keeps
 * the selected index and recolors tabs whenever it redraws. A tab tap posts message 104, carrying
 * the chosen child item, to the activity's handler. The handler builds a new FashionGiftAdapter
 * for that item and swaps it into the vertical list. initView reads the bean's name and children,
 * so the activity expects the extra to be set.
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

import com.dralavan.adapter.FashionGiftAdapter;
import com.dralavan.bean.CardChildren;
import com.dralavan.bean.CardChildren_item;
import com.dralavan.bean.ClassificationBean;
import com.community.util.ToastUtils;
import com.community.view.HorizontalListView;
import com.quanorio.wifimap.R;

/**
 * 
 * 时尚礼品
 *
 */
public class FashionGiftActivity extends Activity implements
		View.OnClickListener {
	private ListView list;
	private FashionGiftAdapter adapter;
	private ImageView back;
	private LinearLayout msg;
	private TextView title;

	private ClassificationBean classificationBean;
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
			classificationBean = (ClassificationBean) intent
					.getSerializableExtra("sh");
		}

		back = (ImageView) findViewById(R.id.com_merchantshoptitle_back);
		back.setOnClickListener(this);
		msg = (LinearLayout) findViewById(R.id.com_merchanttitle_message);
		// The shared title bar's message area is hidden on this screen; only the back button and
		// title are used.
		msg.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.com_merchantshoptitle_title);
		title.setText(classificationBean.getName());
		hListview = (HorizontalListView) findViewById(R.id.com_fashiongift_titlelist);
		hlistViewAdapter = new ListViewAdapter(FashionGiftActivity.this,
				classificationBean, handler);
		hListview.setAdapter(hlistViewAdapter);

		list = (ListView) findViewById(R.id.com_fashiongift_list);

		System.out.println("lisx===商品详情1111111===="+classificationBean
				.getChildren().getList());
		// The first child is shown by default, which matches the tab adapter's initial selected
		// index of 0, so the highlighted tab and the list content agree on entry.
		if (classificationBean.getChildren().getList() != null
				&& classificationBean.getChildren().getList().size() > 0) {
			adapter = new FashionGiftAdapter(this, classificationBean
					.getChildren().getList().get(0));
			list.setAdapter(adapter);
		} else {
			// A null child list and an empty child list both end here with a toast, and the
			// vertical list is left without an adapter.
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
	 * The handler is created in a field initializer while the activity is constructed on the main
	 * thread, so it binds to the main looper and handleMessage runs on the UI thread, where
	 * touching the list is allowed.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 104 is sent only by a tab tap; obj is the tapped child item, and the list
			// gets a fresh adapter for it rather than an update of the old one.
			case 104:
				CardChildren_item cardChildren_item = (CardChildren_item) msg.obj;

				adapter = new FashionGiftAdapter(FashionGiftActivity.this,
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
	 * Feeds the horizontal tab strip from the bean's children list; it reports taps back through
	 * the handler it is given, instead of touching the vertical list itself.
	 */
	class ListViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ClassificationBean listMsgs;
		private Handler handlers;
		/**
		 * Selected tab index; it starts at 0 to match the child that initView shows first.
		 */
		private int position = 0;
		private CardChildren cardChildren;

		private ListViewAdapter(Context context,
				ClassificationBean listTemp, Handler handler) {
			mInflater = LayoutInflater.from(context);
			this.listMsgs = listTemp;
			this.handlers = handler;
			cardChildren = listMsgs.getChildren();
		}

		@Override
		public int getCount() {
			// A null list counts as zero tabs, so an empty strip is drawn instead of reading the
			// list.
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

			// For example, after tab 2 is tapped position is 2, so on redraw tab 2's text and
			// underline turn orange while every other tab turns pink.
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
					// The selection is stored before notifyDataSetChanged so that the redraw
					// recolors the tabs; sendMessage only queues the message, so the list swap
					// happens after this click handler returns.
					setSelectItem(position);
					notifyDataSetChanged();
					CardChildren_item cardChildren_item = cardChildren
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
	 * Caches a tab's title and underline views in the row's tag so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		private TextView mTitle;
		private View textbg;
	}
}
