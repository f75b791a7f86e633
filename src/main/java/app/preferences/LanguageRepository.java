/*
 * Resolves the language_settings store for the given Context and wraps its data in an IndexedFlow
 * with index 2, which is exposed as languageFlow.
 */
package app.preferences;

import android.content.Context;
import app.billing.IndexedFlow;

public final class LanguageRepository {
   public final IndexedFlow languageFlow;
   public final Context context;

   public LanguageRepository(Context context) {
      this.context = context;
      cb.i_2 container = ((o4.y_2) LanguagePrefsKeys.languagePrefsStore.a(context, LanguagePrefsKeys.languagePrefsProperties[0]).g).h;
      this.languageFlow = new IndexedFlow(container, 2);
   }
}
