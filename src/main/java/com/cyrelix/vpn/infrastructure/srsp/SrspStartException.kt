/*
 * Signals with a message that an srsp start attempt failed.
 */
package com.cyrelix.vpn.infrastructure.srsp

class SrspStartException(message: String) : Exception(message)
