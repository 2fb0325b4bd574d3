package pellaren.omlib.block;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * Generic right-click hook. {@link #handleUse} runs a click through the registered
 * {@link Interceptor}s — the ownership wand, then the first-click claim — and hands it to the
 * block's {@link #onUse} when none of them handled it.
 */
public interface InteractiveBlock {

	/**
	 * Handle a right-click that no interceptor consumed. {@code PASS} defers to vanilla.
	 */
	class_1269 onUse(class_2680 state, class_1937 level, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit);

	/**
	 * Intercepts a click before the block's {@code onUse}. A non-PASS result ends the click;
	 * return PASS to fall through.
	 */
	@FunctionalInterface
	interface Interceptor {
		class_1269 use(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit);
	}

	/**
	 * Adds an interceptor after the built-ins (the wand, then {@link ClaimInteraction}).
	 * First non-PASS wins, so a wand-held click always ends in wand management, never a claim.
	 */
	static void addInterceptor(Interceptor interceptor) {
		// Appended after the built-ins, so an added interceptor never runs ahead of the wand or
		// the claim.
		Interceptors.LIST.add(interceptor);
	}

	/**
	 * Run a right-click through the interceptor chain, then dispatch it to the clicked block's
	 * {@link InteractiveBlock#onUse}. Spectator clicks pass.
	 */
	static class_1269 handleUse(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
		// Spectators never reach interceptors or block handlers.
		if (player.method_7325()) {
			return class_1269.field_5811;
		}
		for (var interceptor : Interceptors.LIST) {
			var result = interceptor.use(player, level, hand, hit);
			// The first result other than PASS ends the chain; later interceptors and onUse do not
			// run.
			if (result != class_1269.field_5811) {
				return result;
			}
		}
		var state = level.method_8320(hit.method_17777());
		// A block that is not an InteractiveBlock gets PASS, leaving the click to vanilla.
		if (state.method_26204() instanceof InteractiveBlock interactive) {
			return interactive.onUse(state, level, hit.method_17777(), player, hand, hit);
		}
		return class_1269.field_5811;
	}

	/** The interceptor registry. */
	final class Interceptors {
		private Interceptors() {}

		/**
		 * Copy-on-write, so {@link #addInterceptor} stays safe while a click iterates the chain;
		 * reads (the per-right-click chain) are lock-free.
		 */
		private static final List<Interceptor> LIST = new CopyOnWriteArrayList<>(List.of(
				(player, level, hand, hit) -> WandInteraction.use(player, level, hand, hit.method_17777()),
				ClaimInteraction::use));
	}
}
