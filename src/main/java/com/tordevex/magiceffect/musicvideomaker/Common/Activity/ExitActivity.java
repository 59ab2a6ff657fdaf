package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tordevex.magiceffect.musicvideomaker.R;

/**
 * Last screen, opened by the exit dialog after its interstitial step: it thanks the user briefly,
 * then closes every screen of the app's task.
 */
public class ExitActivity extends AppCompatActivity {
    // How long the thank-you screen stays, in ms
    public static final long SHOW_MS = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, SHOW_MS);
    }
}
