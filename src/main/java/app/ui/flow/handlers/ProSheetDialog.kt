/*
 * Bottom sheet that offers the PRO purchase. It shows the saved price on its buy button, follows
 * the billing view model's premium and ad-free states through PremiumObserver and AdFreeObserver,
 * and starts a purchase of selectedProduct when the button is pressed. onViewCreated does all of
 * this wiring and also creates billingViewModel. Once the dialog shows, the sheet is forced into
 * its expanded state. Dismissal is reported to an optional DismissListener.
 */
package app.ui.flow.handlers

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingViewModel
import app.billing.model.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.dortato.sevensecond.BaseActivity
import com.dortato.sevensecond.R
import com.google.android.material.button.MaterialButton

class ProSheetDialog : BottomSheetDialogFragment() {

    // Views of pro_sheet_dialog, looked up in the fragment's view.
    private val premiumBuy: MaterialButton get() = requireView().findViewById<MaterialButton>(R.id.premiumBuy)!!
    /**
     * Like premiumBuy above, this looks the view up on every access. requireView throws
     * IllegalStateException outside the view's lifetime, and a missing id fails the non-null
     * assertion.
     */
    private val proLayout: View get() = requireView().findViewById<View>(R.id.proLayout)!!

    // View lookup under the name the Java observers (PremiumObserver) call.
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Stays null unless a caller sets it; while it is null, the buy button only shows the error
     * snackbar.
     */
    @JvmField var selectedProduct: ProductDetails? = null

    // Assigned while the view is being set up; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var billingViewModel: BillingViewModel

    // Called from onDismiss; when null, nobody is notified.
    var dismissListener: DismissListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies DialogStyle to the dialog. setStyle has no effect once the dialog exists, which
        // is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pro_sheet_dialog, container)

        // On API 30 and later the window stops fitting the system windows, so content can be laid
        // out behind the system bars. Older versions make the window resize for the soft keyboard
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // أندرويد 11 فأحدث
            dialog?.window?.setDecorFitsSystemWindows(false)
        } else {
            // إذا كان أقل من أندرويد 11
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // عدم الاحتفاظ بالـ Fragment عند تغيير الإعدادات
        retainInstance = false

        // إعداد الخلفية للأجهزة الأحدث


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // The layered window background is applied only from API 27 (O_MR1); older devices
            // keep the window's own background.
            val context = requireContext()
            val dialog = requireDialog()
            dialog.window?.let { window ->
                val displayMetrics = DisplayMetrics()
                // The full display metrics supply the height that is used as the white layer's
                // inset below.
                window.windowManager.defaultDisplay.getMetrics(displayMetrics)

                val transparentDrawable = GradientDrawable()
                val whiteDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(context, R.color.white))
                }

                // Layer 0 is an empty GradientDrawable that draws nothing, so the window stays
                // see-through wherever the white layer is inset away.
                val layers = arrayOf<Drawable>(transparentDrawable, whiteDrawable)
                val layerDrawable = LayerDrawable(layers).apply {
                    // The white layer is inset from the top by the full display height, for
                    // example 2400 px, so only the transparent layer covers the visible screen and
                    // white appears only beyond it.
                    setLayerInsetTop(1, displayMetrics.heightPixels)
                }
                window.setBackgroundDrawable(layerDrawable)
            }
        }

        val context = requireContext()

        // قراءة سعر PRO المحفوظ
        val sharedPreferences = context.getSharedPreferences("aam", Context.MODE_PRIVATE)
        // A missing key yields "2,99$"; a stored blank string is shown as "$1,99" instead.
        val price = sharedPreferences.getString("bhybdhysbyabshysbhaybs", "2,99\$")!!

        premiumBuy.text = price.ifEmpty { "\$1,99" }

        // إعداد ViewModel


        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]

        // مراقبة حالة PRO

        billingViewModel.premiumStatus.observe(activity!!, PremiumObserver(this))

        // مراقبة حالة Ad-Free

        billingViewModel.adFreeStatus.observe(activity!!, AdFreeObserver(this))

        // إعداد مستمع الشراء
        val purchaseListener = View.OnClickListener {
            // Buying needs both network access and a chosen product; otherwise only the error
            // snackbar appears and no purchase starts.
            if ((activity as BaseActivity).isNetworkAvailable() && selectedProduct != null) {
                // Reached only when the host, cast to BaseActivity, reports a network and
                // selectedProduct is set. A host that is not a BaseActivity makes the cast throw
                // ClassCastException on the first press.
                billingViewModel.purchase(activity!!, selectedProduct!!)
            } else {
                Snackbar.make(
                    proLayout,
                    getString(R.string.pro_error),
                    Snackbar.LENGTH_LONG
                ).apply {
                    // requireContext is called on the fragment explicitly because, inside apply,
                    // the receiver is the Snackbar.
                    setBackgroundTint(ContextCompat.getColor(this@ProSheetDialog.requireContext(), R.color.white))
                    setTextColor(ContextCompat.getColor(this@ProSheetDialog.requireContext(), R.color.black))
                    // تثبيت الـ Snackbar على proLayout
                    val anchor: View? = proLayout
                    // Anchoring to proLayout places the snackbar above that view rather than at
                    // the bottom of the window.
                    setAnchorView(anchor)
                    show()
                }
            }
        }

        // ربط الأحداث بالأزرار
        premiumBuy.setOnClickListener(purchaseListener)

        // إعداد Dialog
        dialog?.setOnShowListener { dialogInterface ->
            Handler(Looper.getMainLooper()).postDelayed({
                // The non-null assertion makes a missing design_bottom_sheet view throw.
                val bottomSheet: FrameLayout = dialog!!.findViewById(R.id.design_bottom_sheet)!!
                // The 0 ms delay still defers this work to a later pass of the main looper, after
                // the show callback has returned. STATE_EXPANDED then opens the sheet to its full
                // height instead of stopping at the peek height.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }, 0)
        }
    }


    // Listener لحدث إغلاق Dialog
    interface DismissListener {
        /**
         * Single callback, invoked from onDismiss each time the dialog is dismissed.
         */
        fun onDismiss()
    }

    fun setOnDismissListener(listener: DismissListener) {
        // Replaces any earlier listener, so only the last one set is notified.
        this.dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the superclass handles the dismissal.
        dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic fun newInstance(): ProSheetDialog {
            val fragment = ProSheetDialog()
            val args = Bundle()
            // The fragment gets an empty arguments Bundle. Fields such as selectedProduct and
            // dismissListener are not stored in it, so a recreated fragment starts with them null.
            fragment.arguments = args
            return fragment
        }
    }
}
