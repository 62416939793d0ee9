package backend;

/** Part of the backend stand-in: registers each area's paths. */
final class Areas {
	static void register(Backend b) {
		Account.register(b);
		Strategies.register(b);
		Vouchers.register(b);
		Collections.register(b);
		Cards.register(b);
		Store.register(b);
		My.register(b);
		MapArea.register(b);
		MemberVouchers.register(b);
	}
}
