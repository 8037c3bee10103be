/*
 * Migrates one legacy user into the current user through UpdateCurrentUserInteractor. Four legacy
 * stores are tried in a fixed order: agent native, agent OAuth, branding user, then social login
 * guest. Each step reads its store; on a non-null user it updates the current user, clears only
 * that store, and returns whether it found a user.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.user.AgentNativeLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.AgentOauthLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.BrandingUserLegacyLocalDataSource
import com.quanelor.datasource.local.migration.user.SocialLoginGuestLegacyLocalDataSource
import com.quanelor.interactor.migration.UserMigrationInteractor
import com.quanelor.interactor.user.UpdateCurrentUserInteractor

class UserMigrationInteractorImpl(
    private val agentNativeLegacyLocalDataSource: AgentNativeLegacyLocalDataSource,
    private val agentOauthLegacyLocalDataSource: AgentOauthLegacyLocalDataSource,
    private val brandingUserLegacyLocalDataSource: BrandingUserLegacyLocalDataSource,
    private val socialLoginGuestLegacyLocalDataSource: SocialLoginGuestLegacyLocalDataSource,
    private val updateCurrentUserInteractor: UpdateCurrentUserInteractor
) : UserMigrationInteractor {

    override fun execute() {
        // Only the first legacy user found is migrated
        if (!migrateAgentNative()) {
            if (!migrateAgentOauth()) {
                if (!migrateBrandingUser()) {
                    // The last step's result is ignored; with no user in any store, execute
                    // changes nothing.
                    migrateSocialLoginGuest()
                }
            }
        }
    }

    private fun migrateAgentNative(): Boolean {
        val agentNative = agentNativeLegacyLocalDataSource.getUser()
        if (agentNative != null) {
            updateCurrentUserInteractor.execute(agentNative)
            agentNativeLegacyLocalDataSource.clear()
        }
        // The result comes from the value read above, so it is still true after that store has
        // been cleared.
        return agentNative != null
    }

    private fun migrateAgentOauth(): Boolean {
        val agentOauth = agentOauthLegacyLocalDataSource.getUser()
        if (agentOauth != null) {
            updateCurrentUserInteractor.execute(agentOauth)
            agentOauthLegacyLocalDataSource.clear()
        }
        return agentOauth != null
    }

    private fun migrateBrandingUser(): Boolean {
        val brandingUser = brandingUserLegacyLocalDataSource.getUser()
        if (brandingUser != null) {
            updateCurrentUserInteractor.execute(brandingUser)
            brandingUserLegacyLocalDataSource.clear()
        }
        return brandingUser != null
    }

    private fun migrateSocialLoginGuest(): Boolean {
        val socialLoginGuest = socialLoginGuestLegacyLocalDataSource.getUser()
        if (socialLoginGuest != null) {
            updateCurrentUserInteractor.execute(socialLoginGuest)
            socialLoginGuestLegacyLocalDataSource.clear()
        }
        return socialLoginGuest != null
    }
}
