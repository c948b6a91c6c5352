/*
 * Shows the end-of-game ranking and winner, then may show an interstitial ad before leaving.
 * setupViews is called from BaseActivity.onCreate after the layout is set. It reads a category and
 * a Player list from the launching Intent and sorts the list with PlayerPointsComparator. It puts
 * the sorted copy into a RankAdapter and picks a winner or a draw from the first two entries. An
 * ad is requested only when a stored flag allows it and a network is connected. The play-again
 * button then shows the ad if it has loaded and finishes through RunnableWrapper, or finishes
 * directly.
 */
package com.dortato.sevensecond.ui.game

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.challenge.PlayerPointsComparator
import app.game.challenge.RankAdapter
import app.game.challenge.RunnableWrapper
import com.google.android.material.button.MaterialButton
import com.dortato.sevensecond.BaseActivity
import com.dortato.sevensecond.R
import com.dortato.sevensecond.database.players.Player
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class GameSummaryActivity : BaseActivity() {

    private var rankList: ArrayList<Player>? = null
    private var adapter: RankAdapter? = null
    private var interstitialAd: InterstitialAd? = null

    override fun getLayoutResId(): Int {
        return R.layout.game_summary_activity
    }

    override fun setupViews() {
        // Set background
        val category = intent.getIntExtra("CATEGORY_EXTRA", 0)
        when (category) {
            0 -> {
                findViewById<RelativeLayout>(R.id.gameBackground).background =
                    getDrawable(R.drawable.bg)
            }

            1 -> {
                findViewById<RelativeLayout>(R.id.gameBackground).background =
                    getDrawable(R.drawable.bg_eight)
            }

            2 -> {
                findViewById<RelativeLayout>(R.id.gameBackground).background =
                    getDrawable(R.drawable.bg)
            }
        }

        rankList = intent.getParcelableArrayListExtra<Player>("RANK_LIST")
        // The adapter starts empty and is filled with the sorted players below, after the
        // RecyclerView is set up.
        adapter = RankAdapter(this, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        // sortedWith returns a new list, so the list read from the Intent keeps its order; the
        // comparator alone decides the ranking the winner check relies on.
        val sortedRanks = rankList?.sortedWith(PlayerPointsComparator())

        // Replace the adapter's players and refresh the list
        adapter?.let {
            synchronized(it) {
                // A new ArrayList is handed over, so the adapter holds its own list rather than
                // the one later stored in rankList.
                it.players = ArrayList(sortedRanks!!)
                it.notifyDataSetChanged()
            }
        }

        // The winner is read from the ranked copy.
        rankList = ArrayList(sortedRanks!!)

        if (rankList!!.size > 1) {
            // This uses the ranked order, highest points first. With points 7 then 5, the first
            // player wins, while 5 then 5 shows a draw.
            if (rankList!![0].points > rankList!![1].points) {

                findViewById<TextView>(R.id.summaryLabel).text =
                    getString(R.string.winner_label)

                findViewById<TextView>(R.id.winner).text =
                    rankList!![0].name
            } else {

                findViewById<TextView>(R.id.summaryLabel).setText(R.string.draw_label)
                findViewById<TextView>(R.id.winner).text = ""
            }
        } else {
            // With a single player, that player is named the winner.
            findViewById<TextView>(R.id.summaryLabel).text =
                getString(R.string.winner_label)

            findViewById<TextView>(R.id.winner).text =
                rankList!![0].name
        }

        val prefs =
            getSharedPreferences(
                "aam",
                Context.MODE_PRIVATE,
            )
        // The preference defaults to true, so ads are requested until the flag is stored as false.
        // Without a request, interstitialAd stays null and the button finishes at once.
        if (prefs.getBoolean("dsnknfdskfhdskjfkdsfkj", true) && this.isNetworkAvailable()) {
            interstitialAd = InterstitialAd(this).apply {
                setAdUnitId("YOUR_AD_UNIT_ID")
            }
            val adRequest = AdRequest.Builder().build()
            interstitialAd?.loadAd(adRequest)
        }

        findViewById<MaterialButton>(R.id.playAgainButton).setOnClickListener {
            val action = Runnable {
                finish()
            }

            // When an ad is loaded, finish runs through the wrapped action set before show().
            // Otherwise it finishes at once.
            if (interstitialAd != null && interstitialAd?.isLoaded == true) {
                interstitialAd?.setAdListener(RunnableWrapper(action))
                interstitialAd?.show()
                return@setOnClickListener
            }
            finish()
        }
    }
}
