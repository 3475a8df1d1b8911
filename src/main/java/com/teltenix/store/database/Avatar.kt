package com.teltenix.store.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of Avatars.db: one avatar, by its code (ReminderType.code as text, as findByCode reads it).
 */
@Entity(tableName = "avatars")
class Avatar(@PrimaryKey val code: String)
