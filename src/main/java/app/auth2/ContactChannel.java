/*
 * Two ways to reach a contact: email or Telegram.
 */
package app.auth2;

public enum ContactChannel { EMAIL, TELEGRAM }
