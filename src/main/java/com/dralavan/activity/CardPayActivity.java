/*
 * Confirms an order. onCreate fills itemList from one of three intent extras: "list" (cart groups,
 * checked items only), "vouchersVosBean" (a single buy-now voucher) or "vosList" (an order that
 * already exists). For the first two, addItem also records an order entry in cartItems. The
 * confirm button posts those entries to the create-order URL, and the reply comes back through the
 * shared HttpVolley listener to onSuccess or onFailure. When cartItems is empty, confirming only
 * shows a toast and closes.
 */
package com.dralavan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.community.base.BaseActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.community.httpvolley.ResponseObject;
import com.community.httpvolley.VolleyResponseListener;
import com.community.util.ToastUtils;
import com.community.util.UrlUtils;
import com.dralavan.adapter.CardPayItemAdapter;
import com.dralavan.bean.CardPayActivityBean;
import com.dralavan.bean.CartItemVo;
import com.dralavan.bean.GiftPackageActivityBean_item;
import com.dralavan.bean.VouchersVosBean;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单：购物车勾选的卡券、立即购买的卡券或已生成的礼包订单
 */
public class CardPayActivity extends BaseActivity implements View.OnClickListener, VolleyResponseListener {

	/**
	 * The rows shown in the list and used for the total.
	 */
	private List<CartItemVo> itemList = new ArrayList<CartItemVo>();
	/** 要生成订单的商品，已有订单时为空 */
	private JSONArray cartItems = new JSONArray();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardpay_layout);
		// Makes this activity the shared HttpVolley listener; replies are told apart by tag in
		// onSuccess.
		HttpVolley.getIntance().setVolleyResponseListener(this);
		setHeaderTitle("确认订单");
		registerOnBack();
		if (getIntent().hasExtra("list")) {// 购物车：只取勾选的
			List<GiftPackageActivityBean_item> list = (List<GiftPackageActivityBean_item>) getIntent().getSerializableExtra("list");
			for (GiftPackageActivityBean_item item : list) {
				for (CartItemVo cartItemVo : item.getCartItemVos()) {
					// Unchecked items are left out of both the display and the order.
					if (cartItemVo.isIsgetShop()) {
						addItem(cartItemVo, cartItemVo.getProductId(), cartItemVo.getMerchant());
					}
				}
			}
		} else if (getIntent().hasExtra("vouchersVosBean")) {// 立即购买
			VouchersVosBean bean = (VouchersVosBean) getIntent().getSerializableExtra("vouchersVosBean");
			CartItemVo cartItemVo = new CartItemVo();
			cartItemVo.setTitle(bean.getName());
			cartItemVo.setImage(bean.getImage());
			cartItemVo.setQuantity(bean.getCount());
			cartItemVo.setProductPrice(bean.getPrice());
			addItem(cartItemVo, bean.getId(), bean.getMerchant());
		} else {// 礼包订单已生成
			// No cartItems are built on this path, so onClick skips the request.
			itemList = (List<CartItemVo>) getIntent().getSerializableExtra("vosList");
		}
		double total = 0;
		for (CartItemVo cartItemVo : itemList) {
			if (!TextUtils.isEmpty(cartItemVo.getProductPrice())) {
				// Items with no price add nothing. For example, price "12.5" and quantity "2" add
				// 25.0, which shows as 合计：￥25.0 with one decimal.
				total += Double.valueOf(cartItemVo.getProductPrice()) * Integer.valueOf(cartItemVo.getQuantity());
			}
		}
		((ListView) findViewById(R.id.cardpay_list)).setAdapter(new CardPayItemAdapter(this, itemList));
		((TextView) findViewById(R.id.cardpay_total)).setText(String.format("合计：￥%.1f", total));
		findViewById(R.id.cardpay_confirm).setOnClickListener(this);
	}

	/**
	 * Keeps itemList and cartItems in step, one order entry per added row. On a JSONException the
	 * row is still shown but has no order entry.
	 */
	private void addItem(CartItemVo cartItemVo, String productId, String merchant) {
		itemList.add(cartItemVo);
		try {
			JSONObject obj = new JSONObject();
			obj.put("productId", productId);
			obj.put("merchant", merchant);
			obj.put("quantity", cartItemVo.getQuantity());
			cartItems.put(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Empty for "vosList", and also when the cart had nothing checked.
		if (cartItems.length() == 0) {
			placed();
			return;
		}
		try {
			JSONObject jsObject = new JSONObject();
			// The member id is sent as a string.
			jsObject.put("member", Constant.id + "");
			jsObject.put("cartItems", cartItems);
			Map<String, String> map = new HashMap<String, String>();
			map.put("jsonString", jsObject.toString());
			map.put("token", Constant.token);
			showProgressDialog();
			// The tag lets onSuccess recognise this reply, because the listener is shared.
			HttpVolley.getIntance().requestStringPost(UrlUtils.getcreateOrderByMerchant(), map, Constant.URLTag.CardPayActivity, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 订单已生成，未支付，可在我的订单中查看 */
	private void placed() {
		ToastUtils.makeTextLong(this, "订单已生成，待支付");
		finish();
	}

	@Override
	public void onSuccess(ResponseObject object) {
		// Replies for other tags are ignored, and for those the progress dialog stays open.
		if (object.getTag() == Constant.URLTag.CardPayActivity) {
			dismissProgressDialog();
			CardPayActivityBean bean = JSON.parseObject(String.valueOf(object.getObject()), CardPayActivityBean.class);
			// siteUrl 是支付平台，不在这里打开
			if ("200".equals(bean.getCode())) {
				placed();
			} else {
				ToastUtils.makeTextLong(this, bean.getMsg());
			}
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		// Any network error closes the wait dialog and leaves the screen open so the user can
		// confirm again.
		dismissProgressDialog();
		ToastUtils.makeTextLong(this, "生成订单失败");
	}
}
