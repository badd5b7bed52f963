/*
 * Holds nullable name, phone and worktime strings for one phone contact.
 */
package com.nortara.core.data.response

data class ApiSdkAppConfigPhoneCs(
    val name: String?,
    val phone: String?,
    val worktime: String?,
)
