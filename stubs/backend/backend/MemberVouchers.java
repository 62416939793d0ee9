package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: a member's own vouchers (rows of "vouchers" whose merchant is the member, as the app
 * asks for them) given, published, sold and recovered; gifts between members (table "receipts": sendMembers,
 * receivedMembers, receivedVouchers, quantity, status "0" waiting, "1" accepted, "2" rejected); shares, collected
 * vouchers and contacts; and the voucher page that shares link to.
 */
final class MemberVouchers {
	static void register(final Backend b) {
		b.route("services/member/queryVouchersCollect.jhtml", q -> {
			List<Object> out = new ArrayList<Object>();
			for (Object o : b.where("collections", "member", q.str("id"))) {
				JSONObject v = b.find("vouchers", "id", ((JSONObject) o).get("vouchers"));
				if (v != null) {
					JSONObject c = new JSONObject(true);
					c.put("vouchersId", v.get("id"));
					for (String f : new String[] {"title", "price", "stock", "image"}) {
						c.put(f, v.get(f));
					}
					out.add(c);
				}
			}
			return Backend.ok(out);
		});
		// moves each voucher's quantity, per contact, from its stock to a waiting receipt of the contact's member
		b.route("services/member/givingVouchers.jhtml", q -> {
			JSONObject json = JSON.parseObject(q.str("jsonString"));
			List<String> to = new ArrayList<String>();
			for (Object c : json.getJSONArray("contacts")) {
				JSONObject m = b.find("members", "mobile", ((JSONObject) c).getString("mobile"));
				if (m == null) {
					return Backend.fail("手机号未注册：" + ((JSONObject) c).getString("mobile"));
				}
				to.add(m.getString("id"));
			}
			if (to.isEmpty() || json.getJSONArray("vouchers").isEmpty()) {
				return Backend.fail("请选择礼券和联系人");
			}
			for (Object o : json.getJSONArray("vouchers")) {
				int need = ((JSONObject) o).getIntValue("quantity") * to.size();
				JSONObject v = b.find("vouchers", "id", ((JSONObject) o).get("id"));
				if (v == null || need <= 0 || spare(v) < need) {
					return Backend.fail("库存不足");
				}
			}
			for (Object o : json.getJSONArray("vouchers")) {
				JSONObject g = (JSONObject) o;
				add(b.find("vouchers", "id", g.get("id")), "stock", -g.getIntValue("quantity") * to.size());
				for (String member : to) {
					JSONObject r = new JSONObject(true);
					r.put("id", String.valueOf(b.nextId("receipts")));
					r.put("sendMembers", json.getString("member"));
					r.put("receivedMembers", member);
					r.put("receivedVouchers", g.getString("id"));
					r.put("quantity", g.getString("quantity"));
					r.put("status", "0");
					b.table("receipts").add(r);
				}
			}
			JSONObject data = new JSONObject();
			data.put("smsContent", "您收到一个礼品券，注意查收");
			return Backend.ok(data);
		});
		b.route("services/vouchers/publish.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("productId"));
			int n = q.num("quantity", 0);
			if (v == null || n <= 0 || spare(v) < n) {
				return Backend.fail("库存不足");
			}
			add(v, "allocatedStock", n);
			v.put("isMarketable", "1");
			return Backend.ok(null);
		});
		b.route("services/vouchers/soldout.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("productId"));
			if (v == null) {
				return Backend.fail("没有该礼券");
			}
			v.put("isMarketable", "0");
			v.put("allocatedStock", "0");
			return Backend.ok(null);
		});
		b.route("services/member/offlineDeal.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("vouchers"));
			int n = q.num("quantity", 0);
			if (v == null || n <= 0 || v.getIntValue("stock") < n) {
				return Backend.fail("库存不足");
			}
			add(v, "stock", -n);
			v.put("allocatedStock", String.valueOf(Math.min(v.getIntValue("allocatedStock"), v.getIntValue("stock"))));
			record(b, "deals", q, "member", "vouchers", "quantity", "mobile");
			return Backend.ok(null);
		});
		b.route("services/sms/sendSms.jhtml", q -> {
			if (q.str("receiverMobile") == null || q.str("receiverMobile").isEmpty()) {
				return Backend.fail("请输入手机号");
			}
			record(b, "sms", q, "receiverMobile", "smsContent");
			return Backend.ok(null);
		});
		b.route("services/member/memberShareVouchers.jhtml", q -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object o : b.where("shares", "member", q.str("member"))) {
				rows.add(held(b, (JSONObject) o, "vouchers"));
			}
			return Backend.paged(rows, q);
		});
		// type "2" the gifts waiting for the member, "1" those the member accepted, "0" those the member sent
		b.route("services/member/memberReceivedVouchers.jhtml", q -> {
			String member = q.str("member");
			String type = q.str("type");
			List<Object> rows = new ArrayList<Object>();
			for (Object o : b.table("receipts")) {
				JSONObject r = (JSONObject) o;
				if ("0".equals(type) ? member.equals(r.getString("sendMembers")) : (member.equals(r.getString("receivedMembers"))
						&& ("2".equals(type) ? "0" : "1").equals(r.getString("status")))) {
					rows.add(held(b, r, "receivedVouchers"));
				}
			}
			return Backend.paged(rows, q);
		});
		b.route("services/vouchers/accept.jhtml", q -> answer(b, q, true));
		b.route("services/vouchers/reject.jhtml", q -> answer(b, q, false));
		b.route("services/vouchers/returns.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("vouchers"));
			int n = q.num("quantity", 0);
			if (v == null || n <= 0 || spare(v) < n) {
				return Backend.fail("库存不足");
			}
			add(v, "stock", -n);
			record(b, "returns", q, "vouchers", "member", "price", "quantity", "accountType", "account")
					.put("amount", String.format("%.2f", Double.parseDouble(q.str("price")) * n));
			return Backend.ok(null);
		});
		b.route("services/member/contact/list.jhtml", q -> Backend.ok(b.where("contacts", "member", q.str("member"))));
		b.route("services/member/contact/save.jhtml", q -> {
			record(b, "contacts", q, "member", "name", "mobile", "group");
			return Backend.ok(null);
		});
		b.route("services/member/contact/delete.jhtml", q -> {
			for (Object o : JSON.parseObject(q.str("jsonString")).getJSONArray("contacts")) {
				b.table("contacts").remove(b.find("contacts", "id", ((JSONObject) o).get("id")));
			}
			return Backend.ok(null);
		});
		b.route("vouchers/queryVoucherById.jhtml", q -> {
			JSONObject v = b.find("vouchers", "id", q.str("vouchersId"));
			return ("<html><body><h3>" + v.getString("title") + "</h3><p>￥" + v.getString("price") + "</p></body></html>")
					.getBytes(StandardCharsets.UTF_8);
		});
	}

	/** Accepting a waiting gift makes it one of the receiver's own vouchers; rejecting it gives the stock back. */
	private static Object answer(Backend b, Backend.Req q, boolean accept) {
		for (Object o : b.where("receipts", "receivedMembers", q.str("receivedMembers"))) {
			JSONObject r = (JSONObject) o;
			if ("0".equals(r.getString("status")) && r.getString("receivedVouchers").equals(q.str("receivedVouchers"))) {
				r.put("status", accept ? "1" : "2");
				JSONObject v = b.find("vouchers", "id", r.get("receivedVouchers"));
				if (!accept) {
					add(v, "stock", r.getIntValue("quantity"));
					return Backend.ok(null);
				}
				JSONObject mine = held(b, r, "receivedVouchers");
				mine.put("id", String.valueOf(b.nextId("vouchers")));
				mine.put("merchant", r.get("receivedMembers"));
				mine.put("member", r.get("receivedMembers"));
				mine.put("isMarketable", "0");
				mine.put("available", "0");
				b.table("vouchers").add(mine);
				return Backend.ok(null);
			}
		}
		return Backend.fail("没有待领取的礼券");
	}

	/** A copy of the voucher a row names, holding the row's quantity. */
	private static JSONObject held(Backend b, JSONObject row, String field) {
		JSONObject v = (JSONObject) b.find("vouchers", "id", row.get(field)).clone();
		v.put("stock", row.getString("quantity"));
		v.put("allocatedStock", "0");
		return v;
	}

	private static int spare(JSONObject v) {
		return v.getIntValue("stock") - v.getIntValue("allocatedStock");
	}

	private static void add(JSONObject v, String field, int n) {
		v.put(field, String.valueOf(v.getIntValue(field) + n));
	}

	/** Adds a row of the request's named parameters, with the next id. */
	private static JSONObject record(Backend b, String table, Backend.Req q, String... fields) {
		JSONObject r = new JSONObject(true);
		r.put("id", String.valueOf(b.nextId(table)));
		for (String f : fields) {
			r.put(f, q.str(f));
		}
		b.table(table).add(r);
		return r;
	}
}
