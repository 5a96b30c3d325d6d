/*
 * Shows a full-screen splash, slides two text views in after 500 ms, then opens MainActivity 2000
 * ms later and closes itself, about 2.5 s in all. If setting up the delays throws, it goes
 * straight to MainActivity.
 */
package com.calsarex.trickymaths;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity{
	
	Handler handler, delayHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings come before setContentView, because a window feature can only be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen);
		try {
			// Handlers made with no arguments post to this thread's looper, so both runnables run
			// on the UI thread, where views may be touched.
			handler = new Handler();
			delayHandler = new Handler();

			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					Animation leftToRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
					findViewById(R.id.textView1).startAnimation(leftToRight);

					Animation rightToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
					findViewById(R.id.textView2).startAnimation(rightToLeft);

					findViewById(R.id.textView1).setVisibility(View.VISIBLE);
					findViewById(R.id.textView2).setVisibility(View.VISIBLE);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(SplashActivity.this, MainActivity.class);
							startActivity(intent);
							// finish drops the splash from the back stack, so Back from
							// MainActivity does not return here.
							finish();
						}
					}, 2000);
				}
			};

			delayHandler.postDelayed(runnable, 500);

		} catch (Exception e) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
}
