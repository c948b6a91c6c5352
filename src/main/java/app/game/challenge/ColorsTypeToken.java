package app.game.challenge;

import app.game.model.ChallengeCatalog;

/**
 * Concrete subclass keeping ChallengeCatalog as its superclass type argument, used when parsing
 * the asset.
 */
public final class ColorsTypeToken extends l.f.e.a0.a<ChallengeCatalog> {
    public ColorsTypeToken() {
    }
}
