/*
 * Hosts the game: it stacks the GameActionView under a bottom-aligned banner AdView, prepares an
 * interstitial ad, and ties the view's loop to the activity lifecycle. Menu selections write the
 * view's cur_fishing_state or call changeOpeningStage directly, switching to record screens or
 * back to the opening. The back key sends the app to the background instead of closing it. The
 * static isJapanese is set from the device locale and decides the title and menu texts.
 */
package brivirex.Nijitsuribori;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class MainActivity extends Activity {
    // マイナーバージョン・メジャーバージョン
    public static final String major_ver = "21";
    public static final String minor_ver = ".0";
    // アプリケーション名(日本語)
    public static final String app_title = "ニジマス釣り";
    // アプリケーション名(英語)
    public static final String app_title_en = "Simple trout lure fishing";

    // 著作権表記
    public static final String copy_right = "EXAMPLE.SOFTWARE";

    // 実行環境
    public static boolean isJapanese = false;

    // ゲーム速度
    public static int game_speed = 100;
    // フォントサイズ
    public static int font_size = 40;
    public static final int font_size_mini = 20;

    // GameActionViewの参照
    GameActionView gav=null;

    AdView adView;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 実行環境の言語を判別
        Locale locale = Locale.getDefault();
        // 言語の判断
        isJapanese = false;
        // Only the language code is checked, so any "ja" locale, whatever its region, changes the
        // title and sets isJapanese.
        if (locale.getLanguage().equals("ja")) {
            // 日本語の場合のみタイトルも変更
            setTitle(app_title);
            isJapanese = true;
        }


        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);

        gav = new GameActionView(this);
        layout.addView(gav);

        // Added after the game view, so it is drawn on top of it. Gravity BOTTOM puts the banner
        // at the lower edge, while the transparent background lets the game show through.
        LinearLayout adLayout = new LinearLayout(this);
        adLayout.setBackgroundColor(Color.TRANSPARENT);
        adLayout.setGravity(Gravity.BOTTOM);

        // ① AdView を生成します。
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

        // ② レイアウトに adView を追加します。
        adLayout.addView(adView);

        // ③ リクエストを行います。
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        layout.addView(adLayout);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // Every callback only logs, so ad events never change game state.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d("debug", "onAdLoaded()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("debug", "onAdFailedToLoad()");
            }

            @Override
            public void onAdOpened() {
                Log.d("debug", "onAdOpened()");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("debug", "");
            }

            @Override
            public void onAdClosed() {
                Log.d("debug", "onAdClosed()");
            }
        });

        // Requested once at creation, so an ad can be ready by the time the player leaves stage 3
        // for the opening.
        loadInterstitial();



    }

    //広告をロードする
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //広告を表示する
    public void showInterstitial() {
        // Guarded by isLoaded, so a call made before the load completes, or after it failed, shows
        // nothing rather than waiting.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Replaces the titles of action_1 and action_3 with Japanese text; both ids must exist in
        // R.menu.main, or findItem returns null. Other items keep their resource titles.
        if(isJapanese) {
            MenuItem menu0 = menu.findItem(R.id.action_1);
            MenuItem menu1 = menu.findItem(R.id.action_3);
            menu0.setTitle("釣りの記録");
            menu1.setTitle("メニューへ");
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }



    @Override
    protected void onPause(){
        super.onPause();
        // Ads and the game loop are paused together here and resumed in reverse order in onResume.
        adView.pause();
        gav.suspend(true);      // ループを一時停止させる
    }

    @Override
    public void onResume(){
        super.onResume();
        gav.suspend(false);     // ループを再開させる
        adView.resume();
    }

    // アプリ終了時に実行
    @Override
    public void onDestroy(){
        adView.destroy();
        gav.endLoop();  // ループを終了させる
        super.onDestroy();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is consumed. moveTaskToBack(true) keeps the activity and its
        // game state alive instead of finishing it, and all other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    moveTaskToBack(true); // 戻るボタンでアプリをバックグラウンドに移す
                    return true; // 以上で処理を終了することを示します
            }
        }
        // ここに来たらバックキー以外の処理を行います
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // 釣り状態 98, 99 は記録表示系の状態。それ以外のときだけ元の状態を保存する
        switch (id) {
            case R.id.action_1:
                // The pre-record state is saved only when leaving a non-record state, so hopping
                // between 99 and 98 keeps the original. From state 5, action_1 gives orig 5 and
                // state 99; action_2 then leaves orig at 5 and sets 98.
                if ((gav.cur_fishing_state != 98) && (gav.cur_fishing_state != 99)) {
                    gav.cur_fishing_state_orig = gav.cur_fishing_state;
                }
                // Only this item forces the banner visible; action_2 leaves its visibility
                // unchanged.
                setAdVisible(true);

                gav.cur_fishing_state = 99;
                break;
            case R.id.action_2:
                if ((gav.cur_fishing_state != 98) && (gav.cur_fishing_state != 99)) {
                    gav.cur_fishing_state_orig = gav.cur_fishing_state;
                }
                gav.cur_fishing_state = 98;
                break;
            //------------------------------------------------------------------------------------------------------------------------------
            // ゲーム画面でのメニュー項目を選択
            //------------------------------------------------------------------------------------------------------------------------------
            case R.id.action_3:
                // ゲーム中なら、オープニング画面に戻す
                if (gav.cur_game_stage != 0) {
                    // From stage 3 an interstitial is shown, if loaded, before the view returns to
                    // the opening. At stage 0 nothing happens.
                    if (gav.cur_game_stage == 3) {
                    showInterstitial();
                    }
                    gav.changeOpeningStage();
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * INVISIBLE hides the banner but keeps its layout space, so the game view's area does not
     * change.
     */
    public void setAdVisible(boolean set)
    {
        if(set){
            adView.setVisibility(View.VISIBLE);
        }
        else{
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
