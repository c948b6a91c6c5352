/*
 * Robolectric tests of SettingsActivity. The sound row flips a boolean in the "aam" preference
 * file and the switch label. The language row stores a locale tag, finishes, and restarts settings
 * so its texts reload in that language. Back from the restarted screen goes to the splash with a
 * cleared task. getNextStartedActivity removes each started intent from Robolectric's queue, so
 * each must be taken before the next click starts another.
 */
package com.dortato.sevensecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.LocaleList;
import android.widget.TextView;

import com.dortato.sevensecond.ui.SplashScreenActivity;
import com.dortato.sevensecond.ui.settings.HowToPlayActivity;
import com.dortato.sevensecond.ui.settings.SettingsActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings store the sound flag, switch the language through a restart, and start their intents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Saved before each test so tearDown can put the device locale back after a language switch
     * changed it.
     */
    private Locale deviceLocale;

    @Before
    public void setUp() {
        deviceLocale = Locale.getDefault();
    }

    /** The language switch sets the default locale (JVM and Android); later tests expect the device's. */
    @After
    public void tearDown() {
        LocaleList.setDefault(new LocaleList(deviceLocale));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void soundTogglesTheStoredFlagAndTheSwitchText() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.all_on), text(settings, R.id.switchItem));

        settings.findViewById(R.id.soundOption).performClick();
        // Each getBoolean default here is the opposite of the expected value, so the assertion
        // passes only if the click really wrote the key.
        assertFalse(TestSupport.prefs().getBoolean("sfvxvdfbsdbbdsbbbdsbbb", true));
        assertEquals(settings.getString(R.string.all_off), text(settings, R.id.switchItem));

        settings.findViewById(R.id.soundOption).performClick();
        assertTrue(TestSupport.prefs().getBoolean("sfvxvdfbsdbbdsbbbdsbbb", false));
        assertEquals(settings.getString(R.string.all_on), text(settings, R.id.switchItem));
    }

    @Test
    public void languageSwitchRestartsInPolishAndBackGoesThroughTheSplash() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("EN", text(settings, R.id.langValue));
        assertEquals("Version 1.2.7", text(settings, R.id.footerText));

        settings.findViewById(R.id.langOption).performClick();
        // The click stores the Polish locale tag, finishes this screen and starts SettingsActivity
        // again instead of recreating it in place.
        assertEquals("pl_PL", TestSupport.prefs().getString("kfdasbewrbnkjfbkwbffbs", null));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());

        // The activity built from the restart intent reads the stored tag, so the language code
        // and the footer now come out in Polish.
        SettingsActivity polish = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertEquals("PL", text(polish, R.id.langValue));
        assertEquals("Wersja 1.2.7", text(polish, R.id.footerText));
        // Back from the restarted screen does not just finish: it starts the splash with
        // FLAG_ACTIVITY_CLEAR_TASK, so screens started before the switch are not returned to.
        polish.onBackPressed();
        Intent back = shadowOf(polish).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, back).setup().get();
        // The splash picks its Polish background drawable from the stored locale.
        assertEquals(R.drawable.bg_brand_pl, shadowOf(splash.findViewById(R.id.activityView).getBackground()).getCreatedFromResId());

        // A second click on the Polish screen switches back, so the option toggles between the two
        // languages.
        polish.findViewById(R.id.langOption).performClick();
        SettingsActivity english = Robolectric.buildActivity(SettingsActivity.class, shadowOf(polish).getNextStartedActivity()).setup().get();
        assertEquals("EN", text(english, R.id.langValue));
        assertEquals("Version 1.2.7", text(english, R.id.footerText));
    }

    @Test
    public void howToPlayShareAndStoreStartTheirIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.howToPlay).performClick();
        Intent howTo = shadowOf(settings).getNextStartedActivity();
        assertEquals(HowToPlayActivity.class.getName(), howTo.getComponent().getClassName());
        HowToPlayActivity rules = Robolectric.buildActivity(HowToPlayActivity.class, howTo).setup().get();
        // innerText joins the texts of the whole view tree, so this checks only that the rules
        // screen shows its title somewhere.
        assertTrue(shadowOf(rules.getWindow().getDecorView()).innerText().contains(rules.getString(R.string.how_to_play_title)));

        settings.findViewById(R.id.shareOption).performClick();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dortato.sevensecond"));

        settings.findViewById(R.id.playLayout).performClick();
        // The store row opens ACTION_VIEW with the same listing path as its data.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.dortato.sevensecond"));
    }
}
