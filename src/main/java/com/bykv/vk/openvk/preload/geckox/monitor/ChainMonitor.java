/*
 * Records the lifecycle of each interceptor in a chain into the gecko context's shared
 * chainEvents, keyed by the interceptor's simple class name plus the event name. Start and end
 * store an empty string, failures store the throwable's text, and every put sits in a try that
 * swallows errors so recording never breaks the chain. Completion only reads the Stats record.
 */
package com.bykv.vk.openvk.preload.geckox.monitor;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.Interceptor;
import com.bykv.vk.openvk.preload.chain.adapter.InterceptorAdapter;
import com.bykv.vk.openvk.preload.geckox.GeckoContext;
import com.bykv.vk.openvk.preload.geckox.stats.Stats;
import com.bykv.vk.openvk.preload.geckox.options.Options;

public final class ChainMonitor extends InterceptorAdapter {
    final Options options;

    final GeckoContext geckoContext;

    public ChainMonitor(Options options, GeckoContext geckoContext) {
        this.options = options;
        this.geckoContext = geckoContext;
    }

    @Override
    final public <T> void onComplete(Chain<T> chain, Interceptor interceptor) {
        super.onComplete(chain, interceptor);
        // The record's second element is cast to Long, so it must hold one.
        Pair pair = chain.getRecord(Stats.class);
        // With null options the record is fetched but left untouched.
        if (options != null) {
            // The recorded value and duration are read but not reported
            Object firstVal = pair.first;
            ((Long) pair.second).longValue();
        }
    }

    @Override
    final public <T> void onException(Chain<T> chain, Interceptor interceptor, Throwable e) {
        super.onException(chain, interceptor, e);
        try {
            // For an interceptor class Foo the key is FooonException, with no separator.
            geckoContext.chainEvents.put(interceptor.getClass().getSimpleName() + "onException", e.toString());
        } catch (Throwable ignore) {

        }
    }

    @Override
    final public <T> void onChainException(Chain<T> chain, Interceptor interceptor, Throwable e) {
        super.onChainException(chain, interceptor, e);
        try {
            // The onChainException suffix gives chain-level failures a key apart from onException.
            geckoContext.chainEvents.put(interceptor.getClass().getSimpleName() + "onChainException", e.toString());
        } catch (Throwable ignore) {

        }
    }

    @Override
    final public <T> void onStart(Chain<T> chain, Interceptor interceptor) {
        super.onStart(chain, interceptor);
        try {
            // Only the key carries information here.
            geckoContext.chainEvents.put(interceptor.getClass().getSimpleName() + "onStart", "");
        } catch (Throwable ignore) {

        }
    }

    @Override
    final public <T> void onEnd(Chain<T> chain, Interceptor interceptor) {
        super.onEnd(chain, interceptor);
        try {
            geckoContext.chainEvents.put(interceptor.getClass().getSimpleName() + "onEnd", "");
        } catch (Throwable ignore) {

        }
    }
}
