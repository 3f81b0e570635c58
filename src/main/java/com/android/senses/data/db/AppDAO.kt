/*
 * Room data-access interface for the users table; Room generates the implementation.
 */
package com.android.senses.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppDAO {
    @Query("SELECT * FROM users")
    suspend fun getAll(): List<UserTableEntity>

    /**
     * Inserting a row whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserTableEntity)

    /**
     * Not suspend, so it runs on the calling thread; on a constraint conflict the row is left
     * unchanged.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateUser(user: UserTableEntity)

    /**
     * Matches the row by its primary key id.
     */
    @Delete
    suspend fun deleteUser(user: UserTableEntity)
}
