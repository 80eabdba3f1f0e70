/*
 * Stand-in for MidnightLib (not served): one config entry and the static field that holds it.
 */
package eu.midnightdust.lib.config;

import java.lang.reflect.Field;

public class EntryInfo {
    public Field field;

    EntryInfo(Field field) {
        this.field = field;
    }
}
