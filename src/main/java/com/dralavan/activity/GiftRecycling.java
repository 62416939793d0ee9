/*
 * Shows one collected voucher for factory recycling and forwards the chosen recycling details to
 * RecyclingInputNumberAct. initView reads the GiftCollectList passed under "bean" and fills the
 * image, stock, title and prices. It also wires three mutually exclusive account checkboxes and a
 * quantity watcher. The watcher recomputes totalMoney and posts message 104 so the handler writes
 * the total. On the button press, checkData copies id, unit price and quantity into fields, which
 * onClick puts into the Bundle together with accountType.
 */
package com.dralavan.activity;

import android.content.Intent;
import com.community.constants.Constant;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavan.bean.GiftCollectList;
import com.community.base.BaseActivity;
import com.community.util.JumperUtils;
import com.community.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

public class GiftRecycling extends BaseActivity implements View.OnClickListener{
	private GiftCollectList recyinfo;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private Button button_hxj;
	private CheckBox check_wx_txj,check_zfb_txj,check_yl_txj;
	private ImageView mImageView;	
	/**
	 * Face price times entered quantity; the watcher writes it and the handler shows it, e.g. 12.5
	 * × 3 = 37.5 shown as "37.5".
	 */
	private double totalMoney=0;
	private TextView textview_kccount_vome;
	private TextView tv_usegift_name;
	private TextView recyling_money;
	private EditText edt_recyling_count;
	private TextView edt_recyling_money;
	private TextView d_recyling;
	private String vouchersId;
	private String price;
	private String quantity;
	/**
	 * Set to "0", "1" or "2" by whichever checkbox was last checked, and null until one is
	 * checked.
	 */
	private String accountType;
	/**
	 * Only message 104 is handled, and it shows totalMoney with one decimal; created without a
	 * Looper argument, it runs on the creating thread's Looper.
	 */
	private  Handler  handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 104:
				d_recyling.setText(String.format("%.1f", totalMoney));
			break;
			default:
			break;
			}
			}	
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_recycling_layout);
		initView();
	}
	private void initView() {
		Intent intent=getIntent();
		// Requires the starting Intent to carry extras with a GiftCollectList under "bean"; every
		// later read of recyinfo depends on it.
		recyinfo=(GiftCollectList) intent.getExtras().getSerializable("bean");
		setHeaderTitle("厂家回收");
		registerOnBack();
		mImageLoader=ImageLoader.getInstance();
		mOptions=new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.logo)
		.showImageOnFail(R.drawable.logo)
		.showImageForEmptyUri(R.drawable.logo)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.displayer(new SimpleBitmapDisplayer())			
		.build();		
		mImageView= (ImageView) findViewById(R.id.image_recy_imge);
		tv_usegift_name = (TextView) findViewById(R.id.tv_usegift_name);
		recyling_money = (TextView) findViewById(R.id.recyling_money);
		edt_recyling_money = (TextView) findViewById(R.id.edt_recyling_money);
		edt_recyling_count = (EditText) findViewById(R.id.edt_recyling_count);
		d_recyling = (TextView) findViewById(R.id.d_recyling);
		button_hxj = (Button) findViewById(R.id.button_hxj);
		button_hxj.setOnClickListener(this);
		
		check_wx_txj = (CheckBox) findViewById(R.id.check_wx_txj);
		check_zfb_txj = (CheckBox) findViewById(R.id.check_zfb_txj);
		check_yl_txj = (CheckBox) findViewById(R.id.check_yl_txj);
		check_wx_txj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking one box clears the other two so only one account type is chosen; the
				// cleared boxes get isChecked false and leave accountType as it is.
				if (isChecked == true) {
					accountType="0";
					check_zfb_txj.setChecked(false);
					check_yl_txj.setChecked(false);
				}
			}
		});
		check_zfb_txj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					accountType="1";
					check_wx_txj.setChecked(false);
					check_yl_txj.setChecked(false);
				}
			}
		});
		check_yl_txj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					accountType="2";
					check_wx_txj.setChecked(false);
					check_zfb_txj.setChecked(false);
				}
			}
		});		
		// 库存
		textview_kccount_vome = (TextView) findViewById(R.id.textview_kccount_vome);
		if (!TextUtils.isEmpty(recyinfo.getImage())) {
			mImageLoader.displayImage(Constant.SERVER_IP+recyinfo.getImage(),
					mImageView, mOptions);				
		} 
		if (!TextUtils.isEmpty(recyinfo.getStock())) {
			// Available stock is total minus allocated, e.g. stock "10" and allocated "3" show
			// "(库存数量:7)"; allocated stock is parsed only when stock is non-empty.
			int count_vome1 = Integer.valueOf(recyinfo.getStock());
			int count_newvome = Integer.valueOf(recyinfo.getAllocatedStock());
			textview_kccount_vome.setText("(库存数量:"+String.valueOf(count_vome1 - count_newvome)+")");
			
		} else {			
			textview_kccount_vome.setText("库存不足");
			}	
		// 礼券名称
		if (!TextUtils.isEmpty(recyinfo.getTitle())) {
			tv_usegift_name.setText(recyinfo.getTitle());
		} else {
			tv_usegift_name.setText("");
		}
		// 回收面值
		if (!TextUtils.isEmpty(recyinfo.getPrice())) {
			double faceValue = Double.valueOf(recyinfo.getPrice());
			recyling_money.setText("￥"+String.format("%.2f", faceValue));
			// Recycling unit price is 80% of face value as plain double text, e.g. face "50" shows
			// "￥50.00" above and "40.0" here; checkData later sends this text as price.
			edt_recyling_money.setText(String.valueOf(0.8*faceValue));
		} else {
			edt_recyling_money.setText("");
			recyling_money.setText("");
		}
		// Runs before the watcher is attached, so a count already present in the layout only sets
		// totalMoney without displaying it.
		if (TextUtils.isEmpty(edt_recyling_count.getText().toString().trim())) {
			d_recyling.setText("");
		} else {
			double unitPrice = Double.valueOf(recyinfo.getPrice());
			totalMoney = unitPrice*Integer.valueOf(edt_recyling_count.getText().toString().trim());
		}
		edt_recyling_count.addTextChangedListener(watcher);	
	}
	private CharSequence changedText;
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			changedText = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Clearing the field writes "0" back, which fires this watcher again with one
			// character. When a price exists, that nested call sets totalMoney to price × 0 and
			// posts 104, so the total first reads "0" and then "0.0" once the message runs.
			if (changedText.length() == 0) {
			    edt_recyling_count.setText( "0");

				d_recyling.setText("0");
			} else if (!TextUtils.isEmpty(recyinfo.getPrice())) {
			double unitPrice = Double.valueOf(recyinfo.getPrice());
			// The total uses the face price, not the 80% unit price shown in edt_recyling_money.
			totalMoney = unitPrice*Integer.valueOf(edt_recyling_count.getText().toString().trim());
			handler.sendEmptyMessage(104);
			
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_hxj:
			// checkData fills vouchersId, price and quantity as a side effect, and the Bundle
			// reads those fields, so it must run first.
			if (checkData()) {
				Bundle bundle = new Bundle();
				bundle.putString("vouchersId", vouchersId);
				bundle.putString("price", price);
				bundle.putString("quantity", quantity);
				bundle.putString("accountType", accountType);
				JumperUtils.JumpTo(this, RecyclingInputNumberAct.class, bundle);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Returns true only when both unit price and quantity text are non-empty, otherwise toasting
	 * the first one missing; accountType is not part of the check.
	 */
	private boolean checkData() {
		boolean valid = false;
		vouchersId = recyinfo.getId();
		price = edt_recyling_money.getText().toString().trim();
		quantity = edt_recyling_count.getText().toString().trim();

		if (TextUtils.isEmpty(price)) {
			ToastUtils.makeTextLong(this, "请填写回收的单价");
		} else if (TextUtils.isEmpty(quantity)) {
			ToastUtils.makeTextLong(this, "请填写回收的数量");
		} else {
			valid = true;
		}
		return valid;
	}

}
