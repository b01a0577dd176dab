/*
 * load returns the first implementation ServiceLoader finds and throws IllegalStateException when
 * none is listed. PLATFORM is loaded once, when Services is first initialised.
 */
package io.github.ralrovel.bentenmod.platform;

import io.github.ralrovel.bentenmod.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Finds the loader's implementations through META-INF/services.
 */
public final class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {}

    public static <T> T load(Class<T> type) {
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("No service for " + type.getName()));
    }
}
