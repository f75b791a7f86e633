/*
 * Private two-constant enum, SignIn or SignUp, usable only inside this file.
 */
package com.cyrelix.vpn.ui.login

private enum class AuthRegistrationMode {
  SignIn,
  SignUp,
}
