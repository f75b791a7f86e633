/*
 * Performs one preferences edit on the last-contact entries, where variant 0 targets the
 * repository's e-mail key and any other value targets its phone key. A blank value removes the
 * entry, and anything else is stored as given. create copies the value, repository and variant
 * into a new writer that holds the editor, and invoke runs that copy at once with unit as its
 * result, so each edit has its own instance.
 */
package app.preferences;

import kotlin.coroutines.Continuation;

public final class LastContactWriter extends ha.j_2 implements oa.p_2 {
   public Object editor;
   public final int variant;
   public final String preferenceValue;
   public final LastContactRepository repository;

   public LastContactWriter(String preferenceValue, LastContactRepository repository, Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.preferenceValue = preferenceValue;
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The copy keeps the key choice: 0 stays 0, and any other variant becomes 1, which still
      // selects the phone key.
      switch (this.variant) {
         case 0: {
            LastContactWriter writer = new LastContactWriter(this.preferenceValue, this.repository, continuation, 0);
            writer.editor = value;
            return writer;
         }
         default: {
            LastContactWriter writer = new LastContactWriter(this.preferenceValue, this.repository, continuation, 1);
            writer.editor = value;
            return writer;
         }
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be the preferences editor and p2 the continuation, or the casts fail.
      return ((LastContactWriter) this.create((r4.b_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      r4.b_2 editor = (r4.b_2) this.editor;
      ra.a_2.B($result);
      // Variant 0 writes the e-mail key, any other the phone key.
      r4.d_2 key;
      switch (this.variant) {
         case 0:
            key = this.repository.emailKey;
            break;
         default:
            key = this.repository.phoneKey;
            break;
      }
      // A blank value clears the stored entry.
      if (xa.g_2.K(this.preferenceValue)) {
         editor.c(key);
      } else {
         editor.d(key, this.preferenceValue);
      }

      return ba.n_2.a;
   }
}
