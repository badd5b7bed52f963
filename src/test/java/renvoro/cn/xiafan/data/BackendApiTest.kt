/*
 * Calls the app's Retrofit interfaces directly against the backend replacement and reads the
 * results through the app's subscribe extension, as the app receives them. Every test starts with
 * the saved login and user info cleared and a server running on the shared data folder. Each test
 * logs in as a tourist first, because the later calls go out as the saved login. The await helper
 * connects the callback to the test by advancing the main looper until a result arrives.
 */
package renvoro.cn.xiafan.data

import app.config.AppConfig2
import com.nortara.core.data.request.ApiRequest
import com.nortara.core.data.request.UserInfoRequest
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import net.ellazo.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.request.UnlockZaltalinRequest
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest
import com.nortara.core.data.response.ApiResponse
import retrofit2.Call
import stubs.server.BackendServer

/** The app's Retrofit interfaces and subscribe path against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    private var server: BackendServer? = null
    private val movieId = 1001L

    @Before
    fun start() {
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        server = AppTestSupport.startServer()
    }

    @After
    fun stop() = AppTestSupport.stopServer(server)

    /** Runs the call through the app's subscribe and waits for its result on the main looper. */
    private fun <R : ApiResponse<D>, D> Call<R>.await(): ApiResult<R, D> {
        var result: ApiResult<R, D>? = null
        // awaitTrue advances the main looper until the callback has stored a result, and fails
        // with the request URL after 15 s.
        subscribe { result = it }
        AppTestSupport.awaitTrue("answer to ${request().url}") { result != null }
        return result!!
    }

    private fun touristLogin(): LoginResponse {
        val login = DataSource.instance.vipAPI.loginWithTourist(ApiRequest()).await()
        assertTrue(login.isSuccess())
        // The login is saved so that the calls after it are made as this tourist; data!! fails if
        // a success arrives without data.
        AppConfig2.saveLoginResponse(login.data)
        return login.data!!
    }

    @Test
    fun touristLoginThenUserInfo() {
        val login = touristLogin()
        // The login left exactly one user on the server.
        assertEquals(1, server!!.users().size)
        val info: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse> =
            DataSource.instance.vipAPI.userInfo(UserInfoRequest()).await()
        assertTrue(info.isSuccess())
        // The open id must be the same on the server, in the login answer and in AppConfig2.
        assertEquals(server!!.users()[0].openId, login.user_info.open_id)
        assertEquals(login.user_info.open_id, AppConfig2.openId)
        assertTrue(info.data!!.user_info.isTourist)
    }

    @Test
    fun likeThenInteractionShowsIt_unlockThenEpisodeReadsUnlocked() {
        touristLogin()
        val api = DataSource.instance.businessAPI
        val before: ApiResult<ApiResponse<ZaltalinInteraction>, ZaltalinInteraction> =
            api.getZaltalinInteraction(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, movieId)).await()
        // Before any like, is_like is false for this tourist.
        assertFalse(before.data!!.is_like)

        assertTrue(api.likeZaltalin(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, movieId)).await().isSuccess())
        // Episode index 3 is unlocked here, so the read-back below must list it in unlock_indexes.
        assertTrue(api.unlockZaltalin(UnlockZaltalinRequest(ZaltalinPlatform.Toutiao, movieId, listOf(3))).await().isSuccess())

        val after = api.getZaltalinInteraction(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, movieId)).await().data!!
        assertTrue(after.is_like)
        assertEquals("1", after.likes_desc)
        assertTrue(after.unlock_indexes!!.contains(3))
    }

    @Test
    fun notLoggedInCodeLogsTheUserOut() {
        touristLogin()
        assertNotNull(AppConfig2.currentLogin)
        // The server forgets the user: its token is unknown now and the answer is 4001002.
        assertTrue(DataSource.instance.vipAPI.deleteForever(ApiRequest()).await().isSuccess())
        val info = DataSource.instance.vipAPI.userInfo(UserInfoRequest()).await()
        // The failure arrives as an ErrorResult carrying the server's code, and by now the
        // subscribe path has cleared the saved login and user info.
        assertFalse(info.isSuccess())
        assertEquals(4001002, (info as ApiResult.ErrorResult).code)
        assertNull(AppConfig2.currentLogin)
        assertNull(AppConfig2.currentUserInfo)
    }
}
