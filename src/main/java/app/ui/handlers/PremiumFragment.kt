package app.ui.handlers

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
import kotlinx.android.synthetic.main.pro_sheet_dialog.*

class PremiumFragment : BottomSheetDialogFragment() {

    var selectedProduct: ProductDetails? = null

    // Assigned while the view is being set up; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var billingViewModel: BillingViewModel

    // Called from onDismiss; when null, nobody is notified.
    var dismissListener: DismissListener? = null


    override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)

        e0 = STYLE_NORMAL
        f0 = R.style.DialogStyle
    }

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pro_sheet_dialog, container)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // أندرويد 11 فأحدث
            j0?.window?.setDecorFitsSystemWindows(false)
        } else {
            // إذا كان أقل من أندرويد 11
            j0?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return view
    }

    override fun H() {
        super.H()
    }


    override fun O(view: View, savedInstanceState: Bundle?) {
        // عدم الاحتفاظ بالـ Fragment عند تغيير الإعدادات
        F = false
        val manager = w
        if (manager != null) {
            manager.b0(this)
        } else {
            G = true
        }

        // إعداد الخلفية للأجهزة الأحدث


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val context = k()!!
            val dialog = j0!!
            dialog.window?.let { window ->
                val displayMetrics = DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(displayMetrics)

                val transparentDrawable = GradientDrawable()
                val whiteDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(context, R.color.white))
                }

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

        val context = k()!!

        // قراءة سعر PRO المحفوظ
        val sharedPreferences = context.getSharedPreferences("aam", Context.MODE_PRIVATE)
        // A missing key yields "2,99$"; a stored blank string is shown as "$1,99" instead.
        val price = sharedPreferences.getString("bhybdhysbyabshysbhaybs", "2,99\$")!!

        premiumBuy.text = price.ifEmpty { "\$1,99" }

        // إعداد ViewModel


        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]

        // مراقبة حالة PRO

        billingViewModel.premiumStatus.d(f()!!, PremiumObserver(this))

        // مراقبة حالة Ad-Free

        billingViewModel.adFreeStatus.d(f()!!, AdFreeObserver(this))

        // إعداد مستمع الشراء
        val purchaseListener = View.OnClickListener {
            // Buying needs both network access and a chosen product; otherwise only the error
            // snackbar appears and no purchase starts.
            if ((f() as BaseActivity).isNetworkAvailable() && selectedProduct != null) {
                billingViewModel.purchase(f()!!, selectedProduct!!)
            } else {
                Snackbar.k(
                    proLayout,
                    v(R.string.pro_error),
                    Snackbar.LENGTH_LONG
                ).apply {
                    l(ContextCompat.getColor(this@PremiumFragment.k()!!, R.color.white))
                    m(ContextCompat.getColor(this@PremiumFragment.k()!!, R.color.black))
                    // تثبيت الـ Snackbar على proLayout
                    val anchor: View? = proLayout
                    f?.viewTreeObserver?.removeOnGlobalLayoutListener(g)
                    f = anchor
                    anchor?.viewTreeObserver?.addOnGlobalLayoutListener(g)
                    n()
                }
            }
        }

        // ربط الأحداث بالأزرار
        premiumBuy.setOnClickListener(purchaseListener)

        // إعداد Dialog
        j0?.setOnShowListener { dialogInterface ->
            Handler(Looper.getMainLooper()).postDelayed({
                // The non-null assertion makes a missing design_bottom_sheet view throw.
                val bottomSheet: FrameLayout = j0!!.findViewById(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.G(bottomSheet)
                behavior.L(BottomSheetBehavior.STATE_EXPANDED)
            }, 0)
        }
    }


    // Listener لحدث إغلاق Dialog
    interface DismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the superclass handles the dismissal.
        dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(): PremiumFragment {
            val fragment = PremiumFragment()
            val args = Bundle()
            fragment.Y(args)
            return fragment
        }
    }
}
