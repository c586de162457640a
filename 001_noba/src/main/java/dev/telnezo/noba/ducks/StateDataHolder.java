/*
 * Duck interface exposing a per-object state map; the default throws, so only classes a mixin
 * implements may call it.
 */
package dev.telnezo.noba.ducks;

import dev.telnezo.noba.utils.collections.StateMap;

import org.apache.commons.lang3.NotImplementedException;
import org.jetbrains.annotations.NotNull;

public interface StateDataHolder {
    default @NotNull StateMap noba$getData() {
        throw new NotImplementedException("This method is implemented at runtime by mixins");
    }
}
