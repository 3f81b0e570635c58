/*
 * Room database with the users table as its only entity, at schema version 1, exposing its DAO.
 */
package com.android.senses.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [UserTableEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDAO(): AppDAO
}
