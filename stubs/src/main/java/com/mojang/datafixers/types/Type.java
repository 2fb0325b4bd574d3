// Stand-in for DataFixerUpper's Type: a data-fixer type; only named, never used.
package com.mojang.datafixers.types;

/**
 * An empty interface here, whereas DataFixerUpper's Type is an abstract class with many members.
 */
public interface Type<A> {
}
