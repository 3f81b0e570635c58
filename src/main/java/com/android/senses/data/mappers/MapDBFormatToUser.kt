/*
 * Builds a domain UserData from a stored UserTableEntity row. Each column is copied as is, and the
 * separate following and followers columns are folded into one SubscribeCount.
 */
package com.android.senses.data.mappers

import com.android.senses.data.db.UserTableEntity
import com.android.senses.domain.models.userdata.info.UserData
import com.android.senses.domain.models.userdata.info.additional.SubscribeCount

/**
 * A pure copy with no checks or defaults, so a new column must be added both here and in
 * mapUserToDBFormat, or it is lost on one side.
 */
fun mapDBFormatToUser(userDB: UserTableEntity): UserData {
    return UserData(
        id = userDB.id,
        email = userDB.email,
        username = userDB.username,
        name = userDB.name,
        choiz = userDB.choiz,
        money = userDB.money,
        avatar = userDB.avatar,
        verified = userDB.verified,
        type = userDB.type,
        height = userDB.height,
        gender = userDB.gender,
        bodyType = userDB.bodyType,
        size = userDB.size,
        mobilePhone = userDB.mobilePhone,
        bankId = userDB.bankId,
        looksCount = userDB.looksCount,
        subscriptions = SubscribeCount(
            following = userDB.following,
            followers = userDB.followers
        ),
        instagram = userDB.instagram,
        telegram = userDB.telegram,
        aboutInfo = userDB.aboutInfo,
        estimateGptUsage = userDB.estimateGptUsage
    )
}
