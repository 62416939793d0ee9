package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in: the my tab: a member's information, nickname and password, orders by status (1 to pay,
 * 2 to ship, 3 to receive, 4 done; a cancelled order becomes 5 and one with a refund asked for 6), the refund reasons,
 * addresses, and using a voucher.
 */
final class My {
	static void register(final Backend b) {
		b.route("services/userinfo//queryUserinfoById.jhtml", q -> {
			JSONObject m = b.find("members", "id", q.str("userId"));
			if (m == null) {
				return Backend.fail("用户不存在");
			}
			JSONObject data = new JSONObject();
			data.put("nickName", m.getString("nickName"));
			data.put("imgUrl", m.getString("imgUrl"));
			return Backend.ok(data);
		});
		b.route("services/userinfo/updateUserinfo.jhtml", q -> {
			JSONObject m = b.find("members", "id", q.str("userId"));
			if (m == null) {
				return Backend.fail("用户不存在");
			}
			m.put("nickName", q.str("nickName"));
			return Backend.ok(null);
		});
		b.route("services/member/updatePwd.jhtml", q -> {
			JSONObject m = b.find("members", "id", q.str("id"));
			if (m == null || !m.getString("password").equals(q.str("password"))) {
				return Backend.fail("原密码错误");
			}
			m.put("password", q.str("newpassword"));
			return Backend.ok(null);
		});
		// type 0 is every order of the member, another type the orders of that status
		b.route("services/order/query.jhtml", q -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object o : b.where("orders", "member", q.str("member"))) {
				if ("0".equals(q.str("type")) || q.str("type").equals(((JSONObject) o).getString("status"))) {
					rows.add(o);
				}
			}
			return Backend.result(Backend.page(rows, q));
		});
		// an order to pay is cancelled, one to ship waits for its refund
		b.route("services/order/cancel.jhtml", q -> change(b, q, "1", "5") == null ? Backend.fail("订单不能取消") : Backend.ok(null));
		b.route("services/order/applyRefunds.jhtml", q -> {
			JSONObject order = change(b, q, "2", "6");
			if (order == null) {
				return Backend.fail("订单不能退款");
			}
			order.put("remarkType", q.str("remarkType"));
			order.put("remarkDetail", q.str("remarkDetail"));
			return Backend.ok(null);
		});
		b.route("services/codetable/query.jhtml", q -> b.member(q.str("member"), q.str("token")) == null ? Backend.fail("请先登录")
				: Backend.ok(b.where("codetable", "codeType", q.str("codeType"))));
		b.route("services/receiver/query.jhtml", q -> Backend.ok(b.where("receivers", "member", q.str("member"))));
		b.route("services/receiver/save.jhtml", q -> {
			for (Object o : JSON.parseObject(q.str("jsonString")).getJSONArray("receiverVos")) {
				JSONObject r = (JSONObject) o;
				r.put("id", String.valueOf(b.nextId("receivers")));
				b.table("receivers").add(r);
			}
			return Backend.ok(null);
		});
		// ships only what the logged-in member holds of the voucher: the stock of the member's own voucher row, else its
		// paid orders (to ship, to receive or done) less the orders that used them (marked use); a new order ships it
		b.route("services/admin/vouchers/useVouchers.jhtml", q -> {
			if (b.member(q.str("member"), q.str("token")) == null) {
				return Backend.fail("请先登录");
			}
			JSONObject v = b.find("vouchers", "id", q.str("productId"));
			int quantity = q.num("quantity", 1);
			boolean own = v != null && q.str("member").equals(v.getString("member"));
			int held = own ? v.getIntValue("stock") : 0;
			for (Object o : b.where("orders", "member", q.str("member"))) {
				JSONObject paid = (JSONObject) o;
				if (!own && q.str("productId").equals(paid.getString("vouchers")) && Arrays.asList("2", "3", "4").contains(paid.getString("status"))) {
					held += (paid.containsKey("use") ? -1 : 1) * paid.getIntValue("quantity");
				}
			}
			if (v == null || quantity < 1 || held < quantity) {
				return Backend.fail("可使用的礼券不足");
			}
			if (own) {
				v.put("stock", String.valueOf(v.getIntValue("stock") - quantity));
			}
			JSONObject order = new JSONObject();
			order.put("id", String.valueOf(b.nextId("orders")));
			order.put("sn", "S" + order.getString("id"));
			order.put("member", q.str("member"));
			order.put("status", "2");
			order.put("vouchersName", v.getString("name"));
			order.put("quantity", String.valueOf(quantity));
			order.put("price", v.getString("price"));
			order.put("thumbnail", v.getString("image"));
			order.put("vouchers", v.getString("id"));
			order.put("merchant", v.getString("merchant"));
			order.put("createDate", new Timestamp(System.currentTimeMillis()).toString().substring(0, 19));
			order.put("use", "1");
			for (String f : new String[] {"consignee", "phone", "address", "isInvoice", "invoiceTitle", "shippingMethodName"}) {
				order.put(f, q.str(f));
			}
			b.table("orders").add(order);
			return Backend.ok(null);
		});
	}

	/** Moves the member's order of that sn from one status to another; null when there is none of that status. */
	private static JSONObject change(Backend b, Backend.Req q, String from, String to) {
		for (Object o : b.where("orders", "member", q.str("member"))) {
			JSONObject order = (JSONObject) o;
			if (order.getString("sn").equals(q.str("sn")) && from.equals(order.getString("status"))) {
				order.put("status", to);
				return order;
			}
		}
		return null;
	}
}
