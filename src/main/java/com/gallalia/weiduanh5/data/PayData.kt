package com.gallalia.weiduanh5.data

/** The H5 page's Pay JSON. */
data class PayData(
    val uid: String?,
    val amount: String?,
    val extend: String?,
    val game_player_id: String?,
    val props_name: String?,
    val game_player_name: String?,
    val role_level: String?,
    val server_id: String?,
    val server_name: String?
)
