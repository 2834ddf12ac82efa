package com.solritia.game.gljg.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
