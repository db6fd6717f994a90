/*
 * Plays a timed intro animation and then leads the user on to the DictionaryLetters screen. The
 * two logo parts slide in together, and a 2000 ms CountDownTimer then reveals the text container
 * and slides its three rows in from the right. When that timer ends, it starts a second 900 ms
 * timer that shows the continue button layout and fades it in.
 */
package com.alnoria.a.langapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        //find layouts
        RelativeLayout LogoTop = (RelativeLayout) findViewById(R.id.layoutLogoTop);
        RelativeLayout LogoBottom = (RelativeLayout) findViewById(R.id.layoutLogoBottom);

        //slide-in animations for the logo parts
        TranslateAnimation logoTopAnimation = new TranslateAnimation(0, 0, -250, 0);
        logoTopAnimation.setDuration(700);

        TranslateAnimation logoBottomAnimation = new TranslateAnimation(0, 0, 350, 0);
        logoBottomAnimation.setDuration(700);

        //start animation
        LogoTop.startAnimation(logoTopAnimation);
        LogoBottom.startAnimation(logoBottomAnimation);

        //create timer
        CountDownTimer timer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                //values
                final RelativeLayout Texts = (RelativeLayout) findViewById(R.id.layoutTexts);
                Texts.setVisibility(View.VISIBLE);

                //text box animations staggered by 50 ms
                TranslateAnimation tbAnim = new TranslateAnimation(Texts.getWidth() * 2, 0, 0, 0);
                tbAnim.setDuration(700);
                LinearLayout tb = (LinearLayout) findViewById(R.id.tbTop);
                tb.startAnimation(tbAnim);

                TranslateAnimation tbAnim1 = new TranslateAnimation((Texts.getWidth() * 2) + 100, 0, 0, 0);
                tbAnim1.setDuration(750);
                LinearLayout tb1 = (LinearLayout) findViewById(R.id.tbMiddle);
                tb1.startAnimation(tbAnim1);

                TranslateAnimation tbAnim2 = new TranslateAnimation((Texts.getWidth() * 2) + 200, 0, 0, 0);
                tbAnim2.setDuration(800);
                LinearLayout tb2 = (LinearLayout) findViewById(R.id.tbBottom);
                tb2.startAnimation(tbAnim2);

                // This timer starts inside the first timer's onFinish, so the button appears about
                // 2900 ms after onCreate. That is 100 ms after the slowest 800 ms row slide ends.
                CountDownTimer timer = new CountDownTimer(900, 400) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        RelativeLayout btnContinue = (RelativeLayout) findViewById(R.id.layoutContinueButton);
                        AlphaAnimation anim = new AlphaAnimation(0, 1);
                        anim.setDuration(400);
                        // The layout is made visible before the fade starts, so the 0 to 1 alpha
                        // animation can be seen.
                        btnContinue.setVisibility(View.VISIBLE);
                        btnContinue.startAnimation(anim);
                    }
                };
                timer.start();
            }
        };
        //start timer
        timer.start();

        //Set event handler for 'continue' button
        ImageView btnContinue = (ImageView) findViewById(R.id.btnContinue);
        // The listener is attached at once in onCreate, not when the button layout is shown.
        // Splash is not finished here, so it stays on the back stack.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Splash.this, DictionaryLetters.class));
            }
        });
    }
}
