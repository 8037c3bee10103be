/*
 * Pairs one sync category with a boolean value; data class gives value equality.
 */
package com.quanelor.data.syncconfig

data class SyncConfig (
    val type: SyncConfigType,
    val value:Boolean
)
