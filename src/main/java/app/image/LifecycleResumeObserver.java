/*
 * Lifecycle observer that resumes the continuation it was given with the unit value n_2.a when the
 * lifecycle calls f.
 */
package app.image;

import androidx.lifecycle.f_2;
import androidx.lifecycle.x_2;

import ba.n_2;

public final class LifecycleResumeObserver implements f_2 {
   public final za.k continuation;

   public LifecycleResumeObserver(za.k continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void f(x_2 owner) {
      this.continuation.resumeWith(n_2.a);
   }
}
