/*
 * Abstract unit of work; a subclass puts its action in execute, which takes no arguments and
 * returns nothing.
 */
package com.torrevo.driver.model

abstract class Task {
    abstract fun execute()
}
