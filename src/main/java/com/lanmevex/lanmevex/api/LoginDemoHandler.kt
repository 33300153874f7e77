/*
 * Handles the login result for the demo account. A successful status passes new UserCredentials
 * and the returned user to callback, a negative status calls callbackFailed with no failure
 * detail, and a failed request reports a SyncFailure built with no arguments.
 */
package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.lanmevex.lanmevex.api.objects.User
import com.lanmevex.lanmevex.api.request.login.LoginResult
import com.lanmevex.lanmevex.utils.SyncFailure

/**
 * Demo login handler; like LoginHandler but the email is fixed rather than taken from
 * credentials.
 */
internal class LoginDemoHandler(
    private val callback: (UserCredentials, User) -> Unit,
    private val callbackFailed: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<LoginResult> {
    override fun invoke(request: Request, response: Response, result: Result<LoginResult, FuelError>) {
        when (result) {
            is Result.Success -> {
                val loginResult = result.get()
                if (loginResult.status) {
                    // The credentials combine the fixed email with the userId, grantKey and
                    // assetsUrl from the response; user must be non-null here or !! throws.
                    callback.invoke(UserCredentials("demo@shop.example", loginResult.userId,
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
