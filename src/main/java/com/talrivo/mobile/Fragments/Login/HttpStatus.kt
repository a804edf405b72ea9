/*
 * HTTP status codes as compile-time constants, for comparing response codes by name.
 */
package com.talrivo.mobile.Fragments.Login

object HttpStatus {
    const val OK = 200
    const val BAD_REQUEST = 400
    const val UNAUTHORIZED = 401
    const val TOO_MANY_REQUESTS = 429
}
