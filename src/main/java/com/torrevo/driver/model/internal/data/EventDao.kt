package com.torrevo.driver.model.internal.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {

    /**
     * Returns null when no row has this message id.
     */
    @Query("SELECT * FROM events WHERE message_id = :messageId")
    fun findByMessageId(messageId: String): EventEntity?

    @Query("DELETE FROM events WHERE id IN (SELECT id FROM events ORDER BY id LIMIT 9)")
    fun cleanOldest()

    /**
     * Room insert; the id is generated because it defaults to 0.
     */
    @Insert
    fun insert(event: EventEntity)
}
