/*
 * Gives fragments a shared lifecycle: it inflates the subclass's layoutId, calls setup after the
 * host activity is created and release after the view is destroyed. On every start it makes the
 * root view focusable and gives it a BackKeyListener built with this fragment, so key presses
 * reach that listener.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dortato.sevensecond.BaseActivity

abstract class BaseFragment : Fragment() {

    abstract val layoutId: Int
    abstract fun setup()
    open fun release() {}
    abstract fun init()

    /**
     * Throws a ClassCastException when the host is not a BaseActivity or the fragment is detached
     * and activity is null.
     */
    val baseActivity: BaseActivity get() = activity as BaseActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    // زر الرجوع في الـ Fragment
    override fun onStart() {
        super.onStart()
        // Focus is requested each time, since a view only gets key events while it holds focus.
        view?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(BackKeyListener(this@BaseFragment))
        }
    }
}
