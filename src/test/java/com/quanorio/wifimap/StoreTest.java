/*
 * Exercises the store side of the app against the seeded Backend. It covers the store tab and its
 * entries, the shop centre, editing the store information and its photo, the my-store voucher list
 * with collecting and sharing, its classify screen with sorting and filters, and the distribution
 * shop. start() and storeTab() set up a logged-in member and the main screen on its store tab, and
 * shopCentre() follows the tab into ShopMyCenter. ids(), collect() and collected() tie a
 * ListView's rows to the collections that member 1 keeps at the backend. Replies come later than
 * the clicks, so most checks go through Host.waitFor.
 */
package com.quanorio.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.community.activity.KabaoServerActivity;
import com.community.activity.MainActivity;
import com.community.activity.MessageActivity;
import com.community.constants.Constant;
import com.community.httpvolley.HttpVolley;
import com.dralavan.activity.Ddcenter_myshop;
import com.dralavan.activity.DistributionteamActivity;
import com.dralavan.activity.DistributionteamfansActivity;
import com.dralavan.activity.GiftCardMyStoreActivity;
import com.dralavan.activity.GiftCardMystoreClassify;
import com.dralavan.activity.GiftPackageActivity;
import com.dralavan.activity.GoodsInfomationAct;
import com.dralavan.activity.IncomestatisticsActivity;
import com.dralavan.activity.JoinUsAct;
import com.dralavan.activity.MyorderActivity;
import com.dralavan.activity.ShopMyCenter;
import com.dralavan.activity.ShopMyCommission;
import com.dralavan.activity.ShopStoreMessage;
import com.dralavan.activity.VomeGetSendsAct;
import com.dralavan.activity.VomeRecoverAct;
import com.dralavan.activity.VomeSendAct;
import com.dralavan.activity.VomeUseAct;
import com.dralavan.bean.ShopStoreMegQueryMerchanBean;
import com.dralavan.bean.VouchersVosBean;
import com.quanorio.wifimap.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** J17-J21: the store tab, shop centre, store information, my store with its classify screen, distribution shop. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/** The stand-in seeded afresh, and logged in. */
	private static Backend start() {
		// The backend is seeded before the login, so the login works on this test's data.
		Backend b = Host.backend();
		Host.login();
		return b;
	}

	/** Logged in, the store tab of the app's main screen. */
	private static MainActivity storeTab() {
		start();
		MainActivity main = Host.main();
		// As StartTest shows, a guest tapping this tab gets UserLoginActivity, so start() must run
		// first for the store tab to open.
		main.findViewById(R.id.main_store).performClick();
		return main;
	}

	/** The screen the activity started last, built and shown. */
	/** The shop centre as the store tab's header button opens it once the shop information is in. */
	private static ShopMyCenter shopCentre(final MainActivity main) {
		// The header button is clicked again on each check because it opens nothing until the shop
		// information has arrived. peekNextStartedActivity leaves the intent queued for Host.open.
		assertTrue(Host.waitFor(() -> {
			main.findViewById(R.id.shopfragment_center).performClick();
			return shadowOf(main).peekNextStartedActivity() != null;
		}));
		return Host.open(main, ShopMyCenter.class);
	}

	/** Each entry opens its screen. */
	private static void opens(Activity from, int[] entries, Class<?>... screens) {
		// entries and screens pair by index, so a shorter screens array throws
		// ArrayIndexOutOfBoundsException. getNextStartedActivity consumes each intent, so each
		// check sees only the click just made.
		for (int i = 0; i < entries.length; i++) {
			from.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The image loaded from the stand-in (64 px wide) has replaced the app's own (48 px). */
	private static boolean loaded(ImageView v) {
		// A width of 64 tells the loaded image from the 48 px drawable the view starts with. The
		// instanceof test keeps a non-bitmap drawable from throwing on the cast.
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64;
	}

	/** The content of the popup shown last. */

	/** The ids of the vouchers listed, in order, of those named (all when none is named). */
	private static String ids(ListView list, String... only) {
		StringBuilder s = new StringBuilder();
		// The items are cast to VouchersVosBean, so the adapter must hold those. With rows 12, 30,
		// 11 and only = {"11", "12"}, the result is "12 11": the order follows the list, not the
		// arguments, and trim removes the trailing space.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String id = ((VouchersVosBean) list.getAdapter().getItem(i)).getId();
			s.append(only.length == 0 || Arrays.asList(only).contains(id) ? id + " " : "");
		}
		return s.toString().trim();
	}

	/** Taps the collect box of the voucher's row (the box's id is the row's position). */
	private static void collect(ListView list, String voucher) {
		// The box's id equals the row position, so findViewById(row) on a freshly built row view
		// finds that row's box. With rows 12 and 11, voucher 11 is row 1 and its box has id 1.
		int row = Arrays.asList(ids(list).split(" ")).indexOf(voucher);
		list.getAdapter().getView(row, null, list).findViewById(row).performClick();
	}

	/** The vouchers member 1 has collected at the stand-in. */
	private static String collected(Backend b) {
		// Joins the vouchers field of every collections record of member 1 with spaces, in table
		// order. The result is an empty string when nothing is collected.
		return b.where("collections", "member", "1").stream().map(o -> ((JSONObject) o).getString("vouchers")).collect(Collectors.joining(" "));
	}

	@Test
	public void storeTabShowsTheAdvertsAndEachEntryOpensItsScreen() {
		final MainActivity main = storeTab();
		// three adverts, each a page whose image comes from the stand-in, besides the n/N label; Picasso hands its
		// images over 200 ms after loading them, so the clock moves on while waiting
		assertTrue(Host.waitFor(() -> {
			// Each check advances the main looper by 50 ms, so about four checks cover the 200 ms
			// hand-over.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			ViewGroup adverts = (ViewGroup) main.findViewById(R.id.mAbSlidingPlayView_vome);
			// Four children means three advert pages plus the label. The child at index 2 must
			// have its image before the wait ends.
			return adverts.getChildCount() == 4 && ((ImageView) adverts.getChildAt(2).findViewById(R.id.vome_mPlayImage)).getDrawable() != null;
		}));
		opens(main, new int[] {R.id.shopfrag_shopcard, R.id.shopfrag_giftcard, R.id.shopfrag_sharecenter, R.id.shopfrag_cardmange,
				R.id.shopfrag_massagemes, R.id.shopfrag_shopdoor}, VomeSendAct.class, VomeUseAct.class, VomeRecoverAct.class,
				GiftPackageActivity.class, MessageActivity.class, VomeGetSendsAct.class);
		// the shop centre gets the merchant's information
		ShopStoreMegQueryMerchanBean bean = (ShopStoreMegQueryMerchanBean) shopCentre(main).getIntent().getSerializableExtra("bean");
		assertEquals("小明礼品店", bean.getShopName());
		assertEquals("/upload/merchant/1.png", bean.getShopPhoto());
	}

	@Test
	public void shopCentreShowsTheShopAndOpensItsScreens() {
		final ShopMyCenter centre = shopCentre(storeTab());
		assertEquals("小明礼品店", ((TextView) centre.findViewById(R.id.com_my_username)).getText().toString());
		assertTrue(Host.waitFor(() -> loaded((ImageView) centre.findViewById(R.id.com_my_userimg))));
		opens(centre, new int[] {R.id.linearlayout_goorder, R.id.com_my_set, R.id.com_my_msg, R.id.my_kabaoServer},
				MyorderActivity.class, ShopStoreMessage.class, MessageActivity.class, KabaoServerActivity.class);
		// Only opening and laying out is checked for ShopMyCommission, not its contents.
		centre.findViewById(R.id.relative_cardstor_yj).performClick();
		assertTrue(Host.open(centre, ShopMyCommission.class).findViewById(android.R.id.content) != null);
	}

	@Test
	public void storeInformationEditsAndSavesAndUploadsAPickedPhoto() {
		ShopMyCenter centre = shopCentre(storeTab());
		centre.findViewById(R.id.com_my_set).performClick();
		final ShopStoreMessage store = Host.open(centre, ShopStoreMessage.class);
		final EditText name = (EditText) store.findViewById(R.id.shopstore_tv_ne);
		final EditText info = (EditText) store.findViewById(R.id.shopstore_tv_jianjie);
		final TextView shown = (TextView) store.findViewById(R.id.shopstore_tv_mes);
		assertTrue(Host.waitFor(() -> "小明礼品店".equals(shown.getText().toString()) && "节日礼品与代金券".equals(info.getText().toString())));

		// the first press unlocks, the second saves at the stand-in, and the screen reloads it; an empty name is refused
		View edit = store.findViewById(R.id.common_header_text_right);
		// The name field starts locked, and each press of the header button toggles between
		// unlocking and saving.
		assertFalse(name.isEnabled());
		edit.performClick();
		assertTrue(name.isEnabled() && info.isEnabled());
		name.setText("");
		edit.performClick();
		assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());
		// The refused save still flips the button back to locked, so a third press is needed to
		// unlock before the fourth press saves.
		edit.performClick();
		name.setText("小明新店");
		info.setText("新年礼品");
		edit.performClick();
		assertFalse(name.isEnabled());
		assertTrue(Host.waitFor(() -> "小明新店".equals(shown.getText().toString())));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// merchant is read again after the photo upload and must show the new path, so find
		// returns the live record rather than a snapshot.
		JSONObject merchant = Backend.get().find("merchants", "id", "1");
		assertEquals("新年礼品", merchant.getString("shopInfo"));

		// a picked photo is cropped, uploaded, becomes the shop's photo and is shown
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		store.findViewById(R.id.image_shopstore_head).performClick();
		Host.popup().findViewById(R.id.item_popupwindows_Photo).performClick();
		IntentForResult pick = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick result carries a content Uri, and the screen must answer with a crop request on
		// that same Uri.
		shadowOf(store).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(store).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.parse("content://media/external/images/media/7"), crop.intent.getData());
		// The crop returns a 200 x 200 bitmap in the "data" extra. The screen uploads it, and the
		// wait is on the backend log entry for the stored file.
		shadowOf(store).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertTrue(Host.waitFor(() -> Backend.get().log.contains("/upload/merchant/1-1.jpg {}")));
		assertEquals("/upload/merchant/1-1.jpg", merchant.getString("shopPhoto"));
		// the photo's bytes come back from its path: its 200 pixels, which the loader halves for the view, not the
		// placeholder's 64
		final ImageView head = (ImageView) store.findViewById(R.id.image_shopstore_head);
		assertTrue(Host.waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 100));
		// a photo taken is cropped the same way
		store.findViewById(R.id.image_shopstore_head).performClick();
		Host.popup().findViewById(R.id.item_popupwindows_camera).performClick();
		IntentForResult shot = shadowOf(store).getNextStartedActivityForResult();
		// The camera result has no data Intent, so the crop must be aimed at the file Uri that the
		// camera request named in EXTRA_OUTPUT.
		shadowOf(store).receiveResult(shot.intent, Activity.RESULT_OK, null);
		assertEquals(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(store).getNextStartedActivityForResult().intent.getData());
	}

	@Test
	public void aCancelledShotCropsNothingAndOneTakenWhileTheScreenIsRecreatedIsCropped() {
		Host.backend();
		Host.login();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ShopStoreMessage> c = Robolectric.buildActivity(ShopStoreMessage.class).setup();
		View head = c.get().findViewById(R.id.image_shopstore_head);
		head.performClick();
		Host.popup().findViewById(R.id.item_popupwindows_camera).performClick();
		// The camera request is taken off the queue, so the null check afterwards sees only what
		// the cancel started.
		shadowOf(c.get()).getNextStartedActivityForResult();
		// onActivityResult is called directly with request code 2, the same code used after the
		// recreation, so both the cancel and the later shot go through one path.
		c.get().onActivityResult(2, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(c.get()).getNextStartedActivityForResult());
		head.performClick();
		Host.popup().findViewById(R.id.item_popupwindows_camera).performClick();
		Uri photo = shadowOf(c.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// recreate() builds a new instance that never started the camera itself. The crop Uri must
		// still equal the one the first instance chose, so that Uri has to survive in the saved
		// state.
		c.recreate();
		c.get().onActivityResult(2, Activity.RESULT_OK, null);
		assertEquals(photo, shadowOf(c.get()).getNextStartedActivityForResult().intent.getData());
	}

	@Test
	public void myStoreShowsTheShopAndItsVouchersCollectsAndShares() {
		final Backend b = start();
		// the voucher detail's shop button
		Constant.ConPonSelect_Type = 0;
		GoodsInfomationAct detail = Robolectric.buildActivity(GoodsInfomationAct.class, new Intent(RuntimeEnvironment.getApplication(),
				GoodsInfomationAct.class).putExtra("vouchersVosBean", "11").putExtra("merchant", "1")).setup().get();
		detail.findViewById(R.id.jump_image).performClick();
		final GiftCardMyStoreActivity store = Host.open(detail, GiftCardMyStoreActivity.class);
		final ListView list = (ListView) store.findViewById(R.id.com_giftcardMyStore_goldList);
		final TextView name = (TextView) store.findViewById(R.id.com_giftcardMyStore_userName);
		// The expected row count is read from the backend's vouchers for merchant 1, so the check
		// follows the seed data rather than a fixed number.
		final int vouchers = b.where("vouchers", "merchant", "1").size();
		assertTrue(Host.waitFor(() -> "小明礼品店".equals(name.getText().toString()) && list.getAdapter().getCount() == vouchers
				&& loaded((ImageView) store.findViewById(R.id.com_giftcardMyStore_userPhone))));
		assertEquals(String.valueOf(vouchers), ((TextView) store.findViewById(R.id.com_giftcardMyStore_goldNum)).getText().toString());

		// Collecting toggles: the first tap on 11 adds it and shows the success toast.
		collect(list, "11");
		assertTrue(Host.waitFor(() -> collected(b).equals("11") && ShadowToast.showedToast("收藏成功")));
		// the classify screen takes the listener; a collect on the store still answers the store
		store.findViewById(R.id.com_giftcardMyStore_toClassFity).performClick();
		final ListView classified = (ListView) Host.open(store, GiftCardMystoreClassify.class).findViewById(R.id.com_mystoreClassify_list);
		assertTrue(Host.waitFor(() -> classified.getAdapter() != null));
		// The tap goes to the store's list, not the classify list. Since 11 is already collected,
		// this tap removes it.
		collect(list, "11");
		assertTrue(Host.waitFor(() -> collected(b).isEmpty() && ShadowToast.showedToast("取消收藏")));
		// The shared HttpVolley listener must still be the store, because the store answered the
		// second collect.
		assertSame(store, HttpVolley.getIntance().getVolleyResponseListener());

		// QQ is tapped first, and then the WeChat share starts WXEntryActivity. After both taps
		// the store is finishing.
		store.findViewById(R.id.com_giftcardMyStore_shared).performClick();
		View share = Host.popup();
		share.findViewById(R.id.com_sharepopupwindow_shareqq).performClick();
		share.findViewById(R.id.com_sharepopupwindow_shareWX).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		assertTrue(store.isFinishing());
	}

	@Test
	public void myStoreWithoutItsShopOpensClassifyUnnamedAndSharesNothingToQq() {
		Host.backend();
		// Built without an Intent or a login, the store has no shop data. Classify therefore opens
		// without storeName, and the QQ share reports the missing data with a toast.
		GiftCardMyStoreActivity store = Robolectric.buildActivity(GiftCardMyStoreActivity.class).setup().get();
		store.findViewById(R.id.com_giftcardMyStore_toClassFity).performClick();
		assertFalse(Host.opened(store, GiftCardMystoreClassify.class).hasExtra("storeName"));
		store.findViewById(R.id.com_giftcardMyStore_shared).performClick();
		Host.popup().findViewById(R.id.com_sharepopupwindow_shareqq).performClick();
		assertEquals("没有请求导数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myStoreAndClassifyRowsShownAgainForAnotherVoucherTakeItsCollectAndPictureAndToggleNothing() {
		final Backend b = start();
		// Member 1 starts with voucher 12 already collected, so any row bound to 12 must come up
		// checked.
		b.table("collections").add(JSON.parseObject("{\"member\":\"1\",\"vouchers\":\"12\"}"));
		for (int screen = 0; screen < 2; screen++) {
			// each screen is opened once the former has its list: the newer one takes the replies
			ListView list = screen == 0 ? (ListView) Robolectric.buildActivity(GiftCardMyStoreActivity.class).setup().get()
					.findViewById(R.id.com_giftcardMyStore_goldList) : (ListView) classify(b).findViewById(R.id.com_mystoreClassify_list);
			// Waits until 11, 12 and 21 are all listed. Other vouchers may be listed too.
			assertTrue(Host.waitFor(() -> ids(list, "11", "12", "21").split(" ").length == 3));
			List<String> ids = Arrays.asList(ids(list).split(" "));
			// a row of 11 (not collected, a picture) shown for 12 (collected), then for 21 (not collected, no picture)
			View row = list.getAdapter().getView(ids.indexOf("11"), null, list);
			ImageView picture = (ImageView) row.findViewById(R.id.com_giftCardmyStore_goodsImg);
			assertTrue(Host.waitFor(() -> loaded(picture)));
			// The row view made for 11 is passed back as convertView for 12 and then for 21, as a
			// ListView recycles rows. The row must take each voucher's state and box id instead of
			// keeping 11's.
			list.getAdapter().getView(ids.indexOf("12"), row, list);
			assertTrue(((CheckBox) row.findViewById(ids.indexOf("12"))).isChecked());
			list.getAdapter().getView(ids.indexOf("21"), row, list);
			// A fixed half-second wait whose result is ignored. It gives a late image load for 11
			// the chance to land in the recycled picture before the check that it did not.
			long end = System.currentTimeMillis() + 500;
			Host.waitFor(() -> System.currentTimeMillis() > end);
			assertFalse(loaded(picture));
		}
		// No updateCollection request reached the backend, so binding a recycled row never fired
		// its box's listener, and the collections still hold only 12.
		assertEquals("12", collected(b));
		assertFalse(b.log.stream().anyMatch(l -> l.startsWith("services/collection/updateCollection.jhtml")));
	}

	private static GiftCardMystoreClassify classify(Backend b) {
		// Voucher 901 is added under merchant 1 before the screen opens, so its very first query
		// can list it.
		b.table("vouchers").add(JSON.parseObject("{\"id\":\"901\",\"name\":\"端午粽子券\",\"merchant\":\"1\",\"category\":\"95\","
				+ "\"price\":\"80\",\"sales\":\"3\",\"updateDate\":\"2016-02-10 10:00:00\"}"));
		return Robolectric.buildActivity(GiftCardMystoreClassify.class, new Intent(RuntimeEnvironment.getApplication(),
				GiftCardMystoreClassify.class).putExtra("storeName", "小明礼品店")).setup().get();
	}

	@Test
	public void classifySendsOneRequestASortChoiceWithItsSortField() {
		Backend b = start();
		GiftCardMystoreClassify c = classify(b);
		// Opening the screen sends exactly one voucher query.
		assertTrue(Host.waitFor(() -> sorts(b).size() == 1));
		for (int sort : new int[] {R.id.com_mystoreClassify_new, R.id.com_mystoreClassify_paynum, R.id.com_mystoreClassify_price,
				R.id.com_mystoreClassify_all}) {
			c.findViewById(sort).performClick();
		}
		// the button unchecked asks nothing
		assertTrue(Host.waitFor(() -> sorts(b).size() >= 5));
		// There are five queries in all: two without orderBy, which map to an empty string, and
		// one each ordered by price, sales and update_date. Sorting makes the check independent of
		// the order in which the replies arrive.
		assertEquals(Arrays.asList("", "", "price", "sales", "update_date"), sorts(b));
	}

	/** The sort fields of the voucher queries that the stand-in got, sorted. */
	private static List<String> sorts(Backend b) {
		// The log is streamed while holding b's lock, so entries cannot be added in the middle of
		// the stream.
		synchronized (b) {
			// For a logged URL containing orderBy=price&page=1, the regex keeps price, because \w+
			// stops at the first non-word character.
			return b.log.stream().filter(l -> l.startsWith("services/vouchers/queryVouchers.jhtml"))
					.map(l -> l.contains("orderBy=") ? l.replaceAll(".*orderBy=(\\w+).*", "$1") : "").sorted().collect(Collectors.toList());
		}
	}

	@Test
	public void classifyFiltersByCategoryAndKeywordAndCollectsTheRowShown() {
		final Backend b = start();
		GiftCardMystoreClassify c = classify(b);
		final ListView list = (ListView) c.findViewById(R.id.com_mystoreClassify_list);
		assertTrue(Host.waitFor(() -> ids(list, "901").equals("901")));

		c.findViewById(R.id.com_mystoreCollectClassify_Classfity).performClick();
		Host.popup().findViewById(R.id.com_selectClassfity_holidayGifts).performClick();
		// Of 11, 12 and 901, only 12 and 901 remain under the holiday gifts category.
		assertTrue(Host.waitFor(() -> ids(list, "11", "12", "901").equals("12 901")));
		collect(list, "901");
		assertTrue(Host.waitFor(() -> collected(b).equals("901") && ShadowToast.showedToast("收藏成功")));

		// a category with no vouchers empties the list
		c.findViewById(R.id.com_mystoreCollectClassify_Classfity).performClick();
		Host.popup().findViewById(R.id.com_selectClassfity_Overseas).performClick();
		// With no vouchers in the chosen category, the screen shows the no-data toast and sets no
		// adapter at all.
		assertTrue(Host.waitFor(() -> ShadowToast.showedToast("没有数据！")));
		assertNull(list.getAdapter());

		c.findViewById(R.id.com_mystoreCollectClassify_toselect).performClick();
		// An empty keyword is refused with a toast before any request is made.
		assertEquals("请填写要搜索的内容！", ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.com_mystoreClassify_selectEdit)).setText("粽子");
		c.findViewById(R.id.com_mystoreCollectClassify_toselect).performClick();
		// The keyword matches only 901's name, so the list holds that voucher alone, and tapping
		// it again removes the earlier collection.
		assertTrue(Host.waitFor(() -> ids(list).equals("901")));
		collect(list, "901");
		assertTrue(Host.waitFor(() -> collected(b).isEmpty() && ShadowToast.showedToast("取消收藏")));
	}

	@Test
	public void distributionShopShowsTheShopAndOpensItsScreens() {
		start();
		final Ddcenter_myshop shop = Robolectric.buildActivity(Ddcenter_myshop.class,
				new Intent(RuntimeEnvironment.getApplication(), Ddcenter_myshop.class)).setup().get();
		// The shop name and logo come from replies, so both are waited for before the entry
		// buttons are clicked.
		assertTrue(Host.waitFor(() -> "小明礼品店".equals(((TextView) shop.findViewById(R.id.shop_name)).getText().toString())
				&& loaded((ImageView) shop.findViewById(R.id.shop_logo))));
		opens(shop, new int[] {R.id.shop_distributionteam, R.id.shop_fanteam, R.id.shop_joininfo, R.id.shop_incomestatistics, R.id.com_my_set},
				DistributionteamActivity.class, DistributionteamfansActivity.class, JoinUsAct.class, IncomestatisticsActivity.class,
				ShopStoreMessage.class);
	}
}
