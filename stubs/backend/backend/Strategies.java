package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Part of the backend stand-in: the strategies (guides) and the members' collections of them. */
final class Strategies {
	static void register(final Backend b) {
		// the groups, each with its strategies marked collected or not for the member
		b.route("services/strategy/query.jhtml", q -> {
			JSONArray groups = new JSONArray();
			for (Object o : b.table("strategyGroups")) {
				JSONObject g = (JSONObject) ((JSONObject) o).clone();
				JSONArray list = new JSONArray();
				for (Object s : b.where("strategies", "strategyCategory", g.get("strategyCategory"))) {
					list.add(marked(b, (JSONObject) s, q.str("member")));
				}
				g.put("strategies", list);
				groups.add(g);
			}
			return Backend.ok(groups);
		});
		// the member's collection of one strategy set (isCollect "true") or cleared, with the new state and count
		b.route("services/strategy/collect.jhtml", q -> {
			if (b.member(q.str("member"), q.str("token")) == null) {
				return Backend.fail("请先登录");
			}
			JSONArray collects = b.table("strategyCollects");
			for (Object o : b.where("strategyCollects", "strategy", q.str("id"))) {
				if (q.str("member").equals(((JSONObject) o).getString("member"))) {
					collects.remove(o);
				}
			}
			if ("true".equals(q.str("isCollect"))) {
				JSONObject c = new JSONObject();
				c.put("strategy", q.str("id"));
				c.put("member", q.str("member"));
				collects.add(c);
			}
			JSONObject data = new JSONObject();
			data.put("collect", q.str("isCollect"));
			data.put("count", String.valueOf(b.where("strategyCollects", "strategy", q.str("id")).size()));
			return Backend.ok(data);
		});
		// one strategy: its introduction page, its image and its goods (vouchers, by the ids in its "goods")
		b.route("services/strategy/queryById.jhtml", q -> {
			JSONObject s = b.find("strategies", "id", q.str("id"));
			if (s == null) {
				return Backend.fail("攻略不存在");
			}
			JSONArray goods = new JSONArray();
			for (Object id : s.getJSONArray("goods")) {
				JSONObject v = b.find("vouchers", "id", id);
				JSONObject g = new JSONObject();
				g.put("vouchers", v.getString("id"));
				g.put("name", v.getString("name"));
				g.put("price", v.getString("price"));
				g.put("image", v.getString("image"));
				goods.add(g);
			}
			JSONObject data = new JSONObject();
			data.put("introduction", s.getString("introduction"));
			data.put("image", s.getString("image"));
			data.put("strategyVouchers", goods);
			return Backend.ok(data);
		});
		// the strategies the member collected
		b.route("services/strategy/queryByCollect.jhtml", q -> {
			JSONArray result = new JSONArray();
			for (Object o : b.where("strategyCollects", "member", q.str("member"))) {
				result.add(marked(b, b.find("strategies", "id", ((JSONObject) o).get("strategy")), q.str("member")));
			}
			return Backend.result(result);
		});
	}

	/** A copy of the strategy with its collection count and whether the member collected it ("1" or "0"). */
	static JSONObject marked(Backend b, JSONObject s, String member) {
		JSONObject c = (JSONObject) s.clone();
		JSONArray by = b.where("strategyCollects", "strategy", s.get("id"));
		c.put("collect", String.valueOf(by.size()));
		boolean mine = false;
		for (Object o : by) {
			mine |= String.valueOf(member).equals(((JSONObject) o).getString("member"));
		}
		c.put("isCollect", mine ? "1" : "0");
		return c;
	}
}
