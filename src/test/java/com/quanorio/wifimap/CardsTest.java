/*
 * Each test drives the card-side screens in Robolectric against the Backend from Host.backend(),
 * usually after Host.login(). It checks what the views show, what the Backend stores in tables
 * such as cartItems, orders and collections, and which screens are started. chooseGoods switches
 * the cards tab to goods, and @After puts two static mode fields back to 0 after every test. Tests
 * that build adapters directly pass the view from one getView call into the next, to check that a
 * reused row keeps nothing from its former item. Replies arrive off the main thread, so their
 * results are awaited with Host.waitFor.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.community.activity.MainActivity;
import com.community.activity.MessageActivity;
import com.community.activity.SelectActivityT;
import com.community.bean.OrdeMsgDataChild;
import com.community.constants.Constant;
import com.dralavan.DralaVanUtils;
import com.dralavan.activity.CardPayActivity;
import com.dralavan.activity.CreateGiftPackageActivity;
import com.dralavan.activity.FashionGiftActivity;
import com.dralavan.activity.FashionGiftActivityT;
import com.dralavan.activity.GiftCardMyStoreActivity;
import com.dralavan.activity.GiftPackageActivity;
import com.dralavan.activity.GiftPackageActivityT;
import com.dralavan.activity.GoodsDetailCdActivity;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.activity.MyorderActivity;
import com.dralavan.adapter.CardShopItemAdapter;
import com.dralavan.adapter.CardfirstpagerItemAdapter;
import com.dralavan.adapter.CreateGiftVisionItemAdapter;
import com.dralavan.adapter.CreateGiftpackageItemAdapter;
import com.dralavan.adapter.ExpandablelistViewAdapter;
import com.dralavan.adapter.FashionGiftAdapter;
import com.dralavan.adapter.FashionGiftAdapterT;
import com.dralavan.bean.CardChildren;
import com.dralavan.bean.CardChildren_item;
import com.dralavan.bean.CardImageUrlBean;
import com.dralavan.bean.Card_shop_productVos;
import com.dralavan.bean.CartItemVo;
import com.dralavan.bean.ClassificationBean;
import com.dralavan.bean.Crad_shopBeanDataResult;
import com.dralavan.bean.Crad_shopBeanDataResult_C;
import com.dralavan.bean.Crad_shopBeanDataResult_CList;
import com.dralavan.bean.GiftCollectList;
import com.dralavan.bean.GiftPackageActivityBean_item;
import com.dralavan.bean.GiftpackageVisionBean;
import com.dralavan.bean.OrderResoultMsgObj;
import com.dralavan.bean.VouchersVosBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J9 to J16: the cards tab, search, a voucher's or good's detail, the two carts, a gift package, paying, trade messages. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	@After
	public void backToGifts() {
		// Static fields outlive a test, so a test that switched to goods would otherwise leave the
		// next one in that mode.
		Constant.ConPonSelect_Type = 0;
		DralaVanUtils.a0_type = 0;
	}

	@Test
	public void theCardTabListsTheRecommendedAndACategoryItsTabsAndVouchers() {
		Host.backend();
		MainActivity main = cardTab();
		ListView recommended = (ListView) main.findViewById(R.id.com_cardfirstPager_List);
		// Position 0 is the list's header, so the first recommended row is item 1.
		assertEquals("潮流新品", ((CardChildren_item) recommended.getAdapter().getItem(1)).getName());

		main.findViewById(R.id.com_storebussin_shishanglipin).performClick();
		FashionGiftActivity gifts = Host.open(main, FashionGiftActivity.class);
		final ViewGroup tabs = (ViewGroup) gifts.findViewById(R.id.com_fashiongift_titlelist);
		final ListView list = (ListView) gifts.findViewById(R.id.com_fashiongift_list);
		// The category opens with two tabs and the first tab's single voucher.
		assertTrue(Host.waitFor(() -> tabs.getChildCount() == 2 && list.getChildCount() == 1));
		((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(Host.waitFor(() -> list.getChildCount() == 2));
		assertEquals("12", ((VouchersVosBean) list.getAdapter().getItem(1)).getId());
		list.getChildAt(0).findViewById(R.id.com_fashiongiftitem_img).performClick();
		Intent detail = Host.opened(gifts, GoodsInfomationAct.class);
		// Here the voucher id 14 and merchant 2 travel as String extras, not as the bean.
		assertEquals("14", detail.getStringExtra("vouchersVosBean"));
		assertEquals("2", detail.getStringExtra("merchant"));
	}

	@Test
	public void aCategoryWithoutSubcategoriesShowsNoData() {
		// Both screens get a category whose children object is empty; each must toast its no-data
		// message rather than fail, giving two toasts.
		ClassificationBean gifts = new ClassificationBean();
		gifts.setChildren(new CardChildren());
		Robolectric.buildActivity(FashionGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(), FashionGiftActivity.class)
				.putExtra("sh", gifts)).setup();
		Crad_shopBeanDataResult goods = new Crad_shopBeanDataResult();
		goods.setChildren(new Crad_shopBeanDataResult_C());
		Robolectric.buildActivity(FashionGiftActivityT.class, new Intent(RuntimeEnvironment.getApplication(), FashionGiftActivityT.class)
				.putExtra("sh", goods)).setup();
		// Idling the main looper runs anything the two screens posted before the toasts are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledCardRowShowsOnlyItsOwnVouchersAndGoods() {
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		CardfirstpagerItemAdapter vouchers = new CardfirstpagerItemAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList(voucherRow("潮流新品", 4), voucherRow("节日礼券", 1)));
		// Row 1 reuses the view built for row 0, which showed four vouchers; its single voucher
		// must clear the second slot's name and price.
		View row = vouchers.getView(1, vouchers.getView(0, null, parent), parent);
		assertEquals("", text(row, R.id.com_cardfirstPageritem_TwoName) + text(row, R.id.com_cardfirstPageritem_TwoPrice));
		assertEquals(View.VISIBLE, row.findViewById(R.id.txt_two).getVisibility());
		// The reused row must also drop the second slot's click listener left from the
		// four-voucher row.
		assertFalse(row.findViewById(R.id.com_cardfirstPageritem_oneTwo).hasOnClickListeners());

		// a row of two goods after one of four, then the fourth row, of two goods
		CardShopItemAdapter goods = new CardShopItemAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList(goodsRow("数码", 4), goodsRow("家居", 2), goodsRow("奢侈品", 4), goodsRow("保健", 2)));
		// Two goods after four: the third slot is emptied and loses its listener.
		row = goods.getView(1, goods.getView(0, null, parent), parent);
		assertEquals("", text(row, R.id.com_cardfirstPageritem_threeName) + text(row, R.id.com_cardfirstPageritem_threerice));
		assertFalse(row.findViewById(R.id.com_cardfirstPageritem_ThreeImg).hasOnClickListeners());
		// Row 3, also on the reused view, must show its own category name and its second good,
		// 保健1, named by goodsRow as the name plus index 1.
		row = goods.getView(3, row, parent);
		assertEquals("保健", text(row, R.id.com_cardfirstPageritem_speciality));
		assertEquals("保健1", text(row, R.id.com_cardfirstPageritem_TwoName));
	}

	@Test
	public void aRecycledVoucherRowPostsNoCollectAndAGoodWithoutAShowImageIsListed() {
		Backend b = Host.backend();
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		CardChildren_item category = voucherRow("潮流新品", 2);
		category.getVouchersVos().get(0).setCollect("1");
		FashionGiftAdapter gifts = new FashionGiftAdapter(RuntimeEnvironment.getApplication(), category);
		// The view of row 0, whose voucher is collected, is reused for row 1; binding it must not
		// send a collect request.
		gifts.getView(1, gifts.getView(0, null, parent), parent);
		// There is no reply to await, so the test only waits 500 ms before counting log lines.
		long end = System.currentTimeMillis() + 500;
		Host.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(0, b.log.stream().filter(l -> l.startsWith("services/collection/updateCollection.jhtml")).count());

		Crad_shopBeanDataResult_CList digital = goodsRow("数码", 2);
		// A good with a null name, bound onto the first good's view, must show empty text, not
		// 数码0.
		digital.getProductVos().get(1).setName(null);
		FashionGiftAdapterT goods = new FashionGiftAdapterT(RuntimeEnvironment.getApplication(), digital);
		View good = goods.getView(0, null, parent);
		assertEquals("数码0", text(good, R.id.com_fashiongiftitem_goldsName));
		assertEquals("", text(goods.getView(1, good, parent), R.id.com_fashiongiftitem_goldsName));
	}

	@Test
	public void choosingGoodsListsTheGoodsCategoriesAndAGoodOpensAndBuysAsAGood() {
		Backend b = Host.backend();
		Host.login();
		final MainActivity main = cardTab();
		chooseGoods(main);
		final ListView goods = (ListView) main.findViewById(R.id.com_cardfirstPager_List);
		// Goods mode lists CardShopItemAdapter rows, and the shuma category entry must exist
		// before it is tapped.
		assertTrue(Host.waitFor(() -> ((HeaderViewListAdapter) goods.getAdapter()).getWrappedAdapter() instanceof CardShopItemAdapter
				&& main.findViewById(R.id.com_cardfirstbussin_shuma) != null));
		// One header plus two goods rows: a count of 3, minus the header.
		assertEquals(2, goods.getAdapter().getCount() - 1);

		main.findViewById(R.id.com_cardfirstbussin_shuma).performClick();
		FashionGiftActivityT category = Host.open(main, FashionGiftActivityT.class);
		final ViewGroup tabs = (ViewGroup) category.findViewById(R.id.com_fashiongift_titlelist);
		final ListView list = (ListView) category.findViewById(R.id.com_fashiongift_list);
		assertTrue(Host.waitFor(() -> tabs.getChildCount() == 2 && list.getChildCount() == 1));
		((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
		// The second tab's first good has id 202.
		assertTrue(Host.waitFor(() -> "202".equals(((Card_shop_productVos) list.getAdapter().getItem(0)).getId())));
		list.getChildAt(0).findViewById(R.id.com_fashiongiftitem_img).performClick();

		final GoodsInfomationAct good = Host.open(category, GoodsInfomationAct.class);
		// A good opens GoodsInfomationAct too, showing its price 99.00 and the name text 商品详情.
		assertTrue(Host.waitFor(() -> "99.00".equals(text(good, R.id.com_goodsdetailscd_goldPrice))));
		assertEquals("商品详情", text(good, R.id.com_goodsdetailscd_name));
		// Buying a good hands the pay screen a VouchersVosBean with id 202 and merchant 1, and
		// writes a cartItems row of type 1, the type the goods rows carry.
		good.findViewById(R.id.com_goodsdetailscd_).performClick();
		VouchersVosBean bought = (VouchersVosBean) payScreenOpenedBy(good).getSerializableExtra("vouchersVosBean");
		assertEquals("202", bought.getId());
		assertEquals("1", bought.getMerchant());
		assertEquals("1", b.find("cartItems", "productId", "202").getString("type"));
	}

	@Test
	public void theSearchFindsVouchersByAChineseKeywordAgainInTheSameVisitAndGoods() {
		Host.backend();
		MainActivity main = cardTab();
		main.findViewById(R.id.comcardfirstPager_editText).performClick();
		SelectActivityT search = Host.open(main, SelectActivityT.class);
		final ListView results = (ListView) search.findViewById(R.id.selectActivity_listview);
		// A second keyword in the same screen must replace the results, not keep the first
		// search's list.
		search(search, "月饼");
		assertTrue(Host.waitFor(() -> "12".equals(((VouchersVosBean) results.getAdapter().getItem(0)).getId())));
		search(search, "玫瑰");
		assertTrue(Host.waitFor(() -> "14".equals(((VouchersVosBean) results.getAdapter().getItem(0)).getId())));

		// After the switch to goods, a fresh search screen looks up goods: 手环 finds 202 and 红酒
		// finds 203.
		chooseGoods(main);
		main.findViewById(R.id.comcardfirstPager_editText).performClick();
		search = Host.open(main, SelectActivityT.class);
		final ListView goods = (ListView) search.findViewById(R.id.selectActivity_listview);
		search(search, "手环");
		assertTrue(Host.waitFor(() -> "202".equals(((Card_shop_productVos) goods.getAdapter().getItem(0)).getId())));
		search(search, "红酒");
		assertTrue(Host.waitFor(() -> "203".equals(((Card_shop_productVos) goods.getAdapter().getItem(0)).getId())));
	}

	@Test
	public void collectAndUncollectToggleTheStandInAndOpeningACollectedVoucherLeavesItCollected() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		firstRecommended(main).performClick();
		Intent intent = Host.opened(main, GoodsInfomationAct.class);
		// With member 1 logged in, tapping the collect box on the detail screen stores one
		// collections row for that member.
		detail(intent).findViewById(R.id.com_goods_collect).performClick();
		assertTrue(Host.waitFor(() -> b.where("collections", "member", "1").size() == 1));

		// A second detail screen built from the same Intent must show the voucher as collected.
		final CheckBox collect = (CheckBox) detail(intent).findViewById(R.id.com_goods_collect);
		assertTrue(collect.isChecked());
		long end = System.currentTimeMillis() + 500;
		Host.waitFor(() -> System.currentTimeMillis() > end);
		// Over 500 ms only the one update request was logged, so showing the checked state did not
		// send another.
		assertEquals(1, b.log.stream().filter(l -> l.startsWith("services/collection/updateCollection.jhtml")).count());
		// Tapping again uncollects, which empties the collections table.
		collect.performClick();
		assertTrue(Host.waitFor(() -> b.table("collections").isEmpty()));
	}

	@Test
	public void addToCartAddsTheChosenCountAlsoAfterComingBack() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		firstRecommended(main).performClick();
		ActivityController<GoodsInfomationAct> c = Robolectric.buildActivity(GoodsInfomationAct.class, Host.opened(main, GoodsInfomationAct.class));
		// The controller is kept so that the screen can be paused and resumed later.
		final GoodsInfomationAct detail = c.setup().get();
		assertTrue(Host.waitFor(() -> "100.00".equals(text(detail, R.id.com_goodsdetailscd_goldPrice))));
		detail.findViewById(R.id.com_goodsdetailscd_add).performClick();
		// Two taps on add raise the count from 1 to 3, as the paying test's 2 after one tap
		// implies.
		detail.findViewById(R.id.com_goodsdetailscd_add).performClick();
		detail.findViewById(R.id.com_goodsdetailscd_).performClick();
		pay(payScreenOpenedBy(detail));
		// Pausing and resuming, as on coming back from the pay screen, must keep the chosen count
		// for the add-to-cart tap.
		c.pause().resume();
		detail.findViewById(R.id.com_goodsdetailscd_shopCar1).performClick();
		assertTrue(Host.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
		// Cart item 1 must end at quantity 8 once the chosen count is added to it.
		assertEquals("8", b.find("cartItems", "id", "1").getString("quantity"));
	}

	@Test
	public void theCartVariantShowsTheVoucherAndAddsItsCount() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		chooseGoods(main);
		// In goods mode the recommended voucher opens GoodsDetailCdActivity instead of
		// GoodsInfomationAct.
		firstRecommended(main).performClick();
		GoodsDetailCdActivity detail = Host.open(main, GoodsDetailCdActivity.class);
		assertEquals("春节礼包代金券", text(detail, R.id.com_goodsdetailscd_name));
		assertEquals("100.00", text(detail, R.id.com_goodsdetailscd_goldPrice));
		detail.findViewById(R.id.com_goodsdetailscd_add).performClick();
		// shop_xd_xiaodain opens GiftCardMyStoreActivity, and the detail screen stays usable for
		// the cart tap that follows.
		detail.findViewById(R.id.shop_xd_xiaodain).performClick();
		Host.open(detail, GiftCardMyStoreActivity.class);
		detail.findViewById(R.id.com_goodsdetailscd_shopCar).performClick();
		assertTrue(Host.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
		// The add lands as a cartItems row of type 1, leaving three such rows.
		assertEquals(3, b.where("cartItems", "type", "1").size());
	}

	@Test
	public void theCartVariantShowsAVoucherWithoutImagesToTheCentWithNoLoadingLeftOverIt() {
		VouchersVosBean v = new VouchersVosBean();
		v.setPrice("59.95");
		v.setShopName("小明礼品店");
		v.setImageVos(new ArrayList<CardImageUrlBean>());
		GoodsDetailCdActivity detail = Robolectric.buildActivity(GoodsDetailCdActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsDetailCdActivity.class).putExtra("vouchersVosBean", v)).setup().get();
		// With no images and a price of 59.95, the screen must still show the price to the cent
		// and the shop name.
		assertEquals("59.95 小明礼品店", text(detail, R.id.com_goodsdetailscd_goldPrice) + " " + text(detail, R.id.com_goodsdetailscd_storeName));
		// The latest dialog must not be left showing once the screen is set up without images.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theVoucherCartSelectsTotalsDeletesAtTheStandInAndBuysTheTicked() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		main.findViewById(R.id.com_btbg_shopcar).performClick();
		final GiftPackageActivity cart = Host.open(main, GiftPackageActivity.class);
		final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.com_giftPackage_list);
		// The voucher cart lists two shop groups once its reply arrives.
		assertTrue(Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
		tick(list, 0, 1);
		// Ticking item 1 of shop 0 alone totals 60.0; checking all gives 348.0, so the other items
		// sum to 288.0.
		assertTrue(Host.waitFor(() -> "60.0".equals(text(cart, R.id.com_giftPackage_numMoney))));
		cart.findViewById(R.id.com_giftPackage_checkAll).performClick();
		assertTrue(Host.waitFor(() -> "348.0".equals(text(cart, R.id.com_giftPackage_numMoney))));
		// A second tap on check-all unticks everything, back to 0.0.
		cart.findViewById(R.id.com_giftPackage_checkAll).performClick();
		assertTrue(Host.waitFor(() -> "0.0".equals(text(cart, R.id.com_giftPackage_numMoney))));
		tick(list, 0, 0);

		cart.findViewById(R.id.com_giftPackage_shopCar).performClick();
		// With only item 0 of shop 0 ticked, buying opens CardPayActivity with one row totalling
		// 200.0.
		CardPayActivity pay = Host.open(cart, CardPayActivity.class);
		assertEquals(1, ((ListView) pay.findViewById(R.id.cardpay_list)).getAdapter().getCount());
		assertEquals("合计：￥200.0", text(pay, R.id.cardpay_total));

		// com_merchanttitle_message switches the cart to delete mode, in which the buy button
		// deletes the ticked items at the Backend.
		cart.findViewById(R.id.com_merchanttitle_message).performClick();
		// Item 0 of shop 0 is still ticked from the buy, so it is deleted along with shop 1's
		// item.
		tick(list, 1, 0);
		cart.findViewById(R.id.com_giftPackage_shopCar).performClick();
		assertTrue(Host.waitFor(() -> b.where("cartItems", "type", "0").size() == 1));
		// A single voucher row, product 12, is left in cartItems.
		assertEquals("12", b.where("cartItems", "type", "0").getJSONObject(0).getString("productId"));

		main.findViewById(R.id.com_btbg_shopcar).performClick();
		GiftPackageActivity again = Host.open(main, GiftPackageActivity.class);
		final ExpandableListView rest = (ExpandableListView) again.findViewById(R.id.com_giftPackage_list);
		// A reopened cart shows the one shop left, and its button buys again rather than deletes.
		assertTrue(Host.waitFor(() -> rest.getExpandableListAdapter().getGroupCount() == 1));
		tick(rest, 0, 0);
		again.findViewById(R.id.com_giftPackage_shopCar).performClick();
		Host.opened(again, CardPayActivity.class);
	}

	@Test
	public void theGoodsCartPacksTheTickedGoodsAndDeletesWithTheParametersTheCartTakes() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		chooseGoods(main);
		main.findViewById(R.id.com_btbg_shopcar).performClick();
		GiftPackageActivityT cart = Host.open(main, GiftPackageActivityT.class);
		final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.com_giftPackage_list);
		assertTrue(Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
		tick(list, 0, 0);
		cart.findViewById(R.id.com_giftPackage_shopCar).performClick();
		CreateGiftPackageActivity pack = Host.open(cart, CreateGiftPackageActivity.class);
		// Ticked goods open CreateGiftPackageActivity with the 商品包装 title and one listed good, not
		// the pay screen.
		assertEquals("商品包装", text(pack, R.id.com_merchantshoptitle_title));
		assertEquals(1, ((ListView) pack.findViewById(R.id.com_creategiftPackage_list)).getAdapter().getCount());

		cart.findViewById(R.id.com_merchanttitle_message).performClick();
		// In delete mode item 0 of shop 0 is tapped again, then shop 1's item; afterwards cart
		// item 5 is gone while item 4, product 201, remains.
		tick(list, 0, 0);
		tick(list, 1, 0);
		cart.findViewById(R.id.com_giftPackage_shopCar).performClick();
		assertTrue(Host.waitFor(() -> b.find("cartItems", "id", "5") == null));
		assertEquals("201", b.find("cartItems", "id", "4").getString("productId"));
	}

	@Test
	public void theCartsTakeNoTapBeforeTheirReplyKeepWhatADeleteRefusedAndOpenInTheirFirstMode() {
		Backend b = Host.backend();
		Host.login();
		for (Class<? extends Activity> screen : Arrays.asList(GiftPackageActivity.class, GiftPackageActivityT.class)) {
			// Only create() is run and the taps come at once, before any cart reply has been
			// handled; they must start nothing.
			Activity early = Robolectric.buildActivity(screen).create().get();
			early.findViewById(R.id.com_giftPackage_checkAll).performClick();
			early.findViewById(R.id.com_giftPackage_shopCar).performClick();
			assertNull(shadowOf(early).getNextStartedActivity());
		}

		GiftPackageActivityT cart = Robolectric.buildActivity(GiftPackageActivityT.class).setup().get();
		final ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.com_giftPackage_list);
		assertTrue(Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
		int items = b.where("cartItems", "type", "1").size();
		// With a token the Backend refuses, the delete fails; the cart must toast the failure and
		// keep both groups and every row.
		Constant.token = "expired";
		cart.findViewById(R.id.com_merchanttitle_message).performClick();
		tick(list, 0, 0);
		cart.findViewById(R.id.com_giftPackage_shopCar).performClick();
		assertTrue(Host.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(items, b.where("cartItems", "type", "1").size());

		// A new cart opens in buy mode, although the last one was left in delete mode.
		GiftPackageActivityT again = Robolectric.buildActivity(GiftPackageActivityT.class).setup().get();
		final ExpandableListView rest = (ExpandableListView) again.findViewById(R.id.com_giftPackage_list);
		assertTrue(Host.waitFor(() -> rest.getExpandableListAdapter().getGroupCount() == 2));
		tick(rest, 0, 0);
		again.findViewById(R.id.com_giftPackage_shopCar).performClick();
		Host.opened(again, CreateGiftPackageActivity.class);
	}

	@Test
	public void aGiftPackagePreviewsTheChosenStyleAndItsOrderOpensCardPayForGoodsAndCoupons() {
		Backend b = Host.backend();
		Host.login();
		CartItemVo good = new CartItemVo();
		good.setProductId("201");
		good.setMerchant("1");
		good.setProductPrice("199");
		good.setQuantity("1");
		Intent goods = new Intent(RuntimeEnvironment.getApplication(), CreateGiftPackageActivity.class).putExtra("shopList", "1")
				.putExtra("bean", new ArrayList<CartItemVo>(Arrays.asList(good)));
		// Style rows 0 and then 1 are tapped; the later choice wins, so the preview image is the
		// second style's.
		CreateGiftPackageActivity pack = pickStyle(goods, 0, 1);
		pack.findViewById(R.id.com_creategiftPackage_watch).performClick();
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.com_giftCardDialog_Yes) != null));
		// Confirming the preview dialog places an order and opens the pay screen with the
		// OrderResoult extra.
		ShadowDialog.getLatestDialog().findViewById(R.id.com_giftCardDialog_Yes).performClick();
		Intent first = payScreenOpenedBy(pack);
		assertEquals("/upload/pack/2.png", ((OrderResoultMsgObj) first.getSerializableExtra("OrderResoult")).getPackPreviewImage());
		pay(first);
		// The submit button orders again directly, so two orders name good 201.
		pack.findViewById(R.id.com_creategiftPackage_Recdor).performClick();
		payScreenOpenedBy(pack);
		assertEquals(2, b.where("orders", "vouchers", "201").size());

		GiftCollectList coupon = new GiftCollectList();
		coupon.setId("12");
		coupon.setPrice("60");
		coupon.setCuunt("1");
		// A single coupon, a GiftCollectList, can be packed too; here the submit button is tapped
		// while the preview dialog is still up.
		pack = pickStyle(new Intent(RuntimeEnvironment.getApplication(), CreateGiftPackageActivity.class).putExtra("bean", coupon), 0);
		pack.findViewById(R.id.com_creategiftPackage_watch).performClick();
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.com_giftCardDialog_Yes) != null));
		pack.findViewById(R.id.com_creategiftPackage_Recdor).performClick();
		CartItemVo packed = ((List<CartItemVo>) payScreenOpenedBy(pack).getSerializableExtra("vosList")).get(0);
		// The packed row carries the style's title 节日版, and the last order names coupon 12.
		assertEquals("节日版", packed.getTitle());
		assertEquals("12", last(b, "orders").getString("vouchers"));
	}

	@Test
	public void aCouponPackageOrdersOneRowEachSubmitAndAsksForAStyleOnEachOpening() {
		Host.backend();
		Host.login();
		GiftCollectList coupon = new GiftCollectList();
		coupon.setId("12");
		coupon.setPrice("60");
		coupon.setCuunt("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGiftPackageActivity.class).putExtra("bean", coupon);
		CreateGiftPackageActivity pack = pickStyle(intent, 0);
		pack.findViewById(R.id.com_creategiftPackage_Recdor).performClick();
		payScreenOpenedBy(pack);
		// A second submit must send one row again, not the first row plus the second.
		pack.findViewById(R.id.com_creategiftPackage_Recdor).performClick();
		assertEquals(1, ((List<CartItemVo>) payScreenOpenedBy(pack).getSerializableExtra("vosList")).size());

		// A new screen from the same Intent has no style chosen, so submit is refused with a toast
		// and starts nothing.
		CreateGiftPackageActivity again = pickStyle(intent);
		again.findViewById(R.id.com_creategiftPackage_Recdor).performClick();
		assertEquals("请选择您需要的版型！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void aRecycledPackRowShowsAndCountsItsOwnGoodAndDropsTheFormerStylesImage() {
		Host.backend();
		Handler handler = new Handler(Looper.getMainLooper());
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		ArrayList<CartItemVo> goods = new ArrayList<CartItemVo>();
		for (int i = 0; i < 6; i++) {
			goods.add(vo("10", "1"));
			goods.get(i).setTitle("商品" + i);
		}
		CreateGiftpackageItemAdapter pack = new CreateGiftpackageItemAdapter(handler, RuntimeEnvironment.getApplication(), goods);
		// Row 5 reuses row 0's view and must show its own title.
		View row = pack.getView(5, pack.getView(0, null, parent), parent);
		assertEquals("商品5", text(row, R.id.com_creategiftpackageitem_goldName));
		// the minus button, which carries the row's position as its id
		row.findViewById(5).performClick();
		// The tap must change good 5 only: its quantity drops from 1 to 0 while good 0 keeps 1.
		assertEquals("1", goods.get(0).getQuantity());
		assertEquals("0", goods.get(5).getQuantity());
		// An empty item bound to that reused view must clear the name, the needed count and the
		// price.
		goods.set(4, new CartItemVo());
		pack.getView(4, row, parent);
		assertEquals("", text(row, R.id.com_creategiftpackageitem_goldName) + text(row, R.id.com_creategiftpackageitem_needNum)
				+ text(row, R.id.com_creategiftpackageitem_goldprice));

		GiftpackageVisionBean drawn = new GiftpackageVisionBean();
		drawn.setImage("/upload/pack/1.png");
		CreateGiftVisionItemAdapter styles = new CreateGiftVisionItemAdapter(handler, RuntimeEnvironment.getApplication(),
				Arrays.asList(drawn, new GiftpackageVisionBean()));
		final View style = styles.getView(0, null, parent);
		final ImageView image = (ImageView) style.findViewById(R.id.com_creategiftpackageitem_VisionImg);
		// The drawable of a style with an image path is set later, so it is awaited.
		assertTrue(Host.waitFor(() -> image.getDrawable() != null));
		styles.getView(1, style, parent);
		// Reused for a style with no image, the view must drop the former drawable.
		assertNull(image.getDrawable());
	}

	@Test
	public void payingShowsTheItemAndTotalAndKeepsTheOrderUnpaidInMyOrders() {
		Backend b = Host.backend();
		Host.login();
		MainActivity main = cardTab();
		firstRecommended(main).performClick();
		final GoodsInfomationAct detail = detail(Host.opened(main, GoodsInfomationAct.class));
		detail.findViewById(R.id.com_goodsdetailscd_add).performClick();
		detail.findViewById(R.id.com_goodsdetailscd_).performClick();
		// One tap on add turns the count 1 into 2, so the pay screen totals 100.00 × 2 = 200.0.
		final CardPayActivity pay = pay(payScreenOpenedBy(detail));
		assertEquals("合计：￥200.0", text(pay, R.id.cardpay_total));
		final int before = b.where("orders", "member", "1").size();
		// Confirming stores an order with status 1 for voucher 11 and quantity 2, and closes the
		// pay screen.
		pay.findViewById(R.id.cardpay_confirm).performClick();
		assertTrue(Host.waitFor(() -> pay.isFinishing()));
		JSONObject order = last(b, "orders");
		assertEquals("1", order.getString("status"));
		assertEquals("11", order.getString("vouchers"));
		assertEquals("2", order.getString("quantity"));

		MyorderActivity orders = Robolectric.buildActivity(MyorderActivity.class).setup().get();
		final ListView list = (ListView) orders.findViewById(R.id.cersroke_pulllistview);
		// My orders must list one more order than member 1 had before.
		assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == before + 1));
	}

	@Test
	public void aGuestsOrderAndOneOfNoneAreRefusedWithTheStandInsMessage() {
		// a guest reaches the order screen, but the stand-in keeps no order; nor one of none for a member
		Backend b = Host.backend();
		MainActivity main = cardTab();
		firstRecommended(main).performClick();
		final GoodsInfomationAct detail = detail(Host.opened(main, GoodsInfomationAct.class));
		detail.findViewById(R.id.com_goodsdetailscd_).performClick();
		final CardPayActivity guest = pay(payScreenOpenedBy(detail));
		// As a guest, confirm is refused with the login-first toast.
		guest.findViewById(R.id.cardpay_confirm).performClick();
		assertTrue(Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

		Host.login();
		firstRecommended(main).performClick();
		final GoodsInfomationAct again = detail(Host.opened(main, GoodsInfomationAct.class));
		// After login, one tap on reduce turns the count 1 into 0, which confirm refuses.
		again.findViewById(R.id.com_goodsdetailscd_reduce).performClick();
		again.findViewById(R.id.com_goodsdetailscd_).performClick();
		final CardPayActivity none = pay(payScreenOpenedBy(again));
		none.findViewById(R.id.cardpay_confirm).performClick();
		assertTrue(Host.waitFor(() -> "购买数量至少为1".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(guest.isFinishing() || none.isFinishing());
		// Neither refused confirm may add to the 7 rows in orders.
		assertEquals(7, b.table("orders").size());
	}

	@Test
	public void tradeMessagesShowOrderAndPlatformNewsAndTheLogisticsNotice() {
		Host.backend();
		Host.login();
		MainActivity main = cardTab();
		main.findViewById(R.id.comcardfirstPager_message).performClick();
		MessageActivity messages = Host.open(main, MessageActivity.class);
		final ListView left = (ListView) messages.findViewById(R.id.dis_left_listview);
		final ListView right = (ListView) messages.findViewById(R.id.dis_right_listview);
		// Order news is shown first: one entry, 订单已发货.
		assertTrue(Host.waitFor(() -> right.getAdapter() != null && right.getAdapter().getCount() == 1));
		assertEquals("订单已发货", ((OrdeMsgDataChild) right.getAdapter().getItem(0)).getName());
		// Left position 2 loads platform news; position 1 clears the right list's adapter and
		// toasts instead of loading.
		left.performItemClick(null, 2, 2);
		assertTrue(Host.waitFor(() -> "平台公告".equals(((OrdeMsgDataChild) right.getAdapter().getItem(0)).getName())));
		left.performItemClick(null, 1, 1);
		assertNull(right.getAdapter());
		assertEquals("物流消息正在开发中！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCartTotalCountsOnlyTickedPricedItemsAndTheSelectionRulesHold() {
		CartItemVo a = vo("10", "2");
		CartItemVo b = vo("5", "1");
		CartItemVo unpriced = vo("", "1");
		CartItemVo d = vo("3", "3");
		// Wrapped in an ArrayList so that deleteSetectAll can remove a shop, which a list from
		// Arrays.asList could not do.
		List<GiftPackageActivityBean_item> shops = new ArrayList<GiftPackageActivityBean_item>(Arrays.asList(shop(a, b), shop(unpriced, d)));
		ExpandablelistViewAdapter adapter = new ExpandablelistViewAdapter(RuntimeEnvironment.getApplication(), shops, new Handler(Looper.getMainLooper()));

		// Ticking shop 0's group ticks a (10 × 2) and b (5 × 1): 20 + 5 = 25.
		adapter.setectGroupAtAll(shops.get(0), true);
		// A ticked item with an empty price adds nothing; ticking d (3 × 3) raises the total to
		// 34.
		unpriced.setIsgetShop(true);
		assertEquals(25.0, adapter.getAllMoney_one(), 0);
		d.setIsgetShop(true);
		assertEquals(34.0, adapter.getAllMoney_one(), 0);
		// All ticked items are returned in shop order.
		assertEquals(Arrays.asList(a, b, unpriced, d), adapter.getSetectAll(shops));

		adapter.setectAll(shops, false);
		assertEquals(0.0, adapter.getAllMoney_one(), 0);
		adapter.setectGroupAtAll(shops.get(0), true);
		d.setIsgetShop(true);
		// Deleting the ticked a, b and d empties shop 0, which is removed, and leaves shop 1 with
		// only the unpriced item.
		adapter.deleteSetectAll(shops);
		assertEquals(1, shops.size());
		assertEquals(Arrays.asList(unpriced), shops.get(0).getCartItemVos());
	}

	@Test
	public void aRecycledCartRowLeavesTheShopAndTheItemItShowedBeforeAsTheyWere() {
		CartItemVo ticked = vo("10", "1");
		ticked.setIsgetShop(true);
		GiftPackageActivityBean_item shop = shop(ticked);
		shop.setGetShop(true);
		ExpandablelistViewAdapter adapter = new ExpandablelistViewAdapter(RuntimeEnvironment.getApplication(),
				Arrays.asList(shop, shop(vo("5", "1"))), new Handler(Looper.getMainLooper()));
		ExpandableListView parent = new ExpandableListView(RuntimeEnvironment.getApplication());
		// The view of the ticked item (0,0) is reused for shop 1's item; binding it must not
		// untick the item shown before.
		adapter.getChildView(1, 0, true, adapter.getChildView(0, 0, true, null, parent), parent);
		assertTrue(ticked.isIsgetShop());
		// The same holds for group views: reusing shop 0's ticked group view must leave shop 0 and
		// its item ticked.
		adapter.getGroupView(1, true, adapter.getGroupView(0, true, null, parent), parent);
		assertTrue(shop.isGetShop() && ticked.isIsgetShop());
	}

	/** MainActivity on the cards tab (once the home tab has loaded), its recommended vouchers listed. */
	private static MainActivity cardTab() {
		MainActivity main = Host.main();
		main.findViewById(R.id.main_card).performClick();
		// The cards tab is ready once its list wraps a CardfirstpagerItemAdapter; the count of 4
		// includes the header.
		assertTrue(Host.waitFor(() -> ((HeaderViewListAdapter) ((ListView) main.findViewById(R.id.com_cardfirstPager_List)).getAdapter())
				.getWrappedAdapter() instanceof CardfirstpagerItemAdapter));
		assertEquals(4, ((ListView) main.findViewById(R.id.com_cardfirstPager_List)).getAdapter().getCount());
		return main;
	}

	/** The first voucher of the first recommended row. */
	private static View firstRecommended(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.com_cardfirstPager_List);
		// Builds the view for item 1, the first row past the header, and returns its first
		// voucher's image for the caller to tap.
		return list.getAdapter().getView(1, null, list).findViewById(R.id.com_cardfirstPageritem_oneImg);
	}

	/** Picks 商品 in the cards tab's type popup. */
	private static void chooseGoods(MainActivity main) {
		main.findViewById(R.id.com_cardfirstPager_serchType).performClick();
		// The type popup is the latest PopupWindow; position 1 is its 商品 entry.
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.a0_Pop_listview);
		types.performItemClick(null, 1, 1);
	}

	private static void search(SelectActivityT search, String keyword) {
		((EditText) search.findViewById(R.id.selectActivity_editext)).setText(keyword);
		search.findViewById(R.id.selectActivity_search).performClick();
	}

	private static GoodsInfomationAct detail(Intent intent) {
		final GoodsInfomationAct detail = Robolectric.buildActivity(GoodsInfomationAct.class, intent).setup().get();
		// Waits for 100.00, the first recommended voucher's price, so only that voucher may be
		// passed here.
		assertTrue(Host.waitFor(() -> "100.00".equals(text(detail, R.id.com_goodsdetailscd_goldPrice))));
		return detail;
	}

	/** Ticks the check box of the cart's item. */
	private static void tick(ExpandableListView list, int shop, int item) {
		// A fresh child view is built for the item and its check box tapped, so the tap goes
		// through the adapter's own listener.
		list.getExpandableListAdapter().getChildView(shop, item, false, null, list).findViewById(R.id.com_giftpackageitemcontext_ckbox).performClick();
	}

	/** The gift package screen of the Intent, with the pack style at the row ticked. */
	/** Opens the screen and taps the styles in the rows in turn. */
	private static CreateGiftPackageActivity pickStyle(Intent intent, int... rows) {
		CreateGiftPackageActivity pack = Robolectric.buildActivity(CreateGiftPackageActivity.class, intent).setup().get();
		final ListView styles = (ListView) pack.findViewById(R.id.com_creategiftPackage_listVision);
		// Three styles must be listed before any is tapped.
		assertTrue(Host.waitFor(() -> styles.getAdapter().getCount() == 3));
		for (int row : rows) {
			// Each style row's clickable view carries the row position as its id, as the minus
			// button does; the looper is idled after each tap.
			styles.getChildAt(row).findViewById(row).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return pack;
	}

	/** The Intent of the pay screen that the activity opens, once it has opened it. */
	private static Intent payScreenOpenedBy(Activity from) {
		// The pay screen starts only after a reply, so the start is awaited before its Intent is
		// taken.
		assertTrue(Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		return Host.opened(from, CardPayActivity.class);
	}

	private static CartItemVo vo(String price, String quantity) {
		CartItemVo vo = new CartItemVo();
		vo.setProductPrice(price);
		vo.setQuantity(quantity);
		return vo;
	}

	private static GiftPackageActivityBean_item shop(CartItemVo... items) {
		GiftPackageActivityBean_item shop = new GiftPackageActivityBean_item();
		// A mutable list, so tests that delete ticked items can remove them from the shop.
		shop.setCartItemVos(new ArrayList<CartItemVo>(Arrays.asList(items)));
		return shop;
	}

	private static JSONObject last(Backend b, String table) {
		return b.table(table).getJSONObject(b.table(table).size() - 1);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A recommended row of that many vouchers, each named after the row and its index and priced 10. */
	private static CardChildren_item voucherRow(String name, int count) {
		CardChildren_item row = new CardChildren_item();
		row.setName(name);
		row.setVouchersVos(new ArrayList<VouchersVosBean>());
		for (int i = 0; i < count; i++) {
			VouchersVosBean voucher = new VouchersVosBean();
			voucher.setName(name + i);
			voucher.setPrice("10");
			row.getVouchersVos().add(voucher);
		}
		return row;
	}

	/** A goods row of that many goods, each named after the row and its index and priced 10. */
	private static Crad_shopBeanDataResult_CList goodsRow(String name, int count) {
		Crad_shopBeanDataResult_CList row = new Crad_shopBeanDataResult_CList();
		row.setName(name);
		row.setProductVos(new ArrayList<Card_shop_productVos>());
		for (int i = 0; i < count; i++) {
			Card_shop_productVos good = new Card_shop_productVos();
			good.setName(name + i);
			good.setPrice("10");
			row.getProductVos().add(good);
		}
		return row;
	}

	/** CardPayActivity of the Intent, started (it takes the listener). */
	private static CardPayActivity pay(Intent intent) {
		return Robolectric.buildActivity(CardPayActivity.class, intent).setup().get();
	}
}
