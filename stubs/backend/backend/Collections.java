package backend;

import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: the members' collections of vouchers (table "collections": member, vouchers). */
final class Collections {
	static void register(final Backend b) {
		// toggles the member's collection of the voucher; answers the new state, status "1" collected or "0" not
		b.route("services/collection/updateCollection.jhtml", q -> {
			JSONObject row = find(b, q.str("memberId"), q.str("vouchersId"));
			boolean collected = row == null;
			if (!collected) {
				b.table("collections").remove(row);
			} else {
				row = new JSONObject();
				row.put("member", q.str("memberId"));
				row.put("vouchers", q.str("vouchersId"));
				b.table("collections").add(row);
			}
			JSONObject data = new JSONObject();
			data.put("status", collected ? "1" : "0");
			return Backend.ok(data);
		});
	}

	/** The member's collection row of the voucher; null when not collected. */
	static JSONObject find(Backend b, Object member, Object vouchers) {
		for (Object o : b.where("collections", "member", member)) {
			if (String.valueOf(vouchers).equals(((JSONObject) o).getString("vouchers"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
