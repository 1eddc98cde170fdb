/*
 * Shows a splash screen: the image and the text each play their own animation over a background in
 * the stored primary color. After 5 seconds, Main is started and this activity is finished.
 */
package com.melvetor.novelsixteen;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import novels.app.core.ThemePrefs;

import java.util.Timer;
import java.util.TimerTask;

public class SpalshScreen extends AppCompatActivity {

    public static final int ZERO =0;
    public ImageView splashImage;
    public TextView splashText;
    private Timer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        splashImage = findViewById(R.id.splash_image);
        splashText = findViewById(R.id.splash_text);

        Animation splash1 = AnimationUtils.loadAnimation(this,R.anim.splash1);
        Animation splash2 = AnimationUtils.loadAnimation(this,R.anim.splash2);


        splashImage.startAnimation(splash1);
        splashText.startAnimation(splash2);

        ThemePrefs themePrefs = ThemePrefs.getInstance(this);
        RelativeLayout splashLayout =findViewById(R.id.splash_layout);
        splashLayout.setBackgroundColor(themePrefs.getPrimaryColor());

        timer = new Timer();
        // The TimerTask runs on the timer's background thread, so starting the activity is posted
        // to the UI thread with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SpalshScreen.this,Main.class));
                        // Finishing here means pressing back in Main does not return to the
                        // splash.
                        finish();
                    }
                });
            }
        },5000);

    }

    // Leaving the splash cancels the timer, so Main is not opened later.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
