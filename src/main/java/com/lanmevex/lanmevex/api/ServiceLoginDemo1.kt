package com.lanmevex.lanmevex.api

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.lanmevex.lanmevex.api.objects.User
import com.lanmevex.lanmevex.api.request.login.LoginResult
import com.lanmevex.lanmevex.utils.SyncFailure

/**
 * Demo login handler; like ServiceLogin1 but the email is fixed rather than taken from
 * credentials.
 */
internal class ServiceLoginDemo1(
    private val callback: (UserCredentials, User) -> Unit,
    private val callbackFailed: () -> Unit,
    private val callbackError: (SyncFailure) -> Unit
) : Handler<LoginResult> {
    override fun invoke(p1: Request, p2: Response, p3: com.github.kittinunf.result.Result<LoginResult, FuelError>) {
        when (p3) {
            is com.github.kittinunf.result.Result.Success -> {
                val loginResult = p3.get()
                if (loginResult.status) {
                    // The demo account email is hard-coded; only the userId, grantKey and
                    // assetsUrl come from the reply.
                    callback.invoke(UserCredentials("demo@shop.example", loginResult.userId,
                        loginResult.grantKey, loginResult.assetsUrl), loginResult.user!!)
                } else {
                    // Bad demo login calls callbackFailed, which carries no failure detail.
                    callbackFailed.invoke()
                }
            }
            is com.github.kittinunf.result.Result.Failure -> {
                val ex = p3.error
                // Request failures produce a default SyncFailure and drop the FuelError.
                callbackError.invoke(SyncFailure())
            }
        }
    }
}
