/* Stand-in for the WiYun engine's bitmap font label: text drawn with the glyphs a CharMap cuts from a texture. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class AtlasLabel extends Label {
	private AtlasLabel(String text) {
		super(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text);
	}
}
