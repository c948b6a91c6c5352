/*
 * RecyclerView adapter that shows players as name tiles, with the tile background chosen by sex
 * and a random top margin per holder. Tapping a tile hands that player to onClickListener and
 * removes it from players, which the adapter changes directly and reports through
 * notifyItemRemoved. Holders expect StaggeredGridLayoutManager layout params.
 */
package app.players

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortato.sevensecond.R
import com.dortato.sevensecond.database.players.Player
import java.util.Random

class PlayersAdapter(
	private val context: Context,
	@JvmField var players: ArrayList<Player>,
	@JvmField val onClickListener: (Player) -> Unit
) : RecyclerView.Adapter<PlayersAdapter.PlayerViewHolder>() {
	
	override fun getItemCount(): Int {
		return players.size
	}
	
	override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
		val player = players[holder.adapterPosition]
		
		// The listener hands the player captured here to onClickListener and removes the row at the
		// holder's current adapter position.
		holder.itemView.setOnClickListener(app.players.PlayerClickListener(holder, player, this))
		
		holder.playerNameView.text = player.name
		
		// Only "F" selects the female background; any other value, null included, gets the male
		// one.
		holder.itemView.background = context.getDrawable(
			if (player.sex == "F") {
				R.drawable.player_female_item_bg
			} else {
				R.drawable.player_male_item_bg
			}
		)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
		val view =
			LayoutInflater.from(context).inflate(R.layout.players_item, parent, false)
		return PlayerViewHolder(view)
	}
	
	/**
	 * Being inner lets it reach players and notifyItemRemoved; the player is looked up at click
	 * time from the holder's current position.
	 */
	inner class PlayerClickListener(
		holder: PlayerViewHolder,
		player: Player,
		adapter: PlayersAdapter
	) : View.OnClickListener {
		
		private var adapter: PlayersAdapter = adapter
		private var holder: PlayerViewHolder = holder
		private var player: Player = player
		
		override fun onClick(view: View?) {
			onClickListener(players[holder.adapterPosition])
			// The position is taken before removal, so notifyItemRemoved reports the same row that
			// was dropped from players.
			val position = holder.adapterPosition
			players.removeAt(position)
			notifyItemRemoved(position)
		}
	}
	
	class PlayerViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		
		private val View.playerName: TextView
			get() = findViewById<TextView>(R.id.playerName)!!
		
		val playerNameView: TextView = itemView.playerName
		
		init {
			
			// The cast throws unless the RecyclerView uses a StaggeredGridLayoutManager.
			val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
			// Top margin of 0 to 149 pixels, drawn once per holder, so a recycled view keeps its
			// offset when it is bound to another player.
			layoutParams.setMargins(0, Random().nextInt(150), 0, 0)
			
			itemView.layoutParams = layoutParams
			
		}
	}
	
}
