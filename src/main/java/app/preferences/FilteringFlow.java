/*
 * A flow that forwards the upstream store data to a collector through a KeyedPrefMapper bound to
 * the LastContactRepository. A variant of 0 gives the mapper selector 0, and any other value gives
 * it selector 1. LastContactRepository builds one flow of each kind, for e-mail and for phone.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

public final class FilteringFlow implements cb.g_2 {
   public final cb.g_2 upstream;
   public final LastContactRepository repository;
   public final int variant;

   public FilteringFlow(cb.g_2 upstream, LastContactRepository repository, int variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.repository = repository;
   }

   // Collects the upstream through a mapper built for this flow's variant.
   @Override
   public final Object a(cb.h_2 collector, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            KeyedPrefMapper mapper = new KeyedPrefMapper(collector, this.repository, 0);
            Object result = this.upstream.a(mapper, continuation);
            // The suspension marker is passed back unchanged so the caller suspends. Any other
            // result means collection has finished, and unit is returned.
            return result != ga.a_2.COROUTINE_SUSPENDED ? ba.n_2.a : result;
         }
         default: {
            KeyedPrefMapper mapper = new KeyedPrefMapper(collector, this.repository, 1);
            Object result = this.upstream.a(mapper, continuation);
            return result != ga.a_2.COROUTINE_SUSPENDED ? ba.n_2.a : result;
         }
      }
   }
}
