/*
 * Lists the two authentication modes, SignIn and SignUp.
 */
package app.auth2;

public enum AuthMode {
   SignIn,
   SignUp;
}
