/*
 * Shows a two-level list where each group is a GiftPackageActivityBean_item with a shop name and
 * check box, and each child is one of its CartItemVo entries with image, title, quantity, price,
 * check box and minus and plus buttons. Check and quantity state live on the bean objects
 * themselves, and each bind only mirrors them into recycled views. Check box changes, quantity
 * buttons, setectAll and setectGroupAtAll write to the beans and then send empty message 106 to
 * the handler given to the constructor, so its owner can react, for example by calling
 * getAllMoney_one. The remaining public methods read or prune the same shared list, and tapping a
 * child's image or quantity opens GoodsInfomationAct for that product.
 */
package com.dralavan.adapter;

import android.content.Context;
import com.community.constants.Constant;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.bean.CartItemVo;
import com.dralavan.bean.GiftPackageActivityBean_item;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanorio.wifimap.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandablelistViewAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * The list whose beans the row listeners change in place; every count, total and removal below
	 * reads it.
	 */
	private List<GiftPackageActivityBean_item> msglist;
	private Handler handler;

	public ExpandablelistViewAdapter(Context context, List<GiftPackageActivityBean_item> listes, Handler handler) {
		this.msglist = listes;
		this.context = context;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return msglist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return msglist.get(groupPosition).getCartItemVos().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return msglist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return msglist.get(groupPosition).getCartItemVos().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GiftPackageActivityBean_item item = msglist.get(groupPosition);
		GroupViewHolder viewHorder;
		if (convertView == null) {
			viewHorder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.giftpackage_itemtitle, null);
			// findViewById runs only here, before the box's id is replaced below, so the holder is
			// the only way later binds reach it.
			viewHorder.groupBox = (CheckBox) convertView.findViewById(R.id.com_giftpackagetitleitem_ckbox);
			viewHorder.groupName = (TextView) convertView.findViewById(R.id.com_giftpackagetitleitem_storeName);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (GroupViewHolder) convertView.getTag();
		}
		if (msglist != null) {
			viewHorder.groupName.setText(item.getShopName());
			// The box's view id becomes the group position, so it can no longer be looked up by
			// its layout id.
			viewHorder.groupBox.setId(groupPosition);
			// The previous listener is taken off first, so that showing the stored state changes
			// no children of the group the recycled view showed before.
			viewHorder.groupBox.setOnCheckedChangeListener(null);
			if (item.isGetShop()) {
				viewHorder.groupBox.setChecked(true);
			} else {
				viewHorder.groupBox.setChecked(false);
			}
			// Attached after setChecked and replaced on every bind, so a recycled view reports
			// changes to its current group only.
			viewHorder.groupBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					setectGroupAtAll(item, isChecked);
				}
			});
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final CartItemVo cartItemVo = msglist.get(groupPosition).getCartItemVos().get(childPosition);
		ChildViewHolder cviewHorder;
		if (convertView == null) {
			cviewHorder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.giftpackage_titleitem_ciontext, null);
			cviewHorder.childBox = (CheckBox) convertView.findViewById(R.id.com_giftpackageitemcontext_ckbox);
			cviewHorder.childImg = (ImageView) convertView.findViewById(R.id.com_giftpackageitemcontext_img);
			cviewHorder.childGoldname = (TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_goldName);
			cviewHorder.childNeednum = (TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_needNum);
			cviewHorder.childEvaluate = (LinearLayout) convertView.findViewById(R.id.com_giftpackageitemcontext_evaluate);
			cviewHorder.childReduce = (ImageButton) convertView.findViewById(R.id.com_giftpackageitemcontext_reduce);
			cviewHorder.goldSelectNum = (TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_selectNum);
			cviewHorder.childAdd = (ImageButton) convertView.findViewById(R.id.com_giftpackageitemcontext_add);
			cviewHorder.childPrice = (TextView) convertView.findViewById(R.id.com_giftpackageitemcontext_goldprice);
			cviewHorder.startOne = (TextView) convertView.findViewById(R.id.com_giftPackage_startOne);
			cviewHorder.startTwo = (TextView) convertView.findViewById(R.id.com_giftPackage_startTwo);
			cviewHorder.startThree = (TextView) convertView.findViewById(R.id.com_giftPackage_startThree);
			cviewHorder.startFove = (TextView) convertView.findViewById(R.id.com_giftPackage_startFove);
			cviewHorder.startFive = (TextView) convertView.findViewById(R.id.com_giftPackage_startFive);
			convertView.setTag(cviewHorder);
		} else {
			cviewHorder = (ChildViewHolder) convertView.getTag();
		}
		if (msglist != null) {
			if (cartItemVo != null) {
				// The image URL is Constant.SERVER_IP followed by the item's image path.
				ImageLoader.getInstance().displayImage(Constant.SERVER_IP + cartItemVo.getImage(), cviewHorder.childImg);
				cviewHorder.childImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setClick(context, cartItemVo);
					}
				});
				cviewHorder.childGoldname.setText(cartItemVo.getTitle());
				cviewHorder.childNeednum.setText("x" + cartItemVo.getQuantity());
				cviewHorder.childNeednum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setClick(context, cartItemVo);
					}
				});
				// An empty price leaves the price text as it was; otherwise it shows one decimal,
				// so "12.34" is shown as "12.3", with the separator of the default locale.
				if (!TextUtils.isEmpty(cartItemVo.getProductPrice())) {
					double price = Double.valueOf(cartItemVo.getProductPrice());
					cviewHorder.childPrice.setText(String.format("%.1f", price));
				}
				cviewHorder.goldSelectNum.setText(cartItemVo.getQuantity());
				cviewHorder.goldSelectNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到商品详情
						setClick(context, cartItemVo);
					}
				});

				// All five star views are hidden on every bind, whatever the item holds.
				cviewHorder.startOne.setVisibility(View.GONE);
				cviewHorder.startTwo.setVisibility(View.GONE);
				cviewHorder.startThree.setVisibility(View.GONE);
				cviewHorder.startFove.setVisibility(View.GONE);
				cviewHorder.startFive.setVisibility(View.GONE);

				// The previous listener is taken off first, so that showing the stored state leaves
				// the item the recycled view showed before as it was.
				cviewHorder.childBox.setOnCheckedChangeListener(null);
				if (cartItemVo.isIsgetShop()) {
					cviewHorder.childBox.setChecked(true);
				} else {
					cviewHorder.childBox.setChecked(false);
				}
				cviewHorder.childBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Only the child's own flag changes; the group flag stays as it was, and
						// no rebind happens here.
						cartItemVo.setIsgetShop(isChecked);
						handler.sendEmptyMessage(106);
					}
				});
				cviewHorder.childReduce.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Decrements but stops at zero: "3" becomes "2", while "0" stays "0".
						int temp = Integer.valueOf(cartItemVo.getQuantity());
						if (temp != 0) {
							temp--;
						}
						cartItemVo.setQuantity(String.valueOf(temp));
						// Rebinding refreshes the quantity texts before the handler is told, so a
						// total computed from the message matches the screen.
						notifyDataSetChanged();
						handler.sendEmptyMessage(106);
					}
				});
				cviewHorder.childAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// There is no upper bound here: "3" becomes "4".
						int temp = Integer.valueOf(cartItemVo.getQuantity());
						temp++;
						cartItemVo.setQuantity(String.valueOf(temp));
						notifyDataSetChanged();
						handler.sendEmptyMessage(106);
					}
				});
			}
		}
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupViewHolder {
		CheckBox groupBox;
		TextView groupName;
	}

	class ChildViewHolder {
		CheckBox childBox;
		ImageView childImg;
		TextView childGoldname;
		TextView childNeednum;
		LinearLayout childEvaluate;
		ImageButton childReduce;
		TextView goldSelectNum;
		ImageButton childAdd;
		TextView childPrice;
		TextView startOne;
		TextView startTwo;
		TextView startThree;
		TextView startFove;
		TextView startFive;
	}

	/**
	 * Works on the list passed in, not on the field; notifyDataSetChanged only redraws the field's
	 * list, so the two should be the same list for the screen to follow.
	 */
	public void setectAll(List<GiftPackageActivityBean_item> msglist, boolean isChecked) {
		for (int i = 0; i < msglist.size(); i++) {
			msglist.get(i).setGetShop(isChecked);
			for (int j = 0; j < msglist.get(i).getCartItemVos().size(); j++) {
				msglist.get(i).getCartItemVos().get(j).setIsgetShop(isChecked);
			}
		}
		notifyDataSetChanged();
		handler.sendEmptyMessage(106);
	}

	/**
	 * Called from a group check box; sets the group flag and the flag of each of its children,
	 * then the rebind redraws the child boxes to match.
	 */
	public void setectGroupAtAll(GiftPackageActivityBean_item itemes, boolean type) {
		itemes.setGetShop(type);
		for (int j = 0; j < itemes.getCartItemVos().size(); j++) {
			itemes.getCartItemVos().get(j).setIsgetShop(type);
		}
		notifyDataSetChanged();
		handler.sendEmptyMessage(106);
	}

	/**
	 * Sums price times quantity over every child, checked or not; price "2.5" with quantity "4"
	 * adds 10.0. Unlike getAllMoney_one there is no empty check, so each price and quantity has to
	 * parse.
	 */
	public double getAllMoney() {
		double total = 0;
		for (int i = 0; i < msglist.size(); i++) {
			for (int j = 0; j < msglist.get(i).getCartItemVos().size(); j++) {
				double price = Double.valueOf(msglist.get(i).getCartItemVos().get(j).getProductPrice());
				double amount = price * Integer.valueOf(msglist.get(i).getCartItemVos().get(j).getQuantity());
				total = total + amount;
			}
		}
		return total;
	}

	/**
	 * Counts only checked children with a non-empty price; a checked child priced "3.0" with
	 * quantity "2" adds 6.0, and one with an empty price adds nothing.
	 */
	public double getAllMoney_one() {
		double total = 0;
		for (int i = 0; i < msglist.size(); i++) {
			for (int j = 0; j < msglist.get(i).getCartItemVos().size(); j++) {
				if (msglist.get(i).getCartItemVos().get(j).isIsgetShop()) {
					if (msglist.get(i).getCartItemVos().get(j) != null && !TextUtils.isEmpty(msglist.get(i).getCartItemVos().get(j).getProductPrice())) {
						double price = Double.valueOf(msglist.get(i).getCartItemVos().get(j).getProductPrice());
						double amount = price * Integer.valueOf(msglist.get(i).getCartItemVos().get(j).getQuantity());
						total = total + amount;
					}
				}
			}
		}
		return total;
	}

	/**
	 * Drops every checked child, then drops a group on its own flag alone; a flagged group with
	 * children left is removed with them, and a cleared group stays even when emptied. No 106
	 * message is sent.
	 */
	public void deleteSetectAll(List<GiftPackageActivityBean_item> msglist) {
		for (int i = 0; i < msglist.size(); i++) {
			for (int j = 0; j < msglist.get(i).getCartItemVos().size(); j++) {
				if (msglist.get(i).getCartItemVos().get(j).isIsgetShop()) {
					msglist.get(i).getCartItemVos().remove(j);
					// stay on the same index after removal
					j--;
				}
			}
			if (msglist.get(i).isGetShop()) {
				msglist.remove(i);
				// The same step back for groups, so the group that shifts into index i is still
				// checked.
				i--;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Sends the product id under the extra key "vouchersVosBean".
	 */
	private void setClick(Context context, CartItemVo cartItemVo) {
		Intent intent = new Intent(context, GoodsInfomationAct.class);
		intent.putExtra("vouchersVosBean", cartItemVo.getProductId());
		context.startActivity(intent);
	}

	/**
	 * Returns a new list holding the same checked child objects, in group order and then child
	 * order; changing them changes the adapter's data.
	 */
	public List<CartItemVo> getSetectAll(List<GiftPackageActivityBean_item> msglist) {
		List<CartItemVo> list = new ArrayList<CartItemVo>();
		for (int i = 0; i < msglist.size(); i++) {
			for (int j = 0; j < msglist.get(i).getCartItemVos().size(); j++) {
				if (msglist.get(i).getCartItemVos().get(j).isIsgetShop()) {
					list.add(msglist.get(i).getCartItemVos().get(j));
				}
			}
		}
		return list;
	}

	public List<GiftPackageActivityBean_item> getMsglist() {
		return msglist;
	}

	/**
	 * Swaps the list without notifyDataSetChanged, so the caller has to notify for the views to
	 * follow.
	 */
	public void setMsglist(List<GiftPackageActivityBean_item> msglist) {
		this.msglist = msglist;
	}
}
