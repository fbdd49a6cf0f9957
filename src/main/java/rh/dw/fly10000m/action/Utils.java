/*
 * Shared helpers for the game: window-based layout constants, random numbers, the bitmap digit
 * font, images tiled from raw pixel data, touch vibration, and float and boolean settings. The
 * settings helpers all read and write the private preferences file "Wiyun_share". Numbers stored
 * by submitFloatToShare or submitBooleanToShare are read back by the matching get method with the
 * same key.
 */
package rh.dw.fly10000m.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.BitmapRawData;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.Random;

import rh.dw.fly10000m.R;

public class Utils {
	public static final boolean							FEATURE_RULER = false;
	public static final boolean							FEATURE_BENCH_SIZE_ALIGN = false;
	public static final boolean 						DEBUG = false;
	private static final boolean 						DBG = true;
	
	private static final String 						LOG_TAG = "fly";
	
	public static final String							FONT_NAME_KOSAL = "kosal.ttf";
	public static final String							FONT_NAME_DROID = "DroidSans";	
	
	/**
	 * Taken from the Director once, when Utils is first loaded. Layout code across the game
	 * positions nodes relative to this size.
	 */
	public static final WYSize 							wyWindowSize = Director.getInstance().getWindowSize();
	/**
	 * One twentieth of the window in each direction; an 800-wide window gives 40.
	 */
	public static final float 							unit_width = wyWindowSize.width/20;
	public static final float 							unit_height = wyWindowSize.height/20;
	public static final WYColor3B 						RGB_BLACK = new WYColor3B(0, 0, 0);
	public static final WYColor3B 						RGB_WHITE = new WYColor3B(255, 255, 255);
	public static final WYColor3B 						RGB_GREEN = new WYColor3B(0, 128, 0);
	
	// 定义用于随机数生成的Random类
	private static final Random 						mRandom = new Random();
	
	public static void finishScene() {
		Director.getInstance().end();
	}
	
	/**
	 * Resolution Independence
	 */
	public static float resolveDP(int nPixel) {
		return ResolutionIndependent.resolveDp(nPixel);
	}
	
	/**
	 * 生成随机float数
	 */
	public static float genRandomFloat(float fMin, float fMax) {
		// Returns a value from fMin up to but not including fMax; for (2, 5) a draw of 0.5 gives
		// 3.5.
		return mRandom.nextFloat() * (fMax - fMin) + fMin;
	}
	
	/**
	 * 生成随机整数数
	 */
	public static int genRandomInt(int nMin, int nMax) {
		// 因为Random中无法直接生成两数之间的数字，所以这里将获得的随机数再加上一个范围最小值
		return mRandom.nextInt(nMax - nMin) + nMin;
	}
	
	/**
	 * 产生随机数，并根据一定概率返回
	 */
	public static int genRandomInt(int nMin, int nMax, float fProbFactor) {
		// 这里用随机数，使用一定的概率来返回随机数
		if (mRandom.nextFloat() <= fProbFactor)
			return mRandom.nextInt(nMax - nMin) + nMin;
		
		// Returned when the probability roll fails, with fProbFactor 0.3 this happens about 70% of
		// the time. A range that includes 0 cannot be told apart from this case.
		return 0;
	}
	
	/**
	 * Maps the digits and 'm' onto the bitmap font texture.
	 */
	public static CharMap createBitFontCharMap() {
		CharMap hCharMap = CharMap.make();
		
		hCharMap.autoRelease();
		// Glyphs lie side by side in one row 25 dp high. '1' is 10 dp wide, the other digits 21
		// dp, and 'm' 32 dp starting at x = 200. Each rectangle is scaled by resolveDP, so it must
		// match the layout of bitmap_font.
		hCharMap.mapChar(WYRect.make(0, 0, resolveDP(20), resolveDP(25)), '0');
		hCharMap.mapChar(WYRect.make(resolveDP(20), 0, resolveDP(10), resolveDP(25)), '1');
		hCharMap.mapChar(WYRect.make(resolveDP(30), 0, resolveDP(21), resolveDP(25)), '2');
		hCharMap.mapChar(WYRect.make(resolveDP(51), 0, resolveDP(21), resolveDP(25)), '3');
		hCharMap.mapChar(WYRect.make(resolveDP(72), 0, resolveDP(21), resolveDP(25)), '4');
		hCharMap.mapChar(WYRect.make(resolveDP(93), 0, resolveDP(21), resolveDP(25)), '5');
		hCharMap.mapChar(WYRect.make(resolveDP(114), 0, resolveDP(21), resolveDP(25)), '6');
		hCharMap.mapChar(WYRect.make(resolveDP(135), 0, resolveDP(21), resolveDP(25)), '7');
		hCharMap.mapChar(WYRect.make(resolveDP(156), 0, resolveDP(21), resolveDP(25)), '8');
		hCharMap.mapChar(WYRect.make(resolveDP(177), 0, resolveDP(21), resolveDP(25)), '9');
		hCharMap.mapChar(WYRect.make(resolveDP(200), 0, resolveDP(32), resolveDP(25)), 'm');

		return hCharMap;
	}
	
	public static Texture2D createBitFontTexture() {
		return Texture2D.makePNG(R.drawable.bitmap_font);
	}
	
	/**
	 * Repeats the bitmap horizontally until it covers the padding width.
	 */
	public static Sprite paddingSpriteHorizontal(BitmapRawData hBitmapRawDataRef, float fPaddingWidth) {
		BitmapRawData hBitmapRawDataPadding = new BitmapRawData();
		// Number of whole copies needed to cover the width. For a width of 10 and padding of 25,
		// this gives ceil(2.5) = 3.
		int nPaddingCount = (int)Math.ceil(fPaddingWidth / hBitmapRawDataRef.width);
		// Bytes per row, at four bytes per pixel.
		int nRealWidth = 4 * hBitmapRawDataRef.width;

		// If no padding, return null
		if (fPaddingWidth <= 0.0f)
			return null;

		hBitmapRawDataPadding.data = new byte[nPaddingCount * nRealWidth * hBitmapRawDataRef.height];

		for (int i = 0; i != hBitmapRawDataRef.height; ++i)
		{
			for (int j = 0; j != nPaddingCount; ++j)
			{
				for (int k = 0; k != nRealWidth; ++k)
				{
					// Trim excess beyond the padding width
					int nOffset = nRealWidth * j + k;
					// Copies only bytes inside the requested width. In the 10-pixel example,
					// offsets below 100 bytes (25 pixels) are copied, and the last 5 pixels of the
					// 30-pixel row stay zero.
					if (nOffset < (4.0f * fPaddingWidth))
					{
						// The output row i begins at i times the full padded row length. The
						// source row i begins at i times one source row.
						hBitmapRawDataPadding.data[i * nRealWidth * nPaddingCount + nOffset] = hBitmapRawDataRef.data[i * nRealWidth + k];
					}
				}
			}
		}

		// The texture width is the whole number of copies, 30 in the example, not the requested
		// 25.
		hBitmapRawDataPadding.width = hBitmapRawDataRef.width * nPaddingCount;
		hBitmapRawDataPadding.height = hBitmapRawDataRef.height;

		return Sprite.make(Texture2D.make(hBitmapRawDataPadding));
	}
	
	public static Sprite paddingSpriteVertical(BitmapRawData hBitmapRawDataRef, float fPaddingHeight) {
		BitmapRawData hBitmapRawDataPadding = new BitmapRawData();
		// For a height of 10 and padding of 25, three copies are stacked below each other.
		int nPaddingCount = (int)Math.ceil(fPaddingHeight / hBitmapRawDataRef.height);
		int nRealWidth = 4 * hBitmapRawDataRef.width;

		// If no padding, return null
		if (fPaddingHeight <= 0.0f)
			return null;

		// we add padding to bottom
		hBitmapRawDataPadding.data = new byte[nRealWidth * hBitmapRawDataRef.height * nPaddingCount];

		for (int i = 0; i != nPaddingCount; ++i)
		{
			for (int j = 0; j != hBitmapRawDataRef.height; ++j)
			{
				for (int k = 0; k != nRealWidth; ++k)
				{
					// Trim excess beyond the padding height
					int nOffset = hBitmapRawDataRef.height * i + j;
					// Rows at or past the requested height are skipped, so only rows 0 to 24 are
					// filled in the example.
					if (nOffset < fPaddingHeight)
					{
						hBitmapRawDataPadding.data[j * nRealWidth + hBitmapRawDataRef.height * nRealWidth * i + k] = hBitmapRawDataRef.data[j * nRealWidth + k];
					}
				}
			}
		}

		hBitmapRawDataPadding.width = hBitmapRawDataRef.width;
		// The height is cut to the requested value, 25 here, although the buffer holds 30 rows.
		hBitmapRawDataPadding.height = (int)fPaddingHeight;
		
		return Sprite.make(Texture2D.make(hBitmapRawDataPadding));
	}
	
	public static void vibrateTouchFeedback() {
		// Pattern: no delay, then vibrate for 20 ms; the repeat index of -1 plays it once.
		long[] lVibratePattern = { 0, 20 };
		((Vibrator)Director.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(lVibratePattern, -1);
	}
	public static SharedPreferences getShare(){
		// All the preference helpers read one private file, "Wiyun_share".
		return Director.getInstance().getContext().getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);
	}
	public static float getFloatFormShare(String str){
		SharedPreferences mSharedPreferences=Director.getInstance().getContext().getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);
		// A key that was never stored reads as 0.0.
		return mSharedPreferences.getFloat(str, 0.0f);
	}
	public static boolean getBooleanFormShare(String str){
		SharedPreferences mSharedPreferences=Director.getInstance().getContext().getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);
		// A missing key reads as true, so an unset option counts as on.
		return mSharedPreferences.getBoolean(str, true);
	}
	
	public static void submitFloatToShare(String str,float dest){
		SharedPreferences mSharedPreferences=Director.getInstance().getContext().getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putFloat(str, dest);
		// commit writes synchronously and its success result is ignored; submitBooleanToShare does
		// the same.
		editor.commit();
		
	}
	public static void submitBooleanToShare(String str,boolean dest){
		SharedPreferences mSharedPreferences=Director.getInstance().getContext().getSharedPreferences("Wiyun_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putBoolean(str, dest);
		editor.commit();
		
	}
}
