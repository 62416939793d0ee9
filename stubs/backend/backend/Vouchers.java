package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Part of the backend stand-in: the vouchers, queried by whatever fields the caller names. */
final class Vouchers {
	/** The parameters that filter on the voucher field of the same name; an empty one doesn't filter. */
	static final String[] FILTERS = {"merchant", "member", "status", "isMarketable", "available", "category"};
	/** orderBy as the app sends it: the voucher field it sorts on, and 1 for ascending or -1 for descending. */
	static final String[][] SORTS = {{"update_date", "updateDate", "-1"}, {"sales", "sales", "-1"}, {"price", "price", "1"}};

	static void register(final Backend b) {
		b.route("services/vouchers/queryVouchers.jhtml", q -> {
			// the classify screen names the category vouchersCategory
			if (q.str("vouchersCategory") != null) {
				q.params.put("category", q.str("vouchersCategory"));
			}
			JSONObject member = b.find("members", "token", q.str("token"));
			List<Object> rows = new ArrayList<Object>();
			for (Object o : b.table("vouchers")) {
				if (matches((JSONObject) o, q)) {
					rows.add(member == null ? o : collected(b, (JSONObject) o, member.get("id")));
				}
			}
			for (final String[] s : SORTS) {
				if (s[0].equals(q.str("orderBy"))) {
					rows.sort((x, y) -> Integer.parseInt(s[2]) * compare(((JSONObject) x).getString(s[1]), ((JSONObject) y).getString(s[1])));
				}
			}
			return Backend.paged(rows, q);
		});
	}

	static boolean matches(JSONObject v, Backend.Req q) {
		for (String f : FILTERS) {
			String want = q.str(f);
			if (want != null && !want.isEmpty() && !want.equals(v.getString(f))) {
				return false;
			}
		}
		String kw = q.str("keyWord");
		return kw == null || kw.isEmpty() || v.getString("name").contains(kw);
	}

	/** A copy of the voucher whose collect is "1" when the member collected it, else "0". */
	static JSONObject collected(Backend b, JSONObject v, Object member) {
		JSONObject c = (JSONObject) v.clone();
		c.put("collect", Collections.find(b, member, v.get("id")) == null ? "0" : "1");
		return c;
	}

	/** Numbers by value, other text (dates) as text; a missing value as empty text. */
	static int compare(String x, String y) {
		try {
			return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
		} catch (RuntimeException text) {
			return (x == null ? "" : x).compareTo(y == null ? "" : y);
		}
	}
}
