/*
 * Starts the game full screen inside a RelativeLayout with a banner ad laid over its bottom edge,
 * and lets the game show or hide that banner. The activity passes itself to SollaZo as the
 * IActivityRequestHandler. showAds only posts a message, and the handler changes the ad's
 * visibility on the thread whose looper it was built with, the main thread that constructs the
 * activity.
 */
package com.sollazo.android;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sollazo.SollaZo;
import com.sollazo.IActivityRequestHandler;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler{
	AdView adView;
	RelativeLayout layout;
	/**
	 * Message codes sent by showAds and matched in handleMessage; any other code is ignored.
	 */
	private final int 
        SHOW_ADS = 1, 
        HIDE_ADS = 0;
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler(){
		@Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case SHOW_ADS:
                {
                    adView.setVisibility(View.VISIBLE);
                    break;
                }
                
                case HIDE_ADS:
                {
                    // GONE rather than INVISIBLE so the hidden banner takes no space in the
                    // layout.
                    adView.setVisibility(View.GONE);
                    break;
                }
            }
        }
	};
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.hideStatusBar = true;
		layout = new RelativeLayout(this);
    
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
        
		// The no-title request has to come before setContentView, which runs at the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
		// initializeForView builds the game's view without making it the content view, so it can
		// be placed in this custom layout.
		View gameView = initializeForView(new SollaZo(this), cfg);
    
		RelativeLayout.LayoutParams
        gameViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gameViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    
		layout.addView(gameView, gameViewParams);
		// Both children align to the parent bottom, and the ad is added last, so it is drawn over
		// the game view.
		layout.addView(adView, adParams);
    
		AdRequest adRequest = new AdRequest.Builder().build();
    
		adView.loadAd(adRequest);
    
		setContentView(layout);
	}

	@Override
	public void showAds(boolean show) {
		// Never touches the view directly; the change takes effect when the handler processes the
		// message.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
}
