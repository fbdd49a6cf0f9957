/* Stand-in for the WiYun engine's texture: no GL upload, only the size of the image it is made from. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.BitmapRawData;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final int width;
	private final int height;

	private Texture2D(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Reads the real size of the drawable; a missing resource throws, as in the engine. */
	private static Texture2D fromResource(int resId) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return new Texture2D(o.outWidth, o.outHeight);
	}

	public static Texture2D makePNG(int resId) {
		return fromResource(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return fromResource(resId);
	}

	public static Texture2D make(BitmapRawData data) {
		return new Texture2D(data.width, data.height);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
