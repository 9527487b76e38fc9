/*
 * Runs a full-screen, portrait cocos2d scene that loops a six-frame animation over a splash image,
 * and removes that image once the frames are loaded. At startup it also begins fetching the
 * promoted-app list through JiFenExit, and pressing back shows that dialog instead of closing the
 * activity. The pause, resume and destroy callbacks are passed on to the cocos2d director and to
 * the ad and analytics SDKs. The interstitial helpers load an ad unit by id and show it only after
 * it has loaded.
 */
package com.jalmetro.disco;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.example.jifenqiang.JiFenExit;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.MobclickAgent;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MainActivity extends Activity {

	/**
	 * Design resolution passed to the director; the scene lays itself out in this 720x1280
	 * portrait space.
	 */
	public static int SUPPOSED_WIN_WIDTH = 720;
	public static int SUPPOSED_WIN_HEIGHT = 1280;	
	private CCGLSurfaceView mGLSurfaceView;
	private ImageView imageView;
	private RelativeLayout relativeLayout;
	private InterstitialAd interstitial,interstitial_exit;
	
	private JiFenExit jf;
	/**
	 * Endpoint that JiFenExit fetches the promoted-app list from.
	 */
	private String jf_url="http://promo.example/api/i.php?cid=004003";
	private Handler mHandler = new Handler();
	private StartAppAd startAppAd=new StartAppAd(this);

	//动画加载完成后移除启动图片
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			relativeLayout.removeView(imageView);
		}			
	};

	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
	    StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
	    StartAppAd.showSplash(this, savedInstanceState);
		
		setContentView(R.layout.activity_main);
		mGLSurfaceView = new CCGLSurfaceView(this);
		// Requests 8 bits for each of R, G, B and alpha, a 16-bit depth buffer and no stencil
		// buffer.
		mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0); 
		mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(mGLSurfaceView);
		director.setScreenSize(SUPPOSED_WIN_WIDTH, SUPPOSED_WIN_HEIGHT);
		director.setDeviceOrientation(CCDirector.kCCDeviceOrientationPortrait);
		
		imageView = new ImageView(this);
		relativeLayout = (RelativeLayout) findViewById(R.id.content);
		// The GL view is added first, so the full-size splash image added below sits on top of it
		// until the handler removes it.
		relativeLayout.addView(mGLSurfaceView);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.first);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 		
		relativeLayout.addView(imageView,params);
		
		CCScene scene = CCScene.node();
		ActionBall actionBall = new ActionBall(this);
		actionBall.init(this);
		scene.addChild (actionBall);

		CCDirector.sharedDirector().runWithScene(scene);
		// The fetch starts at launch, so the list is usually ready by the time back is pressed.
		jf=new JiFenExit(this,jf_url);
		jf.addJFQ();
	}
	
	//按了android back的时候，显示退出对话框
	
	@Override
	public void onBackPressed() {
		// Back does not finish the activity here; the dialog's exit button does.
		jf.showMore();
	}
	
	private void loadInterstitial(String id) {
		interstitial = new InterstitialAd(this);
		
		interstitial.setAdUnitId(id);
		// The ad is shown as soon as it finishes loading.
		interstitial.setAdListener(
				new AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();
					}
				} );
		AdRequest adRequest=new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}
	public void displayInterstitial() {
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}

	private void initExitInterstitial(String id) {
		interstitial_exit=new InterstitialAd(this);
		interstitial_exit.setAdUnitId(id);
	    AdRequest adRequest=new AdRequest.Builder().build();
	    interstitial_exit.loadAd(adRequest);
	    
	}
	public void displayExitInterstitial(){
		// The null check covers the case where initExitInterstitial has not run.
		if(interstitial_exit!=null&&interstitial_exit.isLoaded()){
			interstitial_exit.show();
		}
	}
	public class ActionBall extends CCLayer {
		private Context context;
		private boolean loadFinished = false;
		CCSprite grossini;
		CCAnimate action = null;		
		private int screen_width;
		private int screen_height;
		private Vibrator vib;			
		
		/**
		 * Stores the display size and creates the sprite centred in the director's window size.
		 * Its texture loader fills it from a 1x1 bitmap, so the sprite exists before the animation
		 * frames are loaded.
		 */
		public ActionBall(Activity context){
			setIsTouchEnabled( true );
			screen_width = context.getWindowManager().getDefaultDisplay().getWidth();
			screen_height = context.getWindowManager().getDefaultDisplay().getHeight();
			CGSize s = CCDirector.sharedDirector().winSize();
			CCTexture2D tex = new CCTexture2D();
			tex.setLoader(new GLResourceHelper.GLResourceLoader() {
				public void load(GLResourceHelper.Resource res) {
					Bitmap bmpForInit = Bitmap.createBitmap(1, 1, Config.ARGB_8888); 
					((CCTexture2D)res).initWithImage(bmpForInit);
				}
			});
			grossini = CCSprite.sprite(tex);
			this.addChild(grossini, 1);		
			grossini.setPosition( CGPoint.ccp( s.width /2, s.height/2) );
		}
		public void init(Context context){
			this.context = context;			
		}
		public void onEnter() {
			super.onEnter();
			CCAnimation animation = CCAnimation.animation("dance");		
			// The loop runs for i = 1 to 6 and loads d1.jpg through d6.jpg from the shared texture
			// cache.
			for (int i=1; i < 7; i++){
				CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(String.format("d%d.jpg", i));//数组的图片			
				animation.addFrame(texture);
				System.out.println(i+"--");
			}				
			loadFinished = true;
			// All six frames play over 1.0 s, about 1/6 s each; the action is repeated forever.
			action = CCAnimate.action(1.0f, animation, true);
			grossini.runAction(CCRepeatForever.action(action));
			// An empty message; receiving it is enough for the handler to remove the splash image.
			Message message = handler.obtainMessage();
			message.sendToTarget();
		
		}
		/**
		 * Returning true claims the touch, but the layer does nothing with it.
		 */
		public boolean ccTouchesBegan(MotionEvent event) {
			return true;
		}

		public void onExit() {
			// Pauses sound when the layer leaves the scene.
			SoundEngine.sharedEngine().pauseSound();		
			
			super.onExit();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		startAppAd.onPause();
		MobclickAgent.onPause(this);

		// Pauses the director together with the activity.
		CCDirector.sharedDirector().onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		startAppAd.onResume();
		MobclickAgent.onResume(this);
		CCDirector.sharedDirector().onResume();		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Ends the director once the activity is destroyed.
		CCDirector.sharedDirector().end();
	}
}
