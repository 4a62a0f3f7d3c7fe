/*
 * Declares the queries about the chosen banking backend: the selected disposer, all available
 * disposers, the banking environment, the Privatra token and UI environments, and a backend URL
 * per environment.
 */
package banking.environment

import at.privatra.sdk.token.BCTokenManager
import at.privatra.sdk.ui.business.entities.BCUIEnvironment
import at.melnemex.mbanking.services.disposer.model.BankingEnvironment
import at.melnemex.mbanking.services.disposer.model.Disposer

interface DisposerService {
    fun getSelectedBackend(): Disposer
    fun getPrivatraEnvironment(): BCTokenManager.Environment
    fun getBankingEnvironment(): BankingEnvironment
    fun getBackendUrl(environment: BankingEnvironment): String?
    fun getPrivatraUiEnvironment(): BCUIEnvironment
    fun getBackends(): ArrayList<Disposer>
}
