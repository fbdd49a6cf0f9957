/* Stand-in for the WiYun engine's glyph map: the rect of each character in a bitmap font. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

public class CharMap extends BaseObject {
	private final HashMap<Character, WYRect> glyphs = new HashMap<Character, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, char c) {
		glyphs.put(c, rect);
	}
}
