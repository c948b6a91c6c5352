/*
 * Starts a game once the player list arrives. It stores the players, takes the first player's sex
 * as the current gender, and sets isCategory18 when no player has sex F. A custom game then loads
 * the added challenges in the background and hands them to GameChallengesConsumer. Any other game
 * decodes the bundled colors asset, parses it into a ChallengeCatalog with Gson and adds the
 * challenges that match the CATEGORY_EXTRA intent value. Either way the GameFirstFragment overlay
 * is shown at once, so in a custom game it appears before the challenges are loaded.
 */
package app.game.challenge;

import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import app.game.model.ChallengeCatalog;
import app.category.Challenge;
import com.google.gson.Gson;
import com.dortato.sevensecond.database.players.Player;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class GameStartConsumer<T> implements Consumer {
    public final GameActivity activity;

    @Override
    public final void accept(Object it) {
        List list = (List) it;
        this.activity.players = new ArrayList<>(list);
        // An empty list fails here with IndexOutOfBoundsException, and a first player with a null
        // sex throws just below.
        String gender = ((Player) list.get(0)).sex;
        if (gender == null) {
            throw new NullPointerException();
        }
        this.activity.currentGender = gender;
        ArrayList females = new ArrayList();
        for (Player player : this.activity.players) {
            if ("F".equals(player.sex)) {
                females.add(player);
            }
        }
        // This method only ever sets isCategory18 to true, never to false, so an earlier true
        // value is kept.
        if (females.isEmpty()) {
            this.activity.isCategory18 = true;
        }
        if (this.activity.isCustom) {
            GameActivity game = this.activity;
            CompositeDisposable subs = game.disposables;
            // A null disposables skips the custom load entirely, yet the overlay below is still
            // shown.
            if (subs != null) {
                LoadCustomChallengesTask callable = new LoadCustomChallengesTask<>(game);
                subs.add(Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GameChallengesConsumer<>(game), ErrorIgnoreConsumer.INSTANCE));
            }
        } else {
            GameActivity context = this.activity;
            String str = null;
            try {
                InputStream open = context.getAssets().open("colors");
                // If opening or reading fails, the stack trace is printed and str stays null going
                // into the Base64 decode below.
                byte[] bytes = new byte[open.available()];
                open.read(bytes);
                open.close();
                Charset charset = StandardCharsets.UTF_8;
                str = new String(bytes, charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The asset is Base64 text XOR-ed with the key "colors.json"
            char[] encrypted = new String(Base64.decode(str, 0)).toCharArray();
            int length = encrypted.length;
            char[] key = "colors.json".toCharArray();
            int keyLength = key.length;
            char[] decrypted = new char[length];
            // The key repeats over the text: with the 11-character key, position 11 uses key[0]
            // and position 12 uses key[1].
            for (int i = 0; i < length; i++) {
                decrypted[i] = (char) (encrypted[i] ^ key[i % keyLength]);
            }
            String decrypt = new String(decrypted);
            Type type = new ColorsTypeToken().getType();
            ChallengeCatalog challengeCatalog = (ChallengeCatalog) new Gson().fromJson(decrypt, type);
            // A null catalog skips the adding and leaves challengesLoaded untouched.
            if (challengeCatalog != null) {
                ArrayList<Challenge> challenges = challengeCatalog.challenges;
                if (challenges == null) {
                    throw new NullPointerException();
                }
                for (Challenge challenge : challenges) {
                    // The category is read again for every challenge: 0 keeps isStandard ones, 1
                    // keeps is18 ones, and any other value adds none.
                    switch (context.getIntent().getIntExtra("CATEGORY_EXTRA", 0)) {
                        case 0:
                            if (challenge.isStandard) {
                                context.addChallenge(challenge);
                            }
                            break;
                        case 1:
                            if (challenge.is18) {
                                context.addChallenge(challenge);
                            }
                            break;
                    }
                }
                // Set only after a non-null catalog has been walked in full.
                context.challengesLoaded = true;
            }
        }
        Fragment fragment = new GameFirstFragment();
        fragment.setArguments(new Bundle());
        this.activity.showOverlayFragment(fragment, false);
    }

    public GameStartConsumer(GameActivity gameActivity) {
        this.activity = gameActivity;
    }
}
