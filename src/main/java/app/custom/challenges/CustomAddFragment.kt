/*
 * Shows a list of added challenges and lets the user type a new one, with an optional seconds
 * value. The input panel expands when the challenge field is touched and collapses when Add is
 * pressed. Add checks the text, writes an entry under "waitingChallenges" in Firebase when the
 * network is up, and inserts it into the local database. That insert runs its callable on the io
 * scheduler and hands the result to the inserted or error consumer on the main thread. setup
 * creates the disposables, and onDestroyView disposes them.
 */
package app.custom.challenges

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.locale.MsgFadeOutCallback
import app.locale.MsgShowCallback
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dortato.sevensecond.R
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge
import com.dortato.sevensecond.firebaseData.FireChallenges
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity
import com.dortato.sevensecond.util.MsgView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CustomAddFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }
    override val layoutId: Int = R.layout.custom_add_fragment
    lateinit var adapter: ChallengeAdapter
    /**
     * Read from the "ADDED_CHALLENGES" argument in setup; the `!!` there throws if that argument
     * is missing.
     */
    var addedChallenges : ArrayList<AddedChallenge>? = null
    @JvmField var disposables : CompositeDisposable? = null
    /**
     * Blocks repeated Add clicks while a submission is in flight; this fragment sets it back to
     * false only when validation fails.
     */
    @JvmField var submitting = false

    /**
     * The cast throws if the fragment is detached or hosted by another activity type.
     */
    val customActivity: CustomGameActivity
        get() = activity as CustomGameActivity

    /**
     * Each access looks the view up again through requireView, so these accessors throw if no view
     * has been created or it has been destroyed.
     */
    private val add: View get() = requireView().findViewById<View>(R.id.add)
    private val challengeInput: EditText get() = requireView().findViewById<EditText>(R.id.challengeInput)
    private val addChallengeLayout: View get() = requireView().findViewById<View>(R.id.addChallengeLayout)
    private val secondInput: EditText get() = requireView().findViewById<EditText>(R.id.secondInput)
    private val info: View get() = requireView().findViewById<View>(R.id.info)

    /**
     * Unlike the accessors above, this returns null instead of throwing when there is no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById<View>(id)

    fun findChildView(id: Int): View? = findCachedViewById(id)

    override fun init() {
        baseActivity.onBackPressed()
    }

    override fun onDestroyView() {
        // Cancels any pending local insert so its consumers do not run against a destroyed view.
        disposables?.dispose()
        super.onDestroyView()
    }

    override fun setup() {
        // A fresh container is needed on each setup because a disposed CompositeDisposable drops
        // anything added to it later.
        disposables = CompositeDisposable()
        addedChallenges = arguments?.getParcelableArrayList("ADDED_CHALLENGES")
        // The subscriber and delete handler receive this fragment, so list actions can call back
        // into it.
        adapter = ChallengeAdapter(baseActivity, addedChallenges!!,AddedChallengeSubscriber(this),AddedChallengeDeleteHandler(this))
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(baseActivity,RecyclerView.VERTICAL,false)
        rv.adapter = adapter
        rv.overScrollMode = View.OVER_SCROLL_NEVER

        add.setOnClickListener(View.OnClickListener {
            if(submitting) return@OnClickListener
             submitting = true

            if(challengeInput.text.toString().trim().isEmpty()){
                customActivity.showMessage(getString(R.string.custom_write_challenge))
                submitting = false
                return@OnClickListener
            }
            // Length is checked after trimming, so "  abc  " (3 chars) is rejected and "hello" (5)
            // passes.
            if(challengeInput.text.toString().trim().length < 5){
                customActivity.showMessage(getString(R.string.custom_challange_too_small))
                submitting = false
                return@OnClickListener
            }
            baseActivity.hideKeyboard()

            val v = addChallengeLayout
            // The height is read before the collapse starts, so CollapseAnimation begins from the
            // panel's current size.
            val initialHeight = v.measuredHeight

            val a: Animation = CollapseAnimation(v, initialHeight)
            a.duration = 300
            v.startAnimation(a)
            val challengeTxt = challengeInput.text.toString().trim()
            // Built from the same trimmed text that is sent to Firebase, and used for the local
            // insert whatever happens remotely.
            val challenge = AddedChallenge(null, challengeTxt, true)

            //INSERT TO FIREBASE
            if(baseActivity.isNetworkAvailable()){
                // Exactly "7" is sent as null, and so is empty or non-numeric text; any other text
                // is sent as its number.
                val maxSeconds : Int? = if(secondInput.text.toString() == "7") null else secondInput.text.toString().toIntOrNull()
                val challengeText = challengeInput.text.toString().trim()
                // push() creates a new unique child key on the client; the key is null only when
                // fireChallenges is null, and then the remote write is skipped.
                val currentKey : String? = customActivity.baseApplication.fireChallenges
                        ?.child("waitingChallenges")
                        ?.push()
                        ?.key

                if(currentKey != null){
                    val values = FireChallenges(challengeText, "", maxSeconds, null).toMap()
                    val childUpdates = HashMap<String, Any>()
                    // The map is stored under the new key through a multi-path update, with no
                    // completion listener attached.
                    childUpdates["/waitingChallenges/$currentKey"] = values
                    customActivity.baseApplication.fireChallenges?.updateChildren(childUpdates)
                }
            }

            //INSERT TO LOCAL DB
            disposables?.add(
                    Single.fromCallable(InsertChallengeCallable(this, challenge))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChallengeInsertedConsumer(this,challenge), ChallengeErrorConsumer(this))
            )

        })

        // Returning false at the end leaves the touch unconsumed, so the EditText still gets its
        // normal cursor and focus handling.
        challengeInput.setOnTouchListener { v, event ->
            if (addChallengeLayout.visibility === View.VISIBLE) {
                challengeInput.requestFocus()
                val imm: InputMethodManager? = customActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager?

                imm?.showSoftInput(challengeInput, InputMethodManager.SHOW_IMPLICIT)
            } else {
                challengeInput.requestFocus()
                val imm: InputMethodManager? = customActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager?

                imm?.showSoftInput(challengeInput, InputMethodManager.SHOW_IMPLICIT)

                // The panel is measured before it is shown so its full height is known as the
                // expand target.
                addChallengeLayout.measure(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                addChallengeLayout.setVisibility(View.VISIBLE)
                val targetHeight = addChallengeLayout.measuredHeight
                // start from a height of 1 before expanding to the measured height
                addChallengeLayout.getLayoutParams().height = 1
                // Expands from the 1px start to the measured height over 300 ms.
                val a: Animation = ExpandAnimation(addChallengeLayout, targetHeight)
                a.duration = 300
                addChallengeLayout.startAnimation(a)
            }

            return@setOnTouchListener false
        }

        // Fades the message layout in over 500 ms, shows the instructions at the start, and passes
        // 5000L to the fade-out callback at the end.
        info.setOnClickListener(View.OnClickListener {
            val message = getString(R.string.custom_instructions)
            val msgView = customActivity.findViewById<MsgView>(R.id.msgView)
            // stop a message animation that is still running
            if (msgView.visible) {
                msgView.animation?.stop()
            }
            YoYo.with(Techniques.FadeIn)
                    .duration(500L)
                    .onStart(MsgShowCallback(msgView, message))
                    .onEnd(MsgFadeOutCallback(msgView, 5000L))
                    .playOn(msgView.findViewById<RelativeLayout>(R.id.msgLayout))
        })

    }
}
