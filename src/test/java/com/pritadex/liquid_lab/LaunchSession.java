/*
 * For the whole JUnit launcher session, the loader returned by Knot.boot becomes the thread's
 * context class loader, with the prior one kept and put back on close; a failed boot aborts the
 * session as IllegalStateException.
 */
package com.pritadex.liquid_lab;

import net.fabricmc.loader.Knot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LaunchSession implements LauncherSessionListener {
    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        previous = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(Knot.boot());
        } catch (Exception e) {
            throw new IllegalStateException("Knot could not launch the mod", e);
        }
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}
