/*
 * Declares one preference key named "app_language_tag"; it binds no store of its own.
 */
package app.preferences;

public abstract class AppLanguageKeys {
   public static final r4.d_2 appLanguageTagKey = new r4.d_2("app_language_tag");
}
