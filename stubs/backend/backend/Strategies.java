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
