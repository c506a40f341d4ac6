/*
 * Builds a plain-text Android share intent from one language row of strings and opens the system
 * chooser from the running game activity.
 */
package com.zenletro.social;

import android.content.Intent;

import com.zenletro.sbcengine.SBCGameActivity;

public class SocialHelper
{
    final static String title = "Shards - the Brick Breaker Pro";
    final static String link = "https://play.google.com/store/apps/details?id=com.zenletro.shardsl";

    /**
     * One row per language, indexed by share's argument; columns are chooser title, subject, and
     * body text with the link appended.
     */
    final static String TEXT_TABLE[][] =
    {
        //chooser     subject          text+link
        { "Share with ...", title, "Modern approach to the classic brick breaking / arkanoid game. " + link },
        { "Sd\u00edlet p\u0159es ...", title, "Modern\u00ed p\u0159\u00edstup ke klasick\u00e9 h\u0159e s rozb\u00edjen\u00edm cihli\u010dek (brick breaker). " + link },
        { "Partager avec ...", title, "Shard a une approche moderne du classique jeu de casse-briques. " + link },
        { "Teile mit ...", title, "Shards ist ein modernes Konzept angelehnt an klassische Arkanoid Spiele. " + link },
    };

    public static void share(int aLanguage)
    {
        // aLanguage must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException before
        // an intent is built.
        final String[] texts = TEXT_TABLE[aLanguage];
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, texts[1]);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, texts[2]);

        // createChooser shows texts[0] as the chooser title.
        SBCGameActivity.getSBCGameActivity().startActivity(Intent.createChooser(sharingIntent, texts[0]));
    }

}
