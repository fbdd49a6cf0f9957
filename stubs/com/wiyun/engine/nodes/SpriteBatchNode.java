/* Stand-in for the WiYun engine's sprite batch node; the game only declares a field of it. */
package com.wiyun.engine.nodes;

public class SpriteBatchNode extends Node {
}
