package com.gallalia.weiduanh5.data

/** The H5 page's UploadRole JSON. */
data class RoleData(
    val role_id: String?,
    val uid: String?,
    val role_name: String?,
    val role_level: String?,
    val combat_number: String?,
    val server_id: String?,
    val server_name: String?
)
