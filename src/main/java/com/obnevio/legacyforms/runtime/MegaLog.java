package com.obnevio.legacyforms.runtime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log, under the mod id, through the slf4j that the game brings.
 */
public final class MegaLog {
    private static final Logger LOGGER = LoggerFactory.getLogger("legacyforms");

    private MegaLog() {
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }
}
