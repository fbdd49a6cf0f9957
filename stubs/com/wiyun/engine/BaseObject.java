/* Stand-in for the WiYun engine's native object base: the Java heap frees these, so autoRelease only hands the object back. */
package com.wiyun.engine;

public class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}

	public BaseObject autoRelease(boolean release) {
		return this;
	}
}
