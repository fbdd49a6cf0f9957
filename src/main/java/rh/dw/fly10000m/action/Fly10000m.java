/*
 * Android activity that hosts the game. It loads the native engine libraries, sets up a
 * full-screen GL view, and registers with the analytics, push and game-service clients. It starts
 * the first Entrance scene once the drawing surface has a size, and passes pause, resume and
 * destroy on to the engine Director. Challenge requests from the game service skip the menu and
 * open a FlyLayer directly.
 */
package rh.dw.fly10000m.action;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.kuguo.pushads.PushAdsManager;
import com.mobclick.android.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.game.WiGame;
import com.wiyun.game.WiGameAllClient;
import com.wiyun.game.model.ChallengeRequest;

public class Fly10000m extends Activity implements Director.IDirectorLifecycleListener
{
  
	static{
		 // These run when the class is first loaded, before any engine code in this activity runs.
		 System.loadLibrary("wiskia");
		 System.loadLibrary("xml2");
		 System.loadLibrary("wiengine");
		 System.loadLibrary("wisound");  
		
	}
	protected WYGLSurfaceView mGLView = null;
	private boolean mStarted = false;
	private WiGameAllClient mClient = new WiGameAllClient() {
		@Override
		public void wyPlayChallenge(ChallengeRequest req) {
			
			// The blob carries the mode as decimal text: the bytes of "2" give mode 2. Text that
			// is not a number makes parseInt throw.
			byte[] data=req.getBlob();
			// Without a blob there is no mode to play.
			if(data==null)
				return;
			String mChallengeToUserId = req.getCtuId();
			String modeText=new String(data);   
			int mode= Integer.parseInt(modeText);
		     Scene hScene=Scene.make();
		 	 // The challenge's score and target user go to FlyLayer along with the mode.
		 	 hScene.addChild(new FlyLayer(mode,req.getScore(), mChallengeToUserId),0);
		 	 Director.getInstance().replaceScene(LeftPushInTransition.make(0.5f, hScene));
		}

	
	};
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		WiGame.init(this, "YOUR_WIGAME_APP_ID", "YOUR_WIGAME_APP_SECRET", "1.0",
            false);
		// Registered here and removed in onDestroy, so challenge callbacks stop with the activity.
		WiGame.addWiGameClient(mClient);
		
		mGLView = new WYGLSurfaceView(this);
		setContentView(mGLView);
		
		// The hardware volume keys then adjust the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Registers this activity so the Director's surface callbacks, such as onSurfaceChanged,
		// reach it.
		Director.getInstance().addLifecycleListener(this);
		
		PushAdsManager.getInstance().receivePushMessage(this);
        
	}
	@Override
	public void onPause(){
		
		
		// This broadcast goes out before the engine's UI and Director are paused; onResume resumes
		// them in the same order.
		Intent intent = new Intent("android.intent.action.ACTION_ACTIVITY_SUSPEND");  
		Director.getInstance().getContext().sendBroadcast(intent);  
	    super.onPause();
	    MobclickAgent.onPause(this);
		Director.getInstance().pauseUI();
		Director.getInstance().pause();	
	}
	@Override
	public void onResume(){
	
	    super.onResume();	  
	    MobclickAgent.onResume(this);
	    Director.getInstance().resumeUI();
		Director.getInstance().resume();
	}

	@Override
	public void onDestroy() {
		Director.getInstance().end();
		Director.getInstance().removeLifecycleListener(this);
		WiGame.removeWiGameClient(mClient);

		super.onDestroy();
	}
	@Override
	public void onSurfaceCreated()
	{
	}
	
	@Override
	public void onSurfaceChanged(int width, int height)
	{
		// start the entrance scene only on the first surface change
		if (!mStarted) {
			// runWithScene is only for the first scene; later surface changes leave the running
			// scene alone.
			mStarted = true;

			Director.getInstance().runWithScene(new Entrance());
		}
	
	}

	@Override
	public void onSurfaceDestroyed()
	{
		//surface destroyed
		
	}

	@Override
	public void onDirectorResumed()
	{
		//director resumed
		
	}

	@Override
	public void onDirectorPaused()
	{
		//director paused
		
	}

	@Override
	public void onDirectorEnded()
	{
		//director ended
		
	}

	@Override
	public void onDirectorScreenCaptured(String fileName)
	{
		//screen captured to: fileName
		
	}
}
