/*
 * Shows either a pro prompt or a sorted list of active challenges, chosen by a boolean in the
 * private "aam" SharedPreferences that defaults to true. While the flag is true, tapping the pro
 * view opens a ProSheetDialog when the network is available and a snackbar when it is not. When
 * the sheet is dismissed the flag is read again, and if it is now false the app restarts at
 * SplashScreenActivity in a fresh task. While the flag is false, the "CHALLENGES" argument is
 * sorted and bound to an ActiveChallengeAdapter. disposables is created in setup and disposed in
 * onDestroyView.
 */
package app.custom.challenges

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.flow.handlers.ProSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.dortato.sevensecond.R
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge
import com.dortato.sevensecond.ui.SplashScreenActivity
import com.dortato.sevensecond.ui.menu.custom.CustomGameActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections

class CustomUsersFragment : BaseFragment() {
	
	override val layoutId = R.layout.custom_users_fragment
	
	/**
	 * Stays null until setup takes the list branch, and is then sorted in place.
	 */
	private var challenges: ArrayList<GameActiveChallenge>? = null
	private var adapter: ActiveChallengeAdapter? = null
	
	/**
	 * Null until the first setup call, which replaces it each time setup runs.
	 */
	@JvmField var disposables: CompositeDisposable? = null
	
	val customActivity: CustomGameActivity
		get() = activity as CustomGameActivity
	
	/**
	 * These getters look the view up again on every access, need the fragment view to exist, and
	 * throw if the id is missing.
	 */
	private val proLayout: View get() = requireView().findViewById<View>(R.id.proLayout)!!
	private val recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
	private val pro: View get() = requireView().findViewById<View>(R.id.pro)!!
	private val activityView: View get() = requireView().findViewById<View>(R.id.activityView)!!
	
	companion object {
		/**
		 * Casts the host activity, so it throws when the fragment is not attached to a
		 * CustomGameActivity.
		 */
		@JvmStatic fun getCustomActivity(f: CustomUsersFragment): CustomGameActivity = f.customActivity
	}
	
	/**
	 * Set just before the sheet is shown and cleared only in its dismiss listener, so repeated
	 * taps cannot stack sheets.
	 */
	private var proSheetOpen = false
	
	override fun onDestroyView() {
		
		disposables?.dispose()
		
		super.onDestroyView()
	}
	
	override fun setup() {
		
		disposables = CompositeDisposable()
		
		val sp =
			activity!!.getSharedPreferences("aam", Context.MODE_PRIVATE)
		// A missing key reads as true, so the pro layout is the default.
		val preProEnabled =
			sp.getBoolean("dsnknfdskfhdskjfkdsfkj", true)
		
		if (preProEnabled) {
			
			proLayout.visibility = View.VISIBLE
			recyclerView.visibility = View.GONE
			
			pro.setOnClickListener(object : View.OnClickListener {
				
				override fun onClick(view: View?) {
					
					if (baseActivity.isNetworkAvailable()) {
						if (!proSheetOpen) {
							proSheetOpen = true
							
							val proSheet: ProSheetDialog = ProSheetDialog.newInstance()
							
							proSheet.setOnDismissListener(object : ProSheetDialog.DismissListener {
								override fun onDismiss() {
									
									proSheetOpen = false
									
									// The flag is read again instead of reusing preProEnabled, so
									// a change made while the sheet was open takes effect here.
									val sp = activity!!.getSharedPreferences(
										"aam",
										Context.MODE_PRIVATE
									)
									if (!sp.getBoolean(
											"dsnknfdskfhdskjfkdsfkj",
											true
										)
									) {
										val intent = Intent(
											activity!!,
											SplashScreenActivity::class.java
										)
										// CLEAR_TASK together with NEW_TASK drops the whole back
										// stack, so the splash screen starts a fresh task.
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
										startActivity(intent)
										baseActivity.overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out
										)
										baseActivity.finish()
									}
								}
							})
							
							proSheet.show(requireFragmentManager(), "ProSheet")
						}
					} else {
						val snackbar = Snackbar.make(
							activityView,
							getString(R.string.no_internet),
							Snackbar.LENGTH_SHORT
						)
						snackbar.setBackgroundTint(ContextCompat.getColor(activity!!, R.color.yellow_pro))
						snackbar.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
						snackbar.show()
					}
				}
			})
		} else {
			
			// Null when the argument is absent.
			challenges = arguments?.getParcelableArrayList("CHALLENGES")
			
			// Lists with zero or one entry are left as they are.
			if (challenges != null && challenges!!.size > 1) {
				Collections.sort(challenges!!, ChallengeComparator())
			}
			
			// challenges!! throws NullPointerException when the "CHALLENGES" argument was missing.
			adapter =
				ActiveChallengeAdapter(baseActivity, challenges!!, GameChallengeSelectHandler(this))
			recyclerView.layoutManager =
				LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
			recyclerView.adapter = adapter
			recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
			proLayout.visibility = View.GONE
			recyclerView.visibility = View.VISIBLE
		}
	}
	
	override fun init() {
		baseActivity.onBackPressed()
	}
	
	/**
	 * Sorts ascending by challenge through compareValues, which puts a null first; for example,
	 * values 3, 1, 2 become 1, 2, 3.
	 */
	private class ChallengeComparator : Comparator<GameActiveChallenge> {
		override fun compare(first: GameActiveChallenge, second: GameActiveChallenge): Int {
			return compareValues(first.challenge, second.challenge)
		}
	}
}
