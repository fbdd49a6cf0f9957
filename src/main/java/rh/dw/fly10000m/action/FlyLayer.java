/*
 * Runs one round of a side-scrolling flight game inside a game-engine layer: the player holds a
 * touch to climb and releases it to fall, flying through a corridor between a generated floor and
 * ceiling, with block obstacles. The constructors build the labels, the background and the role
 * sprites, then schedule onUpdateScene every frame; nothing moves until the first touch sets
 * isStart. Each tick scrolls the floor tiles, rebuilds the ceiling from them, spawns and shifts
 * obstacles, advances the distance and level, moves the role and tests for collision. jDraw paints
 * the same lists with primitives. A collision records scores and, one second later, replaces the
 * scene with the game-over layer.
 */
package rh.dw.fly10000m.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteBatchNode;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.game.WiGame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import rh.dw.fly10000m.R;

/**
 * The engine calls back into this class through setJavaVirtualMethods(this): jDraw runs on every
 * draw, the wy* methods handle keys and touches, and string-named methods serve as button and
 * schedule targets.
 */
public class FlyLayer extends Layer implements INodeVirtualMethods {

    private Texture2D mRoleTexture = null;

    private Sprite mFlyFloor = null;
    private Sprite mRoleUp = null;
    private Sprite mRoleDown = null;
    private Sprite mRoleCrash = null;

    private MWSprite mMWSpriteRoleStatic = null;
    // 飞动角色
    private MWSprite mMWSpriteRoleLocomotor = null;

    // 背景
    private TiledSprite mTiledSpriteBackground = null;

    private Layer mPauseLayer = null;

    MotionStreak mStreakSmoke;
    private SpriteBatchNode m_batchNode_floor;

    /**
     * Captured once when the layer is built; every layout position and the ceiling rectangle
     * heights are measured against this size.
     */
    WYSize screenSize = Director.getInstance().getWindowSize();
    /**
     * True while a finger is down. Each tick reads it to decide whether the role climbs by
     * gameLevel.up or falls by gameLevel.down.
     */
    private boolean isAirUp = false;
    private WYColor4B floorColor = new WYColor4B(180, 212, 101, 255);

    // 连续出现10-20次的时候可以偏移一下

    private int MIN_CONTINUE = 10;
    /**
     * The floor's slope is kept for a run of MIN_CONTINUE..MAX_CONTINUE-1 tiles, so from 10 up to
     * 19 tiles, before nearRandom_floor picks a new step.
     */
    private int MAX_CONTINUE = 20;
    /**
     * Tiles left in the current floor run. Zero means the next call to nearRandom_floor starts a
     * new run.
     */
    private int CONTINUE_COUNT_FLOOR = 0;
    private int CONTINUE_COUNT_CEIL = 0;

    /**
     * Every starting floor tile gets this height, and every starting ceiling tile gets the screen
     * height minus it, so the opening corridor is flat.
     */
    private float INIT_FLOOR_HEIGHT = 2.5f * Utils.unit_height;
    /**
     * Height change per tile in the current floor run. It lies in [-2.5, 2.5).
     */
    private float step_floor = 0.0f;
    private float step_ceil = 0.0f;
    private float preHeight_floor = 0.0f;
    private float preHeight_ceil = 0.0f;
    // 每个场景的横向宽度
    private static final float SIZE_OF_SINGLE_SNENE_WIDTH = Utils.wyWindowSize.width + Utils.unit_width;
    // 所有地图长度 为10屏
    private static final int SIZE_OF_MAP_SCREEN_COUNT = 10;

    /**
     * Pixels that floor tiles and obstacles shift left per tick. This is separate from
     * gameLevel.speed, which drives the distance counter and the_gap.
     */
    private float speed = 5.0f;

    private static final int TAG_PAUSE_LAYER = 1280;
    private ArrayList<position_Rank> all_postion = new ArrayList<position_Rank>();
    /**
     * Floor columns ordered by start x, each one Utils.unit_width wide and reaching from y 0 up to
     * its height. Both conflictDetection and the obstacle spawner rely on this left-to-right
     * order.
     */
    private ArrayList<rect_floor> position_floor = new ArrayList<rect_floor>();
    /**
     * Ceiling columns. After the first tick this list is rebuilt from position_floor every tick,
     * so it always has the same length and x values, and conflictDetection can index both lists
     * with the same i.
     */
    private ArrayList<rect_floor> position_ceil = new ArrayList<rect_floor>();
    /**
     * Obstacle rectangles in screen coordinates. New ones are always appended at the right edge
     * and all shift by the same amount, so the list stays sorted by x.
     */
    private ArrayList<WYRect> obstacle = new ArrayList<WYRect>();

    private GameLevel gameLevel = new GameLevel();
    private float obstacle_width = Utils.unit_width / 2.0f;
    /**
     * Set when the object is built from the GameLevel defaults, before any gameLevel.setMode call
     * in the constructors.
     */
    private float obstacle_height = gameLevel.center_height / 4.0f;

    private int NextLevel = 0;
    private int NextMustCrease = 0;
    private int NextMustIncrease = 1;

    /**
     * Lowest allowed floor height. It is one tenth of the space left over after the corridor, and
     * it is also set before setMode runs.
     */
    private float min_floor_height = (Utils.wyWindowSize.height - gameLevel.center_height) / 10.0f;
    private boolean needDraw = true;

    /**
     * Countdown that spaces the obstacles out. It drops by gameLevel.speed each tick, and a new
     * obstacle can only appear once it reaches zero or below.
     */
    private float the_gap = 0.0f;
    /**
     * Set by the first collision and never cleared; a new round builds a new FlyLayer.
     */
    private boolean isConflict = false;
    /**
     * Set once the crash handling has run, so the next tick returns early and the scores are not
     * submitted a second time.
     */
    private boolean runOneTime = false;
    /**
     * False until the first touch. Until then onUpdateScene returns without moving anything.
     */
    private boolean isStart = false;

    private boolean isChangeFirstTime = true;

    private GameoverLayer mGameoverLayer = null;
    private AtlasLabel mLabelCurrentDistance = null;
    private AtlasLabel mLabelFarmostDistance = null;
    private Label mStartTipLable = null;
    private Label LevelStatus = null;

    private CharMap mScoreMap = null;
    private Texture2D mScoreTexture = null;

    private Button pauseButton = null;

    // 当前飞行距离
    private float flyaway = 0.0f;
    /**
     * Best distance for the current mode, loaded from preferences under mode_bestScore and raised
     * when a crash beats it.
     */
    private float farmost = 0.0f;
    /**
     * One flag per level, so each level's setLevel call and level-up animation runs only once per
     * round.
     */
    private boolean level0 = false;
    private boolean level1 = false;
    private boolean level2 = false;
    private boolean level3 = false;
    private boolean level4 = false;
    private boolean level5 = false;

    private boolean isPlayEffect = false;
    private Context mContext = null;
    private Animation	crashAnimation	= null;
    private Button	volumeonButton;
    private Button	volumeoffButton;
    private WYRect confictWYRect;
    private WYPoint confictPoint;

    public int mode = 0;  // 模式
    private SharedPreferences hSharedPreferences = null;
    /**
     * Preference key for the best score. The mode constructors choose it; the no-argument
     * constructor keeps the normal-mode key.
     */
    private String mode_bestScore = "normal_best_score";
    private boolean isVolumeOn = false;
    /**
     * Level-up banner, added in init with alpha 0 and made visible only while its animation plays.
     */
    Sprite levelup = Sprite.make(R.drawable.level_up);

    // 挑战模式
    float		fDistance		= -1f;
    /**
     * Challenge id. When it is non-empty, the crash handler submits a challenge result measured
     * against fDistance.
     */
    String		currentId		= "";

    public FlyLayer() {
        mContext = Director.getInstance().getContext();
        init();
        createBackground();
        createRole();
        registerBroadcast();
        setNoDraw(true);
        setJavaVirtualMethods(this);
        setKeyEnabled(true);
        setTouchEnabled(true);
        // Runs onUpdateScene on every frame. The float argument is the engine's frame delta, which
        // the method ignores: movement is per tick, not per second.
        schedule(new TargetSelector(this, "onUpdateScene(float)", new Object[]{0f}));
    }

    public FlyLayer(int mode) {
        mContext = Director.getInstance().getContext();

        // Modes 0, 1 and 2 map to three separate best-score keys. Any other value keeps the
        // default normal key.
        if (mode == 0) {
            mode_bestScore = "atempt_best_score";

        } else if (mode == 1) {
            mode_bestScore = "normal_best_score";
        } else if (mode == 2) {
            mode_bestScore = "hard_best_score";
        }

        // init must run after mode_bestScore is chosen, because it reads the stored best score
        // under that key.
        init();
        createBackground();
        createRole();
        registerBroadcast();
        gameLevel.setMode(mode);
        this.mode = mode;
        setNoDraw(true);
        setJavaVirtualMethods(this);
        setKeyEnabled(true);
        setTouchEnabled(true);
        schedule(new TargetSelector(this, "onUpdateScene(float)", new Object[]{0f}));
    }

    // 挑战模式
    public FlyLayer(int mode, float fDistance, String currentId) {
        // Challenge variant: it stores the distance to beat and the challenge id, then builds the
        // layer the same way as the mode constructor.
        this.fDistance = fDistance;
        this.currentId = currentId;
        mContext = Director.getInstance().getContext();

        if (mode == 0) {
            mode_bestScore = "atempt_best_score";

        } else if (mode == 1) {
            mode_bestScore = "normal_best_score";
        } else if (mode == 2) {
            mode_bestScore = "hard_best_score";
        }

        init();
        createBackground();
        createRole();
        registerBroadcast();
        gameLevel.setMode(mode);
        this.mode = mode;
        setNoDraw(true);
        setJavaVirtualMethods(this);
        setKeyEnabled(true);
        setTouchEnabled(true);
        schedule(new TargetSelector(this, "onUpdateScene(float)", new Object[]{0f}));
    }

    public void init() {
        hSharedPreferences = mContext.getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);

        // Loads the saved best distance so it can be shown at the top right and compared against
        // when the round ends.
        farmost = Utils.getFloatFormShare(mode_bestScore);

        isVolumeOn = Utils.getBooleanFormShare("volume_on");
        SoundManager.setSoundOpen(isVolumeOn);
        // Applies the saved sound setting before starting the background music, so a muted player
        // hears nothing.
        SoundManager.palyBackgroudSound();

        // The two volume buttons are built here but only added to the pause dialog in
        // createPauseDialog. Exactly one of them is visible at a time.
        volumeonButton	= Button.make(R.drawable.volume_on, R.drawable.volume_on, this, "onCloseVolume");
        volumeoffButton	= Button.make(R.drawable.volume_off, R.drawable.volume_off, this, "onOpenVolume");
        mStartTipLable = Label.make("点击屏幕以开始");
        mStartTipLable.setColor(WYColor3B.make(0xff, 0x00, 0x00));
        mStartTipLable.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
        addChild(mStartTipLable);

        LevelStatus = Label.make("等级:" + "0");
        LevelStatus.setColor(WYColor3B.make(0xff, 0x00, 0x00));
        LevelStatus.setAnchorPercent(1.0f, 0.0f);
        LevelStatus.setPosition(WYPoint.make(screenSize.width, 0));
        addChild(LevelStatus);

        pauseButton = Button.make(R.drawable.pause, R.drawable.pause, this, "pauseGame");
        pauseButton.setAnchorPercent(0.0f, 0.0f);
        pauseButton.setPosition(WYPoint.makeZero());

        addChild(pauseButton);

        // Fills the floor from x 0 in steps of unit_width while x is less than the screen width
        // plus one unit. For example, a width of 800 with a unit of 40 gives starts 0, 40, ...,
        // 800, which is 21 tiles.
        if (position_floor.size() == 0) {
            float start = 0;
            while (start < SIZE_OF_SINGLE_SNENE_WIDTH) {
                rect_floor temprect = new rect_floor(start, INIT_FLOOR_HEIGHT);
                position_floor.add(temprect);
                start += Utils.unit_width;
            }
        }

        // The ceiling gets the same x values as the floor, so both lists start at the same length
        // and stay index-aligned.
        if (position_ceil.size() == 0) {
            float start = 0;
            while (start < SIZE_OF_SINGLE_SNENE_WIDTH) {
                rect_floor temprect = new rect_floor(start, screenSize.height - INIT_FLOOR_HEIGHT);
                position_ceil.add(temprect);
                start += Utils.unit_width;
            }
        }

        // Four frames shown 0.1 s apart, played on mRoleCrash when a collision occurs.
        crashAnimation = new Animation(0,0.1f, new int[]{ R.drawable.threezhuguang_ps,R.drawable.twozhuguang_ps,R.drawable.zhuguang_ps,R.drawable.xuxian_pps});

        mScoreMap = Utils.createBitFontCharMap();
        mScoreTexture = Utils.createBitFontTexture();
        mLabelCurrentDistance = AtlasLabel.make("0", mScoreTexture, mScoreMap);
        mLabelCurrentDistance.setAnchorPercent(0.0f, 1.0f);
        mLabelCurrentDistance.setPosition(Utils.wyWindowSize.width * 0.0f, Utils.wyWindowSize.height);
        addChild(mLabelCurrentDistance);
        // The best distance is shown as a whole number of metres; the fraction is dropped by the
        // int cast.
        mLabelFarmostDistance = AtlasLabel.make("" + (int) farmost + 'm', mScoreTexture, mScoreMap);
        mLabelFarmostDistance.setAnchorPercent(1.0f, 1.0f);
        mLabelFarmostDistance.setPosition(Utils.wyWindowSize.width, Utils.wyWindowSize.height);
        addChild(mLabelFarmostDistance);
        addChild(levelup);
        levelup.setAlpha(0);

    }

    /**
     * Returns true on the first overlap between the role and a floor column, a ceiling column or
     * an obstacle, and stores the overlap in confictWYRect for jDraw. Only columns near the role's
     * x are tested.
     */
    public boolean conflictDetection() {
        boolean isConfict = false;
        // The role box is centred on mRoleUp's position. Both role sprites are always moved
        // together, so this box is correct whichever sprite is visible.
        WYRect roleRect = WYRect.make(mRoleUp.getPositionX() - mRoleUp.getWidth() / 2.0f, mRoleUp.getPositionY() - mRoleUp.getHeight() / 2.0f, mRoleUp.getWidth(), mRoleUp.getHeight());

        if (position_floor.size() != 0) {

            for (int i = 0; i < position_floor.size(); i++) {
                // 跳过已在角色左侧的地块，地块超出角色右侧则结束检测
                if (position_floor.get(i).get_startposition() < mRoleUp.getPositionX() - mRoleUp.getWidth() / 2.0f - Utils.unit_width) {
                    continue;
                }

                if (position_floor.get(i).get_startposition() > mRoleUp.getPositionX() + mRoleUp.getWidth()) {
                    break;
                }

                rect_floor rect_f = position_floor.get(i);
                // A floor column fills from the bottom of the screen (y 0) up to its height.
                WYRect floorRect = WYRect.make(rect_f.get_startposition(), 0, Utils.unit_width, rect_f.get_height());

                if (roleRect.isIntersect(floorRect)) {
                    confictWYRect = crossRect(roleRect, floorRect);
                    return true;
                }

                // The ceiling column at the same index has the same x, because position_ceil
                // mirrors position_floor. It fills from its height up to the top of the screen.
                rect_f = position_ceil.get(i);
                floorRect = WYRect.make(rect_f.get_startposition(), rect_f.get_height(), Utils.unit_width, screenSize.height - rect_f.get_height());

                if (roleRect.isIntersect(floorRect)) {
                    confictWYRect = crossRect(roleRect, floorRect);
                    return true;
                }

            }
        }

        // 此处为碰撞检测
        if (obstacle.size() != 0) {
            // Obstacles are sorted by x, so the loop skips the ones wholly left of the role and
            // stops at the first one past its right side.
            for (int i = 0; i < obstacle.size(); i++) {
                WYRect rect = obstacle.get(i);
                if (rect.origin.x + rect.size.width < mRoleUp.getPositionX() - mRoleUp.getWidth() / 2.0f)
                    continue;
                if (rect.origin.x > mRoleUp.getPositionX() + mRoleUp.getWidth()) {

                    break;
                }
                if (roleRect.isIntersect(rect)) {
                    confictWYRect = crossRect(roleRect, rect);
                    return true;
                }
            }
        }

        return isConfict;
    }

    /**
     * Returns the overlap of two rectangles, or a zero rectangle if they do not overlap. For
     * example, (0,0,10,10) and (5,5,10,10) give (5,5,5,5), while rectangles that only touch give
     * zero.
     */
    public WYRect crossRect(WYRect ori, WYRect dest) {
        WYRect result = WYRect.makeZero();
        float orix = Math.max(ori.origin.x, dest.origin.x);
        float oriy = Math.max(ori.origin.y, dest.origin.y);
        float destx = Math.min(ori.origin.x + ori.size.width, dest.origin.x + dest.size.width);
        float desty = Math.min(ori.origin.y + ori.size.height, dest.origin.y + dest.size.height);

        if ((destx > orix) && (desty > oriy)) {
            result = WYRect.make(orix, oriy, destx - orix, desty - oriy);
        }

        return result;

    }

    public boolean isIntersect(WYRect rectori, WYRect rectdest) {
        return false;

    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_ACTIVITY_SUSPEND");

        // The receiver is removed again in createGameOverScene and createMainmenuScene when this
        // layer hands off its scene.
        Director.getInstance().getContext().registerReceiver(mIntentReceiver, filter);
    }

    BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the activity suspends, the game pauses and shows the dialog, unless the dialog
            // is already up.
            if (intent.getAction().equals("android.intent.action.ACTION_ACTIVITY_SUSPEND")) {
                if (!isPauseDialogVisible()) {
                    pauseRush();
                    showPauseDialog(true);
                }
            }
        }
    };

    /**
     * The dialog is created on first use, so a null layer counts as not visible.
     */
    private boolean isPauseDialogVisible() {
        return (mPauseLayer != null) ? mPauseLayer.isVisible() : false;
    }

    /**
     * Swaps the visible volume button, mutes the sound and saves the choice, so init restores it
     * in the next round.
     */
    public void onCloseVolume(){
        Utils.vibrateTouchFeedback();
        volumeoffButton.setVisible(true);
        volumeonButton.setVisible(false);
        SoundManager.setSoundOpen(false);
        Utils.submitBooleanToShare("volume_on", false);
        isVolumeOn = false;
    }
    public void onOpenVolume(){
        Utils.vibrateTouchFeedback();
        volumeoffButton.setVisible(false);
        volumeonButton.setVisible(true);
        SoundManager.setSoundOpen(true);
        SoundManager.resumeBackgroudSound();
        Utils.submitBooleanToShare("volume_on", true);
        isVolumeOn = true;
    }
    /**
     * Builds the pause dialog: the volume toggle at two thirds of the height, resume at one half,
     * quit at one quarter. It is added above the game at z-order 1.
     */
    private void createPauseDialog() {
        mPauseLayer = Layer.make();
        mPauseLayer.setTag(TAG_PAUSE_LAYER);

        volumeonButton.setAnchorPercent(0.5f, 0.5f);
        volumeonButton.setPosition(Utils.wyWindowSize.width / 2, Utils.wyWindowSize.height * 2.0f / 3);
        mPauseLayer.addChild(volumeonButton);

        volumeoffButton.setAnchorPercent(0.5f, 0.5f);
        volumeoffButton.setPosition(Utils.wyWindowSize.width / 2, Utils.wyWindowSize.height * 2.0f / 3);
        mPauseLayer.addChild(volumeoffButton);
        // The starting visibility follows the saved setting, so the button shows the current
        // state.
        if (isVolumeOn) {
            volumeonButton.setVisible(true);
            volumeoffButton.setVisible(false);
        } else {
            volumeonButton.setVisible(false);
            volumeoffButton.setVisible(true);
        }

        Button hResumeButton = Button.make(R.drawable.resume_game,R.drawable.resume_game_clicked, this, "onClickedButtonResume");
        hResumeButton.setAnchorPercent(0.5f, 0.5f);
        hResumeButton.setPosition(Utils.wyWindowSize.width / 2, Utils.wyWindowSize.height * 1.0f / 2);
        mPauseLayer.addChild(hResumeButton, 1);

        Button hQuitButton = Button.make(R.drawable.exit_game,R.drawable.exit_game_clicked, this, "onClickedButtonQuit");
        hQuitButton.setPosition(Utils.wyWindowSize.width / 2, Utils.wyWindowSize.height * 1.0f / 4);
        hQuitButton.setAnchorPercent(0.5f, 0.5f);
        mPauseLayer.addChild(hQuitButton, 1);

        addChild(mPauseLayer, 1);
    }

    /**
     * On the first call it only builds the dialog, which is visible when added. Later calls set
     * its visibility and bring it to the front.
     */
    private void showPauseDialog(boolean bShow) {
        if (mPauseLayer == null) {
            createPauseDialog();
        } else {
            mPauseLayer.setVisible(bShow);
            bringToFront(mPauseLayer);
        }
    }

    /**
     * Finishes the scene and then ends the app's own process.
     */
    public void onClickedButtonQuit() {
        Utils.vibrateTouchFeedback();
        Utils.finishScene();
        Process.killProcess(Process.myPid());
    }

    /**
     * Hides the dialog before resuming, so the UI and the music restart with nothing covering the
     * game.
     */
    public void onClickedButtonResume() {
        Utils.vibrateTouchFeedback();
        showPauseDialog(false);
        resumeRush();
    }

    /**
     * Pauses the engine's UI updates, including this layer's scheduled ticks, and the background
     * music.
     */
    private void pauseRush() {

        Director hDirector = Director.getInstance();
        hDirector.pauseUI();
        SoundManager.pauseBackgroudSound();

    }

    public void pauseGame(){
        pauseRush();
        showPauseDialog(true);
    }


    private void resumeRush() {

        Director hDirector = Director.getInstance();
        hDirector.resumeUI();
        SoundManager.resumeBackgroudSound();

    }

    public void showToast() {
        Toast.makeText(mContext, "碰撞xxxxxxxxxxxx", Toast.LENGTH_SHORT).show();
    }

    /**
     * Per-frame game step. It does nothing before the first touch or after the crash has been
     * handled. The order matters: the map is moved before conflictDetection runs, so collisions
     * are tested against this tick's positions.
     */
    public void onUpdateScene(final float fDelta) {
        if (!isStart) {
            return;
        }
        // After a crash, isConflict stays true and runOneTime blocks any further updates, so the
        // crash block below runs exactly once.
        if (runOneTime && isConflict) {
            return;
        }

        /**
         * 背景平移
         */
        mTiledSpriteBackground.offsetBy(-1, 0);

        // the_gap falls by gameLevel.speed each tick, so the space between obstacles depends on
        // the level's speed.
        the_gap -= gameLevel.speed;
        // Distance grows by one tenth of the level speed per tick. For example, a speed of 5 adds
        // 0.5 m, so 500 m takes 1000 ticks.
        flyaway += gameLevel.speed / 10.0f;

        mLabelCurrentDistance.setText(String.valueOf((int) flyaway) + 'm');

        // Levels change at 500, 1000, 2000, 4000 and 8000 m. A distance exactly on one of these
        // values matches no branch, so that level begins on the next tick.
        if (flyaway < 500) {
            if (!level0) {
                gameLevel.setLevel(0);
                level0 = true;

            }
        } else if ((flyaway > 500) && (flyaway < 1000)) {
            if (!level1) {
                gameLevel.setLevel(1);
                LevelStatus.setText("等级:" + "1");
                level1 = true;
                levelup.setAlpha(255);
                levelup.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
                // The banner starts at the screen centre, moves up to two thirds of the height
                // over 1 s, then fades out over 1 s.
                IntervalAction f = (IntervalAction) FadeTo.make(1.0f, 255, 0).autoRelease();
                IntervalAction m = (IntervalAction) MoveTo.make(1.0f, levelup.getPositionX(), levelup.getPositionY(),
                        screenSize.width / 2, screenSize.height * 2.0f / 3).autoRelease();
                IntervalAction seq = (IntervalAction) Sequence.make(m, f).autoRelease();
                levelup.runAction(seq);
            }

        } else if ((flyaway > 1000) && (flyaway < 2000)) {
            if (!level2) {
                gameLevel.setLevel(2);
                LevelStatus.setText("等级:" + "2");
                level2 = true;
                levelup.setAlpha(255);
                levelup.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
                IntervalAction f = (IntervalAction) FadeTo.make(1.0f, 255, 0).autoRelease();
                IntervalAction m = (IntervalAction) MoveTo.make(1.0f, levelup.getPositionX(), levelup.getPositionY(),
                        screenSize.width / 2, screenSize.height * 2.0f / 3).autoRelease();
                IntervalAction seq = (IntervalAction) Sequence.make(m, f).autoRelease();
                levelup.runAction(seq);
            }

        } else if ((flyaway > 2000) && (flyaway < 4000)) {
            if (!level3) {
                gameLevel.setLevel(3);
                LevelStatus.setText("等级:" + "3");
                level3 = true;
                levelup.setAlpha(255);
                levelup.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
                IntervalAction f = (IntervalAction) FadeTo.make(1.0f, 255, 0).autoRelease();
                IntervalAction m = (IntervalAction) MoveTo.make(1.0f, levelup.getPositionX(), levelup.getPositionY(),
                        screenSize.width / 2, screenSize.height * 2.0f / 3).autoRelease();
                IntervalAction seq = (IntervalAction) Sequence.make(m, f).autoRelease();
                levelup.runAction(seq);
            }

        } else if ((flyaway > 4000) && (flyaway < 8000)) {
            if (!level4) {
                gameLevel.setLevel(4);
                LevelStatus.setText("等级:" + "4");
                level4 = true;
                levelup.setAlpha(255);
                levelup.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
                IntervalAction f = (IntervalAction) FadeTo.make(1.0f, 255, 0).autoRelease();
                IntervalAction m = (IntervalAction) MoveTo.make(1.0f, levelup.getPositionX(), levelup.getPositionY(),
                        screenSize.width / 2, screenSize.height * 2.0f / 3).autoRelease();
                IntervalAction seq = (IntervalAction) Sequence.make(m, f).autoRelease();
                levelup.runAction(seq);
            }

        } else if ((flyaway > 8000)) {
            if (!level5) {
                gameLevel.setLevel(5);
                LevelStatus.setText("等级:" + "5");
                level5 = true;
                levelup.setAlpha(255);
                levelup.setPosition(WYPoint.make(screenSize.width / 2, screenSize.height / 2));
                IntervalAction f = (IntervalAction) FadeTo.make(1.0f, 255, 0).autoRelease();
                IntervalAction m = (IntervalAction) MoveTo.make(1.0f, levelup.getPositionX(), levelup.getPositionY(),
                        screenSize.width / 2, screenSize.height * 2.0f / 3).autoRelease();
                IntervalAction seq = (IntervalAction) Sequence.make(m, f).autoRelease();
                levelup.runAction(seq);
            }

        }

        /**
         * Role 运动逻辑
         */
        float last_height = 0.0f;

        // Whichever sprite was visible last supplies the starting point. Both sprites are given
        // the same new position so switching between them causes no jump.
        if (!isAirUp) {
            // 基准点为上次位置
            float x = mRoleDown.getPositionX();
            float y = mRoleDown.getPositionY();
            mRoleUp.setVisible(false);
            mRoleDown.setVisible(true);
            mRoleDown.setPosition(WYPoint.make(x, y - gameLevel.down / 2.0f));
            // This overwrites the half-step position set just above, so the role falls by the full
            // gameLevel.down each tick.
            mRoleDown.setPosition(WYPoint.make(x, y - gameLevel.down));

            mRoleUp.setPosition(WYPoint.make(x, y - gameLevel.down / 2.0f));
            mRoleUp.setPosition(WYPoint.make(x, y - gameLevel.down));

        } else if (isAirUp) {
            // 基准点为上次位置
            float x = mRoleUp.getPositionX();
            float y = mRoleUp.getPositionY();
            mRoleDown.setVisible(false);
            mRoleUp.setVisible(true);
            isChangeFirstTime = false;
            mRoleUp.setPosition(WYPoint.make(x, gameLevel.up / 2.0f + y));
            mRoleDown.setPosition(WYPoint.make(x, gameLevel.up / 2.0f + y));

            // As with the fall, the half step is replaced at once, so the climb is gameLevel.up
            // per tick.
            mRoleUp.setPosition(WYPoint.make(x, gameLevel.up + y));
            mRoleDown.setPosition(WYPoint.make(x, gameLevel.up + y));

        }

    /*
     * 此处进行随机地图的生成
	 */
        if (position_floor.size() != 0) {

            for (int i = 0; i < position_floor.size(); i++) {
                rect_floor rect = position_floor.get(i);
                // The rect_floor objects are changed in place; the set call stores the same
                // reference back.
                rect.start_position -= speed;
                position_floor.set(i, rect);// 更新

            }

		/*
		 * 删除掉第一段
		 */
            while (position_floor.size() > 0 && position_floor.get(0).get_startposition() < -Utils.unit_width) {
                // A tile is dropped only once it has moved a whole unit_width past the left edge,
                // so it has fully left the screen.
                position_floor.remove(0);
            }

            // 判断此时经过的路程是否需要增加地图段
            if (position_floor.size() - 1 > 0) {
                // Extension needs at least two tiles. It then appends tiles, each one unit_width
                // to the right of the last, until one starts at or past the screen width plus one
                // unit.
                rect_floor rect = position_floor.get(position_floor.size() - 1);
                while (rect.get_startposition() < SIZE_OF_SINGLE_SNENE_WIDTH) {
                    // The new height continues the current sloped run from the last tile's height
                    // (see nearRandom_floor).
                    float nextHeight = nearRandom_floor(rect.get_height());
                    rect_floor newRect = new rect_floor(rect.get_startposition() + Utils.unit_width, nextHeight);
                    position_floor.add(newRect);
                    rect = position_floor.get(position_floor.size() - 1);
                }
                // The rightmost floor height becomes the base for any obstacle spawned this tick,
                // so the obstacle sits inside the corridor at the right edge.
                last_height = position_floor.get(position_floor.size() - 1).height;
            }

            // 根据地面更新顶部
            position_ceil.clear();
            // The ceiling is always the floor plus gameLevel.center_height, so the gap the player
            // flies through has a constant height.
            for (int i = 0; i < position_floor.size(); i++) {
                rect_floor rect = new rect_floor(position_floor.get(i).get_startposition(), position_floor.get(i).get_height());
                rect.set_height(rect.get_height() + gameLevel.center_height);
                position_ceil.add(rect);
            }

            // 此处更新obstacle的位置
            for (int i = 0; i < obstacle.size(); i++) {
                WYRect rect = obstacle.get(i);
                // Each obstacle is shifted left by the same speed as the tiles, and a new
                // rectangle is stored with the updated origin.
                rect.origin.x -= speed;
                obstacle.set(i, WYRect.make(rect.origin, rect.size));
            }

		/*
		 * 删除掉第一 排除屏幕的障碍物
		 */
            while (obstacle.size() > 0 && obstacle.get(0).origin.x < -Utils.unit_width) {
                // The first obstacle is the leftmost one. Removal stops at the first obstacle
                // still near the screen.
                obstacle.remove(0);
            }

            // 此处增加障碍

            if ((Math.random() < gameLevel.obstacle_prob) && (the_gap <= 0)) {
                // The obstacle's bottom is placed between last_height and last_height +
                // center_height - obstacle_height, so the whole block fits inside the corridor.
                float start_y = (float) (last_height + Math.random() * (gameLevel.center_height - obstacle_height));

                WYRect rect = WYRect.make(SIZE_OF_SINGLE_SNENE_WIDTH, start_y, obstacle_width, obstacle_height);
                obstacle.add(rect);

                // Resets the countdown, so no other obstacle can spawn until gameLevel.speed has
                // worn gameLevel.gap back down to zero.
                the_gap = gameLevel.gap;
            }

        }

		/*
		 * 此处进行碰撞监测
		 */
        if (conflictDetection()) {
            // isConflict is never reset, so once it is set the round is over.
            isConflict = true;

        }

        if (isConflict) {

            // Hides both flying sprites and plays the crash animation on a new sprite at the
            // role's position.
            mRoleUp.setVisible(false);
            mRoleDown.setVisible(false);
            float x = mRoleDown.getPositionX();
            float y = mRoleDown.getPositionY();
            mRoleCrash = Sprite.make(R.drawable.xuxian_pps);
            mRoleCrash.setPosition(WYPoint.make(x, y));
            addChild(mRoleCrash);
            Animate a = (Animate) Animate.make(crashAnimation).autoRelease();
            mRoleCrash.runAction(a);

            runOneTime = true;


            // The best distance is saved only when this round beats it.
            if (flyaway > farmost) {
                Utils.submitFloatToShare(mode_bestScore, flyaway);
                farmost = flyaway;
            }

            if (flyaway > 1000) {
                WiGame.unlockAchievement("d124d7d578803155");
            }
            // Each mode has its own score board and its own distance threshold for the shared
            // achievement: 15000 m in mode 0, 10000 m in mode 1 and 5000 m in mode 2.
            if (mode == 0) {
                if(flyaway > 15000) {
                    WiGame.unlockAchievement("d9d6581c86904866");
                }
                WiGame.submitScore("2aa91f2452d61590", (int) flyaway, null, true);
            } else if (mode == 1) {
                if(flyaway > 10000) {
                    WiGame.unlockAchievement("d9d6581c86904866");
                }
                WiGame.submitScore("e0d94fac9a529af2", (int) flyaway, null, true);
            } else if (mode == 2) {
                if(flyaway > 5000) {
                    WiGame.unlockAchievement("d9d6581c86904866");
                }
                WiGame.submitScore("da4eade41d4e7e31", (int) flyaway, null, true);
            }

            // 挑战
            if ((currentId != null) && (currentId.length() > 0)) {
                // The challenge result is the margin over the target distance, followed by the
                // distance reached. The margin is negative when the player falls short.
                WiGame.submitChallengeResult(currentId, (int) (flyaway - fDistance), (int) flyaway, null);
            }
            SoundManager.onPlayCrashEffect();
            // Gives the crash animation one second before the game-over scene replaces this one.
            excuteSchedule();

        }

    }



    public void excuteSchedule() {

        // Runs createGameOverScene once, after a 1.0 s delay.
        scheduleOnce(new TargetSelector(this, "createGameOverScene(float)", new Object[]{0f}), 1.0f);

    }

    @Override
    public void jDraw() {

        // Draws every frame after the scene children. Ceiling, floor and obstacles share one
        // green. When a collision has occurred, a circle is added at the centre of the overlap.
        GL10 gl = Director.getInstance().gl;
        if (isConflict) {
            // 在碰撞区域的中心绘制圆形
            WYPoint centerPoint = WYPoint.make((confictWYRect.origin.x * 2 + confictWYRect.size.width) / 2,
                    (confictWYRect.origin.y * 2 + confictWYRect.size.height) / 2);
            Primitives.drawCircle(centerPoint.x, centerPoint.y, 10.0f, 250.0f, 20, true);

        }

        // 上侧绘制
        if (position_ceil.size() != 0) {

            for (int i = 0; i < position_ceil.size(); i++) {
                rect_floor temp_rect = position_ceil.get(i);
                // A ceiling column runs from its height to the top of the screen, matching the
                // rectangle tested in conflictDetection.
                WYRect rect = WYRect.make(temp_rect.get_startposition(), temp_rect.get_height(), Utils.unit_width,
                        screenSize.height - temp_rect.get_height());
                Primitives.drawSolidRect(rect, WYColor4B.make(102, 255, 102, 255));

            }

        }

        if (position_floor.size() != 0) {

            for (int i = 0; i < position_floor.size(); i++) {
                rect_floor temp_rect = position_floor.get(i);

                // A floor column runs from y 0 up to its height, the same box conflictDetection
                // uses.
                WYRect rect = WYRect.make(temp_rect.get_startposition(), 0, Utils.unit_width, temp_rect.get_height());

                Primitives.drawSolidRect(rect, WYColor4B.make(102, 255, 102, 255));
            }
        }

        if (obstacle.size() != 0) {
            for (int i = 0; i < obstacle.size(); i++) {
                Primitives.drawSolidRect(obstacle.get(i), WYColor4B.make(102, 255, 102, 255));

            }
        }

    }

    @Override
    public void jOnEnter() {

    }

    @Override
    public void jOnExit() {

    }

    @Override
    public void jOnEnterTransitionDidFinish() {

    }

    @Override
    public boolean wyKeyDown(KeyEvent event) {
        // The back key toggles pause: it resumes if the dialog is showing, otherwise it pauses and
        // shows the dialog. Returning true consumes the key.
        int nKeyCode = event.getKeyCode();

        switch (nKeyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPauseDialogVisible()) {
                    showPauseDialog(false);
                    resumeRush();
                } else {
                    pauseRush();
                    showPauseDialog(true);
                }
                return true;
        }

        return false;
    }

    /**
     * Schedule target that clears isPlayEffect; the float argument is ignored.
     */
    public void changeEffect(float f) {

        isPlayEffect = false;
    }

    /**
     * The null check lets the game-over scene be built only once, even if the scheduled call is
     * repeated. It passes the mode, this round's distance, the best distance and any challenge id
     * on to GameoverLayer.
     */
    public void createGameOverScene(float fDate) {
        // 此处执行游戏结束后各种结果显示UI
        if (mGameoverLayer == null) {
            Scene hScene = Scene.make();
            mGameoverLayer = new GameoverLayer(mode);
            mGameoverLayer.setCurrentRushDistance(flyaway);
            mGameoverLayer.setFarmostRushDistance(farmost);
            //  挑战
            if (currentId != null) {
                mGameoverLayer.setCurrentId(currentId);
            }

            hScene.addChild(mGameoverLayer, 0);
            Director.getInstance().replaceScene(LeftPushInTransition.make(0.5f, hScene));
            // This layer stops listening for suspend broadcasts once it leaves, so a suspend
            // cannot pause the next scene.
            Director.getInstance().getContext().unregisterReceiver(mIntentReceiver);
        }
    }

    /*
     * 回退到主菜单的画面
     */
    private void createMainmenuScene() {
        // Replaces the scene with the entrance menu, pushed in from the right, and unregisters the
        // suspend receiver.
        Scene hScene = Scene.make();
        hScene.addChild(new Entrance(), 0);
        Director.getInstance().replaceScene(RightPushInTransition.make(0.5f, hScene));
        Director.getInstance().getContext().unregisterReceiver(mIntentReceiver);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        // The first touch starts the round and hides the start tip. It also counts as a climb
        // press.
        if (!isStart) {
            mStartTipLable.setVisible(false);
            mStartTipLable.autoRelease();
            isStart = true;
        }

        // After a crash, touches no longer change the climb state.
        if (isConflict) {
            return super.wyTouchesBegan(event);
        }

        isAirUp = true;
        isChangeFirstTime = true;
        return super.wyTouchesBegan(event);
    }

    @Override
    public boolean wyTouchesCancelled(MotionEvent event) {
        return super.wyTouchesCancelled(event);
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        // Lifting the finger switches the role back to falling on the next tick.
        isAirUp = false;
        isChangeFirstTime = true;
        return super.wyTouchesEnded(event);
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        return super.wyTouchesMoved(event);
    }

    /**
     * Ceiling counterpart of nearRandom_floor: it keeps one random step in [-2.5, 2.5) for a run
     * of 10 to 19 calls and never returns a height at or below zero, using 0.1 instead.
     */
    private float nearRandom_ceil(float ori) {
        if (CONTINUE_COUNT_CEIL == 0) {

            CONTINUE_COUNT_CEIL = (int) (MIN_CONTINUE + Math.random() * (MAX_CONTINUE - MIN_CONTINUE));

            step_ceil = (float) (Math.random() - 0.5) * 5;

            preHeight_ceil = step_ceil + ori;

            if (preHeight_ceil <= 0) {

                preHeight_ceil = 0.1f;

            }

        } else {

            preHeight_ceil = step_ceil + ori;
            CONTINUE_COUNT_CEIL--;
            if (preHeight_ceil <= 0) {

                preHeight_ceil = 0.1f;

                CONTINUE_COUNT_FLOOR = 0;

            }

        }

        return preHeight_ceil;
    }

    private float nearRandom_floor(float ori) {
        // Fallback height drawn uniformly from min_floor_height up to 20 unit heights minus the
        // corridor and minus one margin. It is used whenever the sloped value leaves that band.
        float floor_height_rank = (float) (Math.random() * (Utils.unit_height * 20.0f - gameLevel.center_height - 2 * min_floor_height) + min_floor_height);

        if (CONTINUE_COUNT_FLOOR == 0) {

            // Starts a new run of 10 to 19 tiles. The int cast truncates 10 + [0,1)*10.
            CONTINUE_COUNT_FLOOR = (int) (MIN_CONTINUE + Math.random() * (MAX_CONTINUE - MIN_CONTINUE));

            // Each run gets one constant slope. For example, a random draw of 0.9 gives a step of
            // (0.9-0.5)*5 = 2.0 per tile.
            step_floor = (float) (Math.random() - 0.5) * 5;

            preHeight_floor = step_floor + ori;

            // If the slope pushes the floor to or below the minimum, or so high that the corridor
            // would leave no top margin, the height jumps to the random fallback and the run ends,
            // so the next call starts a new slope.
            if (preHeight_floor <= min_floor_height) {

                preHeight_floor = floor_height_rank;
                CONTINUE_COUNT_FLOOR = 0;

            } else if (preHeight_floor >= (Utils.unit_height * 20.0f - gameLevel.center_height - min_floor_height)) {

                preHeight_floor = floor_height_rank;
                CONTINUE_COUNT_FLOOR = 0;

            }

        } else {

            // Inside a run, the same step is added to the previous tile's height, and the counter
            // counts down towards a new run.
            preHeight_floor = step_floor + ori;
            CONTINUE_COUNT_FLOOR--;
            if (preHeight_floor <= min_floor_height) {

                preHeight_floor = floor_height_rank;
                CONTINUE_COUNT_FLOOR = 0;

            } else if (preHeight_floor >= (Utils.unit_height * 20.0f - gameLevel.center_height - min_floor_height)) {

                preHeight_floor = floor_height_rank;
                CONTINUE_COUNT_FLOOR = 0;

            }

        }
        return preHeight_floor;
    }

    /**
     * The background is tiled in both directions at reduced alpha, behind everything at z -1.
     * onUpdateScene scrolls it one pixel left per tick.
     */
    private void createBackground() {
        mTiledSpriteBackground = TiledSprite.make(Texture2D.makeJPG(R.drawable.backgroud2));  // 背景
        mTiledSpriteBackground.setAlpha(100);  
        mTiledSpriteBackground.setTileDirection(true, true);
        mTiledSpriteBackground.setAnchorPercent(0.0f, 0.0f);
        mTiledSpriteBackground.setPosition(0, 0);
        mTiledSpriteBackground.setSpacing(0, 0);
        addChild(mTiledSpriteBackground, -1);
    }

    /**
     * All three role sprites start at x 100, half way up the screen. Only mRoleUp is visible at
     * first; mRoleCrash is replaced by a new sprite on collision.
     */
    private void createRole() {

        mRoleTexture = Texture2D.makePNG(R.drawable.copter_up_sm);
        mRoleUp = Sprite.make(mRoleTexture);
        mRoleUp.setRelativeAnchorPoint(true);
        mRoleUp.setPosition(WYPoint.make(100, screenSize.height / 2));
        addChild(mRoleUp);

        Texture2D texture = Texture2D.makePNG(R.drawable.copter_down_sm);
        mRoleDown = Sprite.make(texture);
        mRoleDown.setRelativeAnchorPoint(true);
        mRoleDown.setPosition(WYPoint.make(100, screenSize.height / 2));
        mRoleDown.setVisible(false);
        addChild(mRoleDown);


        mRoleCrash = Sprite.make(Texture2D.makePNG(R.drawable.copter_crash_sm));
        mRoleCrash.setRelativeAnchorPoint(true);
        mRoleCrash.setPosition(WYPoint.make(100, screenSize.height / 2));
        mRoleCrash.setVisible(false);
        addChild(mRoleCrash);
    }

}
