/*
 * Shows and edits the current merchant's store: it queries by Constant.id and token, then fills
 * the name, description and photo from the reply. The header button toggles the two text fields
 * between read-only and editable, and the second tap posts an update. Tapping the photo opens a
 * bottom popup for camera or gallery. Either choice goes through a 200 by 200 system crop; the
 * result is saved as a JPEG on external storage and uploaded as multipart. Successful updates and
 * uploads both re-run the query so the views show the server's values. The camera round trip
 * depends on timeString surviving until onActivityResult.
 */
package com.dralavan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dralavan.bean.BaseBean;
import com.dralavan.bean.ShopStoreMegQueryMerchan;
import com.dralavan.bean.ShopStoreMegQueryMerchanBean;
import com.dralavan.bean.ShopStoreUqery;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.KuwoRestClient;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 门店管理
 * 
 */
public class ShopStoreMessage extends BaseActivity implements OnClickListener, VolleyResponseListener {

	/**
	 * Holds the store record from the last query response. The record is replaced on every store
	 * query response.
	 */
	private ShopStoreMegQueryMerchanBean shopStoreMegQueryMerchanBean;
	/**
	 * Parsed query response; its data field becomes shopStoreMegQueryMerchanBean, and a null data
	 * field leaves the views unchanged.
	 */
	private ShopStoreMegQueryMerchan shopStoreMegQueryMerchan;
	/**
	 * showPopWindows creates this anew on each photo tap, and the camera, gallery and cancel cases
	 * dismiss it, so those buttons can only be reached once it exists.
	 */
	private PopupWindow popupWindow;

	private Button button_camera, button_photo, button_cancel;// 拍照，选择图片，取消

	private ImageView image_shopstore_head;
	private Button common_header_text_right;
	private TextView shopstore_tv_mes;
	private EditText shopstore_tv_ne, shopstore_tv_jianjie;

	private LinearLayout popwindwo_linealayout; // 底部弹出框

	/**
	 * timeString must survive until the camera returns, because case 2 rebuilds the photo path
	 * from it and not from the result intent; filename is the cropped JPEG that saveBitmap writes.
	 */
	private String timeString, filename;// 拍照文件名，裁剪图片保存路径
	private String cutnameString;// 裁剪图片文件名

	private File tempFile;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	/**
	 * Edit-mode switch for the header button: 0 means the fields are read-only and the edit icon
	 * shows, 1 means they are editable and the next tap submits. Being static, its value is shared
	 * by every instance of this screen and stays after one closes.
	 */
	private static int flag = 0;
	private ShopStoreUqery shopuqery;
	private String shopName;
	private String shopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopstore_layout);
		if (savedInstanceState != null) {// 相机运行时页面被重建，取回拍照文件名
			timeString = savedInstanceState.getString("timeString");
		}
		// This screen is the listener for all Volley responses. onSuccess tells them apart by tag:
		// the store query and the store update.
		HttpVolley.getIntance().setVolleyResponseListener(this);

		// Views and image options must exist before initData, because the query response writes
		// into them.
		initView();

		initData();

	}

	/******
	 * 初始化Date（）
	 */
	private void initData() {

		int id = Constant.id;
		String token = Constant.token;
		// The reply is handled in onSuccess, which fills the views.
		HttpVolley.getIntance().requestStringGet(
                UrlUtils.getQueryMerchantinfoById(id, token), Constant.URLTag.ShopStoreMessage_querymerchantin, 0);
		Log.e("url-----", UrlUtils.getQueryMerchantinfoById(id, token));

	}

	/*******
	 * 初始化View()
	 */
	private void initView() {
		setHeaderTitle("门店管理");
		registerOnBack();
		common_header_text_right = (Button) findViewById(R.id.common_header_text_right);
		common_header_text_right.setBackgroundResource(R.drawable.write_right);
		common_header_text_right.setVisibility(View.VISIBLE);
		common_header_text_right.setOnClickListener(this);

		image_shopstore_head = (ImageView) findViewById(R.id.image_shopstore_head);
		image_shopstore_head.setOnClickListener(this);

		shopstore_tv_mes = (TextView) findViewById(R.id.shopstore_tv_mes);
		shopstore_tv_ne = (EditText) findViewById(R.id.shopstore_tv_ne);
		shopstore_tv_jianjie = (EditText) findViewById(R.id.shopstore_tv_jianjie);
		// Only the edit toggle in onClick enables these fields.
		shopstore_tv_ne.setEnabled(false);
		shopstore_tv_jianjie.setEnabled(false);

		// 加载图片
		mImageLoader = ImageLoader.getInstance();
		// The logo covers loading, empty and failed URLs; images are cached in memory and on disc
		// and are downsampled by powers of two when decoded.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.logo) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.logo) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.logo) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.build(); // 创建配置过得DisplayImageOption对象

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.common_header_text_right:

			/************************** 点击编辑按钮 *************************************/
			if (flag == 0) {

				shopstore_tv_ne.setEnabled(true);
				shopstore_tv_jianjie.setEnabled(true);
				common_header_text_right.setBackgroundResource(R.drawable.ensure_issue);
				flag = 1;

			} else { // 点击确定发布

				// The fields lock and flag returns to 0 right after this call, whether upData
				// posted the update or only showed a validation toast.
				upData();
				shopstore_tv_ne.setEnabled(false);
				shopstore_tv_jianjie.setEnabled(false);
				common_header_text_right.setBackgroundResource(R.drawable.write_right);
				flag = 0;

			}

			break;

		case R.id.image_shopstore_head:

			// The picker is offered only when external storage is mounted, since both the camera
			// output and the cropped file live there; otherwise the tap does nothing.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				showPopWindows(v);

			}

			break;

		/******************** popwindows ***************************/
		case R.id.item_popupwindows_camera: // 点击了拍照
			popupWindow.dismiss();

			// 用户点击了从照相机获取
			// 用时间作为文件名
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
			// The name is IMG_ plus fourteen digits running from year to second, so two captures
			// within the same second share one name and the later overwrites the earlier.
			timeString = dateFormat.format(date);
			// DCIM/Camera must exist before the camera writes its file there.
			createSDCardDir();
			// 下面这句指定调用相机拍照后的照片存储的路径
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to this file, which is why case 2
			// reads the photo back by path.
			camera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera", timeString
							+ ".jpg")));
			// Request code 2 routes the result to the camera branch of onActivityResult.
			startActivityForResult(camera, 2);
			break;

		case R.id.item_popupwindows_Photo: // 获取相册
			popupWindow.dismiss();
			// 激活系统图库，选择一张图片
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			// 开启一个带有返回值的Activity，请求码为1
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 1 routes the picked image URI to the gallery branch.
			startActivityForResult(intent, 1);
			break;

		case R.id.item_popupwindows_cancel:
			popupWindow.dismiss();

			break;

		default:
			break;
		}
	}

	private void upData() {
		int merchantId = Constant.id;
		String token = Constant.token;

		shopName = shopstore_tv_ne.getText().toString().trim();
		shopInfo = shopstore_tv_jianjie.getText().toString().trim();
		
		// Checks run in order, so an empty name is reported before an empty description, and
		// neither case sends a request.
		if (TextUtils.isEmpty(shopName)) {
			ToastUtils.makeTextLong(this, "请填写店铺名称");
		} else if (TextUtils.isEmpty(shopInfo)) {
			ToastUtils.makeTextLong(this, "请填写店铺简介");
		} else {
			// 修改店铺信息
			Map<String, String> map = new HashMap<String, String>();

			// Values are trimmed field text; the id goes as a decimal string, e.g. id 42 becomes
			// "42".
			map.put("merchantId", merchantId + "");// 商户id
			map.put("shopName", shopName);// 店铺名称
			map.put("shopInfo", shopInfo);// 简介
			map.put("token", token);// token令牌

			// The reply is handled in onSuccess, which shows the result and re-queries.
			HttpVolley.getIntance().requestStringPost(UrlUtils.postUpdateMerchantinfo(), map,
					Constant.URLTag.ShopStoreMessage_updateMerchantinfo, 0);

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeping timeString lets a recreated screen rebuild the camera path in case 2; without it
		// the path would end in null.jpg.
		outState.putString("timeString", timeString);
	}

	/**************************** 选择图片返回的 *************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the camera checks resultCode. If the gallery is cancelled, data is null,
		// data.getData() throws, and the catch shows the no-photo toast. Case 3 skips a null crop
		// result.
		switch (requestCode) {

		/************* 调用相册返回的 *******************/
		case 1:
			try {
				// 得到图片的全路径
				Uri uri = data.getData();
				// Gallery and camera both lead to startPhotoZoom, so every photo passes through
				// the square crop before upload.
				startPhotoZoom(uri);
			} catch (Exception e) {
				ToastUtils.makeTextLong(this, "您没有选择任何照片");
			}
			break;
		/************* 调用相机返回的 *******************/
		case 2:
			if (resultCode != RESULT_OK) {// 取消拍照，没有照片可裁剪
				break;
			}
			// 获取到用户拍照的照片
			File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + timeString
					+ ".jpg");
			// 裁切照片
			startPhotoZoom(Uri.fromFile(photoFile));

			break;

		/************* 裁剪图片返回的 *******************/
		case 3:

			if (data != null) {
				setPicToView(data);

			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/************************ 裁剪图片方法实现 ******************************/
	private void setPicToView(Intent picdata) {
		// The crop returns its bitmap in the "data" extra because startPhotoZoom sets return-data;
		// with no extras nothing is saved or uploaded.
		Bundle extras = picdata.getExtras();// 拿到数据
		if (extras != null) {
			// 获取到裁剪后的图片
			Bitmap photo = extras.getParcelable("data");
			new BitmapDrawable(null, photo);

			saveBitmap(photo);

		}
	}

	/************* 存图图片到本地并上传 *******************/

	public void saveBitmap(Bitmap bitmap) {
		// 用时间作为文件名
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
		// Takes a fresh timestamp of its own, and the file goes in the storage root, not
		// DCIM/Camera, so it is a separate file from the camera original.
		cutnameString = dateFormat.format(date);

		filename = Environment.getExternalStorageDirectory().getPath() + "/" + cutnameString + ".jpg";
		File f = new File(filename);
		FileOutputStream fOut = null;
		try {
			f.createNewFile();
			fOut = new FileOutputStream(f);
			// Quality 100 is the highest JPEG setting. Any exception while creating or writing the
			// file is only printed, and the upload below still runs.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// fOut stays null when opening failed, so only an opened stream is flushed and closed.
		if (fOut != null) {
			try {
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		RequestParams rp = new RequestParams();

		rp.put("merchantId", Constant.id + ""); // 当前账户的id
		rp.put("token", Constant.token + ""); // token
		Log.e("id++++Token", Constant.id + "");

		try {
			// The file is attached as the multipart part uploadFile, next to the merchantId and
			// token fields.
			rp.put("uploadFile", f); // 传入要上传的文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// The upload goes through KuwoRestClient, not HttpVolley, so its reply arrives in this
		// handler and not in onSuccess(ResponseObject).
		KuwoRestClient.post(UrlUtils.postUpload(), rp, this, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);

				// 上传成功后重新查询店铺信息
				if (JSON.parseObject(content, BaseBean.class).getCode().equals("200")) {

					// Upload success is a body code of "200", while the update reply is checked
					// for status 201. On success the store is queried again so the new photo is
					// loaded.
					ToastUtils.makeTextLong(ShopStoreMessage.this, "修改成功");
					initData();
				} else {

					ToastUtils.makeTextLong(ShopStoreMessage.this, "修改失败");
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// A failed upload is only logged; the user sees no toast.
				Log.e("file--failure", "错误码是error" + error);

			}
		});

	}

	/************************ 调用系统裁剪相册 *******************************/
	public void startPhotoZoom(Uri uri) {
		// Request code 3 brings the crop result back to setPicToView.
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 照片的Uri和类型
		intent.setDataAndType(uri, "image/*");
		// 下列是详细设置
		intent.putExtra("crop", "true");
		// 照片的宽高比例
		intent.putExtra("aspectX", 1);
		// A 1:1 aspect with 200 by 200 output yields a square bitmap of that size.
		intent.putExtra("aspectY", 1);
		// 照片输出的尺寸
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);

	}

	/******************************** 创建文件夹 ********************************/
	/**
	 * 在SD卡上创建拍照目录
	 */
	private void createSDCardDir() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 创建一个文件夹对象，赋值为外部存储器的目录
			File sdcardDir = Environment.getExternalStorageDirectory();
			// 得到一个路径，内容是sdcard的文件夹路径和名字
			String path = sdcardDir.getPath() + "/DCIM/Camera";
			File dir = new File(path);
			if (!dir.exists()) {
				// 若不存在，创建目录
				dir.mkdirs();
			}

		}
	}

	/********************************** 弹出 PopupWindows ************************************/
	private void showPopWindows(View v) {
		// 全屏显示的view
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_popupwindows, null);
		// The whole overlay fades in while the button panel slides up from the bottom.
		contentView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_ins));// 透明显示动画
		// 全屏linearLayout，底部显示对象
		popwindwo_linealayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		popwindwo_linealayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_bottom_in_2));// 底部弹出动画
		// 设置popupWindow显示的界面，并关联popupWindow,弹出的尺寸是屏幕的大小。。
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 设置好参数之后再show
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击弹窗外隐藏自身
		popupWindow.setFocusable(true);
		// A background drawable together with focusable lets the popup close on an outside tap; it
		// fills the screen and is anchored at the bottom of the clicked view's window.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

		// view里面的点击事件
		button_camera = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
		button_photo = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
		button_cancel = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);

		// The activity handles these buttons itself, so their clicks reach onClick beside the
		// header and photo cases.
		button_camera.setOnClickListener(this);
		button_photo.setOnClickListener(this);
		button_cancel.setOnClickListener(this);

	}

	@Override
	public void onSuccess(ResponseObject response) {

		// Dispatches on the tag sent with each request: the query fills the views, the update
		// reports and re-queries, and the upload-header tag only logs and parses.
		switch (response.getTag()) {

		/******************* 查询单个商户信息 ************************/
		case Constant.URLTag.ShopStoreMessage_querymerchantin:
			String url_query_string = String.valueOf(response.getObject());
			Log.e(">>>>>mmmmmmm", url_query_string);
			shopStoreMegQueryMerchan = JSON.parseObject(url_query_string, ShopStoreMegQueryMerchan.class);
			shopStoreMegQueryMerchanBean = shopStoreMegQueryMerchan.getData();

			if (shopStoreMegQueryMerchanBean != null) {
				// The name fills both the label and the editable field, so the re-query after a
				// save resets both to the server's values.
				if (TextUtils.isEmpty(shopStoreMegQueryMerchanBean.getShopName())) {
					shopstore_tv_mes.setText("");
					shopstore_tv_ne.setText("");
				} else {
					shopstore_tv_mes.setText(shopStoreMegQueryMerchanBean.getShopName().toString().trim());
					shopstore_tv_ne.setText(shopStoreMegQueryMerchanBean.getShopName().toString().trim());
				}

				if (TextUtils.isEmpty(shopStoreMegQueryMerchanBean.getShopInfo())) {
					shopstore_tv_jianjie.setText("");
				} else {
					shopstore_tv_jianjie.setText(shopStoreMegQueryMerchanBean.getShopInfo().toString().trim());
				}

				// The server's photo path is appended to Constant.Image_ip to form the URL;
				// loading and failures fall back to the logo through options.
				mImageLoader.displayImage(Constant.Image_ip + shopStoreMegQueryMerchanBean.getShopPhoto(),
						image_shopstore_head, options);

			}

			break;

		/******************* 请求url状态 ************************/
		case Constant.URLTag.ShopStoreMessage_uploadheader:
			String url_string = String.valueOf(response.getObject());
			System.out.println("lisx====url====" + url_string);
			JSON.parseObject(url_string, BaseBean.class).getStatus();
			break;

		/******************* 修改店铺信息 ************************/
		case Constant.URLTag.ShopStoreMessage_updateMerchantinfo:
			String string = String.valueOf(response.getObject());
			Log.e("00000000aaa", string);
			shopuqery = JSON.parseObject(string, ShopStoreUqery.class);

			/******** 修改成功 **************/
			if (shopuqery.getStatus() == 201) {

				ToastUtils.makeTextLong(ShopStoreMessage.this, "修改成功");

				initData();

			} else {
				ToastUtils.makeTextLong(ShopStoreMessage.this, JSON.parseObject(string, ShopStoreUqery.class).getMsg());
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onFailure(VolleyError error) {

		// Volley failures for both the query and the update are only logged.
		Log.e("----failure", error + "");

	}

}
