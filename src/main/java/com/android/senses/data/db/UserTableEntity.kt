/*
 * Room row for the users table, holding one flat record per user keyed by id. Profile, account and
 * contact fields are stored as columns named after the properties. AppDAO reads, inserts, updates
 * and deletes this type.
 */
package com.android.senses.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
data class UserTableEntity(
    @PrimaryKey @ColumnInfo() val id: Int,
    @ColumnInfo() val email: String,
    @ColumnInfo() val username: String,
    @ColumnInfo() val name: String,
    @ColumnInfo() val choiz: Int,
    @ColumnInfo() val money: Int,
    @ColumnInfo() val avatar: String,
    @ColumnInfo() val verified: Boolean,
    @ColumnInfo() val type: Int,
    @ColumnInfo() val height: Int,
    @ColumnInfo() val gender: Int,
    @ColumnInfo() val bodyType: Int,
    @ColumnInfo() val size: Int,
    @ColumnInfo() val mobilePhone: String,
    @ColumnInfo() val bankId: Int,
    @ColumnInfo() val looksCount: Int,
    @ColumnInfo() val followers: Int,
    @ColumnInfo() val following: Int,
    @ColumnInfo() val instagram: String,
    @ColumnInfo() val telegram: String,
    @ColumnInfo() val aboutInfo: String,
    @ColumnInfo() val estimateGptUsage: Int
)
