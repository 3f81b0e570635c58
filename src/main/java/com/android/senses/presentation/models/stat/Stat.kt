/*
 * Records one sense's interaction data: fixed timing, click and attachment values, plus counters
 * that start at zero and can change after creation.
 */
package com.android.senses.presentation.models.stat

data class Stat(
    val senseID: Int,
    val startTime: Double,
    val stopTime: Double,
    val clicks: Int,
    val attachmentSize: Int,
    var bookmark: Int = 0,
    var like: Int = 0,
    var share: Int = 0,
    var showText: Int = 0,
    var showComments: Int = 0,
    var openProfile: Int = 0
)
