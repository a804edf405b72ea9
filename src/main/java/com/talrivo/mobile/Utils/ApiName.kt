/*
 * Names five email slots, five phone slots and one home page, each carrying the string it is known
 * by; only homePage differs, as home_page.
 */
package com.talrivo.mobile.Utils

enum class ApiName(val apiName: String) {
    email1("email1"),
    email2("email2"),
    email3("email3"),
    email4("email4"),
    email5("email5"),
    phone1("phone1"),
    phone2("phone2"),
    phone3("phone3"),
    phone4("phone4"),
    phone5("phone5"),
    homePage("home_page");

    companion object {
        /**
         * Groups the slots in order 1 to 5 so callers can loop over them.
         */
        val emails = arrayOf(email1, email2, email3, email4, email5)
        val phones = arrayOf(phone1, phone2, phone3, phone4, phone5)
    }
}
