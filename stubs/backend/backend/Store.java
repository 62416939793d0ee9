package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: the store: adverts, and a merchant's shop information, its update and photo. */
final class Store {
	static void register(final Backend b) {
		// the merchant's adverts, each image an address on this server
		b.route("rest/merchantinfoservice/showAdv", q -> {
			JSONArray adverts = new JSONArray();
			for (Object o : b.where("adverts", "merchantid", q.str("merchantid"))) {
				JSONObject a = (JSONObject) ((JSONObject) o).clone();
				a.put("advImg", b.base + a.getString("advImg"));
				adverts.add(a);
			}
			JSONObject r = Backend.ok(adverts);
			r.put("status", "200");
			return r;
		});
		b.route("services/merchant/queryMerchantinfoById.jhtml", q -> {
			JSONObject m = b.find("merchants", "id", q.str("merchantId"));
			return m == null ? Backend.fail("商户不存在") : Backend.ok(m);
		});
		// a new name and introduction; status 201 tells the app it was changed
		b.route("services/merchant/updateMerchantinfo.jhtml", q -> {
			JSONObject m = b.find("merchants", "id", q.str("merchantId"));
			if (m == null) {
				return Backend.fail("商户不存在");
			}
			m.put("shopName", q.str("shopName"));
			m.put("shopInfo", q.str("shopInfo"));
			JSONObject r = Backend.ok(m);
			r.put("status", 201);
			return r;
		});
		// the one uploaded photo is kept under a new path, which becomes the shop's photo
		b.route("services/merchant/upload.jhtml", q -> {
			JSONObject m = b.find("merchants", "id", q.str("merchantId"));
			byte[] photo = q.files.isEmpty() ? null : q.files.values().iterator().next();
			if (m == null || photo == null) {
				return Backend.fail("上传失败");
			}
			JSONObject up = new JSONObject();
			up.put("id", b.nextId("uploads"));
			up.put("path", "/upload/merchant/" + m.getString("id") + "-" + up.getString("id") + ".jpg");
			up.put("data", photo);
			b.table("uploads").add(up);
			m.put("shopPhoto", up.getString("path"));
			return Backend.ok(up.getString("path"));
		});
	}
}
