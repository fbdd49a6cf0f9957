/* Stand-in for the WiYun engine's motion streak node; the game only declares a field of it. */
package com.wiyun.engine.nodes;

public class MotionStreak extends Node {
}
