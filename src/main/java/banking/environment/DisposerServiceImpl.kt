/*
 * Works out which banking backend the app uses and the settings that follow from it. The disposer
 * selection stored in the CredentialStore comes first, and the FLAVOR build config field decides
 * when there is none. getBackends builds the candidate list, and getSelectedBackend matches the
 * stored selection against it. The Privatra token and UI environments are both derived from
 * getBankingEnvironment on every call, so they follow any change to the stored selection. The
 * backend and WebSocket URLs come from system properties or from build config maps keyed by
 * environment name.
 */
package banking.environment

import android.content.Context
import app.config.BuildFlavor
import app.lzma.JsonUtil
import app.credentials.CredentialStore
import text.StringUtils
import at.privatra.sdk.token.BCTokenManager
import at.privatra.sdk.ui.business.entities.BCUIEnvironment
import at.melnemex.mbanking.app.MelneMexApp
import at.melnemex.mbanking.services.disposer.model.BankingEnvironment
import at.melnemex.mbanking.services.disposer.model.Disposer
import org.slf4j.LoggerFactory

/**
 * The service for retrieving information about the selected banking
 * backend environment
 */
class DisposerServiceImpl constructor(
    private val context: Context,
    private val settingsService: CredentialStore
) : DisposerService {

    /**
     * Matches the stored selection to a list entry by comparing environment and id null-safely.
     * The loop does not stop at the first match, so if several entries match, the last one is
     * kept. If none matches, the stored object itself is returned.
     */
    override fun getSelectedBackend(): Disposer {
        // Get the list of all available backends/disposers
        val backends = getBackends()

        var selected = settingsService.getSelectedDisposer()

        if (selected != null) {
            // Find the matching backend instance in the list
            for (backend in backends) {
                if (StringUtils.equalsNullSafe(
                        backend.environment,
                        selected.environment
                    ) && StringUtils.equalsNullSafe(backend.id, selected.id)
                ) {
                    selected = backend
                }
            }
        }

        // Fall back to the first backend available
        if (selected == null && backends.size > 0) {
            // With no stored selection and the Default flavor, this yields the TEST entry, because
            // getBackends puts it first for that flavor.
            selected = backends[0]
        }
        return selected
    }

    override fun getPrivatraEnvironment(): BCTokenManager.Environment {
        val environment = getBankingEnvironment()

        // Test, Integration and Production map to SANDBOX, STAGING and PRODUCTION;
        // getPrivatraUiEnvironment uses the same mapping.
        return when (environment) {
            BankingEnvironment.Test -> BCTokenManager.Environment.SANDBOX
            BankingEnvironment.Integration -> BCTokenManager.Environment.STAGING
            BankingEnvironment.Production -> BCTokenManager.Environment.PRODUCTION
        }.also { log.debug("getPrivatraEnvironment, privatra environment is $it") }
    }

    override fun getBankingEnvironment(): BankingEnvironment {
        // The context must be the MelneMexApp application instance, or this cast throws. Without
        // file logging the result is always Production and any stored selection is ignored.
        if (!(context as MelneMexApp).isFileLoggingEnabled) {
            return BankingEnvironment.Production
        }

        val environment: BankingEnvironment

        //read previously set environment
        val backend = settingsService.getSelectedDisposer()

        // A stored selection wins over the build flavor. Its environment string must be exactly
        // TEST, INTEGRATION or PRODUCTION, compared case-sensitively; any other value throws a
        // RuntimeException.
        environment = if (backend != null) {
            log.debug("getBankingEnvironment, getting environment of selected backend/disposer config $backend")
            when (backend.environment) {
                "TEST" -> BankingEnvironment.Test
                "INTEGRATION" -> BankingEnvironment.Integration
                "PRODUCTION" -> BankingEnvironment.Production
                else -> throw RuntimeException("getSelectedBankingEnvironment, unknown environment " + backend.environment)
            }
        } else {
            val buildFlavor = getBuildFlavor()
            log.debug("getBankingEnvironment, getting environment of build flavor $buildFlavor")

            // The Default flavor maps to Test, so a default build with no selection uses the test
            // backend. Both production flavors give Production.
            when (buildFlavor) {
                BuildFlavor.Default -> BankingEnvironment.Test
                BuildFlavor.Production -> BankingEnvironment.Production
                BuildFlavor.ProductionNoNonProd -> BankingEnvironment.Production
                BuildFlavor.Integration -> BankingEnvironment.Integration
            }
        }

        log.debug("getSelectedBankingEnvironment, banking environment $environment")

        return environment
    }

    override fun getBackendUrl(environment: BankingEnvironment): String? {

        // The setting mbanking.backend.url (a system property) points the app at another server,
        // e.g. one on this machine; without it the BuildConfig values apply.
        System.getProperty(BACKEND_URL_PROPERTY)?.let { return it }

        // BACKEND_URLS is read as a map keyed by the uppercase environment names. A key missing
        // from that map yields null, hence the nullable result.
        val backendUrls =
            JsonUtil.getBuildConfigField(context, "BACKEND_URLS") as Map<String, String>

        return when (environment) {
            BankingEnvironment.Test -> backendUrls["TEST"]
            BankingEnvironment.Integration -> backendUrls["INTEGRATION"]
            BankingEnvironment.Production -> backendUrls["PRODUCTION"]
        }
    }

    /**
     * Same lookup as getBackendUrl, but overridden by mbanking.backend.ws.url and read from
     * BACKEND_WS_URLS. It is not declared in DisposerService, so callers need the implementation
     * type.
     */
    fun getBackendWsUrl(environment: BankingEnvironment): String? {

        System.getProperty(BACKEND_WS_URL_PROPERTY)?.let { return it }

        val backendUrls =
            JsonUtil.getBuildConfigField(context, "BACKEND_WS_URLS") as Map<String, String>

        return when (environment) {
            BankingEnvironment.Test -> backendUrls["TEST"]
            BankingEnvironment.Integration -> backendUrls["INTEGRATION"]
            BankingEnvironment.Production -> backendUrls["PRODUCTION"]
        }
    }

    /**
     * Both getBankingEnvironment and getBackends branch on this result, which is resolved from the
     * FLAVOR build config string.
     */
    private fun getBuildFlavor(): BuildFlavor {

        val flavorString =
            JsonUtil.getBuildConfigField(context, "FLAVOR") as String
        val flavor = BuildFlavor.findByFlavor(flavorString)
        return flavor
    }

    override fun getPrivatraUiEnvironment(): BCUIEnvironment {
        val environment: BankingEnvironment = getBankingEnvironment()

        return when (environment) {
            BankingEnvironment.Test -> BCUIEnvironment.SANDBOX
            BankingEnvironment.Integration -> BCUIEnvironment.STAGING
            BankingEnvironment.Production -> BCUIEnvironment.PRODUCTION
        }.also {
            log.debug("getPrivatraUiEnvironment, privatra ui environment is $it")
        }
    }

    /**
     * Builds a new list on each call. It starts with built-in entries, each made from an
     * environment name and two nulls, in an order that depends on the flavor, and ends with the
     * DISPOSERS build config entries. The order matters because getSelectedBackend falls back to
     * index 0.
     */
    override fun getBackends(): ArrayList<Disposer> {

        val disposers = ArrayList<Disposer>()

        val disposersFromConfig = JsonUtil.getBuildConfigField(
                context,
                "DISPOSERS"
            ) as ArrayList<Disposer>

        when (getBuildFlavor()) {
            BuildFlavor.Default -> {
                disposers.add(Disposer("TEST", null, null))
                disposers.add(Disposer("INTEGRATION", null, null))
                disposers.add(Disposer("PRODUCTION", null, null))
            }
            BuildFlavor.Integration -> {
                disposers.add(Disposer("INTEGRATION", null, null))
                disposers.add(Disposer("TEST", null, null))
                disposers.add(Disposer("PRODUCTION", null, null))
            }
            // This flavor offers only the built-in production entry, so test or integration
            // backends can appear only through DISPOSERS.
            BuildFlavor.ProductionNoNonProd -> disposers.add(Disposer("PRODUCTION", null, null))
            BuildFlavor.Production -> {
                disposers.add(Disposer("PRODUCTION", null, null))
                disposers.add(Disposer("TEST", null, null))
                disposers.add(Disposer("INTEGRATION", null, null))
            }
        }

        // Every flavor adds at least one built-in entry first, so config entries are never the
        // index-0 fallback.
        disposers.addAll(disposersFromConfig)

        return disposers
    }

    companion object {
        const val BACKEND_URL_PROPERTY = "mbanking.backend.url"
        const val BACKEND_WS_URL_PROPERTY = "mbanking.backend.ws.url"
        val log = LoggerFactory.getLogger(DisposerServiceImpl::class.java)
    }
}
