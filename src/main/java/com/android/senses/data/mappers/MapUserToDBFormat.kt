/*
 * Flattens a domain UserData into the UserTableEntity row used for storage. Each field is copied
 * unchanged, and the nested subscriptions count is split into separate followers and following
 * columns.
 */
package com.android.senses.data.mappers

import com.android.senses.data.db.UserTableEntity
import com.android.senses.domain.models.userdata.info.UserData

/**
 * Mirrors mapDBFormatToUser field for field, so a row written here and read back keeps the same
 * values for every field listed.
 */
fun mapUserToDBFormat (user: UserData): UserTableEntity {
    return UserTableEntity(
        id = user.id,
        email = user.email,
        username = user.username,
        name = user.name,
        choiz = user.choiz,
        money = user.money,
        avatar = user.avatar,
        verified = user.verified,
        type = user.type,
        height = user.height,
        gender = user.gender,
        bodyType = user.bodyType,
        size = user.size,
        mobilePhone = user.mobilePhone,
        bankId = user.bankId,
        looksCount = user.looksCount,
        followers = user.subscriptions.followers,
        following = user.subscriptions.following,
        instagram = user.instagram,
        telegram = user.telegram,
        aboutInfo = user.aboutInfo,
        estimateGptUsage = user.estimateGptUsage
    )
}
