/*
 * Builds the data layer by hand from NetworkModule's providers and calls the repositories directly
 * against TestBackend, with no UI. One CookieManager, backed by a "test" SharedPreferences file,
 * is shared by the OkHttp CustomCookieJar and AuthorizationRepositoryImpl. This lets the tests
 * check its auth flag and stored cookies after registration, login and logout. Each test runs the
 * repository calls in sequence inside runBlocking.
 */
package com.android.senses.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.senses.TestBackend
import com.android.senses.data.cookie.CookieManager
import com.android.senses.data.cookie.CustomCookieJar
import com.android.senses.data.repository.AuthorizationRepositoryImpl
import com.android.senses.data.repository.UserRepositoryImpl
import com.android.senses.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The data layer as the DI modules join it: Retrofit, the cookie jar and the repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationRepositoryTest {
    private lateinit var cookieManager: CookieManager
    private lateinit var authorization: AuthorizationRepositoryImpl
    private lateinit var users: UserRepositoryImpl

    @Before
    fun setUp() {
        TestBackend.baseUrl()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The same instance goes to the cookie jar and to the authorization repository, so cookies
        // set by any response are what checkAuth and loadCookies report.
        cookieManager = CookieManager(context.getSharedPreferences("test", Context.MODE_PRIVATE))
        val api = NetworkModule.provideMainApi(
            NetworkModule.provideOkHttpClient(CustomCookieJar(cookieManager)),
            NetworkModule.provideGson()
        )
        authorization = AuthorizationRepositoryImpl(api, cookieManager)
        users = UserRepositoryImpl(api)
    }

    @Test
    fun registerKeepsTheSessionUntilLogout() = runBlocking {
        val email = TestBackend.newEmail()
        // found is a string field: "false" before registration and "true" after.
        assertEquals("false", authorization.checkEmail(email)?.found)

        val status = authorization.fastRegistration(email, "secret1234", "Ann", "US", "id", "dev", "model", "1.0", 2)

        assertEquals("OK", status?.status)
        // Registration alone signs in: the cookie it returns carries the later getUserUrl call.
        assertTrue(cookieManager.checkAuth())
        assertEquals("true", authorization.checkEmail(email)?.found)
        assertEquals("Ann", users.getUserUrl()?.name)

        authorization.logout()
        assertFalse(cookieManager.checkAuth())
        // Logout clears both the flag and the stored cookies, so the next authenticated request
        // goes without a session.
        assertNull(cookieManager.loadCookies())
        val refused = runCatching { users.getUserUrl() }.exceptionOrNull()
        // The refusal surfaces as a Retrofit HttpException with status 401.
        assertEquals(401, (refused as HttpException).code())
    }

    @Test
    fun wrongPasswordIsRefusedAndLeavesTheAuthFlag() = runBlocking {
        val email = TestBackend.newEmail()
        authorization.fastRegistration(email, "secret1234", "Bob", "US", "id", "dev", "model", "1.0", 2)
        authorization.logout()

        // A wrong password may either throw or return a non-OK status; runCatching captures both,
        // and the assertion below accepts either.
        val refused = runCatching { authorization.checkAuthUser(email, "wrong12345", "id", "dev", "model", 2) }

        assertFalse(cookieManager.checkAuth())
        assertTrue(refused.isFailure || refused.getOrNull()?.status != "OK")
        // The right password afterwards signs in and sets the flag again.
        assertEquals("OK", authorization.checkAuthUser(email, "secret1234", "id", "dev", "model", 2)?.status)
        assertTrue(cookieManager.checkAuth())
    }
}
