/*
 * Holds fixed settings for a shared cache. A static initializer builds one store handle capped at
 * 10000 entries with weak keys and weak values, and rate, tolerance and sizing constants sit
 * beside it.
 */
package app.cache;

import java.util.HashSet;

import numeric.Rates;

import store.Store;
import store.StoreBuilder;

import view.ViewFinder;

public final class CacheConfig {
	public static final boolean enabled = true;
	public static final boolean recordStats = true;

	public static final Store.Handle cache;

	static {
		StoreBuilder builder = new StoreBuilder<>();
		builder.maxSize(10000L);
		Store.Reference weak = Store.Reference.WEAK;
		Store.Reference keyStrength = builder.keyStrength;
		// Each strength is passed to ViewFinder.require together with the condition that it is
		// still null, and only then set to WEAK.
		ViewFinder.require(keyStrength, "Key strength was already set to %s", keyStrength == null);
		builder.keyStrength = weak;
		Store.Reference valueStrength = builder.valueStrength;
		ViewFinder.require(valueStrength, "Value strength was already set to %s", valueStrength == null);
		builder.valueStrength = weak;
		cache = builder.build();
		new HashSet<>();
	}

	public static final double baseRate = Rates.BASE;
	public static final double doubleRate = baseRate * 10.0;
	/**
	 * Gap between 1.0 and the next larger double, 2^-52, about 2.2e-16.
	 */
	public static final double ulpOfOne = Math.nextUp(1.0) - 1.0;
	public static final double tolerance = 1.0E-5;

	public static final int maxEntries = 100;
	public static final int concurrencyLevel = 8;
	public static final int initialCapacity = 128;
	public static final boolean weakKeys = true;
	public static final boolean weakValues = true;
}
