/*
 * Routes clicks on a players screen by an action code fixed at construction: 0 adds a player, 1
 * and 2 pick the female or male gender, 3 closes the screen, and any other code throws. The add
 * path trims the input and rejects blank text and exact duplicate names with a message. It then
 * runs the insert on the IO scheduler and delivers the result or the error to consumers on the
 * main thread.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.players.AddPlayerConsumer
import app.players.ClearInputErrorConsumer
import app.players.InsertPlayerTask
import com.google.android.material.button.MaterialButton
import com.dortato.sevensecond.R
import com.dortato.sevensecond.database.players.Player
import com.dortato.sevensecond.ui.player.PlayersActivity
import com.dortato.sevensecond.util.MsgView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlayerClickListener(
  @JvmField val action: Int,
  @JvmField val target: Any
) : View.OnClickListener {
  override fun onClick(view: View) {
    when(action) {
      0 -> (target as PlayersActivity).run {
        // Ignore clicks while a previous add is still in progress
        if (!isAdding){
          isAdding = true
          // Whitespace-only text trims to empty, so "   " takes the error branch.
          if ((findCachedViewById(R.id.playerInput) as EditText).text.trim().isNotEmpty()){
            val input = (findCachedViewById(R.id.playerInput) as EditText).text.toString().trim()
            // Names match exactly and case-sensitively, so "Ann" blocks another "Ann" but not
            // "ann"; the adapter and its player list must exist for this check.
            if(adapter?.players!!.any {
                it.name == input
              }){
              (findCachedViewById(R.id.msgView) as MsgView).showMessage(getString(R.string.error_add_player_exist))
              isAdding = false
              return
            }
            hideKeyboard()
            (findCachedViewById(R.id.playerInput) as EditText).text.toString().trim().let {
              // Gender is read at this moment, so a later tab change does not alter this player.
              val player = Player(null, it, gender, 0, 1)
              val dbtask = InsertPlayerTask<Long>(this, player)
              // The insert runs off the main thread, and the Disposable is kept in disposables
              // with the screen's other subscriptions.
              disposables.add(Single
                .fromCallable(dbtask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                  AddPlayerConsumer<Long>(this, player),
                  ClearInputErrorConsumer<Throwable>(this)
                )
              )
            }
          } else {
            (findCachedViewById(R.id.msgView) as MsgView).showMessage(getString(R.string.error_add_player))
            isAdding = false
          }
        }
      }
      1 -> PlayersActivity.selectFemaleTab(target as PlayersActivity)
      2 -> (target as PlayersActivity).run {
        // Select the male gender and highlight its button
        gender = "M"
        (findCachedViewById(R.id.female) as MaterialButton).setTextColor(ContextCompat.getColor(this, R.color.gray_dark))
        (findCachedViewById(R.id.male) as MaterialButton).setTextColor(ContextCompat.getColor(this, R.color.white))
        (findCachedViewById(R.id.female) as MaterialButton).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_black_half))
        (findCachedViewById(R.id.male) as MaterialButton).setBackgroundColor(ContextCompat.getColor(this, R.color.blue_light))
      }
      3 -> (target as PlayersActivity).finish()
      else -> throw NullPointerException()
    }
  }
}
