package backend;

/** Part of the backend stand-in: registers each area's paths. */
final class Areas {
	static void register(Backend b) {
		Account.register(b);
		Strategies.register(b);
	}
}
