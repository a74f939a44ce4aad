/*
 * Defines an exception type that carries no message or cause.
 */
package com.torrevo.core.model.exception

class CommonException : Exception()
