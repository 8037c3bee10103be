/*
 * Supplies NWMLS text overrides as English/French pairs. They cover the application name and three
 * login-screen labels worded around brokers.
 */
package com.quanelor.data.application.stringresource

class NorthwestMlsStringResourceCatalog {
    /**
     * StringId keys must stay unique, because mapOf keeps only the last pair if a key is repeated.
     */
    val stringResources = mapOf(
        StringId.APPLICATION_NAME to Pair("NWMLS", "NWMLS"),
        StringId.APPLICATION_NAME_REGISTERED to Pair("NWMLS", "NWMLS"),

        StringId.LOGIN_SELECT_APPLICATION_TYPE_AGENT_BUTTON to Pair("Broker Access", "Accès Courtier"),
        StringId.LOGIN_PUBLIC_VALIDATE to Pair("Connect with my Broker", "Connection avec mon Courtier"),
        StringId.LOGIN_SELECT_APPLICATION_TYPE_MESSAGE to Pair(
            "For Brokers, Homebuyers and Sellers",
            "Pour Courtiers, Acheteurs et Vendeurs"
        ),
    )
}
