package com.torrevo.driver.model.internal.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored row per message id, looked up by message id.
 */
@Entity(tableName = "events")
data class EventEntity (
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "message_id") val messageId: String
)
