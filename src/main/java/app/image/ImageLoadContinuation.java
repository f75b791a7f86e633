/*
 * Coroutine continuation that re-enters NetworkUtils.load. invokeSuspend stores the resumed value,
 * sets the top bit of resultFlags, and passes this continuation back with a null first argument.
 */
package app.image;

import androidx.lifecycle.q_2;

import app.util.NetworkUtils;

import kotlin.coroutines.Continuation;

import pa.v_2;

public final class ImageLoadContinuation extends ha.c_2 {
   public Object result;
   public int resultFlags;
   public v_2 target;
   public q_2 owner;

   public ImageLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return NetworkUtils.load(null, this);
   }
}
