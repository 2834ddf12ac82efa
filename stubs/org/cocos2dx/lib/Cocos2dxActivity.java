/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not part of this project). As the
 * engine does, onCreate makes the game's GL view and shows it; the engine's renderer and native
 * library are left out.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
