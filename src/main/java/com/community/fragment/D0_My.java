/*
 * Shows the user's "me" screen. onCreateView binds the views, makes this fragment the listener of
 * the shared HttpVolley instance, and then asks for the user's info using Constant.id and
 * Constant.token. onSuccess takes only the reply tagged D0_username, parses it into a D0UserName,
 * and fills in the nickname and avatar. Each tappable row or icon opens an activity through
 * JumperUtils.
 */
package com.community.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dralavan.activity.MyorderActivity;
import com.dralavan.activity.RaidersCollectActivity;
import com.dralavan.bean.D0UserBean;
import com.dralavan.bean.D0UserName;
import com.community.activity.KabaoServerActivity;
import com.community.activity.MessageActivity;
import com.community.activity.MysetActivity;
import com.community.base.BaseFragment;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.JumperUtils;
import com.community.util.UrlUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.quanorio.wifimap.R;

/**
 * 我的
 */
public class D0_My extends BaseFragment implements View.OnClickListener,
		VolleyResponseListener {

	/**
	 * Inflated layout, kept so that initView can find its children.
	 */
	View view;
	private ImageView setBt;
	private ImageView msgBt;
	private TextView title;
	private ImageView userPhone;
	private ImageView userScanner;
	private TextView userName;
	private RelativeLayout relativelayout_servecerten;
	private RelativeLayout relativelayout_strategy;
	private ImageView orderManager;
	private ImageView kabaoServer;
	
	/**
	 * Loader and display options are set up once in initView and used in onSuccess to load the
	 * avatar.
	 */
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	
	/**对象接收*/
	private D0UserBean bean;
	
	
	
	private TextView shopName;
	
	/**
	 * All five order-status rows open the same MyorderActivity.
	 */
	private RelativeLayout relatvie_factivity; //待支付
	private LinearLayout com_factivity_account;//待接单
	private LinearLayout com_factivity_clubCard;//待使用
	private LinearLayout com_factivity_beuseCard;//待评价
	private LinearLayout com_factivity_beusecards;//已取消

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_factivity, null);
		initView();
		// The listener is set before initData sends the request, so it is in place when the reply
		// comes back.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		initData();
		return view;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/** 初始化界面数据 */
	private void initView() {
		setBt = (ImageView) view.findViewById(R.id.com_my_set);
		setBt.setOnClickListener(this);
		msgBt = (ImageView) view.findViewById(R.id.com_my_msg);
		// The title bar's back button is hidden on this screen.
		ImageView backbt = (ImageView) view
				.findViewById(R.id.com_merchantshoptitle_back_center);
		backbt.setVisibility(View.GONE);

		msgBt.setOnClickListener(this);
		title = (TextView) view.findViewById(R.id.title_textview_name);
		title.setText("我 的");
		userPhone = (ImageView) view.findViewById(R.id.com_my_photo);
		userScanner = (ImageView) view.findViewById(R.id.com_my_usesc);
		userName = (TextView) view.findViewById(R.id.com_my_uname);
		relativelayout_servecerten = (RelativeLayout) view
				.findViewById(R.id.relativelayout_servecerten);
		relativelayout_servecerten.setOnClickListener(this);
		relativelayout_strategy = (RelativeLayout) view
				.findViewById(R.id.relativelayout_strategy);
		relativelayout_strategy.setOnClickListener(this);
		orderManager = (ImageView) view.findViewById(R.id.my_ordermanager);
		orderManager.setOnClickListener(this);
		kabaoServer = (ImageView) view.findViewById(R.id.my_kabaoServer);
		kabaoServer.setOnClickListener(this);
		
		mImageLoader = ImageLoader.getInstance();
		// The logo is shown while loading, when loading fails and when the URI is empty. Images
		// are cached in memory and on disk, scaled down by powers of two, and decoded as
		// ARGB_8888, which uses 4 bytes per pixel.
		mOptions = new DisplayImageOptions.Builder()  
        .showStubImage(R.drawable.logo) 		// 预设图片
        .showImageOnFail(R.drawable.logo) 		//加载失败图片
        .showImageForEmptyUri(R.drawable.logo)	//uri为空时设置的图片
        .cacheInMemory()						// 将下载的图片缓存在内存中
        .cacheOnDisc()							// 保存下载的图片在缓存盘中
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)  //图片缩放
        .bitmapConfig(Bitmap.Config.ARGB_8888)									//图片格式设置
        .displayer(new SimpleBitmapDisplayer())     // default
        .build();
		
		relatvie_factivity = (RelativeLayout) view.findViewById(R.id.relatvie_factivity);
		com_factivity_account = (LinearLayout) view.findViewById(R.id.com_factivity_account);
		com_factivity_clubCard = (LinearLayout) view.findViewById(R.id.com_factivity_clubCard);
		com_factivity_beuseCard = (LinearLayout) view.findViewById(R.id.com_factivity_beuseCard);
		com_factivity_beusecards = (LinearLayout) view.findViewById(R.id.com_factivity_beusecards);
		
		relatvie_factivity.setOnClickListener(this);
		com_factivity_account.setOnClickListener(this);
		com_factivity_clubCard.setOnClickListener(this);
		com_factivity_beuseCard.setOnClickListener(this);
		com_factivity_beusecards.setOnClickListener(this);
		

	}
	/*获取当前用户信息*/
	private void initData(){
		// The user id is turned into a string and UrlUtils puts it into the query URL together
		// with the token.
		String userId = String.valueOf(Constant.id);
		String token = Constant.token;
		// The D0_username tag is how onSuccess tells this reply apart from other replies.
		HttpVolley.getIntance().requestStringGet(UrlUtils.getqueryUserinfoById(userId, token), Constant.URLTag.D0_username, Request.Method.GET);
	}

	@Override
	public void onClick(View v) {
		// Order rows call JumpTo with only the class and pass no status, so MyorderActivity opens
		// the same way from every row.
		switch (v.getId()) {
		case R.id.my_ordermanager:
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.relatvie_factivity:	//待支付
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.com_factivity_account:	//待接单
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.com_factivity_clubCard:	//待使用
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.com_factivity_beuseCard:	//待评价
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.com_factivity_beusecards:	//已取消
			JumperUtils.JumpTo(getActivity(), MyorderActivity.class);
			break;
		case R.id.relativelayout_strategy:
			JumperUtils.JumpTo(getActivity(), RaidersCollectActivity.class);
			break;
		case R.id.relativelayout_servecerten:
			JumperUtils.JumpTo(getActivity(), KabaoServerActivity.class);
			break;
		case R.id.com_my_set:// 设置
			JumperUtils.JumpTo(getActivity(), MysetActivity.class);
			break;
		case R.id.com_my_msg:// 信息
			JumperUtils.JumpTo(getActivity(), MessageActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(ResponseObject object) {
		// Replies with any other tag are ignored.
		if(Constant.URLTag.D0_username == object.getTag()){
			String json = String.valueOf(object.getObject());
			D0UserName reply = JSON.parseObject(json, D0UserName.class);
			// The parsed user is kept in bean. When the reply has no data, the name and photo stay
			// as they are.
			bean = reply.getData();
			if(bean != null){
				// A null or empty nickname clears the text. Otherwise the nickname is trimmed, so
				// "  ab  " is shown as "ab".
				if (TextUtils.isEmpty(bean.getNickName())) {	//判断是否为空
					userName.setText("");
				}else{
					userName.setText(bean.getNickName().trim());
				}
				
				// With no image path, the photo keeps its layout image. Otherwise the path is
				// appended to the server address, e.g. "/u/1.jpg" becomes that prefix followed
				// by "/u/1.jpg".
				if (TextUtils.isEmpty(bean.getImgUrl())) {
					
				}else{
					String url = Constant.Image_ip+bean.getImgUrl();
					mImageLoader.displayImage(url,userPhone, mOptions);
				}

			}else{
				
			}
		}
	}

	/**
	 * A failed request changes nothing on screen and is not retried.
	 */
	@Override
	public void onFailure(VolleyError volleyError) {
		
	}

}
