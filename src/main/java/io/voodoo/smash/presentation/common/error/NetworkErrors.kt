package io.voodoo.smash.presentation.common.error

import io.voodoo.smash.error.NetworkException
import io.voodoo.smash.error.NotFoundException
import io.voodoo.smash.error.UnauthorizedException
import io.voodoo.smash.error.UpdateRequiredException
import retrofit2.HttpException
import java.io.IOException

/**
 * Maps what a server call throws to the errors the screens test for; anything else is returned
 * unchanged.
 */
fun Throwable.toNetworkException(): Throwable = when {
    // Checked in order. Other HTTP codes fall through and come back as the HttpException.
    this is HttpException && code() == 401 -> UnauthorizedException()
    this is HttpException && code() == 404 -> NotFoundException()
    this is HttpException && code() == 426 -> UpdateRequiredException()
    // An existing NetworkException comes back as it is, not wrapped again.
    this is IOException && this !is NetworkException -> NetworkException()
    else -> this
}
