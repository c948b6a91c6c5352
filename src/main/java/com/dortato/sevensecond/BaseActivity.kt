package com.dortato.sevensecond

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.locale.LocaleWrapper

/**
 *
 * BaseActivity lifecycle class
 */
abstract class BaseActivity : AppCompatActivity() {

    /*
    * Shows overlay fragment
    *
    * @param fragment to be shown
    * */
    fun showOverlayFragment(fragment: Fragment, toBackStack: Boolean) {
        // When isAdded holds, nothing is replaced and only pending transactions are run.
        if (fragment.isAdded) {
            supportFragmentManager.executePendingTransactions()
        } else {
            supportFragmentManager.commit {
                setCustomAnimations(
                    R.anim.fade_in_250ms,
                    R.anim.fade_out_250ms,
                    R.anim.fade_in_250ms,
                    R.anim.fade_out_250ms,
                )
                // The fixed tag lets a later lookup find whichever overlay replaced the container
                // last.
                replace(
                    R.id.fragmentContainer,
                    fragment,
                    "OVERLAPPING_FRAGMENT_TAG",
                )
                // Without the back stack entry, back leaves the activity instead of removing the
                // overlay.
                if (toBackStack)
                    addToBackStack(null)
            }
        }
    }

    /**
     *
     * Takes the [Configuration] of the base [Context]'s resources while keeping the requested UI mode
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Read uiMode first, because setTo overwrites every field, including uiMode.
        val uiMode = overrideConfiguration.uiMode
        baseContext.resources.configuration.also {
            overrideConfiguration.setTo(it)
            overrideConfiguration.uiMode = uiMode
        }

        // The parent receives the base resources' configuration with only the requested uiMode
        // kept.
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the saved language before attaching, so resources
        // resolve in that language.
        super.attachBaseContext(
            LocaleWrapper.applyLanguage(
                base,
                LocaleWrapper.getSavedLanguage(base),
            ),
        )

        // This runs after attachment, because the activity itself can only be used as a context
        // once it is attached.
        LocaleWrapper.applyLanguage(
            context = this,
            localeString = LocaleWrapper.getSavedLanguage(this),
        )
    }

    override fun finish() {
        super.finish()

        // This must follow super.finish() so that the fade replaces the default close transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutResId())
        // The title is hidden (display options 0 under the DISPLAY_SHOW_TITLE mask).
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }
        setupViews()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // This must follow the start call so that the fade applies to the transition just
        // launched.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // True when any known network reports being connected
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.allNetworks.any {
            it != null && connectivityManager.getNetworkInfo(it)?.isConnected == true
        }
    }

    /**
     * @return [BaseApplication] instance
     */
    val baseApplication: BaseApplication
        get() = application as BaseApplication

    /**
     * Hides keyboard when triggered
     */
    fun hideKeyboard() {
        // Get focus
        var focused: View? = currentFocus

        // Get input service
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Hide using the focused view, else the root view
        if (focused != null) {
            // Get token and hide keyboard
            inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
            // Return here so the root view fallback never runs when a focused view exists.
            return
        } else if (window != null && window.decorView.rootView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                window.decorView.rootView.windowToken,
                0,
            )
        }
    }

    // Layout ID which gets inflated to [setContentView(R.layout)]
    abstract fun getLayoutResId(): Int

    // [setupViews] can be used after inflating layout
    abstract fun setupViews()
}
