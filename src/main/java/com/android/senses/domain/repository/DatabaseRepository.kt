/*
 * Stores the local UserData: CheckUserAuthUseCase adds it after sign-in, and LogoutUseCase deletes
 * it.
 */
package com.android.senses.domain.repository

import com.android.senses.domain.models.userdata.info.UserData

interface DatabaseRepository {
    suspend fun getUser(): UserData?
    suspend fun updateUser(user: UserData)
    suspend fun deleteUser(user: UserData)
    suspend fun addUser(user: UserData)
}
