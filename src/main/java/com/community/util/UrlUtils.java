/*
 * Builds the request URLs the app sends to its backend. Each one starts with Constant.SERVER_IP
 * and a fixed endpoint path, and query parameters are added by plain string concatenation in a
 * fixed order. Apart from the shared HTTP client, the class keeps no state of its own. Several
 * builders read Constant.token and Constant.id when they are called, so a returned string carries
 * the session values of that moment and does not change if those values change later. Builders
 * with no arguments mostly return a bare endpoint with no query string. The only network call here
 * is in main, which goes through the static client.
 */
package com.community.util;

import android.text.TextUtils;
import android.util.Log;

import com.community.constants.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every member is static, so callers use the methods directly on the class, and no builder depends
 * on another having been called first.
 */
public class UrlUtils {

	/**
	 * A single asynchronous client held for the life of the process; it is private, and in this
	 * class only main uses it.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The coordinates are turned into text by Double.toString, so (116.4, 39.9) gives SERVER_IP +
	 * "/rest/wifiservice/queryMerchantInfoByHotWifi?lng=116.4&lat=39.9", while a very small value
	 * such as 0.0001 appears as 1.0E-4.
	 */
	public static String queryMerchantInfoByHotWifi(double lng, double lat) {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/wifiservice/queryMerchantInfoByHotWifi?");
		url.append("lng=" + lng);
		url.append("&lat=" + lat);
		
		// Logs the finished URL at info level, tagged with the method name; several builders below
		// do the same.
		Log.i("queryMerchantInfoByHotWifi", url.toString());
		return url.toString();
	}
	/**
	 * merchantId is inserted exactly as given, so a null becomes the text "null", and characters
	 * such as & or a space go into the query unchanged; callers must pass a value that is already
	 * safe to use in a URL.
	 */
	public static String queryWifiById(String merchantId) {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/wifiservice/queryWifiById?");
		url.append("merchantId=" + merchantId);
		
		return url.toString();
	}
	/**
	 * Same lng/lat layout as queryMerchantInfoByHotWifi but for the queryHotWifi endpoint, with no
	 * token added.
	 */
	public static String queryHotWifi(double lng, double lat) {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/wifiservice/queryHotWifi?");
		url.append("lng=" + lng);
		url.append("&lat=" + lat);
		
		Log.i("queryHotWifi", url.toString());
		return url.toString();
	}
	public static String queryHotMerchantinfo(double lng, double lat) {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/merchantinfoservice/queryHotMerchantinfo?");
		url.append("lng=" + lng);
		url.append("&lat=" + lat);
		// distance is fixed at 2 on every call, and callers have no way to change it.
		url.append("&distance=2");
		Log.i("queryHotMerchantinfo", url.toString());
		return url.toString();
	}
	
	/**
	 * Returns the endpoint with a trailing "?" but no parameters.
	 */
	public static String merchanManage() {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/manageservice/manage?");
		Log.i("merchanManage", url.toString());
		return url.toString();
	}
	
	/**
	 * No trailing "?" here, so a caller adding a query string must begin it with "?".
	 */
	public static String updateVersion() {
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/versionservice/show");
		Log.i("updateVersion", url.toString());
		return url.toString();
	}
	
	
	/**
	 * Bare endpoint; no token and no query string.
	 */
	public static String postRegist() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/regist.jhtml");
		Log.i("postRegist", url.toString());
		return url.toString();
	}
	public static String getLogin() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/login.jhtml");
		return url.toString();
	}
	/**
	 * type and param are appended raw in that order, so ("phone", "123") gives
	 * ".../rest/userservice/check?type=phone&param=123".
	 */
	public static String getRegistCheck(String type, String param) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/rest/userservice/check?");
		url.append("type=" + type);
		url.append("&param=" + param);
		Log.i("getRegistCheck", url.toString());
		return url.toString();
	}
	
	
	/**
	 * 用户发送消息接口
	 */
	public static String postMsg() {
		// The URL is logged before the token is appended, so the log line shows only the endpoint;
		// because the path already ends in "?", the result ends in "?&token=" followed by
		// Constant.token.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/sendsms.jhtml?");
		Log.i("postMsg", url.toString());
		url.append("&token=" + Constant.token);

		return url.toString();
	}
	public static String postFogetPwdSendSms() {
		// Bare endpoint with no token; any parameters must be supplied by the caller.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/forgetPwd/sendsms.jhtml");

		return url.toString();
	}
	public static String postForgetPwd() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/forgetPwd.jhtml");

		return url.toString();
	}

	/**
	 * Ends in "?" with nothing after it.
	 */
	public static String postSendEmil() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/rest/userservice/sendsmail?");
		Log.i("postSendEmil", url.toString());
		return url.toString();
	}
	/**
	 * Only the token is appended, which gives ".../queryItemById?&token=<token>"; logging happens
	 * after the append, so this log line includes the token.
	 */
	public static String postShopMsg() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/rest/itemservice/queryItemById?");

		url.append("&token=" + Constant.token);
		
		Log.i("postShopMsg", url.toString());
		return url.toString();
	}

	
	/**
	 * 查询用户优惠券
	 */
	public static String getqueryCoupons(String userId, String pageNo, String pageSize) {
		// pageNo and pageSize are strings and are inserted unchecked; unlike getConpon, no token
		// is added.
		StringBuffer url = new StringBuffer(
				Constant.SERVER_IP + "/rest/couponsservice/queryCouponsByUserId?");

		url.append("userId=" + userId);
		url.append("&pageNo=" + pageNo);
		url.append("&pageSize=" + pageSize);

		return url.toString();
	}
	

	/**
	 * Posts username and password form fields to the register endpoint using the shared client.
	 * Each value is first URL-encoded as UTF-8. Both callbacks are empty, so the response is
	 * ignored. The declared UnsupportedEncodingException cannot actually occur, because every Java
	 * runtime must support UTF-8.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/quanorio/merchant/register.jhtml");
		RequestParams params = new RequestParams();
		params.put("username", URLEncoder.encode("111", "UTF-8"));
		params.put("password", URLEncoder.encode("222", "UTF-8"));
		// post returns at once, and the handler runs later, when the request completes or fails.
		client.post(url.toString(), params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
		});

	}

	/*
	 * 预约店员
	 */
	public static String postbookclerk() {
		// Logs under the tag "postSendEmil" before the token is appended; the result has the form
		// ".../saveBook?&token=<token>".
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/rest/bookservice/saveBook?");
		Log.i("postSendEmil", url.toString());
		url.append("&token=" + Constant.token);
		return url.toString();
	}

	// 优惠券
	public static String getConpon(int StoreId, int PagerNum, int pagerSize) {
		// The int arguments map to merchantId, pageNo and pageSize, so (5, 1, 10) gives
		// "...?merchantId=5&pageNo=1&pageSize=10&token=<token>". The log entry, tagged
		// "getRegistCheck", is written before the token is added.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/rest/couponsservice/queryCouponsByMerchantId?");
		url.append("merchantId=" + StoreId);
		url.append("&pageNo=" + PagerNum);
		url.append("&pageSize=" + pagerSize);
		Log.i("getRegistCheck", url.toString());
		url.append("&token=" + Constant.token);

		return url.toString();
	}

	/*
	 * 查询行业分类
	 */
	public static String getSelectData() {
		// Bare endpoint with no token.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/industry/query.jhtml");
		return url.toString();
	}

	/*
	 * 搜索商家名称通过行业分类
	 */
	public static String postSelectStoreName(String type, String mlongitude,
			String mlatitude) {
		// Parameter order is industryCategoryId, lng, lat, token. The coordinates arrive as
		// strings and are inserted verbatim, so the caller decides how they are formatted.
		String industryCategoryIdParam = "industryCategoryId=" + type;
		String lngKey = "&lng=";
		String latKey = "&lat=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/merchant/query.jhtml?" + industryCategoryIdParam + lngKey + mlongitude
						+ latKey + mlatitude + tokenKey + Constant.token);
		return url.toString();
	}

	/*
	 * 查询商家自定义商品分类
	 */
	public static String getQueryCategoryCust(String merchantId) {
		// merchantId comes first and the token from Constant follows; a null merchantId is
		// inserted as "null".
		String all = Constant.SERVER_IP + "/services/productCategory/queryCategoryCust.jhtml?";
		String merchantIdKey = "merchantId=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				all + merchantIdKey + merchantId + tokenKey + Constant.token);
		return url.toString();
	}

	/**
	 * 按关键字查询卡券
	 */
	public static String getCardQuery(String keyWord, int pageNo,
			Boolean autoPage) {

		// The query begins "?&keyWord=". autoPage is a Boolean and appears as "true" or "false",
		// or as "null" when the reference is null; a null keyWord likewise appears as
		// "keyWord=null".
		String keyWordKey = "&keyWord=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?" + keyWordKey + keyWord + tokenKey + Constant.token
						+ "&pageNo=" + pageNo + "&autoPage=" + autoPage);
		return url.toString();
	}

	/**
	 * 查找需要的金币
	 */
	public static String getGoldsQuery(String keyWord, int pageNo,
			Boolean autoPage) {

		// Returns the products endpoint with no query string, the same result on every call.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/shopping/queryProducts.jhtml");
		return url.toString();
	}

	/**
	 * 查询商家商品分类
	 */
	public static String getcustCategoryId(String merchantId, int custCategoryId) {
		// The order is merchantId, custCategoryId, token; custCategoryId is an int, so it always
		// appears as a plain decimal number.
		String all = Constant.SERVER_IP + "/services/product/query.jhtml?";
		String merchantIdKey = "merchantId=";
		String custCategoryIdKey = "&custCategoryId=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				all + merchantIdKey + merchantId + custCategoryIdKey + custCategoryId + tokenKey
						+ Constant.token);
		return url.toString();
	}

	/**
	 * Order is pageNo, pageSize, autoPage, keyWord, token. This overload targets
	 * merchant/query.jhtml, while getMerchantQuery(int) targets queryMerchantinfoById.jhtml.
	 */
	public static String getMerchantQuery(int pageNo, int pageSize,
			String autoPage, String keyWord) {
		String all = Constant.SERVER_IP + "/services/merchant/query.jhtml?";
		String pageNoKey = "pageNo=";
		String pageSizeKey = "&pageSize=";
		String autoPageKey = "&autoPage=";
		String keyWordKey = "&keyWord=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				all + pageNoKey + pageNo + pageSizeKey + pageSize + autoPageKey + autoPage + keyWordKey + keyWord
						+ tokenKey + Constant.token);
		return url.toString();
	}

	/**
	 * 获取会员卡分类
	 */
	public static String getCardClassification( ) {
		// The token and the member value (Constant.id) are both read when the method is called;
		// the query begins "?&token=".
		String tokenKey = "&token=";
		String memberKey = "&member=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryCategory.jhtml?" + tokenKey + Constant.token + memberKey + Constant.id);
		return url.toString();
	}

	/**
	 * 查询商家基本信息
	 * 
	 * @param token
	 */
	public static String getQueryMerchantinfoById(int merchantId, String token) {
		// The token comes from the argument rather than from Constant.token, unlike
		// getMerchantQuery(int), which builds the same endpoint.
		String Merchant = "merchantId=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/merchant/queryMerchantinfoById.jhtml?" + Merchant
						+ merchantId + tokenKey + token);
		return url.toString();
	}

	/**
	 * Only the Constant token is appended, after a leading "?&".
	 */
	public static String getCardClassificationShop() {
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/shopping/queryCategory.jhtml?" + tokenKey + Constant.token);
		return url.toString();
	}

	/*
	 * 商家图片上传
	 */
	public static String postUpload() {
		// Bare upload endpoint; the caller supplies any form data.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/merchant/upload.jhtml");
		return url.toString();
	}

	/*
	 * 更新商家信息
	 */
	public static String postUpdateMerchantinfo() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/merchant/updateMerchantinfo.jhtml");
		return url.toString();
	}

	/*
	 * 广告
	 */
	public static String getAdvertisement() {
		// The merchantid value is fixed inside the string, so only the token changes between
		// calls; getshowAdv uses the same endpoint with a caller-chosen id and no token.
		String advertUrl = Constant.SERVER_IP + "/rest/merchantinfoservice/showAdv?merchantid=11589&token=";
		StringBuilder url = new StringBuilder(advertUrl + Constant.token);
		return url.toString();
	}

	/**
	 * Every value comes from the caller, in the order member, token, autoPage, pageSize, pageNo,
	 * so (7, "t", "true", 20, 1) gives
	 * "...queryStorage.jhtml?member=7&token=t&autoPage=true&pageSize=20&pageNo=1".
	 */
	public static String getqueryStorage(int member, String token,
			String autoPage, int pageSize, int pageNo) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryStorage.jhtml?member=" + member
						+ "&token=" + token + "&autoPage=" + autoPage
						+ "&pageSize=" + pageSize + "&pageNo=" + pageNo);
		return url.toString();
	}

	// 查询商家对应的页面
	public static String getqueryStoragePop(int merchant, String token) {
		// The two-argument overload selects by merchant and token only; the trailing + "" leaves
		// the string unchanged.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "");
		return url.toString();
	}

	/**
	 * Produces exactly the same string as getVouchersPublicb for the same arguments.
	 */
	public static String getqueryStoragePop(int merchant, String token,
			String isMarketable) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "&isMarketable=" + isMarketable);
		return url.toString();
	}

	/*
	 * 查询消息
	 */
	public static String getOrderMsg(int newsCategory) {
		// member is taken from Constant.id and the token from Constant; only newsCategory comes
		// from the caller.
		String memberKey = "member=";
		String newsCategoryKey = "&newsCategory=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/news/query.jhtml?" + memberKey + Constant.id + newsCategoryKey
						+ newsCategory + tokenKey + Constant.token);
		return url.toString();
	}

	/**
	 * 更新收藏
	 */
	public static String getUpdateColletUrl() {
		// Same path as postUpdateCollection; postCollectQuery differs only by a trailing "?".
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/collection/updateCollection.jhtml");
		return url.toString();
	}

	/**
	 * Queries the shared queryVouchers.jhtml endpoint by merchant with paging; autoPage is passed
	 * as a string and inserted verbatim.
	 */
	public static String getVouchersPublicp(int merchant, String token,
			String autoPage, int pageSize, int pageNo) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "&autoPage=" + autoPage
						+ "&pageSize=" + pageSize + "&pageNo=" + pageNo);
		return url.toString();
	}

	/**
	 * available is an int and is appended last.
	 */
	public static String getVouchersPublica(int merchant, String token,
			int available) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "&available=" + available);
		return url.toString();
	}

	/**
	 * Returns the same string as postGiftCpCtCp.
	 */
	public static String getcreateOrderByMerchant() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/createOrderByMerchant.jhtml");
		return url.toString();
	}

	/**
	 * Bare cart endpoint; nothing about the member or token is added here.
	 */
	public static String getaddShopCar() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/cart/add.jhtml");
		return url.toString();
	}

	public static String getSelectShopCar() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/cart/list.jhtml");
		return url.toString();
	}

	/**
	 * Filters by member and status, then appends the token and paging values, all supplied by the
	 * caller.
	 */
	public static String getVouchersCollect(int member, int status,
			String token, String autoPage, int pageSize, int pageNo) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?member=" + member
						+ "&status=" + status + "&token=" + token
						+ "&autoPage=" + autoPage + "&pageSize=" + pageSize
						+ "&pageNo=" + pageNo);
		return url.toString();
	}

	// 查询收藏的卡券
	public static String getqueryVouchersCollect(String id, String token,
			String collectVouchersStatus) {
		// id, token and collectVouchersStatus are all strings and are inserted in that order
		// without checks.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/queryVouchersCollect.jhtml?id=" + id
						+ "&token=" + token + "&collectVouchersStatus="
						+ collectVouchersStatus);
		return url.toString();
	}

	// 查询商家会员卡
	public static String getVouchersPublic(int merchant, String token,
			String autoPage, int pageSize, int pageNo, String isMarketable) {
		// Combines merchant, token, paging and isMarketable on queryVouchers.jhtml.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "&autoPage=" + autoPage
						+ "&pageSize=" + pageSize + "&pageNo=" + pageNo
						+ "&isMarketable=" + isMarketable);
		return url.toString();
	}

	/**
	 * Identical output to the three-argument getqueryStoragePop for the same arguments.
	 */
	public static String getVouchersPublicb(int merchant, String token,
			String isMarketable) {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?merchant=" + merchant
						+ "&token=" + token + "&isMarketable=" + isMarketable);
		return url.toString();
	}

	public static String postMemberContactList() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/contact/list.jhtml");
		return url.toString();
	}

	public static String postReceiveSave() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/admin/vouchers/useVouchers.jhtml");
		return url.toString();
	}

	// 查询会员卡
	public static String getqueryVoucherById(String id, String merchant) {
		// Starts with "?&token=" and then vouchersId. member is added only when merchant is
		// neither null nor empty, as tested by TextUtils.isEmpty: ("9", "") gives
		// "...?&token=<token>&vouchersId=9", and ("9", "4") adds "&member=4". The merchant
		// argument is sent under the key member.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVoucherById.jhtml?");
		url.append("&token=" + Constant.token);
		url.append("&vouchersId=" + id);
		if (!TextUtils.isEmpty(merchant)) {
			url.append("&member=" + merchant);
		}
		return url.toString();
	}

	/**
	 * 查询交易订单
	 * 
	 * @param member
	 * @param token
	 */
	public static String getOrderQuery(String member, String token, int type) {
		// member, token and type are appended in that order; type is an int.
		String memberKey = "member=";
		String tokenKey = "&token=";
		String typeKey = "&type=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/order/query.jhtml?" + memberKey + member + tokenKey + token + typeKey
						+ type);
		return url.toString();
	}

	/*
	 * 添加常用联系人
	 */
	public static String postAddConstact() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/contact/save.jhtml");
		return url.toString();
	}

	/*
	 * 分享优惠券
	 */
	public static String postmemberShareVouchers() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/memberShareVouchers.jhtml");
		return url.toString();
	}

	/*
	 * 领取券礼
	 */
	public static String postmemberReceivedVouchers() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/memberReceivedVouchers.jhtml");
		return url.toString();
	}

	// 查询商家状态
	public static String getMerchantQuery(int merchantId) {

		// The single-int overload uses Constant.token, whereas getQueryMerchantinfoById builds the
		// same URL with a token passed in by the caller.
		String merchantIdKey = "merchantId=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/merchant/queryMerchantinfoById.jhtml?" + merchantIdKey
						+ merchantId + tokenKey + Constant.token);
		return url.toString();
	}

	// 查询商家会员卡
	public static String getMerchantConponQuery(int merchantId) {
		// Uses the key merchant, not merchantId, when querying queryVouchers.jhtml.
		String merchantKey = "merchant=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?" + merchantKey + merchantId + tokenKey
						+ Constant.token);
		return url.toString();
	}

	/*
	 * 加入收藏
	 */
	public static String postCollectQuery() {
		// The same path as postUpdateCollection, plus a trailing "?".
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/collection/updateCollection.jhtml?");
		return url.toString();
	}

	/*
	 * 查询会员卡类型
	 */
	public static String getConponAllQuery(String merchant, String orderBy,
			String vouchersCategory) {
		// merchant is always appended first and the token always last; the two optional filters
		// sit between them.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?");
		url.append("merchant=" + merchant);
		// "".equals never throws, so a null vouchersCategory is not skipped and adds
		// "&vouchersCategory=null"; ("3", "", "2") gives
		// "...?merchant=3&vouchersCategory=2&token=<token>".
		if (!"".equals(vouchersCategory)) {
			url.append("&vouchersCategory=" + vouchersCategory);
		}
		// orderBy.equals throws NullPointerException when orderBy is null, so callers must pass ""
		// to leave out ordering.
		if (!orderBy.equals("")) {
			url.append("&orderBy=" + orderBy);
		}
		url.append("&token=" + Constant.token);
		return url.toString();
	}

	// 按关键字查询卡券
	public static String getConponAllQuery(String keyWord) {
		// The merchant value is Constant.id rather than an argument; only keyWord changes between
		// calls.
		String merchantKey = "merchant=";
		String keyWordKey = "&keyWord=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/queryVouchers.jhtml?" + merchantKey + Constant.id + keyWordKey
						+ keyWord + tokenKey + Constant.token);
		return url.toString();
	}

	/**
	 * 查询收货地址
	 * 
	 * @param member
	 */
	public static String getQueryGoods(int member) {
		// Only member is appended, and no token; Address targets the same endpoint with a token.
		String memberKey = "member=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/receiver/query.jhtml?" + memberKey + member);
		return url.toString();
	}

	/**
	 * 清空购物车
	 */
	public static String clearShopCar(String type) {
		// The query begins "?&token=", followed by type and then member from Constant.id.
		String tokenKey = "&token=";
		String typeKey = "&type=";
		String memberKey = "&member=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/cart/clear.jhtml?" + tokenKey + Constant.token + typeKey + type
						+ memberKey + Constant.id);
		return url.toString();
	}

	/*
	 * 删除购物车某项
	 */
	public static String clearShopCarItem() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/cart/delete.jhtml");
		return url.toString();
	}

	// 查询券礼包列表
	public static String getGiftVision() {
		// Both member and token are read from Constant when the method is called.
		String memberKey = "member=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/pack/list.jhtml?" + memberKey + Constant.id + tokenKey
						+ Constant.token);
		return url.toString();
	}

	/*
	 * 购物车提交
	 */
	public static String postGiftCertificate() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/shopping/preview.jhtml");
		return url.toString();
	}

	/*
	 * 发布卡券
	 */
	public static String postpublicVomeGift() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/publish.jhtml");
		return url.toString();
	}

	/*
	 * 下架卡券
	 */
	public static String postSoldout() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/soldout.jhtml");
		return url.toString();
	}

	/*
	 * 第三方店找券礼包地址
	 */
	public static String postofflineDeal() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/offlineDeal.jhtml");
		return url.toString();
	}

	/**
	 * 第三方找券
	 */
	public static String postsaveQRCode() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/admin/vouchers/saveQRCode.jhtml");
		return url.toString();
	}

	/*
	 * 转送优惠券
	 */
	public static String postgivingVouchers() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/givingVouchers.jhtml");
		return url.toString();
	}

	/**
	 * The token comes first, then productId, whose value is the id argument.
	 */
	public static String getqueryShopById(String token, String id) {
		String tokenKey = "token=";
		String productIdKey = "&productId=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/product/queryProductById.jhtml?" + tokenKey + token + productIdKey + id);
		return url.toString();
	}

	/*
	 * 商家购物车提交
	 */
	public static String postMerchantCtCp() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/shopping/createOrderByMerchant.jhtml");
		return url.toString();
	}

	/**
	 * Returns the same string as getcreateOrderByMerchant.
	 */
	public static String postGiftCpCtCp() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/createOrderByMerchant.jhtml");
		return url.toString();
	}

	/*
	 * 优惠券礼包 购物车提交
	 */
	public static String postGiftConponPrivew() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/packPreview.jhtml");
		return url.toString();
	}

	public static String postDeleteContant() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/contact/delete.jhtml");
		return url.toString();
	}

	public static String postupdateUserinfo() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/userinfo/updateUserinfo.jhtml");
		return url.toString();
	}

	/**
	 * 修改密码
	 */
	public static String updatePwd() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/member/updatePwd.jhtml");
		return url.toString();
	}

	/**
	 * 查询地址
	 */
	public static String Address() {
		// member from Constant.id and the token from Constant, on the same endpoint that
		// getQueryGoods uses without a token.
		String memberKey = "member=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/receiver/query.jhtml?" + memberKey + Constant.id + tokenKey
						+ Constant.token);
		return url.toString();
	}

	/**
	 * 修改地址
	 */
	public static String updateSH() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/receiver/save.jhtml");
		return url.toString();
	}

	/**
	 * 意见和反馈
	 */
	public static String getsendSms() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/sms/sendSms.jhtml");
		return url.toString();
	}

	/**
	 * 取消订单
	 */
	public static String postOrderCancle() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/order/cancel.jhtml");
		return url.toString();
	}

	/**
	 * 金币、购物券购买
	 */
	public static String getCardMoneyInfo() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/payVouchersPack.jhtml");
		return url.toString();
	}

	/**
	 * 收藏、取消收藏
	 */
	public static String postUpdateCollection() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/collection/updateCollection.jhtml");
		return url.toString();
	}

	/**
	 * 查询用户积分
	 */
	public static String getqueryUserinfoById(String userId, String token) {
		// userId and then the token, both taken from the arguments.
		String userIdKey = "userId=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/userinfo//queryUserinfoById.jhtml?" + userIdKey + userId + tokenKey
						+ token);
		return url.toString();
	}

	/**
	 * 客服电话
	 */
	public static String getCodetableQuery(String member, String token,
			String codeType) {
		// member, token and codeType are caller strings, inserted in that order.
		String memberKey = "member=";
		String tokenKey = "&token=";
		String codeTypeKey = "&codeType=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/codetable/query.jhtml?" + memberKey + member + tokenKey + token + codeTypeKey
						+ codeType);
		return url.toString();
	}

	/**
	 * 申请退款
	 */
	public static String postApplyRefunds() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/order/applyRefunds.jhtml");
		return url.toString();
	}

	/**
	 * 查询攻略列表
	 */
	public static String raidersUrl() {
		// member from Constant.id, with no token added.
		String member = "member=" + Constant.id;
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/strategy/query.jhtml?" + member);
		return url.toString();
	}

	/*
	 * 攻略的 收藏和取消收藏
	 */
	public static String raidersCollect() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/strategy/collect.jhtml");
		return url.toString();
	}

	// 获取攻略详情
	public static String getstrategy(String id, String token) {
		// id, then the token passed in by the caller.
		String idKey = "id=";
		String tokenKey = "&token=";
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/strategy/queryById.jhtml?" + idKey + id + tokenKey + token);
		return url.toString();
	}

	/*
	 * 积分抵现
	 */
	public static String postReturns() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/returns.jhtml");
		return url.toString();
	}

	/**
	 * 首页相关的推荐商家的数据
	 */
	public static String getshowAdv(String merchantid) {
		// Uses the lowercase key merchantid and adds no token, unlike getAdvertisement on the same
		// endpoint.
		String merchantidParam = "merchantid=" + merchantid;
		StringBuilder url = new StringBuilder(Constant.SERVER_IP + "/rest/merchantinfoservice/showAdv?" + merchantidParam);
		return url.toString();
	}

	/**
	 * 查询用户收藏的攻略
	 */
	public static String getUserCollectRiader() {
		// member from Constant.id only; no token.
		String member = "member=";
		StringBuilder url = new StringBuilder(Constant.SERVER_IP + "/services/strategy/queryByCollect.jhtml?" + member
				+ Constant.id);
		return url.toString();
	}

	/*
	 * 领取券礼接受
	 */
	public static String postAcceptVome() {
		// Bare endpoint; postRejectVome uses the same vouchers path but with reject in place of
		// accept.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/accept.jhtml");
		return url.toString();
	}

	/*
	 * 领取券礼拒绝
	 */
	public static String postRejectVome() {
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/reject.jhtml");
		return url.toString();
	}

	/*
	 * 删除券
	 */
	public static String postDelectVome() {
		// Bare delete endpoint; which voucher is deleted must be sent by the caller.
		StringBuilder url = new StringBuilder(
				Constant.SERVER_IP + "/services/vouchers/delete.jhtml");
		return url.toString();
	}

}
