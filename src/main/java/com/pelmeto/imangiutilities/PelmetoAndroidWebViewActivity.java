package com.pelmeto.imangiutilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ids.dalvenia01.R;
import com.unity3d.player.UnityPlayer;

/**
 * A full-screen activity that loads the URL from the LAUNCH_URL extra, with optional back and
 * forward buttons. Unity is told when it closes.
 */
public class PelmetoAndroidWebViewActivity extends Activity{

    
    private static String _Tag = "IAWebViewActivity";
    private WebView       TheWebView    = null;
    private ImageButton   ButtonBack    = null;
    private ImageButton   ButtonForward = null;

    // Extras names
    public static final String LAUNCH_URL               = "com.pelmeto.imangiutilities.PelmetoAndroidWebViewActivity.LAUNCH_URL";
    /**
     * Callers put these keys on the launch Intent.
     */
    public static final String SHOW_NAVIGATION_CONTROLS = "com.pelmeto.imangiutilities.PelmetoAndroidWebViewActivity.SHOW_NAVIGATION_CONTROLS";
     
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	Log.d(_Tag, "PelmetoAndroidWebViewActivity::onCreate");

        super.onCreate(savedInstanceState);
        
        // Get the intent and parameters
        Intent launchIntent = getIntent();
        String inURL          = launchIntent.getStringExtra(LAUNCH_URL);
        // Navigation controls stay hidden when the extra is absent.
        boolean inUseControls = launchIntent.getBooleanExtra(SHOW_NAVIGATION_CONTROLS, false);
        
        InternalShowWebPageLayout(inURL, inUseControls);
    }
    
    // Show the simple activity with the navigation buttons and the webview
    protected void InternalShowWebPageLayout(String   inURL,
    		                                 boolean  inShowControls){
    	Log.d(_Tag, "InternalShowWebPageLayout inURL:(" + inURL + ") inShowControls:" + inShowControls);
    	// The layout must define the three ids looked up below.
    	setContentView(R.layout.pelmeto_android_webview_activity_layout);
    	
        TheWebView    = (WebView)     findViewById(R.id.id_webview_main);
        ButtonBack    = (ImageButton) findViewById(R.id.id_btn_navigate_back);
        ButtonForward = (ImageButton) findViewById(R.id.id_btn_navigate_forward);

        if(inShowControls){
        	// Show the bottom controls
        	ButtonBack.setVisibility   (View.VISIBLE);
        	ButtonForward.setVisibility(View.VISIBLE);
        } else {
        	// Hide the bottom controls
            ButtonBack.setVisibility   (View.INVISIBLE);
            // INVISIBLE still reserves the buttons' space, so the webview's ABOVE rule is cleared
            // below to let it fill the bottom.
            ButtonForward.setVisibility(View.INVISIBLE);
            
            // - Remove the padding on the bottom of the webview -
            
            // Get the layoutParams for the webview and remove the rule
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) TheWebView.getLayoutParams();
            // removeRule exists only from API 17. Before that, adding ABOVE with anchor 0 clears
            // the rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            	// New for JB4.2
            	layoutParams.removeRule(RelativeLayout.ABOVE);
            } else {
            	// OLD way
                layoutParams.addRule(RelativeLayout.ABOVE, 0);
            }
        }
        
        // Allow the webView to get focus (required for scroll events)
    	TheWebView.setFocusable(true);
    	TheWebView.setFocusableInTouchMode(true);
        
    	// Build the proper systemUiVisibility flags
    	int systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;                                     
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
        	// Immersive mode is available from KitKat
    		systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        TheWebView.setSystemUiVisibility(systemUiVisibility);
        
        // Keep link navigation inside this WebView
        TheWebView.setWebViewClient(new WebViewClient());
        
        // Allows javascript alerts to work properly
        TheWebView.setWebChromeClient(new WebChromeClient());

        // Retrieve a handle to the settings so that we
        // can customize features regarding nav items and
        // UI overlay behaviors.
        WebSettings webSettings;
        webSettings = TheWebView.getSettings();
        // Together with overview mode, pages load zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        
        // Allow pages or pdfs to leverage files on the filesystem.
        webSettings.setAllowFileAccess(true);
        
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);
        
    	
    	// Now load the external URL
    	TheWebView.loadUrl(inURL);
    }
    
    /**
     * Public with a single View parameter, the form an android:onClick handler needs.
     */
    public void onNavigateBackClick(View view){
    	Log.d(_Tag, "onNavigateBackClick");
    	
        // Does nothing at the start of history.
        if (TheWebView.canGoBack()){
            TheWebView.goBack();
        }
	}
    
    public void onNavigateForwardClick(View view){
    	Log.d(_Tag, "onNavigateForwardClick");
    	
    	if (TheWebView.canGoForward()){
    		TheWebView.goForward();
    	}
	}
    
    @Override
    public void onDestroy(){
    	Log.d(_Tag, "onDestroy called");
    	
    	ButtonBack    = null;
    	ButtonForward = null;
    	TheWebView.destroy();
    	TheWebView    = null;

    	// Sent on every destroy, so Unity hears of the close however the activity ends.
    	UnityPlayer.UnitySendMessage("PelmetoOSWebViewManager", "OnWebViewClosed", "");
    	
    	super.onDestroy();
    }

}
