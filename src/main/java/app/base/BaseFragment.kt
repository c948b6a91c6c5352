package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dortato.sevensecond.BaseActivity

/**
 * Subclasses supply the layout and the setup, release and back-press behaviour that this base
 * class wires into the fragment lifecycle.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int
    abstract fun setup()
    abstract fun release()
    abstract fun onBackPressed()

    fun getBaseActivity(): BaseActivity = f() as BaseActivity

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false returns the inflated layout without adding it to the container.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun C(savedInstanceState: Bundle?) {
        super.C(savedInstanceState)
        setup()
    }

    override fun H() {
        super.H()
        release()
    }

    // زر الرجوع في الـ Fragment
    override fun M() {
        super.M()
        val layout = K
        layout?.apply {
            // Key events reach the listener only while this view has focus, so it is made
            // focusable in touch mode and focused first.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(BackKeyListener(this@BaseFragment))
        }
    }
}
