/*
 * Unchecked exception carrying no message or cause; only its type informs callers.
 */
package com.torrevo.driver.model.exception

class SignatureException : RuntimeException()
