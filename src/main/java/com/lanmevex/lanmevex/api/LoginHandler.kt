/*
 * Handles the normal login result. A successful status yields UserCredentials and the returned
 * user through callback, a rejected login calls callbackFailed without any code, and a failed
 * request reports a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.objects.User
import com.lanmevex.lanmevex.api.request.login.LoginResult
import com.lanmevex.lanmevex.utils.SyncFailure

internal class LoginHandler(
    private val callback: (UserCredentials, User) -> Unit,
    private val credentials: UserCredentials,
    private val callbackFailed: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit
    ) : Handler<LoginResult> {
    override fun invoke(request: Request, response: Response, result: Result<LoginResult, FuelError>) {
        when(result) {
            is Result.Success -> {
                val loginResult = result.get()
                if(loginResult.status) {
                    // Only the email is kept from the supplied credentials; userId, grantKey and
                    // assetsUrl come from the response, and a null user makes !! throw.
                    callback.invoke(UserCredentials(credentials.email, loginResult.userId,
                        loginResult.grantKey, loginResult.assetsUrl), loginResult.user!!)
                } else {
                    callbackFailed.invoke()
                }
            }
            is Result.Failure -> {
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
