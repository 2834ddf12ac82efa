/*
 * Stand-in for the cocos2d-x engine's GL view. There is no renderer and so no GL thread:
 * queueEvent runs the event at once, in the order events are queued, as the GL thread would run
 * it before its next frame.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView mInstance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return mInstance;
	}

	@Override
	public void queueEvent(Runnable event) {
		// Runs on the caller's thread here, not GLSurfaceView's render thread.
		event.run();
	}
}
