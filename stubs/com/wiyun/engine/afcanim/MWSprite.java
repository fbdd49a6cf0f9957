/* Stand-in for the WiYun engine's AFC animation sprite; the game only declares fields of it. */
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Node;

public class MWSprite extends Node {
}
