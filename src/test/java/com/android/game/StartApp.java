package com.android.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import java.io.IOException;

import server.PomeloServer;
import server.SocketServer;

/**
 * Test helper: the app's own Application, with its server settings pointed at the stand-in
 * servers on this machine before it starts. The old backend by the manifest's switch.
 */
public class StartApp extends GameApp {

    public static PomeloServer pomelo;
    public static SocketServer socket;

    @Override
    public void onCreate() {
        try {
            pomelo = new PomeloServer();
            socket = new SocketServer();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // These settings are the package's manifest meta-data, so writing to them changes what the
        // app reads at start.
        Bundle settings = settings();
        settings.putString("game.pomelo_server", pomelo.getAddress());
        settings.putString("game.server_urls", socket.getUrl());
        super.onCreate();
    }

    protected Bundle settings() {
        return shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
    }

    /** The same, with the switch on the new backend. */
    public static class NewBackend extends StartApp {
        @Override
        protected Bundle settings() {
            Bundle settings = super.settings();
            settings.putString("game.new_backend", "true");
            return settings;
        }
    }
}
