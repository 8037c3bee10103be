package com.quanelor.data.user

/**
 * User feature permission data class
 */
data class UserFeaturePermission(val key: String)
