package com.talrivo.mobile.DataModels.Preview.Sort.Feed

/**
 * Application ids, stored as GUID strings that differ only in their last digit.
 */
const val ApplicationUnknownId = "00000000-0000-0000-0000-000000000000"
const val ApplicationBrowserId = "00000000-0000-0000-0000-000000000002"
const val ApplicationMobileId = "00000000-0000-0000-0000-000000000003"
