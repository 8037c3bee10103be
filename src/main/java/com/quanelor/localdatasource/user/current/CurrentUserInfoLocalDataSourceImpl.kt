/*
 * Stores the current user's info as a single JSON string in the private "currentUserInfo"
 * SharedPreferences file. update maps UserInfo to UserInfoSerializable with UserInfoMapper and
 * serializes it with Gson, and get reverses those two steps. clean removes the entry, after which
 * get returns null until the next update.
 */
package com.quanelor.localdatasource.user.current

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.UserInfo
import com.quanelor.datasource.local.user.userinfo.CurrentUserInfoLocalDataSource

class CurrentUserInfoLocalDataSourceImpl(
    private val context: Context
) : CurrentUserInfoLocalDataSource {
    companion object {
        private const val CURRENT_USER_INFO = "CURRENT_USER_INFO"
    }

    override fun get() : UserInfo? {
        val sharedPref = context.getSharedPreferences("currentUserInfo", Context.MODE_PRIVATE)
        val json = sharedPref.getString(CURRENT_USER_INFO, "")

        // A missing entry comes back as the empty default, so get returns null instead of handing
        // Gson nothing to parse.
        return if (json?.isNotEmpty() == true) {
            val userInfoSerializable = Gson().fromJson(json, UserInfoSerializable::class.java)
            val mapper = UserInfoMapper()
            mapper.toUserInfo(userInfoSerializable)
        } else {
            null
        }
    }

    override fun update(userInfo: UserInfo) {
        val mapper = UserInfoMapper()
        val serializable = mapper.toSerializable(userInfo)
        val json = Gson().toJson(serializable)
        val sharedPref = context.getSharedPreferences("currentUserInfo", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            // This overwrites any earlier entry, so only one current user is kept.
            putString(CURRENT_USER_INFO, json)
            apply()
        }
    }

    override fun clean() {
        val sharedPref = context.getSharedPreferences("currentUserInfo", Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            remove(CURRENT_USER_INFO)
            apply()
        }
    }
}
