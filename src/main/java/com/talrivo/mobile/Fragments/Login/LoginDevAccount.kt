/*
 * Three compile-time constants: a flag, an email and a password.
 */
package com.talrivo.mobile.Fragments.Login

object LoginDevAccount {
    const val enabled: Boolean = false
    const val userEmail: String = ""
    const val userPassword: String = ""
}
