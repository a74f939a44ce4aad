/*
 * Empty package-private class with no members.
 */
package com.torrevo.driver.view.widget;

class WidgetHolder {
}
