/*
 * Robolectric tests for the home map, map and card search, a merchant's homepage with its dishes,
 * booking and coupon screens, and the bill, payment, club card and order screens. Each test first
 * calls Host.backend(), and some keep the returned Backend to read or change its tables directly.
 * Replies arrive asynchronously, so the tests poll with Host.waitFor and assert on the boolean it
 * returns. map() brings up the WiFi map, and shown() and assertCentredOn() read the BaiduMap back
 * so the tests can check what it displays.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.community.activity.ClubCarduseActivity;
import com.community.activity.ClubcardActivity;
import com.community.activity.ConfiemBill;
import com.community.activity.DishesActivity;
import com.community.activity.MainActivity;
import com.community.activity.MerchantsHomepageActivity;
import com.community.activity.MessageActivity;
import com.community.activity.MyOrderActivity;
import com.community.activity.PayActivity;
import com.community.activity.ReservationActivity;
import com.community.activity.ReservationActivity_two;
import com.community.activity.SelectActivity;
import com.community.activity.UserConponActivity;
import com.community.bean.MerInfoBean;
import com.community.constants.Constant;
import com.community.fragment.A0_Home;
import com.community.fragment.BizFragment;
import com.community.fragment.Wift_Fragment;
import com.community.userloginactivity.UserLoginActivity;
import com.community.view.HorizontalListView;
import com.dralavan.activity.GoodsDetailCdActivity;
import com.dralavan.bean.VouchersVosBean;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** J34-J37: the home map and its search, the merchant homepage with dishes, booking and coupons, bill and club screens. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** A0_Home in MainActivity's fragment container, first showing BizFragment, then its WiFi map (Wift_Fragment). */
	private static MainActivity map() {
		Host.backend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		A0_Home home = new A0_Home();
		// A0_Home is added by hand into the activity's container, so the test controls which
		// fragment is there rather than relying on MainActivity's own tab selection.
		main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_contiainer, home).commit();
		// Waits until A0_Home's child manager holds BizFragment in fragment_map, so the btn_wifi
		// click below acts on a home screen whose first child is already in place.
		assertTrue(Host.waitFor(() -> home.getChildFragmentManager().findFragmentById(R.id.fragment_map) instanceof BizFragment));
		main.findViewById(R.id.btn_wifi).performClick();
		// The map view exists only once the click has swapped in the WiFi map, so its presence is
		// the signal that Wift_Fragment's view is attached and baidu() can find it.
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.id_bmapView) != null));
		return main;
	}

	private static BaiduMap baidu(Activity a) {
		return ((MapView) a.findViewById(R.id.id_bmapView)).getMap();
	}

	/** The map's markers, merchant id to the shop type whose icon it shows (the map stand-in keeps them to itself). */
	@SuppressWarnings("unchecked")
	private static Map<String, String> shown(Activity a) throws Exception {
		Map<String, String> out = new TreeMap<String, String>();
		// Each marker is matched to a shop type by comparing its private icon with == against
		// every value in Constant.shopTypeIconMap. Only a marker whose icon is the very object
		// stored in that map is counted, and a marker with any other icon object is left out of
		// the result.
		for (Marker m : (List<Marker>) field(baidu(a), "markers")) {
			for (Map.Entry<String, ?> e : Constant.shopTypeIconMap.entrySet()) {
				if (e.getValue() == field(m, "icon")) {
					// Keyed by the marker's merchantId extra. If two types shared one icon object,
					// the later entry would overwrite the earlier one. The TreeMap sorts keys as
					// strings, which gives toString() a stable order such as "{1=1, 2=3, 3=2}",
					// but "10" would sort before "2".
					out.put(m.getExtraInfo().getString("merchantId"), e.getKey());
				}
			}
		}
		return out;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the object's own class, not its superclasses, and throws
		// NoSuchFieldException when the name is absent.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static void assertCentredOn(Activity a, double lat, double lng) {
		LatLng c = baidu(a).getMapStatus().target;
		// The 1e-9 degree tolerance only absorbs floating-point rounding, so the map must be
		// centred on exactly the expected coordinates.
		assertEquals(lat, c.latitude, 1e-9);
		assertEquals(lng, c.longitude, 1e-9);
	}

	/** The screen the activity started last, built and shown. */
	private static void assertOpens(Activity from, int button, Class<?> screen) {
		from.findViewById(button).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees
		// only what its own click started. If the click started nothing, the result is null and
		// getComponent() throws. Only the class name is compared; extras are not checked.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeMapShowsNearbyMerchantsCategoriesAndGatesScanAndMessages() throws Exception {
		MainActivity main = map();
		// Three merchants, each marked with its own type's icon.
		assertTrue(Host.waitFor(() -> shown(main).toString().equals("{1=1, 2=3, 3=2}")));
		assertCentredOn(main, 39.915, 116.404);

		// the category panel: the first category's sub-categories and its merchants only
		HorizontalListView subs = (HorizontalListView) main.findViewById(R.id.listView_one);
		// The click is inside the polled condition, so it is repeated on every poll until the
		// sub-category adapter holds 2 entries. performClick returns true only when a listener is
		// set, which makes && go on to the count check.
		assertTrue(Host.waitFor(() -> main.findViewById(R.id.com_wifi_category2).performClick() && subs.getAdapter().getCount() == 2));
		// Choosing the category narrows the markers on the map to merchant 1.
		assertEquals("{1=1}", shown(main).toString());
		// a sub-category lists its merchants; one tapped centres the map and opens its info window
		((ViewGroup) subs.getAdapter().getView(1, null, subs)).getChildAt(0).performClick();
		ListView merchants = (ListView) main.findViewById(R.id.com_wifithree_list);
		assertTrue(Host.waitFor(() -> merchants.getAdapter().getCount() == 1));
		// A null view, position 0 and id 0 are enough for the item-click listener to select the
		// first merchant.
		merchants.performItemClick(null, 0, 0);
		assertCentredOn(main, 39.916, 116.405);
		assertEquals("小明礼品店", ((TextView) main.findViewById(R.id.com_markImg_storename)).getText().toString());

		// These assertions run before Host.login(), so both buttons lead to the login screen. The
		// later pair, run after login, checks that the same buttons then open their own screens.
		assertOpens(main, R.id.com_wifi_scanning, UserLoginActivity.class);
		assertOpens(main, R.id.com_wifi_msg, UserLoginActivity.class);
		Host.login();
		assertOpens(main, R.id.com_wifi_scanning, CaptureActivity.class);
		assertOpens(main, R.id.com_wifi_msg, MessageActivity.class);
	}

	/** Recreated, as on a turn of the device, the start and its home map each keep the one child they held. */
	@Test
	public void aRecreatedHomeMapKeepsOneChildInEachContainer() {
		Host.backend();
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
		// Waits for the start screen's list to get its adapter, so its first load has finished
		// before the container's fragment is replaced.
		assertTrue(Host.waitFor(() -> ((ListView) start.get().findViewById(R.id.raaiders_list)).getAdapter() != null));
		start.get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contiainer, new A0_Home()).commit();
		// recreate() destroys the activity and builds a new one from its saved state, restoring
		// fragments the way a configuration change does.
		start.recreate();
		// The controller now holds the new activity, so get() must be called again rather than
		// reusing the earlier instance.
		FragmentManager main = start.get().getSupportFragmentManager();
		assertEquals(1, added(main));
		// The container's restored A0_Home must also have exactly one added child, not a restored
		// one plus a freshly created duplicate.
		assertEquals(1, added(main.findFragmentById(R.id.fragment_contiainer).getChildFragmentManager()));
	}

	private static int added(FragmentManager m) {
		int n = 0;
		for (Fragment f : m.getFragments()) {
			// The support FragmentManager's list can hold null slots, so those are counted as 0,
			// as are fragments not yet or no longer added.
			n += f != null && f.isAdded() ? 1 : 0;
		}
		return n;
	}

	/** Wift_Fragment's distance: the great circle on a sphere of 6371 km, in metres. */
	@Test
	public void distanceIsTheGreatCircleInMetres() {
		Wift_Fragment map = new Wift_Fragment();
		// Worked example: 1° of longitude on the equator is 6371000 × π/180 ≈ 111194.9 m, which
		// rounds to 111195 within the 1 m delta.
		assertEquals(111195, map.getDistance(new LatLng(0, 116), new LatLng(0, 117)), 1);
		// One degree of latitude along a meridian gives the same arc length as one degree of
		// longitude on the equator.
		assertEquals(111195, map.getDistance(new LatLng(39, 116.4), new LatLng(40, 116.4)), 1);
		// Identical points must give 0, not NaN; assertEquals against NaN would fail.
		assertEquals(0, map.getDistance(new LatLng(39.915, 116.404), new LatLng(39.915, 116.404)), 1e-6);
	}

	@Test
	public void mapSearchListsOnlyTheLatestMatchesAndThePickedMerchantComesBackToTheMap() throws Exception {
		MainActivity main = map();
		assertTrue(Host.waitFor(() -> shown(main).size() == 3));
		main.findViewById(R.id.search_layout).performClick();
		// The intent and request code are recorded together, so the result at the end can be
		// delivered back under the same request.
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SelectActivity search = Robolectric.buildActivity(SelectActivity.class, asked.intent).setup().get();
		EditText word = (EditText) search.findViewById(R.id.selectActivity_editext);
		ListView found = (ListView) search.findViewById(R.id.selectActivity_listview);
		word.setText("咖啡");
		search.findViewById(R.id.selectActivity_search).performClick();
		assertTrue(Host.waitFor(() -> found.getAdapter().getCount() == 1));
		word.setText("足道");
		search.findViewById(R.id.selectActivity_search).performClick();
		// Waits for the second search's own hit to become the first item. The count check that
		// follows then shows the first search's match was replaced, not appended to.
		assertTrue(Host.waitFor(() -> "望京足道".equals(((MerInfoBean) found.getAdapter().getItem(0)).getShopName())));
		assertEquals(1, found.getAdapter().getCount());

		found.performItemClick(null, 0, 0);
		assertTrue(search.isFinishing());
		// Delivers the search screen's result code and intent to MainActivity's onActivityResult.
		shadowOf(main).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertCentredOn(main, 39.950, 116.450);
		// Merchant 4 was not among the first three markers, so the picked merchant is added to the
		// map.
		assertTrue(shown(main).containsKey("4"));
	}

	/** Opened for cards, the search lists the matching vouchers, each search its own, and a tapped one opens. */
	@Test
	public void cardSearchListsTheMatchingVouchers() {
		Host.backend();
		// Constant.ConPonSelect_Type is static and keeps its value between tests in the same JVM,
		// so it is set before the search is built.
		Constant.ConPonSelect_Type = 0;
		// The extra type 1 is what makes the search screen list vouchers instead of merchants.
		SelectActivity search = Robolectric.buildActivity(SelectActivity.class, new Intent().putExtra("type", 1)).setup().get();
		EditText word = (EditText) search.findViewById(R.id.selectActivity_editext);
		ListView found = (ListView) search.findViewById(R.id.selectActivity_listview);
		word.setText("玫瑰");
		search.findViewById(R.id.selectActivity_search).performClick();
		assertTrue(Host.waitFor(() -> found.getAdapter().getCount() == 1 && "14".equals(((VouchersVosBean) found.getAdapter().getItem(0)).getId())));
		word.setText("月饼");
		search.findViewById(R.id.selectActivity_search).performClick();
		// The second search's first item must be voucher 12, not the earlier voucher 14.
		assertTrue(Host.waitFor(() -> "12".equals(((VouchersVosBean) found.getAdapter().getItem(0)).getId())));
		found.performItemClick(null, 0, 0);
		Host.opened(search, GoodsDetailCdActivity.class);
	}

	@Test
	public void merchantHomepageOpensDishesBookingAndTheShopsCoupons() {
		Backend b = Host.backend();
		MerInfoBean shop = new MerInfoBean();
		shop.setMerchantId("1");
		shop.setShopName("小明礼品店");
		// The bean is passed as the serializable extra "MerInfoBean"; the homepage reads its name
		// for the title.
		MerchantsHomepageActivity home = Robolectric.buildActivity(MerchantsHomepageActivity.class,
				new Intent().putExtra("MerInfoBean", shop)).setup().get();
		assertEquals("小明礼品店", ((TextView) home.findViewById(R.id.com_merchantshoptitle_title)).getText().toString());
		// The 4 rows are present immediately after setup, with no wait for a reply.
		assertEquals(4, ((ListView) home.findViewById(R.id.com_merchantshop_listView)).getAdapter().getCount());
		// Both views appear only after the homepage's load completes, and the dish button is
		// clicked right after this wait.
		assertTrue(Host.waitFor(() -> home.findViewById(R.id.com_todaySuperprivce_first) != null
				&& home.findViewById(R.id.com_storebussin_caipin) != null));

		// dishes: the category list switches the dish list
		home.findViewById(R.id.com_storebussin_caipin).performClick();
		DishesActivity dishes = Host.open(home, DishesActivity.class);
		ListView categories = (ListView) dishes.findViewById(R.id.dis_left_listview);
		ListView dishList = (ListView) dishes.findViewById(R.id.dis_right_listview);
		// Two categories, with the first category's two dishes listed by default.
		assertTrue(Host.waitFor(() -> categories.getAdapter().getCount() == 2 && dishList.getAdapter().getCount() == 2));
		// Choosing the second category reloads the right-hand list with that category's single
		// dish.
		categories.performItemClick(null, 1, 1);
		assertTrue(Host.waitFor(() -> dishList.getAdapter().getCount() == 1));

		// booking: the form's checks, the next screen, and the queue kept by the server
		home.findViewById(R.id.com_storebussin_dingzuo).performClick();
		ReservationActivity booking = Host.open(home, ReservationActivity.class);
		booking.findViewById(R.id.reservation).performClick();
		// The form is checked field by field and stops at the first empty one. With nothing
		// entered, the head-count message is shown.
		assertEquals("请输入人数", ShadowToast.getTextOfLatestToast());
		((EditText) booking.findViewById(R.id.com_tow_spinner)).setText("4");
		((EditText) booking.findViewById(R.id.com_tow_resetime)).setText("18:00");
		((EditText) booking.findViewById(R.id.com_tow_contactpeople)).setText("小明");
		booking.findViewById(R.id.reservation).performClick();
		// Head count, time and contact are filled, so the check now stops at the missing phone
		// number.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) booking.findViewById(R.id.com_tow_rese_phone)).setText("13800000001");
		booking.findViewById(R.id.reservation).performClick();
		Host.open(booking, ReservationActivity_two.class);
		booking.findViewById(R.id.com_tow_resedial).performClick();
		assertTrue(Host.waitFor(() -> {
			// Reads the table while holding b's monitor, so the read does not interleave with
			// other code that synchronizes on b.
			synchronized (b) {
				JSONObject queue = b.find("bookings", "merchantId", "12491");
				// The queue record for merchant 12491 must carry rooms "100" and queueNum "99".
				return queue != null && "100".equals(queue.getString("rooms")) && "99".equals(queue.getString("queueNum"));
			}
		}));

		// the shop's coupons; a coupon's use opens the club card use screen
		home.findViewById(R.id.com_storebussin_diyongque).performClick();
		UserConponActivity coupons = Host.open(home, UserConponActivity.class);
		ListView couponList = (ListView) coupons.findViewById(R.id.userconpon_list);
		assertTrue(Host.waitFor(() -> couponList.getAdapter().getCount() == 2));
		View row = couponList.getAdapter().getView(0, null, couponList);
		// 501 is the id given to the use control inside the first coupon's row; the row is built
		// detached, with a null convertView.
		row.findViewById(501).performClick();
		ClubCarduseActivity use = Host.open(coupons, ClubCarduseActivity.class);
		use.findViewById(R.id.com_useConpon_back).performClick();
		// The back button finishes the use screen.
		assertTrue(use.isFinishing());
	}

	/** A merchant without dish categories shows an empty category list. */
	@Test
	public void dishesOfAMerchantWithoutCategoriesListNone() {
		// The category table is emptied before DishesActivity is built, so the screen's first load
		// already finds none.
		Host.backend().table("dishCategories").clear();
		DishesActivity dishes = Robolectric.buildActivity(DishesActivity.class).setup().get();
		ListView categories = (ListView) dishes.findViewById(R.id.dis_left_listview);
		// Waiting for a non-null adapter separates the loaded-but-empty state from the
		// not-yet-loaded one before the count is checked.
		assertTrue(Host.waitFor(() -> categories.getAdapter() != null));
		assertEquals(0, categories.getAdapter().getCount());
	}

	@Test
	public void billPaymentClubCardAndOrderScreensDoWhatTheirCodeDoes() {
		Host.backend();
		ConfiemBill bill = Robolectric.buildActivity(ConfiemBill.class).setup().get();
		// The bill list has six rows right after setup.
		assertEquals(6, ((ListView) bill.findViewById(R.id.listview_bill)).getAdapter().getCount());

		PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
		pay.findViewById(R.id.pay_action_zfbCard).performClick();
		// getTextOfLatestToast reports only the newest toast, so each button's text is checked
		// straight after its click.
		assertEquals("支付宝", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.pay_action_clubCard).performClick();
		assertEquals("会员卡", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.com_pay_btTure).performClick();
		assertEquals("支付", ShadowToast.getTextOfLatestToast());

		// The club card screen stays open after being built and shown.
		assertFalse(Robolectric.buildActivity(ClubcardActivity.class).setup().get().isFinishing());

		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		orders.findViewById(R.id.com_myOrder_on).performClick();
		assertTrue(orders.findViewById(R.id.myorder_image2).isSelected());
		orders.findViewById(R.id.com_myOrder_server).performClick();
		assertTrue(orders.findViewById(R.id.myorder_image4).isSelected());
		// Selecting the server tab deselects the previously selected tab's image.
		assertFalse(orders.findViewById(R.id.myorder_image2).isSelected());
	}
}
