/*
 * Answers every JVM authentication request with one fixed username and password, whatever host or
 * scheme asks.
 */
package app.util

import java.net.Authenticator
import java.net.PasswordAuthentication

class ProxyAuthenticator(private val username: String, private val password: String): Authenticator() {

    override fun getPasswordAuthentication(): PasswordAuthentication =
        PasswordAuthentication(username, password.toCharArray())

}
