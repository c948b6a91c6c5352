/*
 * Start screen of a game: the start button asks the host GameActivity for the next challenge, or
 * shows a wait message until challenges are loaded. Both setup and the click path cast the
 * activity to GameActivity.
 */
package app.game.challenge

import android.view.View
import com.dortato.sevensecond.R
import com.dortato.sevensecond.ui.game.GameActivity
import com.dortato.sevensecond.util.MsgView
import app.base.BaseFragment

class GameFirstFragment : BaseFragment() {
	
	override val layoutId = R.layout.game_first_fragment
	
	/**
	 * Set on entry to onClick and cleared at the end of the same call.
	 */
	private var clickLocked = false
	
	private val startGameButton: View
		get() = requireView().findViewById(R.id.startGameButton)
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun setup() {
		startGameButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				
				if (!clickLocked) {
					clickLocked = true
					
					// When challengesLoaded is set, the next challenge starts. Otherwise a wait message
					// goes to the activity's MsgView.
					if (activity != null && (activity as GameActivity).challengesLoaded) {
						(activity as GameActivity).nextChallenge()
					} else {
						val gameActivity = activity as GameActivity
						gameActivity.findViewById<MsgView>(R.id.msgView)
							.showMessage(getString(R.string.all_wait_for_challenges))
					}
					
					clickLocked = false
				}
			}
		})
	}
	
	/**
	 * The host's back handling runs whenever init is called.
	 */
	override fun init() {
		baseActivity.onBackPressed()
	}
}
