/*
 * toNetworkException maps Retrofit's HTTP errors and connection failures to the app's own types:
 * 401, 404 and 426 become UnauthorizedException, NotFoundException and UpdateRequiredException, a
 * ConnectException becomes a NetworkException, and a 500 comes back as the very same object.
 */
package io.voodoo.smash.presentation.common.error

import io.voodoo.smash.error.NetworkException
import io.voodoo.smash.error.NotFoundException
import io.voodoo.smash.error.UnauthorizedException
import io.voodoo.smash.error.UpdateRequiredException
import okhttp3.ResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

class NetworkErrorsTest {
    /**
     * Builds a Retrofit HttpException that carries only the status code, with an empty body and no
     * media type.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, ResponseBody.create(null, "")))

    @Test
    fun serverAndConnectionFailuresBecomeTheAppsErrors() {
        assertTrue(http(401).toNetworkException() is UnauthorizedException)
        assertTrue(http(404).toNetworkException() is NotFoundException)
        assertTrue(http(426).toNetworkException() is UpdateRequiredException)
        assertTrue(ConnectException().toNetworkException() is NetworkException)
        val other = http(500)
        assertSame(other, other.toNetworkException())
    }
}
