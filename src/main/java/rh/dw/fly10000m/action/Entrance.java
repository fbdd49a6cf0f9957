/*
 * Builds the main menu scene and starts a game from it. Each mode button stores a mode number in
 * Level and then turns this same scene into a "Loading..." screen. A half-second one-shot timer
 * then replaces the scene with a FlyLayer built from Level, using a push-in transition. The inner
 * menu layer also keeps the sound on/off choice in a saved preference and asks for confirmation
 * before the process is ended.
 */
package rh.dw.fly10000m.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.game.WiGame;

import rh.dw.fly10000m.R;

public class Entrance extends Scene {

	/**
	 * Set to 0, 1 or 2 by the mode buttons before loading starts, and read by the no-argument
	 * createRushScene. It must therefore be set before the loading timer fires.
	 */
	public   int Level=0;
	public Entrance() {
		addChild(new MainMenuLayer());
		this.autoRelease(true);
	}
	
	public void onMenuPlay(){
		
		Utils.vibrateTouchFeedback();
		 createLoadingScene(this);
	}
	public void onMenuHonor() {
		Utils.vibrateTouchFeedback();
	    Scene hScene=Scene.make();
	 	Director.getInstance().replaceScene(LeftPushInTransition.make(0.5f, hScene));
	}
	public void onMenuAbout() {
		Utils.vibrateTouchFeedback();
	}
	public void onMenuQuit() {
		Utils.vibrateTouchFeedback();

		Utils.finishScene();
	}
	public void createRushScene(){
	    Scene hScene=Scene.make();
	    // Uses whatever Level the last mode button stored.
	    FlyLayer item=new FlyLayer(Level);
		hScene.addChild(item,0);
		Director.getInstance().replaceScene(LeftPushInTransition.make(0.5f,hScene));
	}

	/**
	 * Same scene and transition as above, but the mode comes from the caller instead of Level.
	 */
	public void createRushScene(int mode){
		    Scene hScene=Scene.make();
		    FlyLayer item=new FlyLayer(mode);
			hScene.addChild(item,0);
			Director.getInstance().replaceScene(LeftPushInTransition.make(0.5f,hScene));
		}

	public void createAchievementScene() {
	}

	
	public void createLoadingScene(Scene hScene)
	{
		// Removes every child, including the menu layer, so only the loading label is left on
		// screen.
		hScene.removeAllChildren(true);
		Label hLabel=Label.make("Loading...", 30, 0, Utils.FONT_NAME_DROID, 0);

		// Centred in the window: a window of 800x480 puts the label at (400, 240).
		hLabel.setPosition(Utils.wyWindowSize.width/2,Utils.wyWindowSize.height/2);
		
		hLabel.setColor(Utils.RGB_WHITE);
		
		hScene.addChild(hLabel);
		
		// The timer is scheduled on this scene, so it only starts when the scene being cleared is
		// this one; any other scene just gets the label.
		if(hScene.equals(this))
			startLoadingSceneTimer();
	}
	private void startLoadingSceneTimer()
	{
		// The selector calls onLoadingSceneTimer(float) by name with 0.0 as its argument, so
		// renaming that method breaks the timer.
		TargetSelector hTargetSelector = new TargetSelector(this, "onLoadingSceneTimer(float)", new Object[] {0.0f});
		// Runs once after half a second, so the Loading label stays up that long before the game
		// scene replaces it.
		scheduleOnce(hTargetSelector, 0.5f);
	}
	public void onLoadingSceneTimer(float fDelta)
	{
		createRushScene();
		
		
	}

	/**
	 * Menu layer with a tiled background, five stacked buttons and a volume toggle in the
	 * bottom-right corner. Its callbacks change the outer scene's Level and state.
	 */
	private class MainMenuLayer extends Layer {

		Button volumeonButton;
		Button volumeoffButton;
		
		public MainMenuLayer() {
			WYSize s = Utils.wyWindowSize;
			
			final TiledSprite ts = TiledSprite.make(Texture2D.makeJPG(R.drawable.menu_bg));
			ts.setTileDirection(true, true);
			ts.setContentSize(s.width, s.height);
			ts.setAnchorPercent(0, 0);
			ts.setPosition(0,0);
			addChild(ts, -1);
			 // Five slots down the centre at sixths of the height: a height of 480 gives y = 400,
			 // 320, 240, 160, 80. pos walks them from the top, one slot per button.
			 WYPoint[] wyMenuPositions = { WYPoint.make(s.width / 2, s.height * 5 / 6),
						WYPoint.make(s.width / 2, s.height * 4 / 6),
						WYPoint.make(s.width / 2, s.height * 3 / 6),
							WYPoint.make(s.width / 2, s.height * 2 / 6),
					WYPoint.make(s.width / 2, s.height * 1 / 6) };
					int pos = 0;

			Button attempt_mode = Button.make(R.drawable.attempt_mode,
					R.drawable.attempt_mode_clicked, this,
					"onPlayGameAT");
						attempt_mode.setPosition(wyMenuPositions[pos++]);
				addChild(attempt_mode);
				attempt_mode.autoRelease();

			Button normal_mode = Button.make(R.drawable.nomal_mode,
					R.drawable.nomal_mode_clicked, this,
					"onPlayGameNR");
							normal_mode.setPosition(wyMenuPositions[pos++]);
					addChild(normal_mode);
					normal_mode.autoRelease();
					
					
			Button bt_mode = Button.make(R.drawable.hard_mode,
					R.drawable.hard_mode_clicked, this,
					"onPlayGameBT");
							bt_mode.setPosition(wyMenuPositions[pos++]);
							addChild(bt_mode);
							bt_mode.autoRelease();
							
			
									
							// With isAnzhou false, the exit button takes the fourth slot. Either
							// branch uses exactly one slot, so the leaderboard button stays fifth.
							boolean isAnzhou=false;
							if(isAnzhou){
					Button open_anzhou = Button.make(R.drawable.anzhou_normal,
							R.drawable.anzhou_clicked, this,
							"onDownload");
									open_anzhou.setPosition(wyMenuPositions[pos++]);
									addChild(open_anzhou);
									open_anzhou.autoRelease();
							}
							else
							{
					Button exit_game = Button.make(R.drawable.exit_game,
							R.drawable.exit_game_clicked, this,
							"onExitGame");
									exit_game.setPosition(wyMenuPositions[pos++]);
									addChild(exit_game);
									exit_game.autoRelease();
							}
							
							
					Button wiyun_game = Button.make(R.drawable.wingame,
							R.drawable.wingame_click, this,
							"onWiyunGame");
											wiyun_game.setPosition(wyMenuPositions[pos++]);
											addChild(wiyun_game);
											wiyun_game.autoRelease();

			// Both volume buttons sit on the bottom-right corner, anchored at their right edge.
			// Only one is visible at a time, and each callback swaps them.
			volumeonButton=Button.make(R.drawable.volume_on, R.drawable.volume_on, this, "onCloseVolume");
			volumeonButton.setPosition(WYPoint.make(s.width, 0));
			volumeonButton.setAnchorPercent(1f, 0);
			addChild(volumeonButton);
			
			volumeoffButton=Button.make(R.drawable.volume_off, R.drawable.volume_off, this, "onOpenVolume");
			volumeoffButton.setPosition(WYPoint.make(s.width, 0));
			volumeoffButton.setAnchorPercent(1f, 0);
			addChild(volumeoffButton);
			// SoundManager is initialised before the saved preference is applied to it.
			SoundManager.init();
					
			// Restores the choice that onCloseVolume and onOpenVolume save under "volume_on".
			boolean isVolume_on=Utils.getBooleanFormShare("volume_on");
			SoundManager.setSoundOpen(isVolume_on);
			if (isVolume_on) {
				volumeoffButton.setVisible(false);
			} else {
				volumeonButton.setVisible(false);
			}
			
			// Required for wyKeyDown to receive the back key.
			setKeyEnabled(true);
		}
		@Override
		public boolean wyKeyDown(KeyEvent event) {
			// Returning true consumes the back key, so the engine does not also act on it; every
			// other key returns false.
			boolean result = false;

			int keyCode = event.getKeyCode();
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				showExitConfirm();
				result = true;
				break;
			default:

			}

			return result;
		}

		public void onCloseVolume() {
			Utils.vibrateTouchFeedback();
			volumeoffButton.setVisible(true);
			volumeonButton.setVisible(false);
			// Saves the state so the constructor restores it next time.
			Utils.submitBooleanToShare("volume_on", false);
			SoundManager.setSoundOpen(false);
		}
		public void onOpenVolume() {
			Utils.vibrateTouchFeedback();
			volumeoffButton.setVisible(false);
			volumeonButton.setVisible(true);
			Utils.submitBooleanToShare("volume_on", true);
			SoundManager.setSoundOpen(true);
		}
		/**
		 * Each mode button sets Level first (AT 0, NR 1, BT 2), because the loading timer later
		 * reads it through createRushScene.
		 */
		public void onPlayGameNR() {
			Level=1;
			Utils.vibrateTouchFeedback();
			SoundManager.onPlayStartEffect();
			createLoadingScene(Entrance.this);
		}
		void showExitConfirm() {
			// The dialog is built inside runOnUiThread because Android views must be created on
			// the UI thread. The context is cast to Activity to reach that method.
			final Activity activity = (Activity) Director.getInstance().getContext();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(activity)
							.setMessage("你是否确定要退出？")
							.setNegativeButton("再玩一会", null)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Confirming ends the whole process at once. The other button
									// has no listener and only closes the dialog.
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							})
							.show();
				}
			});
		}
		public void onPlayGameBT() {
			Level=2;
			Utils.vibrateTouchFeedback();
			SoundManager.onPlayStartEffect();
			createLoadingScene(Entrance.this);
		}
		

		public void onDownload()
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.sc.hiapk.com/himarket?srcCode=80031&clientType=81002"));
			// This flag lets the view intent start from the engine's context in a task of its own.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			Director.getInstance().getContext().startActivity(intent);  
		}

		public void onPlayGameAT() {
			Level=0;
			Utils.vibrateTouchFeedback();
			SoundManager.onPlayStartEffect();
			createLoadingScene(Entrance.this);
		}

		private void setBackground() {
			WYSize s = Utils.wyWindowSize;
			Sprite background = Sprite.make(R.drawable.menu_bg);
			background.setPosition(s.width / 2, s.height / 2);

			addChild(background, -1);
		}

		public void onExitGame() {
			showExitConfirm();
		}

		/**
		 * Open the WiGame leaderboards from this callback
		 */
		public void onWiyunGame() {
			Utils.vibrateTouchFeedback();

			WiGame.openLeaderboards();
		}

	}
}
