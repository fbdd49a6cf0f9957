/* Stand-in for the WiYun engine's text label: keeps its text; nothing is drawn. */
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;

	protected Label(String text) {
		this.text = text;
	}

	public static Label make(String text) {
		return new Label(text);
	}

	public static Label make(String text, float fontSize, int style, String fontName, float lineWidth) {
		return new Label(text);
	}

	public void setText(String text) {
		this.text = text;
	}
}
