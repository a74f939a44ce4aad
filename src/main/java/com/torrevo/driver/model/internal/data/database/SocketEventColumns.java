/*
 * Column names for a stored socket-event table, inheriting the standard _ID and _COUNT names from
 * BaseColumns.
 */
package com.torrevo.driver.model.internal.data.database;

import android.provider.BaseColumns;

interface SocketEventColumns extends BaseColumns {
    String TOKEN = "token";
    String EVENT = "event";
    String PAYLOAD = "payload";
    String TIMESTAMP = "timestamp";
    String UUID = "uuid";
}
