package backend;

/** Part of the backend stand-in: the app's version, and the members' accounts. */
final class Account {
	static void register(final Backend b) {
		// the current version and its package path, and the package at that path
		b.route("rest/versionservice/show", q -> Backend.ok(b.table("version").get(0)));
		b.route(b.table("version").getJSONObject(0).getString("url").substring(1), q -> new byte[] {'P', 'K', 3, 4});
	}
}
