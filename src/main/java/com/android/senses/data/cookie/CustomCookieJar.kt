/*
 * Connects OkHttp cookie handling to CookieManager. Cookies from each response overwrite the whole
 * stored string, and each request reparses that string against its own URL.
 */
package com.android.senses.data.cookie

import javax.inject.Inject
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CustomCookieJar @Inject constructor(
    private val cookieManager: CookieManager
) : CookieJar {

    // Cookies are stored as a single "; "-joined string; unparsable parts are skipped.
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookieHeader = cookieManager.loadCookies() ?: ""
        // With nothing stored, split yields a single empty part that Cookie.parse rejects, so the
        // result is an empty list.
        return cookieHeader.split("; ").mapNotNull { Cookie.parse(url, it) }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Only name and value are kept, so domain, path, expiry and flags are lost and come from
        // the request URL when reparsed.
        val cookieHeader = cookies.joinToString("; ") {
            "${it.name}=${it.value}"
        }
        cookieManager.saveCookies(cookieHeader)
    }
}
