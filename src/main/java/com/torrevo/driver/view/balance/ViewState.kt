/*
 * The three screen states that showState switches between.
 */
package com.torrevo.driver.view.balance

enum class ViewState {
    ERROR,
    EMPTY,
    SUCCESS
}
