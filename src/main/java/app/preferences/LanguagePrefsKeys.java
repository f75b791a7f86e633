/*
 * Declares the source object built from the name "language_settings" and its descriptor, which
 * LanguageRepository resolves together.
 */
package app.preferences;

public abstract class LanguagePrefsKeys {
   public static final va.d_2[] languagePrefsProperties = {
      new pa.p_2(LanguagePrefsKeys.class, "languagePrefs", "getLanguagePrefs(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
   };
   public static final q4.b_2 languagePrefsStore = y8.a_2.K("language_settings");
}
