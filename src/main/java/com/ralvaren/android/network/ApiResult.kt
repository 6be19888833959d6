package com.ralvaren.android.network

/**
 * Helper class to hold result of network operations
 */
data class ApiResult<out T> @JvmOverloads constructor(
        val data: T? = null,
        val errorMessage: String? = null
) {

    /**
     * Computed once at construction; a result with both fields null counts as a failure with no
     * message.
     */
    @get:JvmName("hasData")
    val hasData: Boolean = data != null
}
