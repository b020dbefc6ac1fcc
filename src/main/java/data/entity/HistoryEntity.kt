/*
 * Holds one saved expression with its result, time and id.
 */
package data.entity

import java.io.Serializable

data class HistoryEntity(
    val id: Long,
    val expr: String,
    val result: String,
    val time: Long
) : Serializable
