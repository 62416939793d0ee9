package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Part of the backend stand-in: the map's merchants near a position and by category, a shop's coupons, dishes and queue. */
final class MapArea {
	static void register(final Backend b) {
		// the industry categories, each with its sub-categories (children.list) and its merchants near the position
		b.route("services/industry/query.jhtml", q -> {
			JSONArray out = new JSONArray();
			for (Object o : b.table("industries")) {
				JSONObject c = (JSONObject) ((JSONObject) o).clone();
				JSONArray mine = new JSONArray();
				for (Object m : near(b, q)) {
					for (Object sub : c.getJSONObject("children").getJSONArray("list")) {
						if (((JSONObject) sub).getString("id").equals(((JSONObject) m).getString("industryCategoryId"))) {
							mine.add(m);
						}
					}
				}
				c.put("merchantInfos", mine);
				out.add(c);
			}
			return Backend.ok(out);
		});
		// the merchants within distance (km) of lat/lng
		b.route("rest/merchantinfoservice/queryHotMerchantinfo", q -> Backend.ok(near(b, q)));
		// merchants of a sub-category (industryCategoryId) and/or whose name holds keyWord, paged
		b.route("services/merchant/query.jhtml", q -> {
			List<Object> rows = new ArrayList<Object>();
			String sub = q.str("industryCategoryId"), kw = q.str("keyWord");
			for (Object o : b.table("merchants")) {
				JSONObject m = (JSONObject) o;
				if ((sub == null || sub.equals(m.getString("industryCategoryId")))
						&& (kw == null || m.getString("shopName").contains(kw))) {
					rows.add(m);
				}
			}
			return Backend.paged(rows, q);
		});
		// a shop's coupons, paged
		b.route("rest/couponsservice/queryCouponsByMerchantId", q -> {
			return Backend.result(Backend.page(b.where("shopCoupons", "merchant", q.str("merchantId")), q));
		});
		// a merchant's dish categories, and the dishes of one of them
		b.route("services/productCategory/queryCategoryCust.jhtml", q -> Backend.ok(b.where("dishCategories", "merchantId", q.str("merchantId"))));
		b.route("services/product/query.jhtml", q -> {
			JSONArray rows = new JSONArray();
			for (Object o : b.where("dishes", "merchantId", q.str("merchantId"))) {
				if (q.str("custCategoryId").equals(((JSONObject) o).getString("custCategoryId"))) {
					rows.add(o);
				}
			}
			return Backend.result(rows);
		});
		// a merchant's dish categories, each with its dishes
		b.route("services/product/queryProductMappingCust.jhtml", q -> {
			JSONArray out = new JSONArray();
			for (Object o : b.where("dishCategories", "merchantId", q.str("merchantId"))) {
				JSONObject c = (JSONObject) ((JSONObject) o).clone();
				c.put("products", b.where("dishes", "custCategoryId", c.get("id")));
				out.add(c);
			}
			return Backend.ok(out);
		});
		// a queue booking at a shop is kept
		b.route("services/book/saveQueue.jhtml", q -> {
			JSONObject row = new JSONObject();
			row.putAll(q.params);
			row.put("id", b.nextId("bookings"));
			b.table("bookings").add(row);
			return Backend.ok(row);
		});
	}

	/** The merchants within distance km (2 when not given) of lat/lng, by the great-circle distance. */
	static JSONArray near(Backend b, Backend.Req q) {
		double lat = Math.toRadians(Double.parseDouble(q.str("lat"))), lng = Math.toRadians(Double.parseDouble(q.str("lng")));
		JSONArray out = new JSONArray();
		for (Object o : b.table("merchants")) {
			JSONObject m = (JSONObject) o;
			double mLat = Math.toRadians(m.getDoubleValue("lat")), mLng = Math.toRadians(m.getDoubleValue("lng"));
			double h = Math.pow(Math.sin((mLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(mLat) * Math.pow(Math.sin((mLng - lng) / 2), 2);
			if (2 * 6371 * Math.asin(Math.sqrt(h)) <= q.num("distance", 2)) {
				out.add(m);
			}
		}
		return out;
	}
}
