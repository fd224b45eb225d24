/*
 * Builds the settings screen from R.xml.settings and must be hosted by SingleMainActivity. A
 * language change recreates the activity only when the resolved language differs from the current
 * locale. The granted entry opens this app's page in system settings. The AI API entry gets a
 * response-time label for each choice from a coroutine that probes two endpoints one after another
 * and hands the finished list to the preference.
 */
package top.taltarix.engrave.ui.setting

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.main.SingleMainActivity

class SettingFragment : PreferenceFragmentCompat() {
    /**
     * Each value is a preference key; Language's value is the same string as keyLanguage.
     */
    enum class SettingKey(val value: String) {
        Language("language"),
        AutoConnected("autoConnected"),
    }

    private lateinit var mActivity: SingleMainActivity

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The cast throws if the fragment is attached to any other activity.
        mActivity = activity as SingleMainActivity
        setPreferencesFromResource(R.xml.settings, rootKey)

        // The non-null assertion requires R.xml.settings to declare a preference with this key.
        val languagePreference = findPreference<LanguageListPreference>(keyLanguage)!!
        languagePreference.summary = languagePreference.entry
        // Always returns true, so the new value is kept. The flag is set before recreate() so it
        // is already in place when the activity is rebuilt.
        languagePreference.setOnPreferenceChangeListener { _, _ ->
            if (mActivity.getRealLanguage(requireContext()) != mActivity.getLocaleLanguage(requireContext())) {
                mActivity.appViewModel.changeLanguage = true
                (activity as AppCompatActivity).recreate()
            }
            true
        }
        val grantedPreference = findPreference<Preference>("granted")!!
        grantedPreference.setOnPreferenceClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package: URI with this app's package name makes the details screen open for this
            // app.
            intent.data = Uri.parse("package:${requireActivity().packageName}")
            startActivity(intent)
            true
        }

        val aiApiPreference = findPreference<AiApiListPreference>(keyAiApi)!!
        aiApiPreference.summary = aiApiPreference.entry
        // Index 0 keeps the automatic-selection label, and indices 1 and 2 hold placeholders that
        // the two probes overwrite.
        val delayList = arrayListOf<String>()
        delayList.add(resources.getString(R.string.automatically_select_based_on_system_language))
        delayList.add("${resources.getString(R.string.speed_measurement)}..")
        delayList.add("${resources.getString(R.string.speed_measurement)}..")
        // Probe each AI API endpoint and report its response time or unreachability
        lifecycleScope.launch {
            var startTime = System.currentTimeMillis()
            var endTime = System.currentTimeMillis()
            // A SocketTimeoutException sets "cannot access", and any other failure still records
            // the elapsed time. On success the let block records the time, for example a start at
            // 1000 and a reply at 1350 gives "350ms".
            RxHttp.get("https://23329.o.apispace.com/aigc/txt2img")
                .connectTimeout(1000L)
                .toParser(object : ResponseParser<String>() {})
                .tryAwait {
                    endTime = System.currentTimeMillis()
                    if (it is SocketTimeoutException) {
                        delayList[1] = resources.getString(R.string.cannot_access)
                    } else {
                        delayList[1] = "${endTime - startTime}ms"
                    }
                }
                ?.let { delayList[1] = "${System.currentTimeMillis() - startTime}ms" }
            // Resetting the start time keeps the first probe's duration out of the second
            // measurement.
            startTime = System.currentTimeMillis()
            RxHttp.get("https://api.stability.ai/docs")
                .connectTimeout(1000L)
                .toParser(object : ResponseParser<String>() {})
                .tryAwait {
                    endTime = System.currentTimeMillis()
                    if (it is SocketTimeoutException) {
                        delayList[2] = resources.getString(R.string.cannot_access)
                    } else {
                        delayList[2] = "${endTime - startTime}ms"
                    }
                }
                ?.let { delayList[2] = "${System.currentTimeMillis() - startTime}ms" }
            // The list is handed over only after both probes have finished.
            withContext(Dispatchers.Main) {
                aiApiPreference.updateDelay(delayList)
            }
        }
    }

    companion object {
        /**
         * Keys used with findPreference above; they must match the keys in R.xml.settings.
         */
        val keyLanguage = "language"
        val keyAiApi = "aiApi"
    }
}

/**
 * The preferences that R.xml.settings writes (language, aiApi, autoConnected).
 */
fun Context.getSettingPreference(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
