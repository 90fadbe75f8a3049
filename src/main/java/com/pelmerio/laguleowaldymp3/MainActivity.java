/*
 * Streams a fixed list of remote MP3 tracks through a player view, shows them in a vertical list,
 * and serves a banner ad and an interstitial ad. onCreate loads both ads, fills the player's
 * playlist, makes a click on the player show the interstitial when one is ready, registers the
 * activity for path errors, and then calls adapterSetup. adapterSetup reads the playlist back from
 * the player, so the playlist must be set up before it runs, and each list position is the same as
 * a playlist index. onPause and onDestroy pass lifecycle events on to the player.
 */
package com.pelmerio.laguleowaldymp3;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelmerio.playerbeta2.JcAudio;
import com.pelmerio.playerbeta2.JcPlayerView;

import java.util.ArrayList;

/**
 * Implementing this listener lets the player report a track whose path fails to onPathError below.
 */
public class MainActivity extends AppCompatActivity implements JcPlayerView.OnInvalidPathListener{

    private static final String TAG = MainActivity.class.getSimpleName();
    private AudioAdapter audioAdapter;
    private RecyclerView recyclerView;
    private JcPlayerView player;
    private AdView mAdView;
    /**
     * The interstitial is held in a field so that the close listener and the player's click
     * handler both use the same instance.
     */
    private InterstitialAd mInterstitialAd;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Admob INTERSTITIAL


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener reloads an ad after each close, so a later click can find a loaded ad;
        // without it isLoaded would stay false after the first ad is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });




        // The banner below gets its own request, separate from the interstitial's, so each ad type
        // loads on its own.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.admob);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        // The order of the adds fixes the playlist order and so the index used in onItemClick:
        // position 0 plays the first entry and position 26 plays the last of these 27.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromURL("Aku bukan kucing belang","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20AKU%20BUKAN%20KUCING%20BELANG.MP3"));
        jcAudios.add(JcAudio.createFromURL("Aku cinta padamu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20AKU%20CINTA%20PADAMU.MP3"));
        jcAudios.add(JcAudio.createFromURL("Atas nama cinta","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20ATAS%20NAMA%20CINTA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Bekas pacar","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BEKAS%20PACAR.MP3"));
        jcAudios.add(JcAudio.createFromURL("Berjalan di atas bara","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BERJALAN%20DIATAS%20BARA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Bukan kata orang","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BUKAN%20KATA%20ORANG.MP3"));
        jcAudios.add(JcAudio.createFromURL("Bukan yang Kupinta","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BUKAN%20YANG%20KUPINTA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Bukan yang pertama","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BUKAN%20YANG%20PERTAMA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Bunga mawar merah","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20BUNGA%20MAWAR%20MERAH.MP3"));
        jcAudios.add(JcAudio.createFromURL("Cinta dan debu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20CINTA%20DAN%20DEBU.MP3"));
        jcAudios.add(JcAudio.createFromURL("Cinta palsu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20CINTA%20PALSU.MP3"));
        jcAudios.add(JcAudio.createFromURL("Cinta suci","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20CINTA%20SUCI.MP3"));
        jcAudios.add(JcAudio.createFromURL("Cinta","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20CINTA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Darah sama merah","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20DARAH%20SAMA%20MERAH.MP3"));
        jcAudios.add(JcAudio.createFromURL("Duri dalam daging","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20DURI%20DALAM%20DAGING.MP3"));
        jcAudios.add(JcAudio.createFromURL("Gadis bukan perawan","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20GADIS%20BUKAN%20PERAWAN.mp3"));
        jcAudios.add(JcAudio.createFromURL("Gagal lagi","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20GAGAL%20LAGI.MP3"));
        jcAudios.add(JcAudio.createFromURL("Harga diri","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HARGA%20DIRI.MP3"));
        jcAudios.add(JcAudio.createFromURL("Hati sakit","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HATI%20SAKIT.MP3"));
        jcAudios.add(JcAudio.createFromURL("Hatimu bukanlah bibirmu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HATIMU%20BUKANLAH%20BIBIRMU.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hati yang sakit","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HATI%20YANG%20SAKIT.MP3"));
        jcAudios.add(JcAudio.createFromURL("Hinalah sepuas hatimu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HINALAH%20SEPUAS%20HATIMUMP3.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hitamnya dunia","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20HITAMNYA%20DUNIA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Ingkar","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20INGKAR.MP3"));
        jcAudios.add(JcAudio.createFromURL("Jawaban bukan yang pertama","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20JAWABAN%20BUKAN%20YANG%20PERTAMA.MP3"));
        jcAudios.add(JcAudio.createFromURL("Seribu kurang satu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20SERIBU%20KURANG%20SATU.MP3"));
        jcAudios.add(JcAudio.createFromURL("Tak mungkin air matamu jadi susu","http://203.0.113.10/mp3/leowaldy/LEO%20WALDY%20-%20TAK%20MUNGKIN%20AIR%20MATAMU%20JADI%20SUSU.MP3"));


        // This must run before adapterSetup, which builds the list from getMyPlaylist rather than
        // from jcAudios.
        player.initPlaylist(jcAudios);

        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no ad has finished loading, the click only logs; the next attempt depends on
                // the first load or on the reload after a close.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Without this registration, onPathError is never called and a failing track produces no
        // Toast.
        player.registerInvalidPathListener(this);

        adapterSetup();
    }



    protected void adapterSetup(){
        // The adapter wraps the player's own playlist, so a clicked row's position is the same
        // index that get uses.
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside the playlist's range would throw from get, so the adapter and
                // the playlist must hold the same items.
                player.playAudio(player.getMyPlaylist().get(position));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The cast below works for RecyclerView's default animator, DefaultItemAnimator, which
        // extends SimpleItemAnimator; setting an animator of another type would make it throw
        // ClassCastException.
        recyclerView.setAdapter(audioAdapter);
        // Disable change animations on item updates
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, including when a full-screen interstitial or another activity
        // covers this screen.
        player.createNotification();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is killed on each destroy, and that includes a configuration change such as
        // rotation, which recreates the activity and runs onCreate again.
        player.kill();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // The message shows the failing track's raw path rather than its title.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

}
