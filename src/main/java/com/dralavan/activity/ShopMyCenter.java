/*
 * Merchant profile hub. It reads an optional shop bean from the launching intent, shows the shop
 * name and photo, and sends taps on its rows and header icons to other screens. initView finds
 * each view and registers this activity as the click listener on every tappable one. onClick then
 * dispatches on the view id. Five separate entries all open the order screen, and the profile area
 * and the service icon both open the same service screen.
 */
package com.dralavan.activity;

import android.content.Intent;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralavan.bean.ShopStoreMegQueryMerchanBean;
import com.community.activity.KabaoServerActivity;
import com.community.activity.MainActivity;
import com.community.activity.MessageActivity;
import com.community.base.BaseActivity;
import com.community.util.JumperUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

/**
 * 商家版个人中心
 */
public class ShopMyCenter extends BaseActivity implements View.OnClickListener {

	private LinearLayout linearlayout_goorder;
	private RelativeLayout relative_cardstor_yj;
	private RelativeLayout relative_strategy;
	private LinearLayout com_my_account;
	private LinearLayout com_my_clubCard;
	private LinearLayout com_my_beuseCard;
	private LinearLayout com_my_beusecards;
	private ImageView back;
	private ImageView setImage;
	private ImageView messageImage;
	private ImageView kabaocenter;

	private RelativeLayout relative_gocerten;// 用户头像区域

	private TextView com_my_username;
	private ImageView com_my_userimg;

	Intent intent;
	/**
	 * Read once in initView; it may be null, which leaves the name blank and skips the photo load.
	 */
	ShopStoreMegQueryMerchanBean mBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardstock_my);
		initView();

	}

	private ImageLoader mImageLoader;
	/**
	 * 默认的配置
	 */
	private DisplayImageOptions options;

	private void initView() {
		intent = getIntent();
		// getExtras() must be non-null here, but the bean itself may be absent, and the checks
		// below allow for that.
		mBean = (ShopStoreMegQueryMerchanBean) intent.getExtras()
				.getSerializable("bean");

		linearlayout_goorder = (LinearLayout) findViewById(R.id.linearlayout_goorder);
		linearlayout_goorder.setOnClickListener(this);

		relative_cardstor_yj = (RelativeLayout) findViewById(R.id.relative_cardstor_yj);
		relative_cardstor_yj.setOnClickListener(this);

		relative_strategy = (RelativeLayout) findViewById(R.id.relative_strategy);
		relative_strategy.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.com_merchantshoptitle_back_center);
		back.setOnClickListener(this);

		com_my_username = (TextView) findViewById(R.id.com_my_username);
		// The name falls back to blank text when there is no bean or its shop name is empty.
		if (mBean != null && !TextUtils.isEmpty(mBean.getShopName())) {
			com_my_username.setText(mBean.getShopName());
		} else {
			com_my_username.setText("");
		}

		setImage = (ImageView) findViewById(R.id.com_my_set);
		setImage.setOnClickListener(this);

		messageImage = (ImageView) findViewById(R.id.com_my_msg);
		messageImage.setOnClickListener(this);

		com_my_account = (LinearLayout) findViewById(R.id.com_my_account);
		com_my_clubCard = (LinearLayout) findViewById(R.id.com_my_clubCard);
		com_my_beuseCard = (LinearLayout) findViewById(R.id.com_my_beuseCard);
		com_my_beusecards = (LinearLayout) findViewById(R.id.com_my_beusecards);
		com_my_account.setOnClickListener(this);
		com_my_clubCard.setOnClickListener(this);
		com_my_beuseCard.setOnClickListener(this);
		com_my_beusecards.setOnClickListener(this);
		kabaocenter = (ImageView) findViewById(R.id.my_kabaoServer);
		kabaocenter.setOnClickListener(this);

		com_my_userimg = (ImageView) findViewById(R.id.com_my_userimg);

		relative_gocerten = (RelativeLayout) findViewById(R.id.relative_gocerten);
		relative_gocerten.setOnClickListener(this);

		// The avatar placeholder covers loading, an empty URI and failure. Images are cached in
		// memory and on disk and decoded at a power-of-two reduced size, keeping full colour with
		// alpha.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.touxiang)
				.showImageOnFail(R.drawable.touxiang)
				.showImageForEmptyUri(R.drawable.touxiang)
				.cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).build();
		
		if (mBean != null) {
			if (!TextUtils.isEmpty(mBean.getShopPhoto())) {
				// The photo path is appended to the image host constant; an empty or missing path
				// skips the load and leaves the layout's own image.
				ImageLoader.getInstance().displayImage(
						Constant.Image_ip + mBean.getShopPhoto(),
						com_my_userimg, options);
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Ids not listed reach default and do nothing; the back arrow finishes this activity
		// instead of opening another screen.
		switch (v.getId()) {
		case R.id.linearlayout_goorder:
			JumperUtils.JumpTo(this, MyorderActivity.class);
			break;
		case R.id.com_my_account:
			JumperUtils.JumpTo(this, MyorderActivity.class);
			break;
		case R.id.com_my_clubCard:
			JumperUtils.JumpTo(this, MyorderActivity.class);
			break;
		case R.id.com_my_beuseCard:
			JumperUtils.JumpTo(this, MyorderActivity.class);
			break;
		case R.id.com_my_beusecards:
			JumperUtils.JumpTo(this, MyorderActivity.class);
			break;
		case R.id.relative_cardstor_yj:
			JumperUtils.JumpTo(this, ShopMyCommission.class);
			break;
		case R.id.relative_strategy:
			JumperUtils.JumpTo(this, MainActivity.class);
			break;
		case R.id.my_kabaoServer:
			JumperUtils.JumpTo(this, KabaoServerActivity.class);
			break;
		case R.id.relative_gocerten:// 去认证
			JumperUtils.JumpTo(this, KabaoServerActivity.class);
			break;
		case R.id.com_merchantshoptitle_back_center:
			finish();
			break;

		// The settings icon opens the shop information screen, and the message icon opens the
		// message list.
		case R.id.com_my_set:
			JumperUtils.JumpTo(this, ShopStoreMessage.class);
			break;
		case R.id.com_my_msg:
			JumperUtils.JumpTo(this, MessageActivity.class);
			break;
		default:
			break;
		}
	}

}
