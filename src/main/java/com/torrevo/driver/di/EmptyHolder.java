/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torrevo.driver.di;

class EmptyHolder {
}
