package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the cards tab. Voucher and goods categories, goods, one voucher or good, the member's
 * carts (type 0 vouchers, type 1 goods), gift packs, the orders placed (kept unpaid, status "1"), and news.
 */
final class Cards {
	static void register(final Backend b) {
		// each category with its sub-categories and their items: marketable vouchers marked collected for the member
		b.route("services/vouchers/queryCategory.jhtml", q -> Backend.ok(tree(b, "voucherCategories", "vouchersVos", true, q.str("member"))));
		b.route("services/shopping/queryCategory.jhtml", q -> Backend.ok(tree(b, "goodsCategories", "productVos", false, null)));
		// goods whose name holds the keyword, paged
		b.route("services/shopping/queryProducts.jhtml", q -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object o : b.table("products")) {
				String kw = q.str("keyWord");
				if (kw == null || ((JSONObject) o).getString("name").contains(kw)) {
					rows.add(o);
				}
			}
			return Backend.paged(rows, q);
		});
		b.route("services/product/queryProductById.jhtml", q -> {
			JSONObject p = b.find("products", "id", q.str("productId"));
			return p == null ? Backend.fail("商品不存在") : Backend.ok(p);
		});
		// the voucher, marked collected or not for the member whose token asks
		b.route("services/vouchers/queryVoucherById.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("vouchersId"));
			JSONObject m = b.find("members", "token", q.str("token"));
			return v == null ? Backend.fail("礼券不存在") : Backend.ok(Vouchers.collected(b, v, m == null ? null : m.get("id")));
		});
		// adds each item's quantity to the member's cart of the type
		b.route("services/cart/add.jhtml", q -> {
			JSONObject js = JSON.parseObject(q.str("jsonString"));
			for (Object o : js.getJSONArray("cartItems")) {
				JSONObject item = (JSONObject) o;
				JSONObject row = null;
				for (Object c : b.where("cartItems", "member", js.getString("member"))) {
					JSONObject r = (JSONObject) c;
					if (r.getString("type").equals(q.str("type")) && r.getString("productId").equals(item.getString("productId"))) {
						row = r;
					}
				}
				if (row == null) {
					row = new JSONObject();
					row.put("id", String.valueOf(b.nextId("cartItems")));
					row.put("member", js.getString("member"));
					row.put("type", q.str("type"));
					row.put("productId", item.getString("productId"));
					row.put("quantity", "0");
					b.table("cartItems").add(row);
				}
				row.put("quantity", String.valueOf(row.getIntValue("quantity") + item.getIntValue("quantity")));
			}
			return Backend.ok(null);
		});
		// the member's cart of the type, one group a shop
		b.route("services/cart/list.jhtml", q -> {
			Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
			for (Object o : b.where("cartItems", "member", q.str("member"))) {
				JSONObject c = (JSONObject) o;
				if (!c.getString("type").equals(q.str("type"))) {
					continue;
				}
				JSONObject item = item(b, c.getString("productId"));
				String merchant = merchant(item);
				if (!shops.containsKey(merchant)) {
					JSONObject shop = new JSONObject();
					shop.put("shopName", b.find("merchants", "id", merchant).getString("shopName"));
					shop.put("cartItemVos", new JSONArray());
					shops.put(merchant, shop);
				}
				JSONObject vo = new JSONObject();
				vo.put("id", c.getString("id"));
				vo.put("productId", c.getString("productId"));
				vo.put("title", item.getString("name"));
				vo.put("image", item.getString("image"));
				vo.put("productPrice", item.getString("price"));
				vo.put("quantity", c.getString("quantity"));
				vo.put("merchant", merchant);
				vo.put("shopName", shops.get(merchant).getString("shopName"));
				shops.get(merchant).getJSONArray("cartItemVos").add(vo);
			}
			JSONObject data = new JSONObject();
			data.put("cartInfoResults", new ArrayList<Object>(shops.values()));
			return Backend.ok(data);
		});
		// removes the listed items ("3,7,") of the cart of the member whose token asks
		b.route("services/cart/delete.jhtml", q -> {
			if (b.member(q.str("member"), q.str("token")) == null) {
				return Backend.fail("请先登录");
			}
			List<String> ids = Arrays.asList(q.str("cartItemIds").split(","));
			for (Object o : b.where("cartItems", "member", q.str("member"))) {
				if (ids.contains(((JSONObject) o).getString("id"))) {
					b.table("cartItems").remove(o);
				}
			}
			return Backend.ok(null);
		});
		// the gift pack styles, a pack's preview image, and the orders of a packed gift
		b.route("services/vouchers/pack/list.jhtml", q -> Backend.ok(b.table("packs")));
		b.route("services/shopping/preview.jhtml", q -> {
			JSONObject pack = b.find("packs", "id", JSON.parseObject(q.str("jsonString")).getString("vouchersPack"));
			JSONObject data = new JSONObject();
			data.put("packImage", pack == null ? null : pack.getString("image"));
			return pack == null ? Backend.fail("请选择版型") : Backend.ok(data);
		});
		b.route("services/vouchers/packPreview.jhtml", q -> {
			JSONObject pack = b.find("packs", "id", q.str("vouchersPackId"));
			return pack == null ? Backend.fail("请选择版型") : Backend.ok(pack.getString("image"));
		});
		b.route("services/shopping/createOrderByMerchant.jhtml", q -> {
			JSONObject js = JSON.parseObject(q.str("jsonString"));
			JSONObject pack = b.find("packs", "id", js.getString("vouchersPack"));
			if (pack == null) {
				return Backend.fail("请选择版型");
			}
			for (Object m : js.getJSONArray("merchantVos")) {
				for (Object p : ((JSONObject) m).getJSONArray("products")) {
					order(b, js.getString("member"), ((JSONObject) p).getString("id"), ((JSONObject) p).getString("quantity"));
				}
			}
			return Backend.ok(packed(pack));
		});
		b.route("services/vouchers/payVouchersPack.jhtml", q -> {
			JSONObject pack = b.find("packs", "id", q.str("vouchersPack"));
			if (pack == null) {
				return Backend.fail("请选择版型");
			}
			order(b, q.str("member"), q.str("vouchers"), q.str("quantity"));
			return Backend.ok(packed(pack));
		});
		// CardPayActivity's order: a logged-in member's, of at least one of each item, kept unpaid; the reply names the
		// payment site, a billing service
		b.route("services/vouchers/createOrderByMerchant.jhtml", q -> {
			JSONObject js = JSON.parseObject(q.str("jsonString"));
			if (b.member(js.getString("member"), q.str("token")) == null) {
				return Backend.fail("请先登录");
			}
			for (Object o : js.getJSONArray("cartItems")) {
				if (((JSONObject) o).getIntValue("quantity") < 1) {
					return Backend.fail("购买数量至少为1");
				}
			}
			JSONObject data = new JSONObject();
			for (Object o : js.getJSONArray("cartItems")) {
				JSONObject item = (JSONObject) o;
				data = order(b, js.getString("member"), item.getString("productId"), item.getString("quantity"));
			}
			JSONObject r = Backend.ok(data);
			r.put("siteUrl", b.base + "/pay/unpaid.html?sn=" + data.getString("sn"));
			return r;
		});
		// the member's news of the category, and the news for everyone
		b.route("services/news/query.jhtml", q -> {
			JSONArray rows = new JSONArray();
			for (Object o : b.where("news", "newsCategory", q.str("newsCategory"))) {
				String member = ((JSONObject) o).getString("member");
				if (member == null || member.equals(q.str("member"))) {
					rows.add(o);
				}
			}
			return Backend.result(rows);
		});
	}

	/** {"result": categories}, each {name, children: {list: sub-categories with their items under the key}}. */
	private static JSONObject tree(Backend b, String table, String key, boolean vouchers, String member) {
		JSONArray result = new JSONArray();
		for (Object o : b.table(table)) {
			JSONObject category = (JSONObject) ((JSONObject) o).clone();
			JSONArray list = new JSONArray();
			for (Object c : category.getJSONArray("children")) {
				JSONObject child = (JSONObject) ((JSONObject) c).clone();
				JSONArray items = new JSONArray();
				for (Object id : child.getJSONArray("items")) {
					JSONObject item = item(b, String.valueOf(id));
					if (!vouchers) {
						items.add(item);
					} else if ("true".equals(item.getString("isMarketable"))) {
						items.add(Vouchers.collected(b, item, member));
					}
				}
				child.remove("items");
				child.put(key, items);
				list.add(child);
			}
			JSONObject children = new JSONObject();
			children.put("list", list);
			category.put("children", children);
			result.add(category);
		}
		JSONObject data = new JSONObject();
		data.put("result", result);
		return data;
	}

	/** The voucher or, failing that, the good of the id. */
	private static JSONObject item(Backend b, String id) {
		JSONObject v = b.find("vouchers", "id", id);
		return v != null ? v : b.find("products", "id", id);
	}

	private static String merchant(JSONObject item) {
		return item.containsKey("merchantId") ? item.getString("merchantId") : item.getString("merchant");
	}

	private static JSONObject packed(JSONObject pack) {
		JSONObject data = new JSONObject();
		data.put("packPreviewImage", pack.getString("image"));
		return data;
	}

	/** Keeps an unpaid order (status "1") of the member for the quantity of the voucher or good. */
	private static JSONObject order(Backend b, String member, String id, String quantity) {
		JSONObject item = item(b, id);
		JSONObject o = new JSONObject();
		int n = b.nextId("orders");
		o.put("id", String.valueOf(n));
		o.put("sn", "D" + (10000 + n));
		o.put("member", member);
		o.put("status", "1");
		o.put("vouchersName", item.getString("name"));
		o.put("quantity", quantity);
		o.put("price", item.getString("price"));
		o.put("thumbnail", item.getString("image"));
		o.put("vouchers", id);
		o.put("merchant", merchant(item));
		o.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		b.table("orders").add(o);
		return o;
	}
}
