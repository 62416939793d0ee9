package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/** Part of the backend stand-in: the app's version, and the members' accounts: login and a forgotten password. */
final class Account {
	static void register(final Backend b) {
		// the current version and its package path, and the package at that path
		b.route("rest/versionservice/show", q -> Backend.ok(b.table("version").get(0)));
		b.route(b.table("version").getJSONObject(0).getString("url").substring(1), q -> new byte[] {'P', 'K', 3, 4});
		// the member whose phone and password match gets its id and token
		b.route("services/member/login.jhtml", q -> {
			JSONObject m = b.find("members", "mobile", q.str("mobile"));
			if (m == null || !m.getString("password").equals(q.str("password"))) {
				return Backend.fail("手机号或密码错误");
			}
			JSONObject data = new JSONObject();
			data.put("id", m.getIntValue("id"));
			data.put("token", m.getString("token"));
			return Backend.ok(data);
		});
		// a new SMS code for that phone, kept until it sets a new password
		b.route("services/member/forgetPwd/sendsms.jhtml", q -> {
			b.table("smsCodes").remove(b.find("smsCodes", "mobile", q.str("mobile")));
			JSONObject sms = new JSONObject();
			sms.put("mobile", q.str("mobile"));
			sms.put("code", String.valueOf(100000 + new Random().nextInt(900000)));
			b.table("smsCodes").add(sms);
			return Backend.ok("验证码已发送");
		});
		// the phone's member whose code matches gets the new password
		b.route("services/member/forgetPwd.jhtml", q -> {
			JSONObject sms = b.find("smsCodes", "mobile", q.str("mobile"));
			JSONObject m = b.find("members", "mobile", q.str("mobile"));
			if (sms == null || m == null || !sms.getString("code").equals(q.str("code"))) {
				return Backend.fail("验证码错误");
			}
			m.put("password", q.str("password"));
			b.table("smsCodes").remove(sms);
			return Backend.ok(null);
		});
	}
}
