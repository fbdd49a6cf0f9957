/*
 * Shows the game-over screen: a tiled background, a mode title, the current and best distance, and
 * four buttons laid out in a 2x2 grid. Both constructors build the display labels before any
 * caller can use the distance setters, because those setters write into labels created by
 * createDisplayLabel. The mode passed in picks the title text. It also picks which leaderboard a
 * challenge is sent to, and it is handed on when a new run starts. The Back key and the buttons
 * lead out of the layer: to a new run, the leaderboards, a challenge, an exit dialog, or the main
 * menu with a slide transition.
 */
package rh.dw.fly10000m.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.game.WiGame;

import rh.dw.fly10000m.R;

public class GameoverLayer extends Layer {
	/**
	 * Bitmap-font labels that setCurrentRushDistance and setFarmostRushDistance update after
	 * construction.
	 */
	private AtlasLabel		mLabelCurrentDistance;
	private AtlasLabel		mLabelFarmostDistance;

	/**
	 * Used to start a new run from this layer; it is never added as a child here.
	 */
	private Entrance mEntrance=new Entrance(); 
	
	/**
	 * Last value given to setCurrentRushDistance, read by onSendChallenge as the challenge score;
	 * it stays 0 until the setter is called.
	 */
	public float		fCurrentDistance;
	public String       currentId="";
	/**
	 * Game mode 0, 1 or 2; the no-argument constructor leaves it at 0.
	 */
	private int mode;
	
	public GameoverLayer() {
		createBackground();
		createDisplayLabel();
		
		createButtons();
		
		setKeyEnabled(true);
	}
	
	public GameoverLayer( int mode) {
		// Must be assigned before createDisplayLabel, which chooses the mode title from it.
		this.mode=mode;
		createBackground();
		createDisplayLabel();
		
		createButtons();
		
		setKeyEnabled(true);
	}
	
	private void createBackground() {
		TiledSprite mTiledSprite = TiledSprite.make(Texture2D.makePNG(R.drawable.backgroud2));
		// The flags make the background tile horizontally only; anchoring at the lower-left corner
		// with position (0, 0) starts it at the screen origin.
		mTiledSprite.setTileDirection(true, false);
		mTiledSprite.setAnchorPercent(0.0f, 0.0f);
		mTiledSprite.setPosition(0.0f, 0.0f);
		addChild(mTiledSprite);
	}
	
	private void createButtons() {
		// Each button names its handler by string, so the handler method must stay public and keep
		// exactly that name. The four buttons sit at x = 1/4 or 3/4 of the width and y = 0.4 or
		// 0.2 of the height.
		Button mTryAgain = Button.make(R.drawable.restart_game,
										R.drawable.restart_game_clicked,
										this,		
										"onClickedButtonTryAgain");
		mTryAgain.setAnchorPercent(0.5f, 0.5f);
		mTryAgain.setPosition(Utils.wyWindowSize.width/4, Utils.wyWindowSize.height*0.4f);
		addChild(mTryAgain, 1);
		 
		Button mViewScore = Button.make(R.drawable.view_score,
										R.drawable.view_score_clicked, 
										this,
										"onClickedWiGame");
		mViewScore.setAnchorPercent(0.5f, 0.5f);
		mViewScore.setPosition(Utils.wyWindowSize.width * 3/ 4, Utils.wyWindowSize.height*0.4f);
		addChild(mViewScore, 1);
		
		Button mSendChallenge = Button.make(R.drawable.initiate_challenge,
										 R.drawable.initiate_challenge_click, 
										 this,
										 "onSendChallenge");
		mSendChallenge.setAnchorPercent(0.5f, 0.5f);
		mSendChallenge.setPosition(Utils.wyWindowSize.width * 1 / 4, Utils.wyWindowSize.height*0.2f);
		addChild(mSendChallenge, 1);
		
		Button mExitGame = Button.make(R.drawable.exit_game,
										R.drawable.exit_game_clicked, 
										this,		
										"onClickedButtonQuit");
		mExitGame.setAnchorPercent(0.5f, 0.5f);
		mExitGame.setPosition(Utils.wyWindowSize.width * 3/ 4, Utils.wyWindowSize.height*0.2f);
		addChild(mExitGame, 1);
	}

	public void onClickedButtonTryAgain() {
		Utils.vibrateTouchFeedback();
		// Passes the stored mode on, so the new run uses the same difficulty.
		mEntrance.createRushScene(mode);
	}

	public void onClickedButtonSubmit() {
		Utils.vibrateTouchFeedback();
	}
	
	public void onSendChallenge(){
		// Leaderboard of the current mode
		String paihang="";
		
		// Chooses the leaderboard for the current mode; any other mode value leaves it empty.
		if(this.mode==0){
			paihang="2aa91f2452d61590";
		}else if(this.mode==1){
			paihang="e0d94fac9a529af2";
		}else if(this.mode==2){
			paihang="da4eade41d4e7e31";
		}
		// The challenge data is the mode as text, for example mode 2 sends the bytes of "2". The
		// score is the current distance truncated to an int.
		String blob=""+this.mode;
		WiGame.sendChallenge("52e6228279fca798",(int)fCurrentDistance, blob.getBytes(), paihang);
	}
	
	public void onClickedButtonQuit() {
		Utils.vibrateTouchFeedback();
		showExitConfirm();
	}
	
	
	void showExitConfirm() {
   	    // Android dialogs must be built on the UI thread, so the builder is posted through
   	    // runOnUiThread on the engine's activity.
   	    final Activity activity=(Activity)Director.getInstance().getContext();
        activity.runOnUiThread(new Runnable() 	{	
                    	@Override
                    	public void run() {
                    		new AlertDialog.Builder(activity)
    		  	  			  .setMessage("你是否确定要退出？")
    		  	  			 .setNegativeButton("再玩一会", null)
    						  .setPositiveButton("确定", new DialogInterface.OnClickListener() 
    						  {  
    						      // The positive button ends the whole process at once; the
    						      // negative button has no listener and only dismisses the dialog.
    						      @Override
    						      public void onClick(DialogInterface dialog, int which) 
    						      {  
    						    	  // 退出程序
    								  android.os.Process.killProcess(android.os.Process.myPid());
    						      }  
    						  }).show(); 
                    	}
        });
	}

	
	public void onClickedWiGame() {
		Utils.vibrateTouchFeedback();
		WiGame.openLeaderboards();
	}
	
	
	public void onLoadingSceneTimer(float dt) {
		mEntrance.createRushScene();
	}

	
	private void createDisplayLabel() {
		
		Label mModeLabel = null;
		// Picks the mode title: trial, normal or hard for modes 0, 1 and 2.
		if(mode==0){
			mModeLabel = Label.make("试玩模式");
		}else if(mode==1){
			mModeLabel = Label.make("正常模式");
		}else if(mode==2){
			mModeLabel = Label.make("困难模式");
		}
		
		mModeLabel.setColor(WYColor3B.make(0, 0, 255));
		mModeLabel.setAnchorPercent(0.5f, 0.5f);
		// The title sits at 6/7 of the screen height. The two text captions sit at the left
		// quarter at 5/7 and 4/7, and the numeric labels line up with them at the right quarter.
		mModeLabel.setPosition(Utils.wyWindowSize.width/2, Utils.wyWindowSize.height*6/7);
		addChild(mModeLabel);
		
		// 创建标识标签
		Label mCurrentLabel = Label.make("此次坚持了");
		mCurrentLabel.setColor(WYColor3B.make(255, 0, 0));
		mCurrentLabel.setAnchorPercent(0.5f, 0.5f);
		mCurrentLabel.setPosition(Utils.wyWindowSize.width * 1/ 4, Utils.wyWindowSize.height * 5 / 7);
		addChild(mCurrentLabel);
		Label mFarmostLabel = Label.make("您最远飞了");
		mFarmostLabel.setColor(WYColor3B.make(255, 0, 0));
		mFarmostLabel.setAnchorPercent(0.5f, 0.5f);
		mFarmostLabel.setPosition(Utils.wyWindowSize.width * 1 / 4, Utils.wyWindowSize.height * 4 / 7);
		addChild(mFarmostLabel);
		
		// Both numeric labels share one character map and texture, which only cover the digits and
		// 'm'.
		CharMap hCharMap = Utils.createBitFontCharMap();
		Texture2D hTexture2D = Utils.createBitFontTexture();
		
		// 创建用于显示分数值的标签
		mLabelCurrentDistance = AtlasLabel.make("0", hTexture2D, hCharMap);
		mLabelCurrentDistance.setAnchorPercent(0.5f, 0.5f);
		mLabelCurrentDistance.setPosition(Utils.wyWindowSize.width * 3/ 4, Utils.wyWindowSize.height * 5 / 7);
		addChild(mLabelCurrentDistance);
		
		mLabelFarmostDistance = AtlasLabel.make("0", hTexture2D, hCharMap);
		mLabelFarmostDistance.setAnchorPercent(0.5f, 0.5f);
		mLabelFarmostDistance.setPosition(Utils.wyWindowSize.width * 3/ 4, 
											Utils.wyWindowSize.height * 4 / 7
											);
		addChild(mLabelFarmostDistance);
		
	}
	
	public void setCurrentRushDistance(float fDistance) {
		fCurrentDistance=fDistance;
		// The distance is truncated, not rounded, so 123.9 is shown as "123m".
		mLabelCurrentDistance.setText(String.format("%d",(int)fDistance)+"m");
	}
	
	public void setFarmostRushDistance(float fDistance){
		// Only changes the display; the best distance is not stored in a field here.
		mLabelFarmostDistance.setText(String.format("%d",(int)fDistance)+"m");
	}
	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public void createMainmenuScene() {
		Utils.vibrateTouchFeedback();
		// Stops the game music before the menu scene replaces this one.
		SoundManager.stopBackgroudSound();
		
		// 创建一个场景
		Scene hScene = Scene.make();
		
		// Show the entrance layer in the new scene.
		hScene.addChild(new Entrance(),0);
		
		// Tell our new Scene to our Director.
		Director.getInstance().replaceScene(RightPushInTransition.make(0.5f, hScene));	
	}
	
	/**
	 * We handle the keyDown method from our Layer superclass.
	 */
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// We grab the keycode of our event
		int nKeyCode = event.getKeyCode();
		
		// We prepare a boolean for our return value.
		boolean bKeyHandled = false;
		
		// The left and right arrow keys are matched but left unhandled, so they return false like
		// any other key. Only Back is consumed.
		switch (nKeyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			break;
			
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			break;
			
		case KeyEvent.KEYCODE_BACK:
			createMainmenuScene();
			
			// We mark this keyEvent as handled.
			bKeyHandled = true;
			break;
		}
		
		return bKeyHandled;
	}
}
