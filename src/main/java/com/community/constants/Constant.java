/*
 * Holds app-wide settings as static members: server URLs built from one base address, integer
 * request tags in URLTag, shop-type and voucher codes as strings, and mutable globals such as
 * token, id and isLoginSuccsed that any class can read and overwrite. Literal static finals are
 * compile-time constants and get copied into callers, so reading them does not load this class.
 * Touching a non-constant member, such as token or a URL, runs the static initializer, which
 * builds the map icons through the Baidu map SDK. The class cannot be instantiated.
 */
package com.community.constants;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.quanorio.wifimap.R;

import java.util.HashMap;
import java.util.Map;

/**
 * [常量定义] <BR>
 */
public final class Constant {

	public static final String QAppId = "YOUR_QQ_APP_ID";

	/**
	 * 实际使用Server和User的Url地址
	 */
	private static final String SERVER = System.getProperty("wifimap.server", "http://203.0.113.10:8080");// 服务器地址的设置
	/**
	 * The base comes from the wifimap.server system property, read once when the class
	 * initializes. The property must therefore be set before any code first touches a non-constant
	 * member here, and later changes are not seen. Each URL is plain concatenation: a base B gives
	 * B + "/quanorio/services/" here and B + "/quanorio/rest/" for HTTP_URL_USERS.
	 */
	public static final String HTTP_URL_SERVER = SERVER + "/quanorio/services/";// SERVER地址
	public static final String HTTP_URL_USERS = SERVER + "/quanorio/rest/";// USER地址
	public static final String SERVER_IP = SERVER + "/quanorio"; // SERVER地址
	/**
	 * Built on HTTP_URL_SERVER rather than SERVER, so it carries the services prefix. Static
	 * fields initialize in declaration order, so it has to stay below the fields it uses.
	 */
	public static final String URL_MERCHANT = HTTP_URL_SERVER + "product/queryProductMappingCust.jhtml";
	public static final String AppID = "YOUR_WECHAT_APP_ID";//微信支付的appID
	/**
	 * The bare base address with no path appended, unlike SERVER_IP.
	 */
	public static final String Image_ip = SERVER;

	/**
	 * Plain int codes. CONPONSTORE and USERCONPON are the ints 101 and 102, separate from the
	 * String codes "101" and "102" further down, and an Integer never equals a String.
	 */
	public static final int ORDERHAIR = 1;
	public static final int ORDERFOOD = 2;
	public static final int DISHES = 3;
	public static final int CONPONSTORE = 101;
	public static final int USERCONPON = 102;
	public static final int VersionSwitch = 2;//转换标准 老版和新版
	/**
	 * token, id and IO_BUFFER_SIZE are non-final statics shared by the whole process and writable
	 * from anywhere. id starts at 0 by default until some caller assigns it.
	 */
	public static String token = "";
	public static int id;
	public static int IO_BUFFER_SIZE = 10000;
	// 店铺类型地图显示，商户类型(1=餐饮，2=美发，3=咖啡茶，4=足浴水疗，5=新餐饮，6=新美发，7=新咖啡茶，8=新足浴水疗)
	public static final Map<String, BitmapDescriptor> shopTypeIconMap = new HashMap<String, BitmapDescriptor>();
	static {
		// Runs once at class load and maps each ShopType code "1" to "8" to a marker drawable. For
		// example, get("6") returns the maker6 descriptor, while an unknown code or null returns
		// null, so callers need a fallback. final fixes only the reference; the HashMap itself
		// stays mutable. Because fromResource is called here, the map SDK and resources must be
		// usable before this class first initializes.
		shopTypeIconMap.put(ShopType.REPAST, BitmapDescriptorFactory.fromResource(R.drawable.maker));
		shopTypeIconMap.put(ShopType.BEAUTY_SALON, BitmapDescriptorFactory.fromResource(R.drawable.maker4));
		shopTypeIconMap.put(ShopType.COFFE_TEA, BitmapDescriptorFactory.fromResource(R.drawable.maker2));
		shopTypeIconMap.put(ShopType.FOOT_BATH_SPA, BitmapDescriptorFactory.fromResource(R.drawable.maker3));

		shopTypeIconMap.put(ShopType.REPAST_D, BitmapDescriptorFactory.fromResource(R.drawable.maker5));
		shopTypeIconMap.put(ShopType.BEAUTY_SALON_D, BitmapDescriptorFactory.fromResource(R.drawable.maker6));
		shopTypeIconMap.put(ShopType.COFFE_TEA_D, BitmapDescriptorFactory.fromResource(R.drawable.maker7));
		shopTypeIconMap.put(ShopType.FOOT_BATH_SPA_D, BitmapDescriptorFactory.fromResource(R.drawable.maker8));

	}

	// 我的订单状态
	public static int MyorderActivity_All = 0;
	/**
	 * Order-status values 0 to 4 for All, NoPay, NoGive, NoReceive and OverPay. They are non-final
	 * and numbered separately from the URLTag MyorderActivityUrl constants (80, 28, 29, 30, 31).
	 */
	public static int MyorderActivity_NoPay = 1;
	public static int MyorderActivity_NoGive = 2;
	public static int MyorderActivity_NoReceive = 3;
	public static int MyorderActivity_OverPay = 4;

	// 商户类型
	public static int ConPonSelect_Type = 0;

	/**
	 * Private so the class serves only as a holder of statics.
	 */
	private Constant() {
	}

	/**
	 * Compile-time int constants, so they can be used as switch case labels. Values are not unique
	 * across this class: 23, 24, 27, 28, 80, 89 and 90 each belong to two names. Two constants
	 * with the same value cannot both be cases in one switch, and a receiver cannot tell them
	 * apart by number alone.
	 */
	public static final class URLTag {
		public static final int SplashActivity_login = 1;
		public static final int ForgetPwdAct_frist = 2;
		public static final int ForgetPwsAct_scond = 3;
		public static final int ForgetPwdAct_three = 4;
		public static final int MerchantsHomepageActivity_init = 5;
		public static final int DishesActivity_left = 6;
		public static final int DishesActivity_right = 7;
		public static final int SelectActivity_listview = 8;
		public static final int A0_CardFragment_listview = 9;
		public static final int SelectActivity_listview_one = 10;
		public static final int A0_CardFragment_listview_shop = 11;
		public static final int AdvertisementActivity = 12;
		public static final int CardPayActivity = 27;
		public static final int B0_ShopFragment_image = 80;
		// 店铺信息获取
		public static final int ShopStoreMessage_querymerchantin = 13;
		public static final int ShopStoreMessage_uploadheader = 14;
		public static final int ShopStoreMessage_updateMerchantinfo = 15;
		// GiftCerSrokeFragment
		public static final int GiftCerSrokeFragment_listview = 16;
		public static final int GiftCerSrokeFragment_listview_PullToRefresh = 17;
		public static final int GiftCerSrokeFragment_listview_PullUpLoad = 18;
		// MessageActivity
		public static final int MessageActivity_ORDERMSG = 19;
		public static final int MessageActivity_WULIUMSG = 20;
		// FashionGiftAdapter
		public static final int FashionGiftAdapter_update = 21;
		// GoodsDetailCdActivity
		public static final int GoodsDetailCdActivity_add = 22;
		public static final int GiftPackageActivity_Select = 23;// 适用于充值和礼品卡修改
		public static final int GiftPackageActivity_Select_two = 24;// 适用于探金币
		public static final int GiftPackageActivity_delete = 44;// 删除探金币
		// 商家中心
		public static final int GiftCardMyStoreActivity_MerchantMsg = 50;
		public static final int GiftCardMyStoreActivity_MerchantShopping = 51;
		public static final int GiftCardMyStoreActivity_collectstate = 62;// 我的店铺设置精选收藏
		public static final int GiftCardMyStoreActivity_submitsharedmsg = 63;// 共享信息
		public static final int GiftCardMystoreClassify_selectAll = 45;
		public static final int GiftCardMystoreClassify_selectNew = 46;
		public static final int GiftCardMystoreClassify_selectPayNum = 47;
		public static final int GiftCardMystoreClassify_selectPrice = 48;
		public static final int GiftCardMystoreClassify_selectType = 49;
		// 转赠已过期adpater
		public static final int GiftCerSrokeAdapter_giveout = 57;
		public static final int GiftCerSrokeAdapter_publishvo = 58;
		public static final int GiftCerSrokeAdapter_updatevo = 74;
		public static final int GiftCerSrokeAdapter_offlineDeal = 66;// 礼品卡的线下销售
		public static final int GiftCerSrokeAdapter_sendSMS = 78;// 重新发送短信
		// 契约会
		public static final int GiftCerPublicFragment_refreshData = 25;
		public static final int GiftCerPublicFragment_loadMoreData = 26;
		public static final int GiftCerPublicFragment_listview = 24;
		public static final int GiftCerPublicAdapter_soldout = 61;
		public static final int GiftCerPublicAdapter_giveout = 70;// 赠送
		public static final int GiftCerPublicAdapter_sale = 75;//修改礼品表示价格
		public static final int GiftCerPublicAdapter_delete = 82;
		// 礼包的使用
		public static final int GiftUseActivity_saveCode = 54;
		public static final int GiftUseActivity_query = 55;
		public static final int GiftUseActivity_upadate = 56;
		public static final int GiftIssueActivity_member = 52;
		// 收藏礼品卡
		public static final int GiftCollectFragment_PullUpToRefresh = 23;
		public static final int GiftCollectFragment_PullDownToRefresh = 28;
		public static final int GiftCollectFragment_listview = 27;
		// 探金币
		public static final int GiftGetFragment_listview = 36;
		public static final int GiftGetFragment_refreshData = 37;
		public static final int GiftGetFragment_loadMoreData = 38;
		// 银河系
		public static final int GiftSendFragment_listview = 39;
		public static final int GiftSendFragment_loadMoreData = 41;
		public static final int GiftSendFragment_refreshData = 40;
		// 添加订单头的contact
		public static final int Activity_addressmanagement = 89;
		public static final int Activity_addSHaddress = 90;// 更新
		public static final int Activity_passwordmanagement = 77;
		public static final int Activity_storename = 76;
		// 创建礼品包
		public static final int CreateGiftPackageActivity_merchantOrder = 67;
		public static final int CreateGiftPackageActivity_conponOrder = 68;
		public static final int CreateGiftPackageActivity_conponOrder2 = 79;
		public static final int CreateGiftPackageActivity_getVision = 64;
		public static final int CreateGiftPackageActivity_getSelectImg = 65;
		public static final int CreateGiftPackageActivity_showGiftConpon = 69;
		// 获取商品信息
		public static final int GoodsInfomationAct_loadInfo = 42;
		public static final int GoodsInfomationAct_collection = 43;
		public static final int GoodsInfomationAct_shop = 53;
		// 用户名
		public static final int D0_username = 83;
		// 退款
		public static final int MoneyRefund_refund = 84;
		public static final int MoneyRefund_applyrefund = 85;
		// 定金界面
		public static final int RaidersFragment_request = 86;
		public static final int RaidersDetailAdapter_request = 87;
		// 攻略详情
		public static final int Strategyfordetails = 88;
		public static final int RaidersCollectActivity = 90;
		// 止回数量录入
		public static final int RecyclingInputNumberAct_input = 89;
		// 礼品卡申请
		public static final int VomeGetSendsAdapter_getvome = 91;
		public static final int VomeGetSendsAdapter_rejectvome = 92;
		// 我的订单
		public static final int MyorderActivityUrl_All = 80;
		public static final int MyorderActivityUrl_NoPay = 28;
		public static final int MyorderActivityUrl_NoGive = 29;
		public static final int MyorderActivityUrl_NoReceive = 30;
		public static final int MyorderActivityUrl_OverPay = 31;
		public static final int WaitingdeliveryAdapter_cancleorder = 81;
		// 新添加的地址
		public static final int GiftIssueActivity_addContact = 32;
		// 礼品分享
		public static final int GiftShareFragment_listview = 33;
		public static final int GiftShareFragment_refreshData = 34;
		public static final int GiftShareFragment_loadMoreData = 35;
		// 监听更新发布出去的礼品卡
		public static final int GiftIssueActivity_getdata = 59;
		public static final int GiftIssueActivity_givevouche = 60;
		// 平台消息
		public static final int MessageActivity_pingtai = 73;
		public static final int SelectActivity_listview_shop = 71;//给商铺移除优惠券
		// 发布代金券
		public static final int GiftIssueActivity_delete = 72;//添加删除

	}

	/**
	 * 商铺类别
	 * 
	 */
	public static class ShopType {
		/**
		 * Shop-type codes are strings; 1 to 4 and 5 to 8 form parallel sets. Each value is a key
		 * in shopTypeIconMap, so adding a code here without a matching put leaves its icon lookups
		 * returning null.
		 */
		public static final String REPAST = "1";
		public static final String BEAUTY_SALON = "2";
		public static final String COFFE_TEA = "3";
		public static final String FOOT_BATH_SPA = "4";

		public static final String REPAST_D = "5";
		public static final String BEAUTY_SALON_D = "6";
		public static final String COFFE_TEA_D = "7";
		public static final String FOOT_BATH_SPA_D = "8";
	}

	/**
	 * Category codes are Strings, so comparisons need equals rather than ==. The numbering skips
	 * 92 and 94.
	 */
	public static final String vouchersCategory_fashionGift = "91";
	public static final String vouchersCategory_emotionalGifts = "93";
	public static final String vouchersCategory_holidayGifts = "95";
	public static final String vouchersCategory_businessGifts = "96";
	public static final String vouchersCategory_Overseas = "97";
	public static final String vouchersCategory_localSpecialty = "98";
	public static final String CreateGiftPackageActivity_giftPackager = "99";// 服务端(如果礼品包是送礼优惠券，则充值的蜜币传递99，如果是契约会，传递100)
	public static final String CreateGiftPackageActivity_goldPackage = "100";// 服务端契约会
	/**
	 * Strings "101" and "102", distinct from the int fields CONPONSTORE and USERCONPON with the
	 * same numbers.
	 */
	public static final String GiftUseActivity_order = "101";
	public static final String GiftUseActivity_other = "102";
	public static final String OrderInfoAct_orderbean = "104";// 订单orderbean
	public static final String OrderInfoAct_vomebean = "105";// 订单vomebean

	/**
	 * Empty nested class with no members.
	 */
	public static final class WindowMager {

	}

	/**
	 * Global login flag, false when the class initializes. It changes only when some code assigns
	 * it directly, and nothing here resets it.
	 */
	public static boolean isLoginSuccsed = false;
}
