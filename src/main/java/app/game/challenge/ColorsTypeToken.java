/*
 * Gives Gson the ChallengeCatalog type for parsing the decoded challenge JSON.
 */
package app.game.challenge;

import com.google.gson.reflect.TypeToken;
import app.game.model.ChallengeCatalog;

public final class ColorsTypeToken extends TypeToken<ChallengeCatalog> {
    public ColorsTypeToken() {
    }
}
